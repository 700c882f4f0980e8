/*
 * Defines an annotation argument property edited as free text. Each of the four constructors
 * reaches a superclass call with a new StringTypeAdapter. The String-default forms wrap the
 * default in a DefaultString and delegate to their provider forms. The categoryLayoutId forms pass
 * that id to the superclass overload that takes it.
 */
package oracle.jdeveloper.annotation.inspector;

public class StringArgumentPropertyDefinition extends ArgumentPropertyDefinition {


  public StringArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                          String argumentName, String name,
                                          String description, String helpId,
                                          String defaultValue) {
    // Wraps the plain default in a DefaultString and delegates to the provider constructor with
    // the other arguments unchanged.
    this(annotationDefinition, argumentName, name, description, helpId, new AnnotationPropertyDefinition.DefaultString(defaultValue));
  }
  public StringArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                          String argumentName, String categoryLayoutId,
                                          String name, String description,
                                          String helpId,
                                          String defaultValue) {
    // Same wrapping as above, but it keeps the category layout id for the matching provider
    // constructor.
    this(annotationDefinition, argumentName, categoryLayoutId, name, description, helpId, new AnnotationPropertyDefinition.DefaultString(defaultValue));
  }


  public StringArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                          String argumentName, String name,
                                          String description, String helpId,
                                          AnnotationPropertyDefinition.DefaultValueProvider defaultValue) {
    // Each instance gets its own StringTypeAdapter, which reads literals as their constants and
    // quotes and escapes values when writing them back to source.
    super(annotationDefinition, argumentName, name, description, helpId,
          new StringTypeAdapter(), defaultValue);
  }


  public StringArgumentPropertyDefinition(AnnotationPropertyDefinition.AnnotationDefinition annotationDefinition,
                                          String argumentName, String categoryLayoutId,
                                          String name, String description,
                                          String helpId,
                                          AnnotationPropertyDefinition.DefaultValueProvider defaultValue) {
    // Same as above, except the category layout id goes to the superclass overload that accepts
    // it.
    super(annotationDefinition, argumentName, categoryLayoutId, name, description, helpId,
          new StringTypeAdapter(), defaultValue);
  }
}
