// Stands in for the host IDE's type of the same name: a method, constructor or annotation type
// element.
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.nodeTypes.NodeWithSimpleName;

public class SourceMethod extends AbstractSourceElement implements SourceHasModifiers, SourceHasName {
    public SourceMethod(SourceFile file, Node node) {
        super(file, node);
    }

    /**
     * @return the method's name, "&lt;init&gt;" for a constructor
     */
    public String getName() {
        return getNode() instanceof ConstructorDeclaration ? "<init>" :
            ((NodeWithSimpleName<?>)getNode()).getNameAsString();
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }
}
