// Stands in for the host IDE's type of the same name: a dotted name such as a.b.C.
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceDotExpression extends SourceExpression {
    public SourceDotExpression(SourceFile file, Node node) {
        super(file, node);
    }
}
