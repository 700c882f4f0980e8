// Stands in for the host IDE's type of the same name: an XML element's namespace and local name.
package javax.ide.extension;

import java.util.Objects;

public final class ElementName {
    private final String _namespace;
    private final String _name;

    public ElementName(String namespace, String name) {
        _namespace = namespace;
        _name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ElementName && Objects.equals(_namespace, ((ElementName)o)._namespace) &&
            Objects.equals(_name, ((ElementName)o)._name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_namespace, _name);
    }

    @Override
    public String toString() {
        return "{" + _namespace + "}" + _name;
    }
}
