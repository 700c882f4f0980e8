// Stands in for the host IDE's type of the same name: an array constant {a, b}, an annotation's
// argument list, or a list of new expressions made by the SourceFactory.
package oracle.javatools.parser.java.v2.model.expression;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MarkerAnnotationExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.SingleMemberAnnotationExpr;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceListExpression extends SourceExpression {
    private final List<Node> _newNodes;

    /**
     * @param node an array initializer, or an annotation for its argument list
     */
    public SourceListExpression(SourceFile file, Node node) {
        super(file, node);
        _newNodes = null;
    }

    public SourceListExpression(SourceFile file, List<Node> newNodes) {
        super(file, null);
        _newNodes = newNodes;
    }

    private List<? extends Node> nodes() {
        Node node = getNode();
        if (_newNodes != null) {
            return _newNodes;
        } else if (node instanceof ArrayInitializerExpr) {
            return ((ArrayInitializerExpr)node).getValues();
        } else if (node instanceof SingleMemberAnnotationExpr) {
            return List.of(((SingleMemberAnnotationExpr)node).getMemberValue());
        } else if (node instanceof NormalAnnotationExpr) {
            return ((NormalAnnotationExpr)node).getPairs();
        }
        return List.of();
    }

    public List<SourceExpression> getChildren() {
        List<SourceExpression> children = new ArrayList<SourceExpression>();
        for (Node node : nodes()) {
            children.add(wrap(getOwningSourceFile(), node));
        }
        return children;
    }

    public SourceElement[] getContainedElements() {
        return getChildren().toArray(new SourceElement[0]);
    }

    @Override
    public SourceElement getParent() {
        return getNode() instanceof AnnotationExpr ? new SourceAnnotation(getOwningSourceFile(), getNode()) :
            super.getParent();
    }

    /**
     * On an argument list, leaves the annotation without arguments.
     */
    @Override
    public void removeSelf() {
        if (getNode() instanceof AnnotationExpr) {
            getNode().replace(new MarkerAnnotationExpr(((AnnotationExpr)getNode()).getName().clone()));
        } else {
            super.removeSelf();
        }
    }

    /**
     * On an argument list, a value becomes the shorthand {@code @A(x)} when it is the only
     * argument, else {@code value = x}; a named argument after a shorthand one turns that one
     * into {@code value = x} too, as Java requires.
     */
    void add(SourceExpression expression) {
        Node node = getNode();
        Node added = expression.getNode();
        if (_newNodes != null) {
            _newNodes.add(added);
        } else if (node instanceof ArrayInitializerExpr) {
            ((ArrayInitializerExpr)node).getValues().add((Expression)added);
        } else if (!(added instanceof MemberValuePair) && nodes().isEmpty()) {
            node.replace(new SingleMemberAnnotationExpr(((AnnotationExpr)node).getName().clone(), (Expression)added));
        } else {
            MemberValuePair pair = added instanceof MemberValuePair ? (MemberValuePair)added :
                new MemberValuePair("value", (Expression)added);
            if (node instanceof NormalAnnotationExpr) {
                ((NormalAnnotationExpr)node).getPairs().add(pair);
                return;
            }
            NodeList<MemberValuePair> pairs = new NodeList<MemberValuePair>();
            if (node instanceof SingleMemberAnnotationExpr) {
                pairs.add(new MemberValuePair("value", ((SingleMemberAnnotationExpr)node).getMemberValue().clone()));
            }
            pairs.add(pair);
            node.replace(new NormalAnnotationExpr(((AnnotationExpr)node).getName().clone(), pairs));
        }
    }
}
