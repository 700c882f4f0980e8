// Stands in for the host IDE's type of the same name: sets up and tears down editing tables.
package oracle.bali.xml.gui.swing.util;

import javax.swing.JTable;

public final class UIUtils {
    private UIUtils() {
    }

    public static void initializeJTable(JTable table) {
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * Drops an edit in progress (the name is the host's, misspelling and all).
     */
    public static void diposeJTable(JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
    }
}
