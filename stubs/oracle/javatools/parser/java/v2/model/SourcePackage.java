// Stands in for the host IDE's type of the same name: a file's package declaration.
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.PackageDeclaration;

public class SourcePackage extends AbstractSourceElement implements SourceHasModifiers, SourceHasName {
    public SourcePackage(SourceFile file, Node node) {
        super(file, node);
    }

    public String getName() {
        return ((PackageDeclaration)getNode()).getNameAsString();
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }
}
