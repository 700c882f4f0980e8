// Stands in for the host IDE's type of the same name: a resolved type, known here by its name.
package oracle.javatools.parser.java.v2.model;

public class JavaType {
    private final String _qualifiedName;

    public JavaType(String qualifiedName) {
        _qualifiedName = qualifiedName;
    }

    public String getQualifiedName() {
        return _qualifiedName;
    }
}
