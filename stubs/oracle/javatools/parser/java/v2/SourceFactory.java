// Stands in for the host IDE's type of the same name: makes new annotations and expressions for
// a file from text, through JavaParser.
package oracle.javatools.parser.java.v2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MarkerAnnotationExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;
import com.github.javaparser.ast.expr.SingleMemberAnnotationExpr;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;

public class SourceFactory {
    private final SourceFile _file;

    public SourceFactory(SourceFile file) {
        _file = file;
    }

    public SourceAnnotation createAnnotation(String name) {
        return new SourceAnnotation(_file, new MarkerAnnotationExpr(StaticJavaParser.parseName(name)));
    }

    /**
     * A lone value is written as the shorthand {@code @A(x)}; otherwise each value not named
     * becomes {@code value = x}.
     */
    public SourceAnnotation createAnnotation(String name, SourceListExpression arguments) {
        List<Node> nodes = new ArrayList<Node>();
        arguments.getChildren().forEach(e -> nodes.add(e.getNode()));
        AnnotationExpr annotation;
        if (nodes.isEmpty()) {
            annotation = new MarkerAnnotationExpr(StaticJavaParser.parseName(name));
        } else if (nodes.size() == 1 && !(nodes.get(0) instanceof MemberValuePair)) {
            annotation = new SingleMemberAnnotationExpr(StaticJavaParser.parseName(name), (Expression)nodes.get(0));
        } else {
            NodeList<MemberValuePair> pairs = new NodeList<MemberValuePair>();
            for (Node node : nodes) {
                pairs.add(node instanceof MemberValuePair ? (MemberValuePair)node : new MemberValuePair("value", (Expression)node));
            }
            annotation = new NormalAnnotationExpr(StaticJavaParser.parseName(name), pairs);
        }
        return new SourceAnnotation(_file, annotation);
    }

    /**
     * Parses an expression; {@code n = x} gives a SourceAssignmentExpression.
     */
    public SourceExpression createExpressionFromText(String text) {
        Expression expression = StaticJavaParser.parseExpression(text);
        if (expression instanceof AssignExpr && ((AssignExpr)expression).getTarget() instanceof NameExpr &&
            ((AssignExpr)expression).getOperator() == AssignExpr.Operator.ASSIGN) {
            AssignExpr assign = (AssignExpr)expression;
            return createAssignment(6, SourceExpression.wrap(_file, assign.getTarget()), SourceExpression.wrap(_file, assign.getValue()));
        }
        return SourceExpression.wrap(_file, expression);
    }

    public SourceExpression createExpression(String text) {
        return createExpressionFromText(text);
    }

    /**
     * @param operator 6, the plain assignment {@code =}, the only one an annotation argument has
     */
    public SourceExpression createAssignment(int operator, SourceExpression name, SourceExpression value) {
        return SourceExpression.wrap(_file, new MemberValuePair(name.getText(), (Expression)value.getNode()));
    }

    public SourceListExpression createArrayConstant(SourceExpression[] expressions) {
        NodeList<Expression> values = new NodeList<Expression>();
        for (SourceExpression expression : expressions) {
            values.add((Expression)expression.getNode());
        }
        return new SourceListExpression(_file, new ArrayInitializerExpr(values));
    }

    public SourceListExpression createExpressionList(SourceExpression expression) {
        return new SourceListExpression(_file, new ArrayList<Node>(Arrays.asList(expression.getNode())));
    }

    public SourceListExpression createArgumentList(SourceExpression expression) {
        return createExpressionList(expression);
    }
}
