// Stands in for the host IDE's type of the same name: an expression, or an annotation argument's
// name, over a JavaParser node.
package oracle.javatools.parser.java.v2.model.expression;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.ClassExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.LiteralExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.SimpleName;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.printer.DefaultPrettyPrinter;
import com.github.javaparser.printer.Printer;
import com.github.javaparser.printer.configuration.DefaultConfigurationOption;
import com.github.javaparser.printer.configuration.DefaultPrinterConfiguration;
import com.github.javaparser.printer.configuration.DefaultPrinterConfiguration.ConfigOption;

import oracle.javatools.parser.java.v2.model.AbstractSourceElement;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceExpression extends AbstractSourceElement {
    private static final Printer PRINTER =
        new DefaultPrettyPrinter(new DefaultPrinterConfiguration().removeOption(new DefaultConfigurationOption(ConfigOption.PRINT_COMMENTS)));

    public SourceExpression(SourceFile file, Node node) {
        super(file, node);
    }

    /**
     * @return the expression view of the node, or null when the node is no expression
     */
    public static SourceExpression wrap(SourceFile file, Node node) {
        Node parent = node.getParentNode().orElse(null);
        if (node instanceof MemberValuePair) {
            return new SourceAssignmentExpression(file, node);
        } else if (node instanceof ArrayInitializerExpr) {
            return new SourceListExpression(file, node);
        } else if (node instanceof LiteralExpr) {
            return new SourceLiteralExpression(file, node);
        } else if (node instanceof FieldAccessExpr) {
            return new SourceDotExpression(file, node);
        } else if (node instanceof ClassExpr) {
            return new SourceUnaryExpression(file, node);
        } else if (node instanceof Type && parent instanceof ClassExpr) {
            return new SourceTypeExpression(file, node);
        } else if (node instanceof Expression || (node instanceof SimpleName && parent instanceof MemberValuePair)) {
            return new SourceExpression(file, node);
        }
        return null;
    }

    /**
     * @return the expression's text, without comments
     */
    public String getText() {
        return PRINTER.print(getNode());
    }

    @Override
    public String toString() {
        return getText();
    }

    public void replaceSelf(SourceExpression expression) {
        getNode().replace(expression.getNode());
    }

    /**
     * Adds this new expression to a list: an annotation's argument list, an array constant or a
     * list made by the SourceFactory.
     */
    @Override
    public void addSelf(SourceElement parent) {
        ((SourceListExpression)parent).add(this);
    }

    public SourceExpression getFirstOperand() {
        return getOperandAt(0);
    }

    /**
     * @return the i-th operand: for {@code n = x} 0 is n and 1 is x, for {@code X.class} 0 is X
     */
    public SourceExpression getOperandAt(int i) {
        List<Node> operands = new ArrayList<Node>();
        for (Node child : getNode().getChildNodes()) {
            if (!(child instanceof Comment)) {
                operands.add(child);
            }
        }
        return wrap(getOwningSourceFile(), operands.get(i));
    }
}
