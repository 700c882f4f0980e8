package oracle.jdeveloper.annotation.inspector;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.util.Pair;

/**
 * Converts value types from source to run-time types. This allows us
 * to convert enum types from String constants to some
 * results consortable at runtime.
 */
public abstract class ValueTypeAdapter {

  /**
   * Convenience value for implementations that need NO_LIST_ITEMS that can be simply returned
   * for implementations that just use an empty list.
   */
  protected final static Pair<?, ?>[] NO_LIST_ITEMS = new Pair[0];
  /**
   * Convenience value for implementations that need an array of Strings for extra imports. 
   */
  protected final static String[] NO_IMPORTS = new String[0];

    /**
     * Returns the run-time type that we convert to.
     * @return the type we convert to
     */
    public abstract Class getType();

    /**
     * Returns the type name that will be displayed in the property inspector label
     * @return the display name for this type, defaults to simple name
     */
    public String getTypeDisplayName() {
      // For example, String.class is shown as String.
      return getType().getSimpleName(); 
    }
  
  /**
   * Returns the basic PropertyEditor. Defaults to just using the PropertyEditorManager.
   * @return the PropertyEditor we use to edit this property
   */
  public PropertyEditor getPropertyEditor() {
      // PropertyEditorManager.findEditor returns null when no editor is registered for the type.
      return PropertyEditorManager.findEditor(getType());
    }
    
    /**
     * Returns the basic PropertyEditorFactory. This defaults to using the PropertyEditor, but implementations can
     * override this to do something slightly different.
     * @return the PropertyEditorFactory we use to edit this property.
     */
    public PropertyEditorFactory getPropertyEditorFactory(final AnnotationPropertyDefinition pref) {
      // When this adapter offers list items for an argument property, the in-place and inline
      // editors are editable combo boxes over those items; otherwise the superclass editors are
      // used.
      return new PropertyEditorAdapter(getPropertyEditor(), getType()) {
                    // An in-place editor is always reported, even when the superclass editor is
                    // the one returned.
                    public boolean hasInPlaceEditor() {
                        return true;
                    }

                    public TableCellEditor getInPlaceEditor(Locale locale) {
                        // A new combo, and with it a new cell editor, is built on every call.
                        JComboBox box = getEditor();
                        if (box != null) {

                          return new DefaultCellEditor(box);
                        } else {
                            return super.getInPlaceEditor(locale);
                        }
                    }
                    
                    public boolean hasInlineEditor() {
                      if (pref instanceof ArgumentPropertyDefinition) {
                          ArgumentPropertyDefinition apd = (ArgumentPropertyDefinition) pref;
                          
                          // getListItems must return a non-null array; NO_LIST_ITEMS is the empty
                          // answer. Context is passed as null here.
                          Pair<String, Object>[] values = ValueTypeAdapter.this.getListItems(apd.getAnnotation(), null);
                          if (values.length > 0) {
                            return true;
                          }
                      }
                        
                        return super.hasInlineEditor();
                    }

                    public Component getInlineEditor() {
                            Component comp = getEditor();
                            if (comp == null && super.hasInlineEditor()) {
                                comp = super.getInlineEditor();
                                if (comp instanceof JTextComponent) {
                                    ((JTextComponent)comp).setText(pref.getDisplayValue());
                                }
                            } else if (comp != null) {
                              // The combo is made writable so that values outside the list can be
                              // typed, and the current display value is preselected.
                              JComboBox comboBox = (JComboBox)comp;
                              // make the combo a writable combo
                              comboBox.setEditable(true);
                              
                              Object value = pref.getDisplayValue();
                              comboBox.setSelectedItem(value);
                            }
                            
                            return comp;
                    }
                
                    
                    // Returns an editable combo over the list items only for argument properties
                    // with a non-empty list, and null otherwise.
                    private JComboBox getEditor() {
                      if (pref instanceof ArgumentPropertyDefinition) {
                          ArgumentPropertyDefinition apd = (ArgumentPropertyDefinition) pref;
                        
                        Object[] values = ValueTypeAdapter.this.getListItems(apd.getAnnotation(), null);
                        if (values.length > 0) {
                          JComboBox picklist = new JComboBox(values);
                          picklist.setEditable(true);
                          return picklist;
                        } 
                      }
                        return null;
                    }

                };
    }

    /**
     * Returns the run-time object corresponding to the source expression
     * @return the object converted from the expression
     */
    public abstract Object convertExpression(SourceExpression se);


    /**
     * Returns the actual source expression for the expression value
     * @return the actual source expression for this display value
     */
    public abstract SourceExpression getActualExpression(SourceFactory sc,
                                              Object value);

    /**
     * Returns the expression to assign the given value to the target variable
     * @return the assignment expression
     */
    public abstract SourceExpression getAssignmentExpression(SourceFactory sc, String assignTo, Object value);

    /**
     * Optionally called when a new property editor value is created to allow the type
     * adapter to set a reasonable default value. Implementations should provide a type of 
     * object that will be automatically transformed by the runtime to an "empty" property.
     * @return the default value, must not be null, and defaults to an empty string, which
     *  the runtime will recognize and use runtime default.
     */
    public Object getDefaultEditorValue() {
      // An empty string signals the runtime to apply its own default, so overrides must never
      // return null.
      return "";
    }
  
    /**
     * Optionally called to find out what extra imports to import into the type in order to
     * properly support the value indicated. Defaults to no extra imports.
     * @param value the value that may need extra imports.
     * @return the extra imports that need to be imported (optional).
     */
    public String[] getExtraImportsForValue(Object value) {
      // A shared empty array, returned so callers need no null check.
      return NO_IMPORTS;
    }

    /**
     * Returns zero or more item pairs consisting of the display string and the actual value.
     * This list of pairs will be used to drive picklist contents in property table cell editors. 
     * @param annotation the annotation for which we want to get the list.
     * @param context optional context for lists that are context sensitive. This will typically be null.
     * @return the list items pairs, the string is the display aka property value and the
     * object is the actual property value.
     */
    public Pair<String, Object>[] getListItems(SourceAnnotation annotation, SourceElement context) {
        // A shared empty array. The generic cast is unchecked, which is harmless because the array
        // has no elements.
        return (Pair<String, Object>[])NO_LIST_ITEMS;
    }

    
    /**
     * Converts a list of Strings to a list of Pairs where the first element is the displayValues
     * @param enumerationValues the enumeration values to be converted
     * @param displayValues the display values that will be used instead of the enumeration values if they
     * are passed in (optional)
     * @return the converted list of Pairs
     */
    public static Pair<String, Object>[] convertStringListToPairs(String[] enumerationValues, String[] displayValues) {
        // enumerationValues must be non-null. displayValues is optional but indexed in step with
        // it: {"A","B"} with {"Alpha","Beta"} gives (Alpha,A),(Beta,B), and with null gives
        // (A,A),(B,B).
        Pair<?, ?>[] pairs = new Pair[enumerationValues.length];
        
        for (int i = 0; i < pairs.length; i++) {
          pairs[i] = new Pair(displayValues != null? displayValues[i] : enumerationValues[i], enumerationValues[i]); 
        }
        return (Pair<String, Object>[])pairs;
    }
}
