// Stands in for the host IDE's type of the same name: runs commands and keeps them for Edit > Undo
// and Edit > Redo.
package oracle.ide.controller;

import java.util.ArrayDeque;
import java.util.Deque;

public final class CommandProcessor {
    private static final CommandProcessor INSTANCE = new CommandProcessor();

    private final Deque<Command> _undoStack = new ArrayDeque<Command>();
    private final Deque<Command> _redoStack = new ArrayDeque<Command>();

    public static CommandProcessor getInstance() {
        return INSTANCE;
    }

    public int invoke(Command command) throws Exception {
        int result = command.doit();
        if (result == 0) {
            _undoStack.push(command);
            _redoStack.clear();
        }
        return result;
    }

    /**
     * Undoes the last command; false when there is none or it failed.
     */
    public boolean undo() throws Exception {
        Command command = _undoStack.poll();
        if (command == null || command.undo() != 0) {
            return false;
        }
        _redoStack.push(command);
        return true;
    }

    /**
     * Runs the last undone command again; false when there is none or it failed.
     */
    public boolean redo() throws Exception {
        Command command = _redoStack.poll();
        if (command == null || command.doit() != 0) {
            return false;
        }
        _undoStack.push(command);
        return true;
    }
}
