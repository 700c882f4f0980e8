// Stands in for the host IDE's type of the same name: one TechId a technology name.
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

public final class TechnologyRegistry {
    private static final TechnologyRegistry INSTANCE = new TechnologyRegistry();

    private final Map<String, TechId> _ids = new HashMap<String, TechId>();

    public static TechnologyRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized TechId getTechId(String name) {
        return _ids.computeIfAbsent(name, TechId::new);
    }
}
