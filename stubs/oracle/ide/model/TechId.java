// Stands in for the host IDE's type of the same name: a technology's id.
package oracle.ide.model;

public final class TechId {
    private final String _name;

    TechId(String name) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }
}
