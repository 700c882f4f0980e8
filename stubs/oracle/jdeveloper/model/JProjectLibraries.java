// Stands in for the host IDE's type of the same name: the libraries a project uses.
package oracle.jdeveloper.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Project;

public final class JProjectLibraries {
    private static final Map<Project, JProjectLibraries> LIBRARIES = new WeakHashMap<Project, JProjectLibraries>();

    private final List<String> _libraries = new ArrayList<String>();

    public static synchronized JProjectLibraries getInstance(Project project) {
        return LIBRARIES.computeIfAbsent(project, p -> new JProjectLibraries());
    }

    public void addLibrary(String library) {
        if (!_libraries.contains(library)) {
            _libraries.add(library);
        }
    }

    public List<String> getLibraries() {
        return _libraries;
    }
}
