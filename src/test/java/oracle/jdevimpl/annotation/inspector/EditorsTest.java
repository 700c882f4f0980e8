package oracle.jdevimpl.annotation.inspector;

import static oracle.jdevimpl.annotation.inspector.JavaPropertyModelFactoryTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.DebugGraphics;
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

    private static Object[] items(JComboBox combo) {
        Object[] items = new Object[combo.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = combo.getItemAt(i).toString();
        }
        return items;
    }

    private PropertyEditorAdapter factory(String name) throws Exception {
        File file = new File(_folder.getRoot(), "Marker.java");
        Files.writeString(file.toPath(), "@interface Marker {\n}\n");
        PropertyModel model = JavaPropertyModelFactoryTest.model(file, "@interface", new JavaPropertyModelFactory());
        return (PropertyEditorAdapter)model.getValueAt(row(model, name), 6);
    }

    @Test
    public void picklistsOfferTheKnownValues() throws Exception {
        JComboBox retention = (JComboBox)((DefaultCellEditor)factory("Retention").getInPlaceEditor(Locale.getDefault())).getComponent();
        assertTrue(retention.isEditable());
        assertArrayEquals(new Object[] { "java.lang.annotation.RetentionPolicy.SOURCE", "java.lang.annotation.RetentionPolicy.CLASS",
                                         "java.lang.annotation.RetentionPolicy.RUNTIME" }, items(retention));

        PropertyEditorAdapter warnings = factory("Suppress Warnings");
        warnings.setEditorValue(new Object[] { "serial" });
        JTable table = find(warnings.getAdvancedEditor(), JTable.class).get(0);
        JComboBox cell = (JComboBox)((DefaultCellEditor)table.getColumnModel().getColumn(0).getCellEditor()).getComponent();
        assertEquals(15, cell.getItemCount());
        assertEquals("all", items(cell)[0]);
    }

    private static String paint(PropertyEditorAdapter factory, Object value) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        DebugGraphics.setLogStream(new PrintStream(log, true));
        DebugGraphics graphics = new DebugGraphics(new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
        graphics.setDebugOptions(DebugGraphics.LOG_OPTION);
        factory.setEditorValue(value);
        factory.getPropertyEditor().paintValue(graphics, new Rectangle(0, 0, 200, 20));
        return log.toString();
    }

    @Test
    public void paintsTheNumberOfWarnings() throws Exception {
        PropertyEditorAdapter warnings = factory("Suppress Warnings");
        assertTrue(paint(warnings, new Object[] { "serial", "unchecked" }).contains("\"2 Warnings Suppressed\""));
        assertTrue(paint(warnings, new Object[0]).contains("\"No Warnings Suppressed\""));
    }
}
