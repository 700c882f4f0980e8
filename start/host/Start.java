// The start: does the host IDE's part for the extension and no more. It loads the extension from
// its manifest, opens a Java file, puts the caret on a line, shows what the property inspector
// shows there and what code insight offers inside an annotation's parentheses, and edits rows,
// also through their editors or in an inspector window.
package host;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;

import javax.ide.extension.ExtensionRegistry;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.inspector.Inspectable;
import oracle.ide.inspector.InspectorFactory;
import oracle.ide.model.Element;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.insight.AnnotationElementValueContext;
import oracle.jdeveloper.java.insight.AnnotationElementValueInsightDataItem;
import oracle.jdeveloper.java.insight.AnnotationElementValueProvider;
import oracle.jdeveloper.java.insight.InsightProviders;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaSourceNode;

public class Start {
    /**
     * Carets are comma-separated, and each one is a line, optionally with a column. The tokens
     * after the carets are commands, run left to right.
     */
    private static final String USAGE =
        "usage: FILE LINE[:COLUMN][,LINE[:COLUMN]...] [Name=value ...] [edit=Name ...] [show] [undo] [redo]";

    /**
     * Shows a row's editor, or the inspector's table, in a modal dialog with that title; true for OK.
     */
    static BiPredicate<String, Component> _dialog = Start::showDialog;

    /**
     * Output goes here, not to System.out, so a caller of run can capture it.
     */
    private final PrintStream _out;
    private final URL _url;
    /**
     * The raw caret strings. They are turned into offsets only on the first successful open.
     */
    private final List<String> _carets;
    private SourceFile _file;
    /**
     * One text offset per caret, in caret order. After the first open they are moved only by
     * follow, never recomputed from _carets.
     */
    private int[] _offsets;
    /**
     * The file text that _offsets currently refer to. follow diffs it against the new text.
     */
    private String _text;
    /**
     * A copy of the project's libraries, which reopen compares against to report changes.
     */
    private List<String> _libraries = new ArrayList<String>(libraries());
    /**
     * The inspector rows for the current selection, or null when nothing there can be inspected.
     */
    private PropertyModel _model;

    Start(File file, String carets, PrintStream out) throws Exception {
        _out = out;
        _url = file.getAbsoluteFile().toURI().toURL();
        _carets = Arrays.asList(carets.split(","));
    }

    /**
     * Fewer than two arguments means there is no file or caret, so it exits with status 2.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println(USAGE);
            System.exit(2);
        }
        try {
            run(args, System.out);
        } catch (IllegalArgumentException | IllegalStateException | HeadlessException e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }
    }

    /**
     * Runs the start's arguments, printing to out.
     */
    public static void run(String[] args, PrintStream out) throws Exception {
        // The registry is created first, so the manifests' addins, inspectable factories and hook
        // handlers are registered before the file is inspected.
        ExtensionRegistry.getExtensionRegistry();
        Start start = new Start(new File(args[0]), args[1], out);
        // If the file cannot be read or parsed, open has already printed why, and no command runs.
        if (!start.open()) {
            return;
        }
        start.inspect();
        // Each command is followed by reopen, so the next command sees the file as the previous
        // one left it, with the carets moved to match.
        for (String command : Arrays.asList(args).subList(2, args.length)) {
            if ("undo".equals(command)) {
                out.println(CommandProcessor.getInstance().undo() ? "Undone." : "Nothing to undo.");
            } else if ("redo".equals(command)) {
                out.println(CommandProcessor.getInstance().redo() ? "Redone." : "Nothing to redo.");
            } else if ("show".equals(command)) {
                start.show();
            } else if (command.startsWith("edit=")) {
                start.edit(command.substring("edit=".length()));
            } else if (command.contains("=")) {
                // The split is at the first '=', so the value may itself contain '='. For example,
                // "a=b=c" sets row "a" to "b=c".
                start.set(command.substring(0, command.indexOf('=')), command.substring(command.indexOf('=') + 1));
            } else {
                // An unknown command stops the run. Commands before it have already taken effect,
                // and main prints this message with the usage and exits with status 2.
                throw new IllegalArgumentException(command + "\n" + USAGE);
            }
            if (!start.reopen()) {
                return;
            }
        }
    }

    private static List<String> libraries() {
        return JProjectLibraries.getInstance(Ide.getActiveProject()).getLibraries();
    }

    /**
     * Opens the file again after a command that may have changed it, and inspects; prints the
     * project's libraries when the command changed them.
     */
    private boolean reopen() {
        // Both calls fetch a fresh list from the active project, and the kept value is an
        // ArrayList copy, so a later change shows up as inequality.
        if (!libraries().equals(_libraries)) {
            _libraries = new ArrayList<String>(libraries());
            _out.println("Project libraries: " + _libraries);
        }
        if (!open()) {
            return false;
        }
        // The carets must be moved to the new text before inspect looks up the elements at them.
        follow();
        inspect();
        return true;
    }

    private boolean open() {
        // The source file is fetched again on every call, because a command may have rewritten it.
        _file = JavaManager.getInstance(Ide.getActiveProject()).getSourceFile(_url);
        if (_file == null) {
            _out.println(_url.getPath() + " cannot be read or parsed.");
            return false;
        }
        // Offsets are computed from the caret strings only once. Later opens keep them so that
        // follow can shift them.
        if (_offsets == null) {
            _text = _file.getText();
            _offsets = new int[_carets.size()];
            for (int i = 0; i < _offsets.length; i++) {
                _offsets[i] = offset(_file.getText(), _carets.get(i));
            }
        }
        return true;
    }

    /**
     * @param caret LINE or LINE:COLUMN, both from 1; the column defaults to the first non-blank
     */
    static int offset(String text, String caret) {
        // The line is found by skipping one '\n' per earlier line. For example, in "ab\n  cd",
        // caret "2" reaches offset 3 and then skips the two spaces to 5 (the 'c'). Caret "2:2"
        // gives 3 + 2 - 1 = 4.
        String[] parts = caret.split(":");
        int offset = 0;
        for (int line = 1; line < Integer.parseInt(parts[0]); line++) {
            offset = text.indexOf('\n', offset) + 1;
        }
        if (parts.length > 1) {
            return offset + Integer.parseInt(parts[1]) - 1;
        }
        // Only spaces and tabs count as blank here.
        while (offset < text.length() && (text.charAt(offset) == ' ' || text.charAt(offset) == '\t')) {
            offset++;
        }
        return offset;
    }

    /**
     * Moves the carets as an editor buffer does when the text changes to the file's.
     */
    private void follow() {
        String before = _text;
        String after = _file.getText();
        _text = after;
        // prefix becomes the length of the common start of the old and new text, which is where
        // the change begins.
        int prefix = 0;
        while (prefix < before.length() && prefix < after.length() && before.charAt(prefix) == after.charAt(prefix)) {
            prefix++;
        }
        for (int i = 0; i < _offsets.length; i++) {
            // A caret before the change keeps its place, and one at or after it shifts by the
            // change in length. For example, "@A()" to "@A(x = 1)" gives prefix 3 and a shift of
            // +5, so a caret on ')' at 3 moves to 8, still on ')'. For the reverse change, a caret
            // at 5 gives max(3, 0) = 3, so a caret inside deleted text lands where the change
            // begins.
            if (_offsets[i] >= prefix) {
                _offsets[i] = Math.max(prefix, _offsets[i] + after.length() - before.length());
            }
        }
    }

    /**
     * Selects the elements at the carets, as the editor's code-follow does, and prints what the
     * inspector and code insight show.
     */
    private void inspect() {
        List<Element> selection = new ArrayList<Element>();
        for (int offset : _offsets) {
            // Each caret contributes one selected element, wrapping the source element at its
            // offset. The context's element is the first caret's, and the selection holds them
            // all.
            final SourceElement element = _file.getElementAt(offset);
            selection.add(new Element() {
                public Object getData() {
                    return element;
                }

                public String getShortLabel() {
                    return element.getClass().getSimpleName();
                }
            });
        }
        Context context = new Context();
        context.setProject(Ide.getActiveProject());
        context.setNode(new JavaSourceNode(_url));
        context.setElement(selection.get(0));
        context.setSelection(selection.toArray(new Element[0]));
        // The inspector factory picks the inspectable from the factories that were registered
        // while the manifests loaded. A null inspectable and a null model are reported the same
        // way.
        Inspectable inspectable = InspectorFactory.getInstance().getInspectable(context);
        _model = inspectable != null ? inspectable.getPropertyModel() : null;
        if (_model == null) {
            _out.println("Nothing here can be inspected.");
        } else {
            _out.println(_model.getTargetDisplayName());
            for (int row = 0; row < _model.getRowCount(); row++) {
                // Columns are looked up by their id through column(), because their order comes
                // from the model's column mapping.
                Object value = _model.getValueAt(row, column(PropertyModel.COLUMN_VALUE));
                Object display = _model.getValueAt(row, column(PropertyModel.COLUMN_DISPLAY_VALUE));
                // When a row has no value (null or ""), its display value is appended in
                // parentheses if it is non-empty. Array values print as, for example, "[a, b]".
                boolean unset = value == null || "".equals(value);
                _out.println("  " + _model.getValueAt(row, column(PropertyModel.COLUMN_DISPLAY_NAME)) + " = " +
                             (value instanceof Object[] ? Arrays.toString((Object[])value) : value) +
                             (unset && display != null && !"".equals(display) ? " (" + display + ")" : ""));
            }
        }
        // Code insight is run only for the first caret.
        insight(_offsets[0]);
    }

    private int column(Object column) {
        // The index comes from the model's mapping, so it is -1 if the model has no such column.
        return Arrays.asList(_model.getColumnMapping()).indexOf(column);
    }

    /**
     * The first row whose display name equals the given name wins. With no model it throws
     * IllegalStateException, which main reports with status 2.
     */
    private int row(String name) {
        if (_model == null) {
            throw new IllegalStateException("Nothing here can be inspected.");
        }
        for (int row = 0; row < _model.getRowCount(); row++) {
            if (name.equals(_model.getValueAt(row, column(PropertyModel.COLUMN_DISPLAY_NAME)))) {
                return row;
            }
        }
        throw new IllegalArgumentException("No row " + name);
    }

    /**
     * Sets the row of that display name from text: true or false for a boolean row, comma-separated
     * items for a list row, else the text; empty text clears the row.
     */
    private void set(String name, String text) {
        int row = row(name);
        Object current = _model.getValueAt(row, column(PropertyModel.COLUMN_VALUE));
        Object value = text;
        // The new value's type follows the current value. Boolean.valueOf gives true only for
        // "true" in any case. For an array row, "a, b" becomes {"a", "b"} after trimming. Empty
        // text on an array row stays "", and a row whose value is null gets the plain text.
        if (current instanceof Boolean) {
            value = Boolean.valueOf(text);
        } else if (current instanceof Object[] && !text.isEmpty()) {
            value = Arrays.stream(text.split(",")).map(String::trim).toArray();
        }
        _model.setValueAt(value, row, column(PropertyModel.COLUMN_VALUE));
    }

    /**
     * Opens the row's editor as the inspector does: its advanced editor, or else its property
     * editor's custom editor, in a dialog. Closing sends the editor a vetoable "closed" change,
     * true for OK; on OK the editor's value is written to the row.
     */
    private void edit(String name) throws PropertyVetoException {
        int row = row(name);
        Object factoryValue = _model.getValueAt(row, column(PropertyModel.COLUMN_EDITOR_FACTORY));
        if (!(factoryValue instanceof PropertyEditorAdapter)) {
            throw new IllegalArgumentException("No editor for " + name);
        }
        PropertyEditorAdapter factory = (PropertyEditorAdapter)factoryValue;
        // The current value is loaded into the property editor before its component is fetched, so
        // the dialog opens on that value.
        factory.setEditorValue(_model.getValueAt(row, column(PropertyModel.COLUMN_VALUE)));
        // An advanced editor takes precedence, and the property editor's custom editor is used
        // only when there is none.
        Component editor = factory.hasAdvancedEditor() ? factory.getAdvancedEditor() :
            factory.getPropertyEditor().supportsCustomEditor() ? factory.getPropertyEditor().getCustomEditor() : null;
        if (editor == null) {
            throw new IllegalArgumentException("No editor dialog for " + name);
        }
        boolean ok = _dialog.test(name, editor);
        // The "closed" event is sent after the dialog closes, on OK and on cancel alike, and
        // before the value is read. Anything the editor does on close is therefore included in
        // what gets written.
        if (editor instanceof VetoableChangeListener) {
            ((VetoableChangeListener)editor).vetoableChange(new PropertyChangeEvent(factory, "closed", null, ok));
        }
        if (ok) {
            _model.setValueAt(factory.getEditorValue(), row, column(PropertyModel.COLUMN_VALUE));
        }
    }

    private PropertyEditorFactory factory(int row) {
        Object factory = _model.getValueAt(row, column(PropertyModel.COLUMN_EDITOR_FACTORY));
        // This is null when the row's factory cell holds anything that is not a
        // PropertyEditorFactory.
        return factory instanceof PropertyEditorFactory ? (PropertyEditorFactory)factory : null;
    }

    /**
     * Opens the inspector as a table of the rows' names and values in a dialog. A value is drawn by
     * its row's paintable property editor, or else shown as the row's display value. A row whose
     * editor factory has an in-place editor is edited in place; the value is written to the row when
     * editing stops, and the rows are inspected again.
     */
    private void show() {
        if (_model == null) {
            throw new IllegalStateException("Nothing here can be inspected.");
        }
        final AbstractTableModel rows = new AbstractTableModel() {
            public int getRowCount() {
                // reopen may re-inspect to a null model after a write, and the guard then leaves
                // the table with no rows.
                return _model == null ? 0 : _model.getRowCount();
            }

            public int getColumnCount() {
                return 2;
            }

            public Object getValueAt(int row, int column) {
                return _model.getValueAt(row, column(column == 0 ? PropertyModel.COLUMN_DISPLAY_NAME : PropertyModel.COLUMN_VALUE));
            }

            public boolean isCellEditable(int row, int column) {
                // Only value cells are editable, and only when the row's factory offers an
                // in-place editor. This means getCellEditor below always finds a factory.
                return column == 1 && factory(row) != null && factory(row).hasInPlaceEditor();
            }

            public void setValueAt(Object value, int row, int column) {
                // After the row is written, reopen re-reads the file, moves the carets and
                // replaces _model. fireTableDataChanged then makes the table re-read every row
                // from the new model.
                _model.setValueAt(value, row, column(PropertyModel.COLUMN_VALUE));
                reopen();
                fireTableDataChanged();
            }
        };
        JTable table = new JTable(rows) {
            public TableCellEditor getCellEditor(int row, int column) {
                // The cell's value is loaded into the factory first, so the in-place editor starts
                // from it.
                factory(row).setEditorValue(getValueAt(row, column));
                return factory(row).getInPlaceEditor(Locale.getDefault());
            }

            public TableCellRenderer getCellRenderer(int row, int column) {
                final TableCellRenderer text = super.getCellRenderer(row, column);
                if (column == 0) {
                    // Names use the table's default text renderer.
                    return text;
                }
                PropertyEditorFactory factory = factory(row);
                final PropertyEditor editor =
                    factory instanceof PropertyEditorAdapter ? ((PropertyEditorAdapter)factory).getPropertyEditor() : null;
                // A paintable editor draws the value itself. The renderer loads each cell's value
                // into the editor and returns a component that paints with it.
                if (editor != null && editor.isPaintable()) {
                    return (t, value, selected, focused, r, c) -> {
                        factory.setEditorValue(value);
                        return new JComponent() {
                            protected void paintComponent(Graphics g) {
                                editor.paintValue(g, new Rectangle(getWidth(), getHeight()));
                            }
                        };
                    };
                }
                // Otherwise the row's display value is shown, not the raw value the table passes
                // in.
                return (t, value, selected, focused, r, c) ->
                    text.getTableCellRendererComponent(t, _model.getValueAt(r, column(PropertyModel.COLUMN_DISPLAY_VALUE)),
                                                       selected, focused, r, c);
            }
        };
        // There is no header, each row is 6 pixels taller than the default, and the viewport is
        // 400 wide and tall enough for every row. The dialog's result is ignored, because edits
        // are written when in-place editing stops.
        table.setTableHeader(null);
        table.setRowHeight(table.getRowHeight() + 6);
        table.setPreferredScrollableViewportSize(new Dimension(400, table.getRowHeight() * rows.getRowCount()));
        _dialog.test(_model.getTargetDisplayName(), new JScrollPane(table));
    }

    private static boolean showDialog(String title, Component editor) {
        JOptionPane pane = new JOptionPane(editor, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        // createDialog gives a modal dialog, so setVisible blocks until the user closes it.
        JDialog dialog = pane.createDialog(null, title);
        dialog.setResizable(true);
        dialog.setVisible(true);
        dialog.dispose();
        // Only OK yields Integer OK_OPTION. Cancel or closing the window gives false.
        return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue());
    }

    /**
     * Inside an annotation's parentheses, prints what the registered providers offer for the
     * element there: the named one, or value.
     */
    private void insight(int offset) {
        String elementName = "value";
        SourceElement element = _file.getElementAt(offset);
        // The walk goes up from the caret to the nearest enclosing annotation. Each assignment it
        // passes sets the element name from its left operand, so the one nearest the annotation
        // wins. For example, a caret in the 1 of @A(x = 1) gives "x", while @A(1) keeps "value".
        for (; element != null && !(element instanceof SourceAnnotation); element = element.getParent()) {
            if (element instanceof SourceAssignmentExpression) {
                elementName = ((SourceAssignmentExpression)element).getFirstOperand().getText();
            }
        }
        if (element == null) {
            return;
        }
        // The caret must lie strictly after the annotation's first '(' and before its end. A caret
        // on the '@', on the name or on the '(' itself gets nothing, and so does a caret in an
        // annotation without parentheses.
        int open = _file.getText().indexOf('(', element.getStartOffset());
        if (open < 0 || offset <= open || offset >= element.getEndOffset()) {
            return;
        }
        SourceAnnotation annotation = (SourceAnnotation)element;
        // This is the annotation's qualified type name, a dot and the element name. It is used
        // only in the printed heading.
        String target = annotation.getResolvedType().getQualifiedName() + "." + elementName;
        AnnotationElementValueContext context =
            new AnnotationElementValueContext(annotation, elementName, annotation.getParent());
        List<AnnotationElementValueInsightDataItem> items = new ArrayList<AnnotationElementValueInsightDataItem>();
        // Every provider's offers are concatenated in provider order, and providers that answer
        // null are skipped. Each item prints through its toString.
        for (AnnotationElementValueProvider provider : InsightProviders.getAnnotationElementValueProviders()) {
            List<AnnotationElementValueInsightDataItem> offered = provider.getAnnotationElementValues(context);
            if (offered != null) {
                items.addAll(offered);
            }
        }
        _out.println("Code insight for " + target + (items.isEmpty() ? ": nothing offered" : ":"));
        for (AnnotationElementValueInsightDataItem item : items) {
            _out.println("  " + item);
        }
    }
}
