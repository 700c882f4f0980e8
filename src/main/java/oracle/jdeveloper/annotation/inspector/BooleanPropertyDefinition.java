/*
 * Boolean inspector property whose value is whether the annotation is present on the source
 * element: true adds it and false removes it. setValueFromEditor compares the new value with
 * getEditorValue and acts only when they differ. It then opens a transaction, builds an argument
 * list from the initializer text when one was given, creates or removes the annotation, commits,
 * and sends the undoable edit through the IDE command processor. Subclasses may override
 * performSecondaryUpdate to further edit a newly created annotation.
 */
package oracle.jdeveloper.annotation.inspector;

import javax.swing.undo.UndoableEdit;

import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/** boolean property objects that are represented by the presense of the annotation */
public class BooleanPropertyDefinition extends AnnotationPropertyDefinition
{
  public BooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
    String name, String description, 
    String helpId, boolean defaultValue)
  {
    super(annotationDefinition, name, description, helpId,
          new DefaultString(Boolean.toString(defaultValue)));    
  }

  public BooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
    String name, String categoryLayoutId, String description, 
    String helpId, boolean defaultValue)
  {
    super(annotationDefinition, name,categoryLayoutId, description, helpId,
          new DefaultString(Boolean.toString(defaultValue)));    
  }
  
  public BooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
    String name, String description, 
    String helpId, boolean defaultValue, String initializer)
  {
    super(annotationDefinition, name, description, helpId,
          new DefaultString(Boolean.toString(defaultValue)));    
    this.initializer = initializer;
  }

  public BooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
    String name, String categoryLayoutId, String description, 
    String helpId, boolean defaultValue, String initializer)
  {
    super(annotationDefinition, name,categoryLayoutId, description, helpId,
          new DefaultString(Boolean.toString(defaultValue)));    
    this.initializer = initializer;
  }
  
  public Class getType()
  {
    return Boolean.class;
  }
  
  
  protected Object getEditorValue()
  {
    // Presence alone decides the value; the annotation's arguments are not consulted.
    return getAnnotation()!=null;
  }
  
  protected void setValueFromEditor(Object value)
  {
    // The value must be a non-null Boolean; null throws here, before any transaction begins.
    boolean booleanValue = ((Boolean)value).booleanValue();
    boolean editorValue = ((Boolean)getEditorValue()).booleanValue();
    if(booleanValue==editorValue)
      return;
      
    SourceFile f = getSourceFile(); 
    SourceFactory sc = f.getFactory();
    SourceTransaction st = f.beginTransaction();
    SourceHasModifiers parent = getSourceElement();
    
    SourceListExpression le = null;
    // The initializer is source text parsed into an expression, so the created annotation carries
    // it as its argument; without one, le stays null and is passed as is.
    if (initializer != null)
    {
      SourceExpression e = sc.createExpression(initializer);
      le=sc.createArgumentList(e);
    }
    
    try
    {
      if(booleanValue)
      {        
        SourceAnnotation sa = createAnnotation(f,sc,(SourceElement)parent, le);
        // Runs before the commit, so any secondary edits join the same undo step.
        performSecondaryUpdate(sa);
      }
      else
      {
        SourceAnnotation ja = getAnnotation();
        // Reached only when the current editor value is true, which means the annotation exists
        // and ja is non-null.
        ja.removeSelf();
      }
      UndoableEdit e = st.commit();
      Command command = new UndoableEditIdeCommand(e);
      command.setContext(getContext());
      CommandProcessor.getInstance().invoke(command);
    }
    catch(Exception ex)
    {
      // Aborting discards any partial edits made inside the transaction before the failure is
      // reported.
      st.abort();
      FeedbackManager.reportException(ex);
    }    
  }
  
  /**
   * Empty hook; the base class does nothing further to the new annotation.
   */
  protected void performSecondaryUpdate(SourceAnnotation sa)
  {
  }

  private String initializer;
}
