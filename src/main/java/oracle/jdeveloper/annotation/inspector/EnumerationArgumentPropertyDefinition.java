/*
 * Defines an annotation argument property whose inspector editor offers a fixed list of
 * enumeration values. Each of the four constructors ends in a superclass call that receives a new
 * EnumerationTypeAdapter built from the enumeration type and values. The String-default forms wrap
 * the default in a DefaultString and delegate to their provider forms. The categoryLayoutId forms
 * pass that id to the superclass overload that takes it.
 */
package oracle.jdeveloper.annotation.inspector;

/**
 * Property definition for an argument within an annotation whose values are an enumeration of Strings.
 */
public class EnumerationArgumentPropertyDefinition extends ArgumentPropertyDefinition {

  public EnumerationArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                               String argumentName, String enumerationType,
                                               String[] enumerationValues, String name, String description,
                                               String helpId, String defaultValue) {
    // Wraps the plain default in a DefaultString and hands every other argument unchanged to the
    // provider constructor, so both paths share one adapter setup.
    this(annotationDefinition, argumentName, enumerationType, enumerationValues, name, description, helpId, new AnnotationPropertyDefinition.DefaultString(defaultValue));
  }

  public EnumerationArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                               String argumentName, String categoryLayoutId, String enumerationType,
                                               String[] enumerationValues, String name, String description,
                                               String helpId, String defaultValue) {
    this(annotationDefinition, argumentName, categoryLayoutId, enumerationType, enumerationValues, name, description, helpId, new AnnotationPropertyDefinition.DefaultString(defaultValue));
  }

  public EnumerationArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                               String argumentName, String enumerationType,
                                               String[] enumerationValues, String name, String description,
                                               String helpId, AnnotationPropertyDefinition.DefaultValueProvider defaultValue) {
    // The adapter gets no display values, so each picklist pair shows the enumeration value itself
    // and convertExpression returns the source text unchanged. The enumeration type is also
    // offered as an extra import for any value.
    super(annotationDefinition, argumentName, name, description, helpId,
          new EnumerationTypeAdapter(enumerationType, enumerationValues),
          defaultValue);
  }

  public EnumerationArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                               String argumentName, String categoryLayoutId, String enumerationType,
                                               String[] enumerationValues, String name, String description,
                                               String helpId, AnnotationPropertyDefinition.DefaultValueProvider defaultValue) {
    // Same as the constructor above, except the category layout id goes to the superclass overload
    // that accepts it.
    super(annotationDefinition, argumentName, categoryLayoutId, name, description, helpId,
          new EnumerationTypeAdapter(enumerationType, enumerationValues),
          defaultValue);
  }
}
