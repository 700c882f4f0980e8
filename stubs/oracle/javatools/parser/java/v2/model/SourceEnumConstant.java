// Stands in for the host IDE's type of the same name: an enum constant.
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;

public class SourceEnumConstant extends SourceMemberVariable {
    public SourceEnumConstant(SourceFile file, Node node) {
        super(file, node);
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }
}
