/*
 * Drives host.Start with its static dialog hook, Start._dialog, replaced by a lambda. The lambda
 * gets the title and editor component, works the Swing widgets, and returns true for OK or false
 * for Cancel. The edit helper opens the Suppress Warnings list editor and records the panel's
 * value after each scripted click; show runs the show command and returns what Start printed.
 * Every test reassigns the hook, so restoreTheDialog puts the original back after each one, and
 * the locale test runs Start in a child JVM.
 */
package host;

import static oracle.jdevimpl.annotation.inspector.EditorsTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import oracle.jdeveloper.annotation.inspector.editor.ListEditorPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rows edited through their editors, opened by the start as the inspector does; the dialog is
 * played by the test.
 */
public class EditDialogTest {
    private static final String SOURCE =
        "class A {\n  @SuppressWarnings({\"unchecked\", \"serial\"})\n  void m() {}\n}\n";

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private File _file;

    /**
     * Captured once when the class loads, before any test replaces the hook.
     */
    private static final BiPredicate<String, Component> DIALOG = Start._dialog;

    @After
    public void restoreTheDialog() {
        Start._dialog = DIALOG;
    }

    /**
     * Click script: "select N" selects table row N, "type X" sets the selected row's cell to X,
     * and any other word except OK and Cancel clicks the button with that label. After every
     * click, OK and Cancel included, the panel's value is appended to seen, so seen.get(i) is the
     * list after click i.
     */
    private String edit(List<Object[]> seen, String... clicks) throws Exception {
        _file = new File(_folder.getRoot(), "A.java");
        Files.writeString(_file.toPath(), SOURCE);
        Start._dialog = (title, editor) -> {
            JTable table = find(editor, JTable.class).get(0);
            for (String click : clicks) {
                if (click.startsWith("select ")) {
                    table.changeSelection(Integer.parseInt(click.substring(7)), 0, false, false);
                } else if (click.startsWith("type ")) {
                    table.setValueAt(click.substring(5), table.getSelectedRow(), 0);
                } else if (!"OK".equals(click) && !"Cancel".equals(click)) {
                    find(editor, JButton.class).stream().filter(b -> b.getText().equals(click)).findFirst().get().doClick();
                }
                seen.add(((ListEditorPanel)editor).getValue());
            }
            // Only the last click decides the answer: OK accepts the edit, anything else cancels
            // it.
            return "OK".equals(clicks[clicks.length - 1]);
        };
        // The edit=Suppress Warnings command makes Start open that row's editor through the hook;
        // printed output is discarded and only the file text is returned.
        Start.run(new String[] { _file.getPath(), "3", "edit=Suppress Warnings" }, new PrintStream(new ByteArrayOutputStream()));
        return Files.readString(_file.toPath());
    }

    @Test
    public void buttonsReorderTheListAndOkWritesIt() throws Exception {
        List<Object[]> seen = new ArrayList<Object[]>();
        // Trace: select 0 leaves [unchecked, serial], and Down moves the first item below the
        // second. New appends an empty item and type fills it with unused (seen.get(3), not
        // asserted). Top, Bottom and Up then move it to the front, to the end and one place up,
        // and Delete removes it.
        String written = edit(seen, "select 0", "Down", "New", "type unused", "Top", "Bottom", "Up", "Delete", "OK");
        assertArrayEquals(new Object[] { "unchecked", "serial" }, seen.get(0));
        assertArrayEquals(new Object[] { "serial", "unchecked" }, seen.get(1));
        assertArrayEquals(new Object[] { "serial", "unchecked", "" }, seen.get(2));
        assertArrayEquals(new Object[] { "unused", "serial", "unchecked" }, seen.get(4));
        assertArrayEquals(new Object[] { "serial", "unchecked", "unused" }, seen.get(5));
        assertArrayEquals(new Object[] { "serial", "unused", "unchecked" }, seen.get(6));
        assertArrayEquals(new Object[] { "serial", "unchecked" }, seen.get(7));
        assertEquals(SOURCE.replace("{\"unchecked\", \"serial\"}", "{ \"serial\", \"unchecked\" }"), written);
    }

    private String show(String source, String caret, BiPredicate<String, Component> dialog) throws Exception {
        _file = new File(_folder.getRoot(), "A.java");
        Files.writeString(_file.toPath(), source);
        Start._dialog = dialog;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Start.run(new String[] { _file.getPath(), caret, "show" }, new PrintStream(out, true));
        return out.toString();
    }

    @Test
    public void showPaintsTheRowsThatPaintThemselves() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        show(SOURCE, "3", (title, window) -> {
            JTable table = find(window, JTable.class).get(0);
            // Row 2, column 1 is the Suppress Warnings value for a method. Painting the sized
            // renderer into a logging DebugGraphics records each drawn string, so the assertion
            // sees the text chosen for a two-item list.
            Component cell = table.prepareRenderer(table.getCellRenderer(2, 1), 2, 1);
            cell.setSize(200, 20);
            DebugGraphics.setLogStream(new PrintStream(log, true));
            DebugGraphics graphics = new DebugGraphics(new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
            graphics.setDebugOptions(DebugGraphics.LOG_OPTION);
            cell.paint(graphics);
            return false;
        });
        assertTrue(log.toString(), log.toString().contains("\"2 Warnings Suppressed\""));
    }

    @Test
    public void showWritesThePickedValueAndInspectsAgain() throws Exception {
        String output = show("@interface A {\n}\n", "1", (title, window) -> {
            JTable table = find(window, JTable.class).get(0);
            // For an annotation type row 2 is Retention; editing its value cell yields a combo box
            // whose index 2 is the RUNTIME choice, as the assertions below show.
            table.editCellAt(2, 1);
            ((JComboBox)table.getEditorComponent()).setSelectedIndex(2);
            return true;
        });
        assertTrue(Files.readString(_file.toPath()).contains("@Retention(java.lang.annotation.RetentionPolicy.RUNTIME)\n@interface A"));
        // With limit -1, split yields one more piece than there are matches, so 3 means the
        // RUNTIME row was printed exactly twice after the edit.
        assertEquals(3, output.split("Retention = java.lang.annotation.RetentionPolicy.RUNTIME\n", -1).length);
    }

    @Test
    public void cancelLeavesTheFileAlone() throws Exception {
        // Delete changes the list in the panel, but answering Cancel must leave the file exactly
        // as written.
        assertEquals(SOURCE, edit(new ArrayList<Object[]>(), "select 0", "Delete", "Cancel"));
    }

    @Test
    public void japaneseBundlesNameTheRowsAndLabels() throws Exception {
        _file = new File(_folder.getRoot(), "A.java");
        Files.writeString(_file.toPath(), SOURCE);
        // A child JVM is used because its default locale comes from -Duser.language and
        // -Duser.country at startup. It gets the same classpath and UTF-8 output, and it passes no
        // command, so Start only prints the rows.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.language=ja", "-Duser.country=JP",
                                             "-Dfile.encoding=UTF-8",
                                             "-cp", System.getProperty("java.class.path"), "host.Start", _file.getPath(), "3")
            .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        assertTrue(output, output.contains("  警告の抑制 = [unchecked, serial]\n"));

        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide state shared with other tests, so it is switched only
        // around building the panel and restored in finally.
        Locale.setDefault(Locale.JAPAN);
        try {
            ListEditorPanel panel = new ListEditorPanel();
            assertEquals("リスト・アイテム(L):", find(panel, JLabel.class).get(0).getText());
            assertEquals("新規(N)", find(panel, JButton.class).stream().filter(b -> b.getMnemonic() == 'N').findFirst().get().getText());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
