// Stands in for the host IDE's type of the same name: a field declaration such as "int a, b;",
// which holds the annotations of its variables.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;

public class SourceFieldDeclaration extends AbstractSourceElement implements SourceHasModifiers {
    public SourceFieldDeclaration(SourceFile file, Node node) {
        super(file, node);
    }

    public List<SourceElement> getVariables() {
        List<SourceElement> list = new ArrayList<SourceElement>();
        ((FieldDeclaration)getNode()).getVariables().forEach(v -> list.add(new SourceFieldVariable(getOwningSourceFile(), v)));
        return list;
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }
}
