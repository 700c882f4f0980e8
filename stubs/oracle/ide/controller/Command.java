// Stands in for the host IDE's type of the same name: an action the host runs and may undo.
package oracle.ide.controller;

import oracle.ide.Context;

public abstract class Command {
    private Context _context;

    /**
     * @param id the command's id, from Ide.findOrCreateCmdID
     * @param type the kind of command; the stand-in treats all alike
     */
    protected Command(int id, int type) {
    }

    /**
     * @return 0 on success
     */
    public abstract int doit() throws Exception;

    public int undo() throws Exception {
        return 0;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public void setContext(Context context) {
        _context = context;
    }
}
