/*
 * Checks the rows' own editors without showing a window. find collects components of a type from a
 * Swing tree and is shared with the host tests. The factory helper pulls a row's editor adapter
 * out of a model built for an annotation type.
 */
package oracle.jdevimpl.annotation.inspector;

import static oracle.jdevimpl.annotation.inspector.JavaPropertyModelFactoryTest.row;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rows' own editors, headless.
 */
public class EditorsTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Depth first: the component itself comes before its children, which follow in container
     * order, so get(0) is the outermost match.
     */
    public static <T> List<T> find(Component component, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container)component).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private PropertyEditorAdapter factory(String name) throws Exception {
        File file = new File(_folder.getRoot(), "Marker.java");
        Files.writeString(file.toPath(), "@interface Marker {\n}\n");
        PropertyModel model = JavaPropertyModelFactoryTest.model(file, "@interface", new JavaPropertyModelFactory());
        // Column 6 of the row holds its editor adapter.
        return (PropertyEditorAdapter)model.getValueAt(row(model, name), 6);
    }

    @Test
    public void listItemsAreEditedWithTheWarningsPicklist() throws Exception {
        PropertyEditorAdapter warnings = factory("Suppress Warnings");
        warnings.setEditorValue(new Object[] { "serial" });
        JTable table = find(warnings.getAdvancedEditor(), JTable.class).get(0);
        JComboBox cell = (JComboBox)((DefaultCellEditor)table.getColumnModel().getColumn(0).getCellEditor()).getComponent();
        // The combo box in the list's cell editor offers the same 15 warning tokens as code
        // insight, starting with all.
        assertEquals(15, cell.getItemCount());
        assertEquals("all", cell.getItemAt(0).toString());
    }
}
