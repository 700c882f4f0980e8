// Stands in for the host IDE's type of the same name: a PropertyEditorFactory over a
// java.beans.PropertyEditor, through which the editor value goes in and out.
package oracle.bali.inspector;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class PropertyEditorAdapter implements PropertyEditorFactory {
    private final PropertyEditor _editor;

    public PropertyEditorAdapter(PropertyEditor editor) {
        _editor = editor;
    }

    public PropertyEditorAdapter(PropertyEditor editor, Class type) {
        this(editor);
    }

    public PropertyEditor getPropertyEditor() {
        return _editor;
    }

    public void setEditorValue(Object value) {
        _editor.setValue(value);
    }

    public Object getEditorValue() {
        return _editor.getValue();
    }

    /**
     * A row with an advanced editor is edited through it, not in place.
     */
    public boolean hasInPlaceEditor() {
        return _editor != null && !hasAdvancedEditor();
    }

    /**
     * A combo over the editor's tags, whose pick comes back through the editor, or else a text field.
     */
    public TableCellEditor getInPlaceEditor(Locale locale) {
        String[] tags = _editor != null ? _editor.getTags() : null;
        if (tags == null) {
            return new DefaultCellEditor(new JTextField());
        }
        JComboBox box = new JComboBox(tags);
        box.setSelectedItem(_editor.getAsText());
        return new DefaultCellEditor(box) {
            @Override
            public Object getCellEditorValue() {
                _editor.setAsText((String)super.getCellEditorValue());
                return _editor.getValue();
            }
        };
    }

    public boolean hasInlineEditor() {
        return _editor != null && _editor.getTags() == null;
    }

    public Component getInlineEditor() {
        return new JTextField(_editor.getAsText());
    }

    /**
     * No advanced editor by default: the inspector opens the editor's custom editor instead.
     */
    public boolean hasAdvancedEditor() {
        return false;
    }

    public Component getAdvancedEditor() {
        return null;
    }
}
