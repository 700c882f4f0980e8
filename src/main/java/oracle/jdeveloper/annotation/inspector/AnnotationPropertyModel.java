/*
 * Presents a fixed array of annotation property definitions as inspector rows, one row per
 * definition, with columns laid out by COLUMNS. The constructor copies the array and gives every
 * definition the same Context, which definitions need before they read source. getValueAt
 * dispatches on the column object to the definition's id, editor value, display value, NLS texts
 * or editor factory. setValueAt writes only the value column, through setValueFromEditor, and
 * drops writes to read-only files. Editor factories are created lazily per row and cached in a
 * parallel array.
 */
package oracle.jdeveloper.annotation.inspector;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.net.URL;
import java.util.Locale;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyGroup;
import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.Pair;

/**
 * Convenience class to act as a property model for a list of definitions.
 * Providing a more specialized PropertyModel would be a good idea if 
 * properties have a big hierarchy, etc. but this class is fine for many
 * simpler purposes.
 */
public class AnnotationPropertyModel extends PropertyModel {

    /**
     * Array position fixes the column index: getValueAt and setValueAt map columnIndex through
     * this array and compare by identity, so index 1 means COLUMN_VALUE and index 9 means
     * COLUMN_DISPLAY_VALUE.
     */
    private static Object[] COLUMNS =
    { PropertyModel.COLUMN_ID, PropertyModel.COLUMN_VALUE,
      PropertyModel.COLUMN_VALUE_CLASS, PropertyModel.COLUMN_GROUP, PropertyModel.COLUMN_DISPLAY_NAME,
      PropertyModel.COLUMN_DESCRIPTION, PropertyModel.COLUMN_EDITOR_FACTORY, PropertyModel.COLUMN_IS_READABLE,
      PropertyModel.COLUMN_IS_WRITABLE, PropertyModel.COLUMN_DISPLAY_VALUE, PropertyModel.COLUMN_IS_HIDDEN };

    private final String _name;
    private final AnnotationPropertyDefinition[] _definitions;
    /**
     * Parallel to _definitions by row index; a slot stays null until that row's editor factory is
     * first requested.
     */
    private final PropertyEditorFactory[] _factories;
    private final Object _store;
    /**
     * Fallback group, named by the model's display name, for rows whose definition returns no
     * group of its own.
     */
    private final PropertyGroup _group;
    /**
     * Null by default, in which case row ids are returned without a prefix.
     */
    private String _idPrefix;

    /**
     * Create Property Model.  This sets the context on each of the preferences
     * @param displayName
     * @param preferences - list of definitions
     */
    public AnnotationPropertyModel(Context context, String displayName,
            AnnotationPropertyDefinition[] preferences, Object store) {
        super();
        _name = displayName;
        _definitions = new AnnotationPropertyDefinition[preferences.length];
        // Shallow copy: later changes to the caller's array do not reorder rows, but the
        // definition objects themselves are shared.
        System.arraycopy(preferences, 0, _definitions, 0, preferences.length);
        _store = store;
        _factories = new PropertyEditorFactory[preferences.length];
        // The group name ignores the requested locale and always returns the display name.
        _group = new PropertyGroup() {
            public String getName(Locale locale) {
                return _name;
            }
        };
        // This must run before any row is read, because definition methods that reach source, such
        // as getSourceFile and getCodeElement, assert a non-null context.
        for (AnnotationPropertyDefinition apd: _definitions) {
            apd.setContext(context);
        }
    }

    /**
     * @return  The PreferenceDefinitions of this model.
     */
    public AnnotationPropertyDefinition[] getPreferences() {
        // Returns the internal array itself, so replacing its elements changes the model's rows.
        return _definitions;
    }

    /**
     * Sets Id prefix that will be added to the front of each property's Id.
     * @param prefix  The prefix
     */
    public void setIdPrefix(String prefix) {
        _idPrefix = prefix;
    }

    public Object[] getColumnMapping() {
        return COLUMNS;
    }

    public String getTargetDisplayName() {
        return
                _name;
    }

    /**
     * Nothing is cached for values, since each getValueAt call asks the definition again.
     */
    public void invalidateValueData() {
        // values are always read fresh from the definitions
    }

    public int getRowCount() {
        return _definitions.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows or columns yield DOES_NOT_EXIST instead of throwing.
        if (rowIndex < 0 || rowIndex >= getRowCount() || columnIndex < 0 ||
            columnIndex >= COLUMNS.length) {
            return PropertyModel.DOES_NOT_EXIST;
        }
        AnnotationPropertyDefinition pref = _definitions[rowIndex];
        Object type = COLUMNS[columnIndex];
        if (type == PropertyModel.COLUMN_ID) {
            if (_idPrefix != null) {
                // Plain concatenation with no separator: prefix "p." and id "cat:a.b.Tag" give
                // "p.cat:a.b.Tag".
                return _idPrefix + pref.getId();
            } else {
                return pref.getId();
            }
        } else if (type == PropertyModel.COLUMN_VALUE) {
            return pref.getEditorValue();
        } else if (type == PropertyModel.COLUMN_DISPLAY_VALUE) {
            // The display value falls back to the definition's default provider when the editor
            // value is null or renders as an empty string.
            return pref.getDisplayValue();
        } else if (type == PropertyModel.COLUMN_GROUP) {
            PropertyGroup group = pref.getPropertyGroup();
            return group != null ? group : _group;
        }  else if (type == PropertyModel.COLUMN_DISPLAY_NAME) {
            return pref.getNLSName();
        } else if (type == PropertyModel.COLUMN_DESCRIPTION) {
            return pref.getNLSDescription();
        } else if (type == PropertyModel.COLUMN_EDITOR_FACTORY) {
            // A null factory is not remembered, so a row whose definition cannot build an editor
            // retries on every request and reports DOES_NOT_EXIST each time.
            if (_factories[rowIndex] == null) {
                _factories[rowIndex] = pref.getPropertyEditorFactory();
            }
            if (_factories[rowIndex] == null) {
                return PropertyModel.DOES_NOT_EXIST;
            }
            return _factories[rowIndex];
        } else if (type == PropertyModel.COLUMN_IS_READABLE) {
            // Every row claims to be readable and writable; writes to read-only files are filtered
            // later, in setValueAt.
            return Boolean.TRUE;
        } else if (type == PropertyModel.COLUMN_IS_WRITABLE) {
            return Boolean.TRUE;
        } else if (type == PropertyModel.COLUMN_IS_HIDDEN) {
            return false;
        }
        return PropertyModel.DOES_NOT_EXIST;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= getRowCount() || columnIndex < 0 ||
            columnIndex >= COLUMNS.length) {
            return;
        }
        AnnotationPropertyDefinition pref = _definitions[rowIndex];
        Object type = COLUMNS[columnIndex];
        // Only the value column is writable, and writes to every other column are silently
        // ignored.
        if (type == PropertyModel.COLUMN_VALUE) {

            //Shouldn't set the value if the file is read only
            URL fileURL = pref.getSourceFile().getURL();
            // The read-only check uses the definition's source file URL, which again depends on
            // the context set in the constructor.
            if (!URLFileSystem.isReadOnly(fileURL)) {
                pref.setValueFromEditor(value);
            }
        }
    }

    /**
     * Forwards every PropertyEditor call to the wrapped editor except getTags, which builds its
     * choices from the argument definition's value type adapter.
     */
    private class PropertyEditorWrapper implements PropertyEditor {
        PropertyEditor _pe;
        ArgumentPropertyDefinition _apd;
        public PropertyEditorWrapper(PropertyEditor pe, ArgumentPropertyDefinition apd) {
            _pe = pe;
            _apd = apd;
        }

        public void removePropertyChangeListener(PropertyChangeListener listener) {
            _pe.removePropertyChangeListener(listener);
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
            _pe.addPropertyChangeListener(listener);
        }

        public boolean supportsCustomEditor() {
            return _pe.supportsCustomEditor();
        }

        public Component getCustomEditor() {
            return _pe.getCustomEditor();
        }

        public String[] getTags() {
            // The adapter receives the definition's annotation and a null second argument; each
            // tag is the string form of a pair's second element, in adapter order.
            Pair<String, Object>[] items =
                _apd.getValueTypeAdapter().getListItems(_apd.getAnnotation(), null);
            String[] values = new String[items.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = items[i].getSecond().toString();
            }
            return values;
        }

        public void setAsText(String text) {
            _pe.setAsText(text);
        }

        public String getAsText() {
            return _pe.getAsText();
        }

        public String getJavaInitializationString() {
            return _pe.getJavaInitializationString();
        }

        public void paintValue(Graphics gfx, Rectangle box) {
            _pe.paintValue(gfx, box);
        }

        public boolean isPaintable() {
            return _pe.isPaintable();
        }

        public Object getValue() {
            return _pe.getValue();
        }

        public void setValue(Object value) {
            _pe.setValue(value);
        }
    }

}
