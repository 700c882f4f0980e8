// Part of the stand-in for the host IDE's Java source model, not a host type itself: the common
// base of the SourceElement views over JavaParser nodes. Views are made on demand; edits change
// the JavaParser tree.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.PackageDeclaration;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.EnumConstantDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;

public abstract class AbstractSourceElement implements SourceElement {
    private final SourceFile _file;
    private final Node _node;

    protected AbstractSourceElement(SourceFile file, Node node) {
        _file = file;
        _node = node;
    }

    /**
     * @return the modelled element for the node, or null for a node the model leaves out
     *   (statements, imports, names, comments)
     */
    public static SourceElement wrap(SourceFile file, Node node) {
        if (node instanceof CompilationUnit) {
            return file;
        } else if (node instanceof PackageDeclaration) {
            return new SourcePackage(file, node);
        } else if (node instanceof TypeDeclaration) {
            return new SourceClass(file, node);
        } else if (node instanceof CallableDeclaration || node instanceof AnnotationMemberDeclaration) {
            return new SourceMethod(file, node);
        } else if (node instanceof FieldDeclaration) {
            return new SourceFieldDeclaration(file, node);
        } else if (node instanceof VariableDeclarator && node.getParentNode().orElse(null) instanceof FieldDeclaration) {
            return new SourceFieldVariable(file, node);
        } else if (node instanceof EnumConstantDeclaration) {
            return new SourceEnumConstant(file, node);
        } else if (node instanceof Parameter) {
            return new SourceFormalParameter(file, node);
        } else if (node instanceof AnnotationExpr) {
            return new SourceAnnotation(file, node);
        }
        return SourceExpression.wrap(file, node);
    }

    @Override
    public Node getNode() {
        return _node;
    }

    public SourceFile getOwningSourceFile() {
        return _file;
    }

    /**
     * @return the nearest enclosing modelled element; an annotation's arguments have its
     *   argument list as parent
     */
    public SourceElement getParent() {
        Node child = _node;
        for (Node parent = _node.getParentNode().orElse(null); parent != null;
             parent = parent.getParentNode().orElse(null)) {
            if (parent instanceof AnnotationExpr && !(child instanceof Name)) {
                return new SourceListExpression(_file, parent);
            }
            SourceElement element = wrap(_file, parent);
            if (element != null) {
                return element;
            }
            child = parent;
        }
        return null;
    }

    public void addSelf(SourceElement parent) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be added");
    }

    public void removeSelf() {
        _node.remove();
    }

    /**
     * @return the character offset of the element's first character, or -1 for a new element
     */
    public int getStartOffset() {
        return _node.getBegin().map(p -> getOwningSourceFile().getOffset(p)).orElse(-1);
    }

    /**
     * @return the character offset just past the element's last character, or -1 for a new element
     */
    public int getEndOffset() {
        return _node.getEnd().map(p -> getOwningSourceFile().getOffset(p) + 1).orElse(-1);
    }

    protected List<SourceAnnotation> annotations() {
        List<SourceAnnotation> list = new ArrayList<SourceAnnotation>();
        for (AnnotationExpr annotation : ((NodeWithAnnotations<?>)_node).getAnnotations()) {
            list.add(new SourceAnnotation(_file, annotation));
        }
        return list;
    }
}
