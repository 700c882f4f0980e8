package oracle.jdeveloper.annotation.inspector;

/** like ArgumentPropertyDefinition but for boolean arguments */
public class BooleanArgumentPropertyDefinition extends ArgumentPropertyDefinition
{
  /**
   * @param argumentName the name of the annotation argument */
  public BooleanArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
    String argumentName, String name, String description, 
    String helpId, boolean defaultValue)
  {
    // The default is kept as the text "true" or "false", the form BooleanTypeAdapter enumerates.
    super(annotationDefinition, argumentName, name,  description,
      helpId, new BooleanTypeAdapter(), new DefaultString(defaultValue?"true":"false"));
  }
  
  /**
   * @param argumentName the name of the annotation argument */
  public BooleanArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
    String argumentName, String categoryLayoutId, String name, String description, 
    String helpId, boolean defaultValue)
  {
    super(annotationDefinition, argumentName, categoryLayoutId, name,  description,
      helpId, new BooleanTypeAdapter(), new DefaultString(defaultValue?"true":"false"));
  }
}
