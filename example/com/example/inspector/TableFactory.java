// An example of another extension: rows for a made-up annotation, com.example.Table, through the
// public API. Its manifest, META-INF/extension.xml, names this factory; it is not part of the build.
package com.example.inspector;

import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition.StaticAnnotationDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.BooleanArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.ClassTypeAdapter;
import oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter;
import oracle.jdeveloper.annotation.inspector.NumericTypeAdapter;
import oracle.jdeveloper.annotation.inspector.StringArgumentPropertyDefinition;

public class TableFactory implements AnnotationPropertyModelFactory {
    /**
     * Writing @Table adds the library "Example Library" to the project.
     */
    private static final StaticAnnotationDefinition TABLE =
        new StaticAnnotationDefinition("com.example.Table", "Example Library");

    /**
     * The returned tech id ties the factory to a technology; StartTest shows rows vanishing while
     * the project scope holds only another id, and coming back once Java is added.
     */
    public TechId getAssociatedTechonologyScope() {
        return TechnologyRegistry.getInstance().getTechId("Java");
    }

    /**
     * Rows for classes only: none for other elements.
     */
    public PropertyModel getPropertyModel(Context context, SourceHasModifiers element,
                                          Map<String, SourceAnnotation> allPrimaryAnnotations,
                                          Map<String, SourceAnnotation> allOtherAnnotations) {
        // Methods, fields and parameters get null, so this factory contributes no rows for them.
        if (!(element instanceof SourceClass)) {
            return null;
        }
        // With DefaultElementName an unset name shows the element's own name, e.g. Orders for
        // class Orders. It is kept in a variable because the sequence row's default is derived
        // from it.
        AnnotationPropertyDefinition name =
            new StringArgumentPropertyDefinition(TABLE, "name", "Name", "The table's name", "",
                                                 new AnnotationPropertyDefinition.DefaultElementName());
        // Sequence's default fills {0} from the name row: Orders gives Orders_SEQ, and after name
        // = "x" it becomes x_SEQ. The adapters decide how a value is written: Size as a bare
        // number, Type as a class literal, and Mode by mapping the labels Fast and Safe to the
        // constants at the same index. Cached is a boolean that defaults to false.
        AnnotationPropertyDefinition[] rows = {
            name,
            new StringArgumentPropertyDefinition(TABLE, "sequence", "Sequence", "The key's sequence", "",
                                                 new AnnotationPropertyDefinition.TemplatedDefault(name, "{0}_SEQ")),
            new ArgumentPropertyDefinition(TABLE, "size", "Size", "Rows expected", "", new NumericTypeAdapter(), null),
            new ArgumentPropertyDefinition(TABLE, "type", "Type", "The row type", "", new ClassTypeAdapter(true), null),
            new ArgumentPropertyDefinition(TABLE, "mode", "Mode", "How rows are written", "",
                                           new EnumerationTypeAdapter("com.example.Mode",
                                                                      new String[] { "com.example.Mode.FAST", "com.example.Mode.SAFE" },
                                                                      new String[] { "Fast", "Safe" }), null),
            new BooleanArgumentPropertyDefinition(TABLE, "cached", "Cached", "Whether rows are cached", "", false) };
        return new AnnotationPropertyModel(context, "Table", rows, context);
    }
}
