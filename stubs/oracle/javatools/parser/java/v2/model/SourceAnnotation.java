// Stands in for the host IDE's type of the same name: an annotation written on an element.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;

public class SourceAnnotation extends AbstractSourceElement {
    public SourceAnnotation(SourceFile file, Node node) {
        super(file, node);
    }

    public JavaType getResolvedType() {
        String name = ((AnnotationExpr)getNode()).getNameAsString();
        return new JavaType(getOwningSourceFile() != null ? getOwningSourceFile().resolve(name) : name);
    }

    public int getArgumentCount() {
        return getArgumentList().getChildren().size();
    }

    /**
     * @return the i-th argument: its value for the shorthand {@code @A(x)}, else a
     *   SourceAssignmentExpression {@code n = x}
     */
    public SourceExpression getArgumentAt(int i) {
        return getArgumentList().getChildren().get(i);
    }

    public SourceListExpression getArgumentList() {
        return new SourceListExpression(getOwningSourceFile(), getNode());
    }

    /**
     * Adds this new annotation to the element; one added to a field variable goes on its
     * declaration.
     */
    @Override
    public void addSelf(SourceElement parent) {
        SourceElement target = parent instanceof SourceFieldVariable ? parent.getParent() : parent;
        ((NodeWithAnnotations<?>)target.getNode()).addAnnotation((AnnotationExpr)getNode());
    }
}
