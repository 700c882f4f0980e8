// Stands in for the host IDE's type of the same name: one variable of a field declaration.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;

public class SourceFieldVariable extends SourceMemberVariable {
    public SourceFieldVariable(SourceFile file, Node node) {
        super(file, node);
    }

    /**
     * @return none: a field's annotations sit on its SourceFieldDeclaration, the parent
     */
    public List<SourceAnnotation> getSourceAnnotations() {
        return new ArrayList<SourceAnnotation>();
    }
}
