/*
 * Runs Start.run with a source file path, a caret and optional commands, and compares what it
 * prints. Each inspection prints the element's title followed by one two-space-indented "Row =
 * value" line per row, which rows() rebuilds for the expected text. NOTHING is printed when the
 * caret finds nothing to inspect. Commands such as Override=true, undo and redo run in order, the
 * rows are reprinted after each, and edits land in the file.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import oracle.ide.Ide;
import oracle.ide.model.TechnologyRegistry;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The extension loaded from its manifest and driven through the start, as the host does.
 */
public class StartTest {
    private static final String SHAPES =
        "package demo;\n" +
        "\n" +
        "import java.util.List;\n" +
        "\n" +
        "public class Shapes {\n" +
        "    @Deprecated\n" +
        "    private int count, total;\n" +
        "\n" +
        "    public Shapes(int count) {\n" +
        "        this.count = count;\n" +
        "    }\n" +
        "\n" +
        "    @SuppressWarnings({\"unchecked\", \"serial\"})\n" +
        "    public List<String> names(List raw) {\n" +
        "        return (List<String>) raw;\n" +
        "    }\n" +
        "\n" +
        "    @Deprecated(since = \"9\")\n" +
        "    public String toString() {\n" +
        "        return \"Shapes\";\n" +
        "    }\n" +
        "}\n";

    private static final String NOTHING = "Nothing here can be inspected.\n";

    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private File _file;

    /**
     * The file name is a parameter because package-info.java must carry that name; the path goes
     * ahead of the other arguments.
     */
    private String start(String source, String name, String... args) throws Exception {
        _file = new File(_folder.getRoot(), name);
        Files.writeString(_file.toPath(), source);
        String[] all = new String[args.length + 1];
        all[0] = _file.getPath();
        System.arraycopy(args, 0, all, 1, args.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Start.run(all, new PrintStream(out, true));
        return out.toString();
    }

    private static String rows(String title, String... rows) {
        StringBuilder sb = new StringBuilder(title + "\n");
        for (String row : rows) {
            sb.append("  ").append(row).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void inspectsEachKindOfElement() throws Exception {
        // Classes and fields get no Override row, but constructors and methods do. An annotation
        // type gets Documented, Inherited, Retention and Target first, and an unset Retention
        // prints empty. A package prints only its title, with no rows even though it is annotated.
        assertEquals(rows("Shapes", "Deprecated = false", "Suppress Warnings = []"), start(SHAPES, "Shapes.java", "5"));
        assertEquals(rows("count", "Deprecated = true", "Suppress Warnings = []"), start(SHAPES, "Shapes.java", "7"));
        assertEquals(rows("Shapes()", "Override = false", "Deprecated = false", "Suppress Warnings = []"),
                     start(SHAPES, "Shapes.java", "9"));
        assertEquals(rows("names()", "Override = false", "Deprecated = false", "Suppress Warnings = [unchecked, serial]"),
                     start(SHAPES, "Shapes.java", "14"));
        assertEquals(rows("Marker", "Documented = false", "Inherited = false", "Retention = ", "Target = []",
                          "Deprecated = false", "Suppress Warnings = []"),
                     start("@interface Marker {\n}\n", "Marker.java", "1"));
        assertEquals("demo\n", start("@Deprecated\npackage demo;\n", "package-info.java", "2"));
    }

    @Test
    public void followsTheCaretToAnInspectableElement() throws Exception {
        assertTrue(start(SHAPES, "Shapes.java", "15").startsWith("names()\n"));
        assertEquals(NOTHING, start(SHAPES, "Shapes.java", "3"));
        assertEquals(NOTHING, start(SHAPES, "Shapes.java", "9,14"));
    }

    @Test
    public void editsRowsUndoesAndRedoes() throws Exception {
        // Trace: the rows print first as read, then after each edit, and the list value is comma
        // separated. The first undo drops the warnings, the second drops Override, and redo brings
        // back Override only, so the file ends with @Override alone. Deprecated stays true
        // throughout because @Deprecated(since = "9") is present.
        String output = start(SHAPES, "Shapes.java", "19", "Override=true", "Suppress Warnings=unused, serial", "undo", "undo", "redo");
        assertEquals(rows("toString()", "Override = false", "Deprecated = true", "Suppress Warnings = []") +
                     rows("toString()", "Override = true", "Deprecated = true", "Suppress Warnings = []") +
                     rows("toString()", "Override = true", "Deprecated = true", "Suppress Warnings = [unused, serial]") +
                     "Undone.\n" +
                     rows("toString()", "Override = true", "Deprecated = true", "Suppress Warnings = []") +
                     "Undone.\n" +
                     rows("toString()", "Override = false", "Deprecated = true", "Suppress Warnings = []") +
                     "Redone.\n" +
                     rows("toString()", "Override = true", "Deprecated = true", "Suppress Warnings = []"), output);
        // @Override goes on its own line at the method's indentation, after the existing
        // @Deprecated line.
        assertEquals(SHAPES.replace("    public String toString", "    @Override\n    public String toString"),
                     Files.readString(_file.toPath()));
    }

    @Test
    public void leavesAReadOnlyFileAsItIs() throws Exception {
        // This first run only creates the file; the edit then runs against the read-only file.
        start(SHAPES, "Shapes.java", "19");
        _file.setWritable(false);
        Start.run(new String[] { _file.getPath(), "19", "Override=true" }, new PrintStream(new ByteArrayOutputStream(), true));
        assertEquals(SHAPES, Files.readString(_file.toPath()));
    }

    @Test
    public void skipsFactoriesOutsideTheProjectScope() throws Exception {
        // With only Other in the active project's scope no rows appear, and adding Java brings
        // them back, so factories whose tech id lies outside the scope are skipped.
        TechnologyScope scope = TechnologyScopeConfiguration.getInstance(Ide.getActiveProject()).getTechnologyScope();
        scope.add(TechnologyRegistry.getInstance().getTechId("Other"));
        assertEquals(NOTHING, start(SHAPES, "Shapes.java", "5"));
        scope.add(TechnologyRegistry.getInstance().getTechId("Java"));
        assertTrue(start(SHAPES, "Shapes.java", "5").startsWith("Shapes\n"));
    }

    @Test
    public void offersCodeInsightInsideAnnotationParentheses() throws Exception {
        // A line:column caret inside the @SuppressWarnings parentheses makes Start print code
        // insight for its value element after the rows, one "label (type) = value" line per
        // offered warning token.
        String output = start(SHAPES, "Shapes.java", "13:24");
        assertTrue(output, output.endsWith("Code insight for java.lang.SuppressWarnings.value:\n" +
                                           "  all (String) = all\n  boxing (String) = boxing\n" +
                                           "  dep-ann (String) = dep-ann\n  deprecation (String) = deprecation\n" +
                                           "  incomplete-switch (String) = incomplete-switch\n  hiding (String) = hiding\n" +
                                           "  finally (String) = finally\n  static-access (String) = static-access\n" +
                                           "  nls (String) = nls\n  serial (String) = serial\n" +
                                           "  synthetic-access (String) = synthetic-access\n" +
                                           "  unqualified-field-access (String) = unqualified-field-access\n" +
                                           "  unchecked (String) = unchecked\n  unused (String) = unused\n" +
                                           "  warningToken (String) = warningToken\n"));
        // The since element offers nothing. At column 6, on the annotation name rather than inside
        // its parentheses, no code insight is printed, so the output ends with the rows.
        assertTrue(start(SHAPES, "Shapes.java", "18:17").endsWith("Code insight for java.lang.Deprecated.since: nothing offered\n"));
        assertTrue(start(SHAPES, "Shapes.java", "18:6").endsWith("Suppress Warnings = []\n"));
    }
}
