/*
 * Inspector property that reads and writes one named argument of an annotation on a source
 * element. Reading goes through getEditorValue, which finds the argument expression with
 * getArgumentExpression and passes it to the ValueTypeAdapter for conversion. When the annotation
 * is absent, it uses the adapter's default instead. Writing through setValueFromEditor happens
 * inside one source transaction: it creates the annotation, replaces or removes the existing
 * argument, or appends a new one, and adds any imports the adapter asks for. It then commits and
 * hands the undoable edit to the IDE command processor. The adapter also supplies the type, editor
 * and editor factory the inspector uses.
 */
package oracle.jdeveloper.annotation.inspector;

import java.beans.PropertyEditor;

import javax.swing.undo.UndoableEdit;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.feedback.FeedbackManager;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.ModelUtil;

/** inspector property for editing a named argument of an annotation */
public class ArgumentPropertyDefinition extends AnnotationPropertyDefinition
{
  /**
   * @param argumentName the name of the annotation argument
   * @param defaultValue must be in the form that makes sense to 
   *  the value type adapter */
  public ArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
    String argumentName, String name, String description, 
    String helpId, ValueTypeAdapter valueTypeAdaper,DefaultValueProvider defaultValue)
  {
    super(annotationDefinition, name,  description,
      helpId, defaultValue);
    _argumentName = argumentName;    
    // The id joins the primary annotation name and the argument name, so annotation "A" with
    // argument "name" gives "A.name".
    _id = getPrimaryAnnotationName()+"."+getArgumentName(); 
    _valueTypeAdaper = valueTypeAdaper;
  }
  
  /**
   * @param argumentName the name of the annotation argument
   * @param defaultValue must be in the form that makes sense to 
   *  the value type adapter */
  public ArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
    String argumentName, String categoryLayoutId, String name, String description, 
    String helpId, ValueTypeAdapter valueTypeAdaper,DefaultValueProvider defaultValue)
  {
    super(annotationDefinition, name,  description,
      helpId, defaultValue);
    _argumentName = argumentName;    
    // Same id as the other constructor but prefixed with the category layout id and a colon, e.g.
    // "cat:A.name", so the same argument shown under different layouts gets distinct ids.
    _id = categoryLayoutId+":"+getPrimaryAnnotationName()+"."+getArgumentName(); 
    _valueTypeAdaper = valueTypeAdaper;
  }
  
  
  public Object getId()
  {
    return _id;
  }
  
  public ValueTypeAdapter getValueTypeAdapter()
  {
    return _valueTypeAdaper;
  }
  
  
  protected String getArgumentName()
  {
    return _argumentName;
  }
  
  protected SourceExpression getArgumentExpression(SourceAnnotation sa)
  {
    if(sa.getArgumentCount()>0)
    {
      SourceExpression se = sa.getArgumentAt(0);
      if(se instanceof SourceAssignmentExpression)
      {
        SourceAssignmentExpression sae = null;
        // find our named argument
        for(int i=0; i<sa.getArgumentCount(); i++)
        {
          SourceExpression argumentAt = sa.getArgumentAt(i);
          if(argumentAt instanceof SourceAssignmentExpression)
          {
            sae = (SourceAssignmentExpression)argumentAt;
            // Operand 0 is the name on the left of the assignment; operand 1, returned below, is
            // the value on the right.
            String argumentName = sae.getFirstOperand().getText();
            if(_argumentName.equals(argumentName))
            {
              return sae.getOperandAt(1);
            }
          }            
        }
      }
      else
      {
        // An unnamed argument is Java's shorthand for value=..., so it matches only the argument
        // called "value".
        if("value".equals(_argumentName))
          return se;
      }
    }
    return null;
  }
  
  protected Object convertExpression(SourceExpression se)
  {
    return _valueTypeAdaper.convertExpression(se);
  }
  
  protected void setValueFromEditor(Object value)
  {
    // A value equal to the current one returns early, so no transaction is opened and no undo
    // entry is recorded.
    Object editorValue = getEditorValue();
    if(ModelUtil.areEqual(editorValue, value))
      return;
    
    SourceFile f = getSourceFile(); 
    SourceFactory sc = f.getFactory();  
    SourceHasModifiers parent = getSourceElement();
        
    SourceTransaction st = f.beginTransaction();
    try
    {
      // Both null and the empty string mean clear the argument; clearing when no annotation exists
      // changes nothing but still commits.
      boolean clearValue = value==null || 
        "".equals(value);
      boolean valueArgument = getArgumentName().equals("value");
      
      SourceAnnotation sa = getAnnotation();
      if(sa==null)
      {
        if(!clearValue)
        {
          for (String imp : _valueTypeAdaper.getExtraImportsForValue(value))
          {
            if ( ModelUtil.hasLength(imp) )
            {
              addImportCarefully(f, imp);
            }
          }
  
          // A new annotation for the value argument gets the bare shorthand form, as in @A(x); any
          // other argument is written as name=expr.
          SourceListExpression expressionList = sc.createExpressionList(
            valueArgument ? getActualExpression(sc,value) : 
              getAssignmentExpression(sc,value));
          sa = createAnnotation(f, sc, (SourceElement)parent, expressionList);
        }
      }
      else    
      {
        SourceExpression argumentExpression = getArgumentExpression(sa);
        if(argumentExpression!=null)
        {
          if(clearValue)
          {
            // Removing the parent of the value expression drops the whole name=value assignment,
            // not just its right-hand side.
            argumentExpression.getParent().removeSelf();
          }
          else
          {
            for (String imp : _valueTypeAdaper.getExtraImportsForValue(value))
            {
              if ( ModelUtil.hasLength(imp) )
              {
                addImportCarefully(f, imp);
              }
            }
            // Only the value expression is swapped, so the argument name on the left is kept.
            argumentExpression.replaceSelf(getActualExpression(sc,value));
          }
        }
        else if(!clearValue)
        {
          for (String imp : _valueTypeAdaper.getExtraImportsForValue(value))
          {
            if ( ModelUtil.hasLength(imp) )
            {
              addImportCarefully(f, imp);
            }
          }
          // The bare form is used only when the annotation has no arguments yet, because Java
          // permits the value shorthand only as the sole argument; otherwise value=... is written.
          if(valueArgument && sa.getArgumentCount()==0)
          {
            getActualExpression(sc, value).addSelf(sa.getArgumentList());
          }
          else
          {          
            getAssignmentExpression(sc,value).addSelf(sa.getArgumentList());
          }
        }
      }
      
      // Committing yields one UndoableEdit covering every change above, so the IDE can undo the
      // whole edit in one step.
      UndoableEdit e = st.commit();
      Command command = new UndoableEditIdeCommand(e);
      command.setContext(getContext());
      CommandProcessor.getInstance().invoke(command);
    }
    catch(Exception ex)
    {
      // Any failure rolls back every change in the transaction, and is reported.
      st.abort();
      FeedbackManager.reportException(ex);
    }    
  }
  
  protected SourceExpression getAssignmentExpression(SourceFactory sc, Object value)
  {
    return _valueTypeAdaper.getAssignmentExpression(sc, getArgumentName(), value);
  }
  
  /**
   * With the annotation present, a missing argument still passes null to the adapter, which
   * decides its meaning; for example CollectionTypeAdapter turns null into an empty array. The
   * default applies only when the annotation itself is absent.
   */
  protected Object getEditorValue()
  {
    SourceAnnotation an = getAnnotation();
    if(an!=null)
    {
      SourceExpression se = getArgumentExpression(an);
      return convertExpression(se);
    }
    return _valueTypeAdaper.getDefaultEditorValue();    
  }
  
  protected SourceExpression getActualExpression(SourceFactory sc,
    Object value)
  {
    return _valueTypeAdaper.getActualExpression(sc,value);
  }
  
  
  public Class getType()
  {
    return _valueTypeAdaper.getType();
  }
  
  
  public PropertyEditor getPropertyEditor()
  {
    return _valueTypeAdaper.getPropertyEditor();
  }
  
  public PropertyEditorFactory getPropertyEditorFactory()
  {
    // Passing this definition lets the adapter build an editor factory tied to this property.
    return _valueTypeAdaper.getPropertyEditorFactory(this);
  }
  private String _argumentName;
  private Object _id;
  private ValueTypeAdapter _valueTypeAdaper;
}
