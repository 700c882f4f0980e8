/*
 * Tests the built-in rows for java.lang annotations against a temporary file. model writes the
 * source, finds the element under a marker, wraps it in the matching explorer element inside a
 * Context and asks the factory for rows. row, get and set then address a row by its display name.
 * Each set rewrites the file at once, so tests read text() and rebuild the model from it when they
 * need a fresh read; the static helpers are shared with the other inspector tests.
 */
package oracle.jdevimpl.annotation.inspector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMemberVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.java.explorer.ClassElement;
import oracle.jdevimpl.java.explorer.FieldElement;
import oracle.jdevimpl.java.explorer.JavaCodeElement;
import oracle.jdevimpl.java.explorer.JavaExplorerOptions;
import oracle.jdevimpl.java.explorer.MethodElement;
import oracle.jdevimpl.java.explorer.ParameterElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The java.lang rows read and rewrite a temporary source file through the stand-in source model.
 */
public class JavaPropertyModelFactoryTest {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private File _file;

    /**
     * Writes the source and builds the model of the element whose declaration holds the marker.
     */
    PropertyModel model(String source, String marker) throws Exception {
        _file = new File(_folder.getRoot(), "A.java");
        Files.writeString(_file.toPath(), source);
        return model(_file, marker, new JavaPropertyModelFactory());
    }

    /**
     * The marker's first occurrence gives the offset. The element found there is usually a token
     * inside the declaration, so the loop climbs to the nearest ancestor with modifiers, e.g. from
     * "void m" up to the method.
     */
    static PropertyModel model(File file, String marker, AnnotationPropertyModelFactory factory) throws Exception {
        String source = Files.readString(file.toPath());
        Context context = new Context();
        context.setProject(Ide.getActiveProject());
        context.setNode(new JavaSourceNode(file.toURI().toURL()));
        SourceElement element = JavaManager.getInstance(context.getProject()).getSourceFile(context.getNode().getURL())
            .getElementAt(source.indexOf(marker));
        while (!(element instanceof SourceHasModifiers)) {
            element = element.getParent();
        }
        // Classes, methods and parameters get their own explorer element; every other modifier
        // holder is treated as a field.
        JavaCodeElement codeElement;
        if (element instanceof SourceClass) {
            codeElement = new ClassElement((SourceClass)element, new JavaExplorerOptions());
        } else if (element instanceof SourceMethod) {
            codeElement = new MethodElement((SourceMethod)element, new JavaExplorerOptions());
        } else if (element instanceof SourceFormalParameter) {
            codeElement = new ParameterElement((SourceFormalParameter)element);
        } else {
            codeElement = new FieldElement((SourceMemberVariable)element, new JavaExplorerOptions());
        }
        context.setElement(codeElement);
        // Both annotation maps are empty, yet the rows still show annotations already in the
        // source, as readsMethodAndFieldAnnotations checks.
        return factory.getPropertyModel(context, (SourceHasModifiers)element, Collections.emptyMap(), Collections.emptyMap());
    }

    /**
     * Column 4 is matched against the display name; a missing row fails the test with that name.
     */
    static int row(PropertyModel model, String displayName) {
        for (int row = 0; row < model.getRowCount(); row++) {
            if (displayName.equals(model.getValueAt(row, 4))) {
                return row;
            }
        }
        throw new AssertionError("no row " + displayName);
    }

    static Object get(PropertyModel model, String displayName) {
        // Column 1 holds the row's value, read by get and written by set.
        return model.getValueAt(row(model, displayName), 1);
    }

    static void set(PropertyModel model, String displayName, Object value) {
        model.setValueAt(value, row(model, displayName), 1);
    }

    String text() throws Exception {
        return Files.readString(_file.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void readsMethodAndFieldAnnotations() throws Exception {
        PropertyModel method = model("class A {\n  @Deprecated @SuppressWarnings({\"unchecked\", \"serial\"})\n  void m() {}\n}\n", "void m");
        assertEquals(Boolean.TRUE, get(method, "Deprecated"));
        assertEquals(Boolean.FALSE, get(method, "Override"));
        assertArrayEquals(new Object[] { "unchecked", "serial" }, (Object[])get(method, "Suppress Warnings"));

        PropertyModel field = model("class A {\n  @Deprecated @SuppressWarnings(\"unused\") int a, b;\n}\n", "a, b");
        // A field gets only Deprecated and Suppress Warnings; the marker "a, b" picks the single
        // declaration of both variables.
        assertEquals(2, field.getRowCount());
        assertEquals(Boolean.TRUE, get(field, "Deprecated"));
        assertArrayEquals(new Object[] { "unused" }, (Object[])get(field, "Suppress Warnings"));
    }

    @Test
    public void takesNoOtherParameterForOneThatMoved() throws Exception {
        PropertyModel parameter = model("class A {\n  void m(int a) {}\n}\n", "int a");
        // The file is rewritten so that a differently named, deprecated parameter now sits where a
        // was; the model keeps reporting false instead of reading that parameter.
        Files.writeString(_file.toPath(), "class A {\n  void m(@Deprecated int b, int a) {}\n}\n");
        assertEquals(Boolean.FALSE, get(parameter, "Deprecated"));
    }

    @Test
    public void togglesMarkerAnnotations() throws Exception {
        String source = "package p;\n\nclass A {\n    void m() {}\n}\n";
        PropertyModel method = model(source, "void m");
        set(method, "Override", true);
        assertEquals("package p;\n\nclass A {\n    @Override\n    void m() {}\n}\n", text());
        set(model(text(), "void m"), "Override", false);
        assertFalse(text().contains("@Override"));
        assertFalse(text().contains("import"));

        PropertyModel type = model("package p;\n\n@interface A {\n}\n", "@interface");
        // An annotation type has six rows: Documented, Inherited, Retention, Target, Deprecated
        // and Suppress Warnings.
        assertEquals(6, type.getRowCount());
        set(type, "Documented", true);
        String written = text();
        assertTrue(written, written.contains("import java.lang.annotation.Documented;") && written.contains("@Documented"));
        set(model(written, "@interface"), "Documented", true);
        assertEquals(written, text());
    }

    @Test
    public void writesReplacesAndRemovesAnEnumArgument() throws Exception {
        PropertyModel type = model("@interface A {\n}\n", "@interface");
        set(type, "Retention", "java.lang.annotation.RetentionPolicy.RUNTIME");
        assertTrue(text(), text().contains("import java.lang.annotation.RetentionPolicy;") &&
                   text().contains("import java.lang.annotation.Retention;") &&
                   text().contains("@Retention(java.lang.annotation.RetentionPolicy.RUNTIME)"));
        type = model(text(), "@interface");
        assertEquals("java.lang.annotation.RetentionPolicy.RUNTIME", get(type, "Retention"));
        String before = text();
        set(type, "Retention", "SOURCE");
        assertEquals(before.replace("java.lang.annotation.RetentionPolicy.RUNTIME)", "SOURCE)"), text());
        set(model(text(), "@interface"), "Retention", "");
        assertTrue(text(), text().contains("@Retention\n"));
    }

    @Test
    public void writesListArguments() throws Exception {
        PropertyModel method = model("class A {\n  void m() {}\n}\n", "void m");
        set(method, "Suppress Warnings", new Object[] { "unchecked", "serial" });
        // A list is written in braces with a space inside each brace, and its strings are quoted.
        assertEquals("class A {\n  @SuppressWarnings({ \"unchecked\", \"serial\" })\n  void m() {}\n}\n", text());

        PropertyModel type = model("@interface A {\n}\n", "@interface");
        set(type, "Target", new Object[] { "ElementType.FIELD", "ElementType.METHOD" });
        // Enumeration items are written unquoted, as given, and read back in the same order.
        assertTrue(text(), text().contains("@Target({ ElementType.FIELD, ElementType.METHOD })"));
        assertArrayEquals(new Object[] { "ElementType.FIELD", "ElementType.METHOD" },
                          (Object[])get(model(text(), "@interface"), "Target"));
    }
}
