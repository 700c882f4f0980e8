// Stands in for the host IDE's type of the same name: records a component's help topic on it.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils {
    public static final String HELP_ID = "helpID";

    private HelpUtils() {
    }

    public static void setHelpID(Component component, String helpId) {
        if (component instanceof JComponent) {
            ((JComponent)component).putClientProperty(HELP_ID, helpId);
        }
    }
}
