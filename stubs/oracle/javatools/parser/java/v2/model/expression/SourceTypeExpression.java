// Stands in for the host IDE's type of the same name: a type written in an expression.
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;

import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTypeExpression extends SourceExpression {
    public SourceTypeExpression(SourceFile file, Node node) {
        super(file, node);
    }

    public JavaType getResolvedType() {
        return new JavaType(getOwningSourceFile() != null ? getOwningSourceFile().resolve(getText()) : getText());
    }
}
