// Stands in for the host IDE's type of the same name: the technologies a project uses.
package oracle.ide.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class TechnologyScope {
    private final Set<TechId> _ids = new LinkedHashSet<TechId>();

    public boolean isEmpty() {
        return _ids.isEmpty();
    }

    public boolean contains(TechId id) {
        return _ids.contains(id);
    }

    public void add(TechId id) {
        _ids.add(id);
    }
}
