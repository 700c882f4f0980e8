// Stands in for the host IDE's type of the same name: here a class literal X.class, whose first
// operand is the type X.
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceUnaryExpression extends SourceExpression {
    public SourceUnaryExpression(SourceFile file, Node node) {
        super(file, node);
    }
}
