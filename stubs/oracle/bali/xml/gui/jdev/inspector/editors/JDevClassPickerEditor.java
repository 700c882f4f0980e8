// Stands in for the host IDE's type of the same name: a property editor of a class name.
package oracle.bali.xml.gui.jdev.inspector.editors;

import java.beans.PropertyEditorSupport;

public class JDevClassPickerEditor extends PropertyEditorSupport {
}
