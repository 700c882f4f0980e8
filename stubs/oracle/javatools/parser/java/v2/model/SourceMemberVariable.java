// Stands in for the host IDE's type of the same name: a field variable or an enum constant.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.nodeTypes.NodeWithSimpleName;

public abstract class SourceMemberVariable extends AbstractSourceElement implements SourceHasModifiers, SourceHasName {
    protected SourceMemberVariable(SourceFile file, Node node) {
        super(file, node);
    }

    public String getName() {
        return ((NodeWithSimpleName<?>)getNode()).getNameAsString();
    }
}
