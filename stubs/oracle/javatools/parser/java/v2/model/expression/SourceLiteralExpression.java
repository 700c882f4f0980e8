// Stands in for the host IDE's type of the same name: a literal; it is its own literal here.
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.BooleanLiteralExpr;
import com.github.javaparser.ast.expr.CharLiteralExpr;
import com.github.javaparser.ast.expr.DoubleLiteralExpr;
import com.github.javaparser.ast.expr.IntegerLiteralExpr;
import com.github.javaparser.ast.expr.LongLiteralExpr;
import com.github.javaparser.ast.expr.StringLiteralExpr;
import com.github.javaparser.ast.expr.TextBlockLiteralExpr;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceLiteralExpression extends SourceExpression {
    public SourceLiteralExpression(SourceFile file, Node node) {
        super(file, node);
    }

    public SourceLiteralExpression getLiteral() {
        return this;
    }

    /**
     * @return the literal's value: "abc" without quotes, 5 as Integer; null for null
     */
    public Object getConstantValue() {
        Node node = getNode();
        if (node instanceof StringLiteralExpr) {
            return ((StringLiteralExpr)node).asString();
        } else if (node instanceof TextBlockLiteralExpr) {
            return ((TextBlockLiteralExpr)node).asString();
        } else if (node instanceof IntegerLiteralExpr) {
            return ((IntegerLiteralExpr)node).asNumber();
        } else if (node instanceof LongLiteralExpr) {
            return ((LongLiteralExpr)node).asNumber();
        } else if (node instanceof DoubleLiteralExpr) {
            return ((DoubleLiteralExpr)node).asDouble();
        } else if (node instanceof CharLiteralExpr) {
            return ((CharLiteralExpr)node).asChar();
        } else if (node instanceof BooleanLiteralExpr) {
            return ((BooleanLiteralExpr)node).getValue();
        }
        return null;
    }
}
