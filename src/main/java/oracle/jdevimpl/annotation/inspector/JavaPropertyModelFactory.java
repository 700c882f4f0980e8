/*
 * Supplies the property inspector with editable entries for the standard java.lang annotations on
 * a Java source element. getPropertyModel calls getPropertiesForJavaLang, which picks the
 * annotations that apply from the element's kind and returns their definitions in a fixed order.
 * It then wraps that array in an AnnotationPropertyModel labelled "Java". Every definition refers
 * to one of the static StaticAnnotationDefinition constants naming an annotation type, so all
 * models built here share the same annotation descriptors. Annotations that take arguments get
 * type adapters: an enumeration for Retention, a collection of enumerations for Target, and a
 * collection of WarningsAdapter tokens for SuppressWarnings.
 */
package oracle.jdevimpl.annotation.inspector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourcePackage;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.BooleanPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.CollectionTypeAdapter;
import oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter;
import oracle.jdeveloper.annotation.inspector.StringTypeAdapter;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.annotation.inspector.editor.ListEditor;
import oracle.jdeveloper.annotation.inspector.res.Bundle;

/**
 * Implements AnnotationPropertyModelFactory for the Java technology scope; it has no instance
 * fields, so a single instance can serve any number of elements.
 */
public class JavaPropertyModelFactory implements AnnotationPropertyModelFactory {

    public JavaPropertyModelFactory() {
        super();
    }

    /**
     * Builds a new model on each call, and the definition array inside it is recomputed every time
     * from the element's kind rather than cached.
     */
    public PropertyModel getPropertyModel(Context context,
                                          SourceHasModifiers element,
                                          Map<String, SourceAnnotation> annotationsForParentClass,
                                          Map<String, SourceAnnotation> annotations) {
        // The "Java" label is the same string used for the technology lookup in
        // getAssociatedTechonologyScope.
        return new AnnotationPropertyModel(context, "Java",
                                           getPropertiesForJavaLang(element,
                                                                    context),
                                           context);
    }

    public TechId getAssociatedTechonologyScope() {
        // Looks the scope up by name in the TechnologyRegistry singleton on every call instead of
        // keeping it in a field.
        return TechnologyRegistry.getInstance().getTechId("Java");
    }


    /**
     * Public so other code can refer to the SuppressWarnings type name; it also feeds
     * SUPPRESS_WARNINGS_ANN below, so the two always name the same annotation.
     */
    public static final String SUPPRESS_WARNINGS =
        "java.lang.SuppressWarnings";
    /**
     * Each StaticAnnotationDefinition names one annotation type by its fully qualified name; the
     * property definitions built below reference these shared instances instead of creating their
     * own.
     */
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition OVERRIDE_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.Override");
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition DEPRECATED_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.Deprecated");
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition SUPPRESS_WARNINGS_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition(SUPPRESS_WARNINGS);
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition DOCUMENTED_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.annotation.Documented");
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition INHERETED_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.annotation.Inherited");
    /**
     * Retention and Target carry a value argument, so below they are paired with
     * ArgumentPropertyDefinition, while the marker annotations use BooleanPropertyDefinition.
     */
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition RETENTION_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.annotation.Retention");
    private static final AnnotationPropertyDefinition.StaticAnnotationDefinition TARGET_ANN =
        new AnnotationPropertyDefinition.StaticAnnotationDefinition("java.lang.annotation.Target");

    /**
     * Get the property definitions for a given element (SourceClass, SourceMethod, or SourceField)
     * @param element the source type for which to get property definitions
     * @param context the context
     * @return all property definitions for this type
     */
    private AnnotationPropertyDefinition[] getPropertiesForJavaLang(SourceHasModifiers element,
                                                                    Context context) {
        // Packages get an empty array before any list is built, so their model shows no java.lang
        // entries at all.
        if (element instanceof SourcePackage) {
            return NO_DEFINITIONS;
        }
        // A list is used because the number of entries varies with the element kind; it is copied
        // into an array only at the end.
        List<AnnotationPropertyDefinition> definitions =
            new ArrayList<AnnotationPropertyDefinition>();

        // The instanceof test guards the cast, since only SourceClass offers isAnnotation; any
        // other element kind short-circuits to false. For example, a method yields false here and
        // an @interface yields true, while an ordinary class or interface is a SourceClass that
        // still yields false.
        boolean isAnnotation =
            (element instanceof SourceClass) && ((SourceClass)element).isAnnotation();
        if (isAnnotation) {
            // For annotations, allow the definition of documented, inherited, retention and targets
            definitions.add(new BooleanPropertyDefinition(DOCUMENTED_ANN,
                                                          Bundle.get("JAVA_ANN_DOCUMENTED"),
                                                          Bundle.get("JAVA_ANN_DOCUMENTED_DESCRIPTION"),
                                                          "", // NOI18N
                                                          false));
            definitions.add(new BooleanPropertyDefinition(INHERETED_ANN,
                                                          Bundle.get("JAVA_ANN_INHERITED"),
                                                          Bundle.get("JAVA_ANN_INHERITED_DESCRIPTION"),
                                                          "", // NOI18N
                                                          false));

            // Retention takes a single value, so the enumeration adapter is used directly; its
            // three choices are the fully qualified RetentionPolicy constants, and the default is
            // an empty string rather than one of them.
            definitions.add(new ArgumentPropertyDefinition(RETENTION_ANN, "value",
                                                           // NOI18N
                                                           Bundle.get("JAVA_ANN_RETENTION"),
                                                           Bundle.get("JAVA_ANN_RETENTION_DESCRIPTION"),
                                                           "",
                                                           new EnumerationTypeAdapter("java.lang.annotation.RetentionPolicy", // NOI18N
                                                                                      new String[] { "java.lang.annotation.RetentionPolicy.SOURCE", // NOI18N
                                                                                                     "java.lang.annotation.RetentionPolicy.CLASS", // NOI18N
                                                                                                     "java.lang.annotation.RetentionPolicy.RUNTIME" }), // NOI18N
                                                           new AnnotationPropertyDefinition.DefaultString("")));


            // Target's value is an array, so the ElementType enumeration is wrapped in a
            // CollectionTypeAdapter that allows several of its eight constants to be chosen; the
            // two bundle strings are passed as the texts for the none and many cases.
            definitions.add(new ArgumentPropertyDefinition(TARGET_ANN, "value",
                                                           // NOI18N
                                                           Bundle.get("JAVA_ANN_TARGET"),
                                                           Bundle.get("JAVA_ANN_TARGET_DESCRIPTION"),
                                                           "",
                                                           new CollectionTypeAdapter(new EnumerationTypeAdapter("java.lang.annotation.ElementType", // NOI18N
                                                                                                                new String[] { "java.lang.annotation.ElementType.ANNOTATION_TYPE", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.CONSTRUCTOR", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.FIELD", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.LOCAL_VARIABLE", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.METHOD", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.PACKAGE", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.PARAMETER", // NOI18N
                                                                                                                               "java.lang.annotation.ElementType.TYPE" }), // NOI18N
                                                                                      Bundle.get("JAVA_ANN_TARGET_NONE"),
                                                                                      Bundle.get("JAVA_ANN_TARGET_MANY")),
                                                           new AnnotationPropertyDefinition.DefaultString("")));
        }
        // Every element that is neither a field nor a type gets an Override entry.
        if (!(element instanceof SourceFieldVariable) && !(element instanceof SourceClass)) {
            // @Override is not offered for field or type elements
            definitions.add(new BooleanPropertyDefinition(OVERRIDE_ANN,
                                                          Bundle.get("JAVA_OVERRIDE"),
                                                          Bundle.get("JAVA_OVERRIDE_DESCRIPTION"),
                                                          "", // NOI18N
                                                          false));
        }

        // Deprecated is added for every element that gets past the package check, whatever its
        // kind.
        definitions.add(new BooleanPropertyDefinition(DEPRECATED_ANN,
                                                      Bundle.get("JAVA_DEPRECATED"),
                                                      Bundle.get("JAVA_DEPRECATED_DESCRIPTION"),
                                                      "", // NOI18N
                                                      false));

        // SuppressWarnings also takes an array of strings, so WarningsAdapter is wrapped in a
        // CollectionTypeAdapter; the adapter is subclassed in place so that its editor can supply
        // its own help id.
        definitions.add(new ArgumentPropertyDefinition(SUPPRESS_WARNINGS_ANN, "value",
                                                       // NOI18N
                                                       Bundle.get("JAVA_SUPPRESS_WARNINGS"),
                                                       Bundle.get("JAVA_SUPPRESS_WARNINGS_DESCRIPTION"),
                                                       "",
                                                       new CollectionTypeAdapter(new WarningsAdapter(),
                                                                                 Bundle.get("JAVA_SUPPRESS_WARNINGS_NONE"),
                                                                                 Bundle.get("JAVA_SUPPRESS_WARNINGS_MANY")) {
                                                           @Override
                                                           public PropertyEditorFactory getPropertyEditorFactory(AnnotationPropertyDefinition def) {
                                                               // Passes on the inherited none and many texts and
                                                               // the element editor factory of the wrapped
                                                               // WarningsAdapter, obtained for the same definition,
                                                               // so each list row is edited as a single warning
                                                               // token.
                                                               return new ListEditor(_noEntries,
                                                                                     _manyEntries,
                                                                                     _collectionContents.getPropertyEditorFactory(def)) {
                                                                   protected String getHelpId() {
                                                                       // This id is the only thing the anonymous ListEditor
                                                                       // subclass changes.
                                                                       return "f1_javaeditsupresswarnings_html"; // NOI18N
                                                                   }
                                                               };
                                                           }
                                                       },
                                                       new AnnotationPropertyDefinition.DefaultString("")));

        // The array order is the order of the adds above. For a field or another type this yields 2
        // entries (Deprecated, SuppressWarnings), for another element 3, and for an annotation
        // type 6.
        return definitions.toArray(new AnnotationPropertyDefinition[definitions.size()]);
    }


    /**
     * Provides the fixed set of warning tokens offered as list choices for each SuppressWarnings
     * entry; being a static nested class, it holds no reference to a factory instance.
     */
    static class WarningsAdapter extends StringTypeAdapter {
        /**
         * Fifteen tokens in list order; getListItems reads this array on every call, so editing it
         * changes the offered choices directly.
         */
        private static final String[] WARNINGS =
        { "all", "boxing", "dep-ann", "deprecation", "incomplete-switch", "hiding", "finally", // NOI18N
          "static-access", "nls", "serial", "synthetic-access", "unqualified-field-access",  // NOI18N
          "unchecked", "unused", "warningToken" };  // NOI18N

        /**
         * Returns the same items for every annotation and element: the WARNINGS array converted
         * into string/object pairs by ValueTypeAdapter.
         */
        public Pair<String, Object>[] getListItems(SourceAnnotation annotation,
                                                   SourceElement context) {
            return ValueTypeAdapter.convertStringListToPairs(WARNINGS, null);
        }
    }
}
