// Stands in for the host IDE's type of the same name: holds each project's technology scope, empty
// until technologies are added to it.
package oracle.ide.model;

import java.util.Map;
import java.util.WeakHashMap;

public final class TechnologyScopeConfiguration {
    private static final Map<Project, TechnologyScopeConfiguration> CONFIGURATIONS =
        new WeakHashMap<Project, TechnologyScopeConfiguration>();

    private final TechnologyScope _scope = new TechnologyScope();

    public static synchronized TechnologyScopeConfiguration getInstance(Project project) {
        return CONFIGURATIONS.computeIfAbsent(project, p -> new TechnologyScopeConfiguration());
    }

    public TechnologyScope getTechnologyScope() {
        return _scope;
    }
}
