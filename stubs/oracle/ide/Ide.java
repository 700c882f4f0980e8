// Stands in for the host IDE's type of the same name: the active project and command ids.
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;

public final class Ide {
    private static final Project ACTIVE_PROJECT = new Project();
    private static final Map<String, Integer> COMMAND_IDS = new HashMap<String, Integer>();

    private Ide() {
    }

    public static Project getActiveProject() {
        return ACTIVE_PROJECT;
    }

    public static synchronized int findOrCreateCmdID(String name) {
        return COMMAND_IDS.computeIfAbsent(name, n -> COMMAND_IDS.size() + 1);
    }
}
