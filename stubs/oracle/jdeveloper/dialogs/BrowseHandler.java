// Stands in for the host IDE's type of the same name. The host's class browser popup is not
// rebuilt: this plain stand-in leaves the field to be typed in.
package oracle.jdeveloper.dialogs;

import javax.swing.JTextField;

import oracle.jdeveloper.java.JavaManager;

public class BrowseHandler {
    public static BrowseHandler createClassPackageBrowserPopup(JavaManager manager, JTextField field, Object filter) {
        return new BrowseHandler();
    }

    /**
     * Nothing to do: the field holds what was typed.
     */
    public void setCopyQualifiedClassNameToField(boolean copyQualifiedClassName) {
    }
}
