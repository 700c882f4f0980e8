/*
 * Wraps either a display-only editor or the platform's String editor for a list-valued property.
 * For dialog editing it supplies a ListEditorPanel whose item cells use the factory's in-place
 * editor. Opening the advanced editor converts the current value to an array and loads it into a
 * panel that is built once and reused. When the panel fires a vetoable "closed" event with a true
 * value, its array is written back through setEditorValue. Most PropertyEditor calls are delegated
 * to the wrapped editor.
 */
package oracle.jdeveloper.annotation.inspector.editor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditorManager;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.table.TableCellEditor;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory;

/**
 * ListEditor launches the ListEditorPanel which allows an authoring user to add values
 * to a list.  The PropertyEditor used in the Dialog editing mode is passed in via constructor.
 * @see ListEditorPanel
 */
public class ListEditor extends PropertyEditorAdapter implements VetoableChangeListener {


    /**
     * A null noEntries selects whatever PropertyEditorManager registers for String. Otherwise a
     * DisplayOnlyEditor is wrapped and given this as its parent, so its getCustomEditor comes back
     * to getAdvancedEditor here.
     */
    public ListEditor(String noEntries,String manyEntries,PropertyEditorFactory elementFactory){
        super(noEntries == null?PropertyEditorManager.findEditor(String.class):new DisplayOnlyEditor(noEntries,manyEntries));
        if (this.getPropertyEditor() instanceof DisplayOnlyEditor) {
            ((DisplayOnlyEditor)this.getPropertyEditor()).setParent(this);
        }
        this._propertyEditorFactory= elementFactory;
    }

    @Override
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // Only a close whose new value is Boolean.TRUE commits the panel's array. Any other close
        // leaves the stored value unchanged, and no veto is ever thrown.
        if ("closed".equals(evt.getPropertyName())) {
            if (Boolean.TRUE.equals(evt.getNewValue())) {
                Object[] listValueArray = _getListEditorPanel().getValue();
                setEditorValue(listValueArray);
            }
        }

    }
    
    public boolean hasAdvancedEditor() {
        return true;
    }

    public Component getAdvancedEditor() {
        ListEditorPanel lep = _getListEditorPanel();
        // The stored value may be an array or a space-separated string; both become an Object[]
        // before the panel is loaded.
        Object[] listValue = _convertListObjectToObjectArray(getEditorValue());
        lep.setValue(listValue);
        // The item editor is fetched from the factory again on every opening.
        TableCellEditor tce = getListItemTableCellEditor();
        lep.setListItemEditor(tce);
        return lep;
    }
    public String getAsText(){
        return this.getPropertyEditor().getAsText();
    }
    public Component getCustomEditor(){
        return this.getAdvancedEditor();
    }
    public String getJavaInitializationString(){
        return this.getPropertyEditor().getJavaInitializationString();
    }
    public String[] getTags(){
        return this.getPropertyEditor().getTags();
    }
    public Object getValue(){
        return this.getPropertyEditor().getValue();
    }
  public boolean isPaintable(){
        return this.getPropertyEditor().isPaintable();
  }
  public void paintValue(Graphics gfx, Rectangle box){
    this.getPropertyEditor().paintValue(gfx,box);
  }
  public void setAsText(String text)throws IllegalArgumentException{
      this.getPropertyEditor().setAsText(text);
  }
  public void setValue(Object value){
      // Null is replaced by "" because DisplayOnlyEditor.paintValue calls getClass on its value; a
      // non-array value such as "" paints the noEntries text.
      if (value == null){
          value = "";
      }
      this.getPropertyEditor().setValue(value);
  }
  public boolean supportsCustomEditor(){
      return true;
  }

    protected TableCellEditor getListItemTableCellEditor() {
        return _propertyEditorFactory.getInPlaceEditor(Locale.getDefault());
    }
    
    protected String getHelpId() {
        return "f1_wsmultiplepolicies_html";
    }
    
    /**
     * The panel is created on first use, so the listener and help ID are registered only once, and
     * later openings reuse the same panel.
     */
    protected ListEditorPanel _getListEditorPanel() {
        if (_listEditorPanel == null) {
            _listEditorPanel = new ListEditorPanel();
            _listEditorPanel.addVetoableChangeListener(this);
            HelpUtils.setHelpID(_listEditorPanel, getHelpId());
        }
        return _listEditorPanel;
    }
    // Splits a space-separated list value into its non-empty items
    private static Object[] _convertListObjectToObjectArray(Object listObject) {
        // Arrays are returned as they are, and null or "" gives an empty array. Any other value is
        // split on single spaces and empty pieces are dropped, so "a  b" splits to ["a", "", "b"]
        // and yields ["a", "b"].
        if (listObject instanceof Object[]) {
            return (Object[])listObject;
        }
        else if (listObject == null || "".equals(listObject)) {
            return new Object[0];
        }
        String listString = listObject.toString();
        String[] stringArray = listString.split(" ");
        ArrayList newList = new ArrayList();
        for (int i=0;i < stringArray.length;i++) {
            String item  = stringArray[i];
            if (item != null && !"".equals(item)) {
                newList.add(item);
            }
        }
        return newList.toArray();
        
    }
    
    /**
     * Trims each item and joins the non-blank ones with single spaces. An item with inner spaces
     * is split and normalized recursively, so {" x  y ", null, "z"} becomes "x y z".
     */
    private static String _convertObjectArrayToListString(Object[] objectArray) {

            StringBuffer sb = new StringBuffer();
            int arrayLength = objectArray.length;
            for(int x=0; x < arrayLength; x++){
                if (objectArray[x] != null && !"".equals(objectArray[x])) {
                    String item = objectArray[x].toString();
                    item = item.trim();
                    if (!"".equals(item)) {
                        if (item.indexOf(" ") >=0 ) {
                            String[] splitString = item.split(" ");
                            sb.append( _convertObjectArrayToListString(splitString) +  " ");
                        }
                        else {
                            sb.append(item + " ");
                        }
                    } 
                }
            }
            return sb.toString().trim();
    }
    private PropertyEditorFactory _propertyEditorFactory;
    private ListEditorPanel _listEditorPanel;
    private String _display;
}
