// Stands in for the host IDE's type of the same name: a named annotation argument n = x.
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceAssignmentExpression extends SourceExpression {
    public SourceAssignmentExpression(SourceFile file, Node node) {
        super(file, node);
    }
}
