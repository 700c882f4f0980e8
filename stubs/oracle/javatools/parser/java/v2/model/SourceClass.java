// Stands in for the host IDE's type of the same name: a class, interface, enum, record or
// annotation type.
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.AnnotationDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;

public class SourceClass extends AbstractSourceElement implements SourceHasModifiers, SourceHasName {
    public SourceClass(SourceFile file, Node node) {
        super(file, node);
    }

    private TypeDeclaration<?> type() {
        return (TypeDeclaration<?>)getNode();
    }

    public String getName() {
        return type().getNameAsString();
    }

    public boolean isAnnotation() {
        return getNode() instanceof AnnotationDeclaration;
    }

    public boolean isEnum() {
        return getNode() instanceof EnumDeclaration;
    }

    public List<SourceAnnotation> getSourceAnnotations() {
        return annotations();
    }

    public List<SourceMethod> getDeclaredConstructors() {
        List<SourceMethod> list = new ArrayList<SourceMethod>();
        type().getConstructors().forEach(c -> list.add(new SourceMethod(getOwningSourceFile(), c)));
        return list;
    }

    public List<SourceMethod> getMethods(String name) {
        List<SourceMethod> list = new ArrayList<SourceMethod>();
        type().getMethodsByName(name).forEach(m -> list.add(new SourceMethod(getOwningSourceFile(), m)));
        return list;
    }

    /**
     * @return the field variable of that name declared in this class, or null
     */
    public SourceFieldVariable getSourceFieldVariable(String name) {
        for (FieldDeclaration field : type().getFields()) {
            for (VariableDeclarator v : field.getVariables()) {
                if (v.getNameAsString().equals(name)) {
                    return new SourceFieldVariable(getOwningSourceFile(), v);
                }
            }
        }
        return null;
    }

    public List<SourceEnumConstant> getSourceEnumConstants() {
        List<SourceEnumConstant> list = new ArrayList<SourceEnumConstant>();
        if (isEnum()) {
            ((EnumDeclaration)getNode()).getEntries().forEach(e -> list.add(new SourceEnumConstant(getOwningSourceFile(), e)));
        }
        return list;
    }
}
