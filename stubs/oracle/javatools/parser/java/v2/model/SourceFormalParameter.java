// Stands in for the host IDE's type of the same name: a method or constructor parameter.
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.Parameter;

public class SourceFormalParameter extends AbstractSourceElement implements SourceHasModifiers, SourceHasName {
    public SourceFormalParameter(SourceFile file, Node node) {
        super(file, node);
    }

    public String getName() {
        return ((Parameter)getNode()).getNameAsString();
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }
}
