/*
 * Uses the public row API the way another extension would. A nested TableFactory, built through
 * JavaPropertyModelFactoryTest.model, reads and writes arguments of @com.example.Table on a
 * temporary Orders.java, and the tests check the rewritten source and the values read back. Unlike
 * the example factory it adds a value row, reports the Example tech id and records each creation
 * callback in CREATED.
 */
package oracle.jdevimpl.annotation.inspector;

import static oracle.jdevimpl.annotation.inspector.JavaPropertyModelFactoryTest.get;
import static oracle.jdevimpl.annotation.inspector.JavaPropertyModelFactoryTest.row;
import static oracle.jdevimpl.annotation.inspector.JavaPropertyModelFactoryTest.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition.StaticAnnotationDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.ClassTypeAdapter;
import oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter;
import oracle.jdeveloper.annotation.inspector.NumericTypeAdapter;
import oracle.jdeveloper.annotation.inspector.StringArgumentPropertyDefinition;
import oracle.jdeveloper.model.JProjectLibraries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The public API as another extension uses it: a factory of rows for its own annotation.
 */
public class AnnotationApiTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Static, so it survives between tests; the test that counts it clears it first.
     */
    static final List<Context> CREATED = new ArrayList<Context>();

    static class TableFactory implements AnnotationPropertyModelFactory {
        static final StaticAnnotationDefinition TABLE =
            new StaticAnnotationDefinition("com.example.Table", CREATED::add, "Example Library");

        /**
         * The tests call the factory directly, so this id is never compared with a project scope
         * here.
         */
        public TechId getAssociatedTechonologyScope() {
            return TechnologyRegistry.getInstance().getTechId("Example");
        }

        public PropertyModel getPropertyModel(Context context, SourceHasModifiers element,
                                              Map<String, SourceAnnotation> primary, Map<String, SourceAnnotation> other) {
            AnnotationPropertyDefinition name =
                new StringArgumentPropertyDefinition(TABLE, "name", "Name", "", "", new AnnotationPropertyDefinition.DefaultElementName());
            AnnotationPropertyDefinition[] rows = {
                new StringArgumentPropertyDefinition(TABLE, "value", "Value", "", "", ""), name,
                new StringArgumentPropertyDefinition(TABLE, "sequence", "Sequence", "", "",
                                                     new AnnotationPropertyDefinition.TemplatedDefault(name, "{0}_SEQ")),
                new ArgumentPropertyDefinition(TABLE, "size", "Size", "", "", new NumericTypeAdapter(), null),
                new ArgumentPropertyDefinition(TABLE, "type", "Type", "", "", new ClassTypeAdapter(true), null),
                new ArgumentPropertyDefinition(TABLE, "mode", "Mode", "", "",
                                               new EnumerationTypeAdapter("com.example.Mode",
                                                                          new String[] { "com.example.Mode.FAST", "com.example.Mode.SAFE" },
                                                                          new String[] { "Fast", "Safe" }), null) };
            return new AnnotationPropertyModel(context, "Table", rows, context);
        }
    }

    /**
     * Each test writes Orders.java into its own temporary folder.
     */
    private File write(String source) throws Exception {
        File file = new File(_folder.getRoot(), "Orders.java");
        Files.writeString(file.toPath(), source);
        return file;
    }

    @Test
    public void writesAndReadsEachKindOfArgument() throws Exception {
        CREATED.clear();
        File file = write("class Orders {\n}\n");
        PropertyModel model = JavaPropertyModelFactoryTest.model(file, "class", new TableFactory());
        // Column 9 shows the effective value before any argument is written: the class name for
        // Name, and that name plus _SEQ for Sequence.
        assertEquals("Orders", model.getValueAt(row(model, "Name"), 9));
        assertEquals("Orders_SEQ", model.getValueAt(row(model, "Sequence"), 9));

        set(model, "Value", "v");
        assertEquals(1, CREATED.size());
        assertEquals(List.of("Example Library"), JProjectLibraries.getInstance(Ide.getActiveProject()).getLibraries());
        set(model, "Name", "x");
        set(model, "Size", 5);
        set(model, "Type", "java.util.List");
        // An unset enumeration reads as an empty string.
        assertEquals("", get(model, "Mode"));
        set(model, "Mode", "Safe");
        // Trace of the writes: imports for Table and Mode are added, Size stays a bare number,
        // Type becomes a class literal, and the label Safe becomes com.example.Mode.SAFE. Sequence
        // is absent because it was never set.
        assertEquals("import com.example.Table;\nimport com.example.Mode;\n\n" +
                     "@Table(value = \"v\", name = \"x\", size = 5, type = java.util.List.class, mode = com.example.Mode.SAFE)\n" +
                     "class Orders {\n}\n", Files.readString(file.toPath()));
        assertEquals("x", get(model, "Name"));
        // The templated default follows the new name.
        assertEquals("x_SEQ", model.getValueAt(row(model, "Sequence"), 9));
        assertEquals(5, get(model, "Size"));
        assertEquals("java.util.List", get(model, "Type"));
        // Reading maps the written constant back to its label.
        assertEquals("Safe", get(model, "Mode"));
    }

    @Test
    public void escapesTextAndReadsListsOfNumbers() throws Exception {
        File file = write("import com.example.Table;\n\n@Table(size = {1, 2})\nclass Orders {\n}\n");
        PropertyModel model = JavaPropertyModelFactoryTest.model(file, "class", new TableFactory());
        // An array initializer reads back as an Object[] of Integers.
        assertArrayEquals(new Object[] { 1, 2 }, (Object[])get(model, "Size"));
        set(model, "Name", "say \"hi\" C:\\dir");
        // Quotes and backslashes are escaped when written and unescaped when read back.
        assertTrue(Files.readString(file.toPath()).contains("name = \"say \\\"hi\\\" C:\\\\dir\""));
        assertEquals("say \"hi\" C:\\dir", get(model, "Name"));
    }

    @Test
    public void keepsTheQualifiedNameWhenTheShortNameIsTaken() throws Exception {
        File file = write("import org.other.Table;\n\nclass Orders {\n}\n");
        set(JavaPropertyModelFactoryTest.model(file, "class", new TableFactory()), "Name", "x");
        // With another Table already imported, the annotation is written fully qualified and no
        // import is added.
        assertEquals("import org.other.Table;\n\n@com.example.Table(name = \"x\")\nclass Orders {\n}\n", Files.readString(file.toPath()));
    }
}
