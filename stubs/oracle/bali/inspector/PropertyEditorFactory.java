// Stands in for the host IDE's type of the same name: gives the inspector the editors of a row.
package oracle.bali.inspector;

import java.awt.Component;
import java.util.Locale;

import javax.swing.table.TableCellEditor;

public interface PropertyEditorFactory {
    void setEditorValue(Object value);

    Object getEditorValue();

    boolean hasInPlaceEditor();

    TableCellEditor getInPlaceEditor(Locale locale);

    boolean hasInlineEditor();

    Component getInlineEditor();

    boolean hasAdvancedEditor();

    Component getAdvancedEditor();
}
