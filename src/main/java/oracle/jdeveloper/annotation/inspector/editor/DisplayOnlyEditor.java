package oracle.jdeveloper.annotation.inspector.editor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.lang.reflect.Array;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import oracle.bali.inspector.PropertyEditorAdapter;

/**
 * DisplayOnlyEditor is used to display property rows whose editor state indicates a Dialog.
 * Its value is not editable.  If data is present, it will show #entries if the data is an array.
 * @see ListEditor
 */
public class DisplayOnlyEditor implements PropertyEditor {
    /**
     * noEntries is shown when the value is not a non-empty array. manyEntries is a MessageFormat
     * pattern whose {0} receives the array length.
     */
    public DisplayOnlyEditor(String noEntries,String manyEnteries) {
        super();
        this._noEntries = noEntries;
        this._manyEntries = manyEnteries;
        label = new JLabel();
        
    }

    /**
     * Must be given a ListEditor before getCustomEditor is called, because that method casts the
     * parent to ListEditor.
     */
    public void setParent(PropertyEditorAdapter pea){
        this._parent = pea;
    }
    
  /**
   * Set (or change) the object that is to be edited.  Primitive types such
   * as "int" must be wrapped as the corresponding object type such as "Integer".
   * @param value The new target object to be edited.  Note that this object should
   * not be modified by the PropertyEditor, rather the PropertyEditor should
   * create a new object to hold any modified value.
   */
  public void setValue(Object value) {
      this._value = value;
      // The value is stored before firing so the listener reads the new value. The event has a
      // null property name and a null old value.
      fire();
  }

  /**
   * Return the property editor's current value.
   * @return The PropertyEditor's current value.  Note that this value should
   * not be modified by the recipient as this could violate the Undo model.
   * <p>
   * If the PropertyEditor only supports some customized editing, then this
   * will return null.
   */
  public Object getValue() {
      return this._value;
  }

  /**
   * Determines whether a PropertyEditor supports that painting of an
   * property value in-line in a GUI.
   * @return True if isPaintable and paintValue is supported.
   */
  public boolean isPaintable() {
      return true;
  }

  /**
   * Paint a representation of the value into a given area of screen
   * real estate.  Note that the provided Graphics object might have already
   * been configured with an appropriate clip rectangle.
   * @param gfx              Graphic object into which to paint
   * @param contextRectangle Rectangle within graphics object into which
   *                         to paint
   */
  public void paintValue(Graphics gfx, Rectangle contextRectangle) {
      String display = _noEntries;
      // _value must be non-null here or getClass throws. ListEditor.setValue turns null into "",
      // which shows noEntries.
      if (_value.getClass().isArray()) {
          int length = Array.getLength(_value);
          if (length > 0) {
              // For example, pattern "{0} items" with a 3-element array gives "3 items".
              // MessageFormat formats the number for the locale, so 1000 may read "1,000".
              display = MessageFormat.format(_manyEntries, length);
          }
      }
      label.setText(display);
      label.setBounds(contextRectangle);
    // label.paint draws relative to the Graphics origin, not the label's bounds. The empty border
    // offsets the text by the rectangle's x and y so it lands inside contextRectangle.
    label.setBorder(new EmptyBorder(contextRectangle.x,contextRectangle.y,0,0));
      label.paint(gfx);
  }

  /**
   * If the property value must be one of a set of known tagged values, then this method should
   * return an array of the tags.  This can be used to represent (for example) enum values.
   * If a PropertyEditor supports tags, then it should support "setAsText" with
   * one of the tag values as an input.
   * @return The tag values for this property. May be null.
   */
  public String[] getTags() {
      return null;
  }

  /**
   * Return a string representing the current value as text.
   * If the PropertyEditor can't represent the value this way, then it should return null.
   *
   * @return Current property value as a string.
   */
  public String getAsText() {
      // Returns null, so the value is shown only through paintValue.
      return null;
  }

  /**
   * The value is not editable as text, so the given text is ignored.
   * @param text  The string to be parsed.
   */
  public void setAsText(String text) throws IllegalArgumentException {
  }

  /**
   * If the property value has a custom editor, then this method returns a custom
   * Component that can be used to edit the property value.  If the PropertyEditor
   * doesn't support a custom editor, return null.
   * <p>
   * Note that it is the responsibility of the PropertyEditor to hook itself
   * up to its editor Component itself and to report property value changes
   * by firing a PropertyChange event.
   * <p>
   * The higher-level code that calls getCustomEditor may either embed the custom
   * Component in some larger composite Component, or it may pop up a Dialog
   * containing the Component.  In the latter case the Dialog's frame may be
   * specified by the optional parent parameter, which may be null.
   *
   * @return  A java.awt.Component that will allow a human to directly
   *      edit the current property value.  May be null.
   */
    public Component getCustomEditor() {
        // Throws if setParent was never called or the parent is not a ListEditor.
        return ((ListEditor)_parent).getCustomEditor();
    }

  /**
   * Determines whether a PropertyEditor supports custom editing of an
   * property value.  If this return true, then if a GUI call getCustomEditor
   * to obtain an editor Component for editing the property.
   * @return True is custom editing is supported.
   */
  public boolean supportsCustomEditor() {
      return true;
  }

  /**
   * Some types of property may be edited by pasting a Java expression into
   * a text editor field.  This method takes a property value, to initialize
   * the Object that would be created by this Java expression. The result may be a new
   * object created from a constructor, or else a reference to a global
   * constant, such as specific color (e.g., "Color.orange").
   * @return Java Code that would be used to recreate the
   *      value, or null if not supported.
   */
  public String getJavaInitializationString() {
      return null;
  }

  /**
   * Add a PropertyChangeListener for this PropertyEditor.  This listener should
   * be notified when one of the PropertyEditor's bean properties changes.
   *
   * @param listener  An object to be informed of any property changes.
   */
  public final void addPropertyChangeListener(PropertyChangeListener listener) {
      // Only one listener is held, and adding a listener replaces the previous one.
      this.listener = listener;
  }

  /**
   * Remove a PropertyChangeListener for this PropertyEditor.
   *
   * @param listener  The listener to be removed.
   */
  public final void removePropertyChangeListener(PropertyChangeListener listener) {
      // Clears the listener whichever listener is passed.
      this.listener = null;
  }
  
  private void fire(){
      if (listener!= null){
          listener.propertyChange(new PropertyChangeEvent(this,null,null,_value));
      }
  }
  private JLabel label;
    private PropertyEditorAdapter _parent;
    private PropertyChangeListener listener;
    private Object _value;
    private String _noEntries;
    private String _manyEntries;
}
