/*
 * String adapter for class-valued annotation arguments. It works as a plain string adapter unless
 * classLiteral is set, in which case values are written and read in Name.class form. Its editor is
 * a class picker whose custom editor is a text field tied to an IDE class and package browse
 * popup. When the popup closes, the field text is pushed back as the editor value. An optional
 * help topic is registered on that field.
 */
package oracle.jdeveloper.annotation.inspector;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JTextField;

import oracle.bali.xml.gui.jdev.inspector.editors.JDevClassPickerEditor;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceTypeExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceUnaryExpression;
import oracle.jdeveloper.dialogs.BrowseHandler;
import oracle.jdeveloper.java.JavaManager;

public class ClassTypeAdapter extends StringTypeAdapter
{
  public ClassTypeAdapter(boolean classLiteral)
  {
    _classLiteral = classLiteral;
  }

  public ClassTypeAdapter(boolean classLiteral, String helpTopicId)
  {
    _classLiteral = classLiteral;
    this.helpTopicId = helpTopicId;
  }

  @Override
  public PropertyEditor getPropertyEditor()
  {
    class ClassEditor extends JDevClassPickerEditor
    {
      @Override
      public final boolean supportsCustomEditor()
      {
        return true;
      }
      
      @Override
      public Component getCustomEditor()
      {
        class BrowseField extends JTextField implements VetoableChangeListener
        {
          public BrowseField() {}

          @Override
          public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
            // The "closed" event marks the popup closing; null text is turned into "", so the
            // value pushed to the editor is never null.
            if("closed".equals(evt.getPropertyName()))
            {          
              String text = getText();
              if(text == null){
                text = "";
              }
              ClassEditor.this.setValue(text);
            }
          }
        }

        // we will put the name of the selected class into this text field
        JTextField browse = new BrowseField();
        JavaManager javaManager =
          JavaManager.getJavaManager(Ide.getActiveProject());

        // create the popup that enables the user to select a java class
        BrowseHandler popupList =
          BrowseHandler.createClassPackageBrowserPopup(javaManager, browse, null);
        // The picker copies the fully qualified name, so appending ".class" gives a literal such
        // as java.util.List.class.
        popupList.setCopyQualifiedClassNameToField(true);
        
        if(ClassTypeAdapter.this.helpTopicId != null){
          HelpSystem.getHelpSystem().registerTopic(browse, ClassTypeAdapter.this.helpTopicId);
        }
  
        return browse;
      }
      
    }
    return new ClassEditor();
  }

  public SourceExpression getActualExpression(SourceFactory sc, Object value)
  {
    if(!_classLiteral)
      return super.getActualExpression(sc, value);
    // The value's text is suffixed with ".class", e.g. "java.util.List" becomes
    // java.util.List.class.
    return sc.createExpressionFromText(value + ".class");
  }

  public SourceExpression getAssignmentExpression(SourceFactory sc, String assignTo, Object value)
  {
    if(!_classLiteral)
      return super.getAssignmentExpression(sc, assignTo, value);
    // Same literal used as the right side of an assignment to assignTo, e.g.
    // type=java.util.List.class.
    return sc.createAssignment(6, sc.createExpressionFromText(assignTo), sc.createExpressionFromText(value + ".class"));
  }

  public Object convertExpression(SourceExpression se)
  {
    if (!_classLiteral)
      return super.convertExpression(se);
    // A class literal parses as a unary expression whose first operand is the type; other
    // expressions, such as string constants, fall through to string conversion below.
    if(se instanceof SourceUnaryExpression)
    {
      // name.class
      SourceUnaryExpression unaryExpression = (SourceUnaryExpression) se;

      if (null != unaryExpression)
      {
        SourceTypeExpression typeExpression = (SourceTypeExpression) unaryExpression.getFirstOperand();
        if (null != typeExpression)
        {
          // Prefers the resolved qualified name and falls back to the source text when the type
          // cannot be resolved, so an unresolved Foo.class reads back as "Foo".
          JavaType javaType = typeExpression.getResolvedType();
          if (null != javaType)
          {
            return javaType.getQualifiedName();
          }
          else
            return typeExpression.getText();
        }
      }
      return null;
    }
    return super.convertExpression(se);
  }

  private boolean _classLiteral;

  /**
   * Null means no help topic is registered on the browse field.
   */
  private String helpTopicId = null;

  /**
   * Set the help topic which should be displayed when the user
   * invokes help for this property.
   * 
   * @param helpTopicId The id of the help topic
   */
  public void setHelpTopicId(String helpTopicId){
    // The field is read each time a custom editor is built, so the new topic applies to editors
    // created after this call.
    this.helpTopicId = helpTopicId;
  }
}
