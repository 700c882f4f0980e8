// Stands in for the host IDE's type of the same name: the inspector's rows, read and written by
// column.
package oracle.bali.inspector;

public abstract class PropertyModel {
    public static final Object COLUMN_ID = "id";
    public static final Object COLUMN_VALUE = "value";
    public static final Object COLUMN_VALUE_CLASS = "valueClass";
    public static final Object COLUMN_GROUP = "group";
    public static final Object COLUMN_DISPLAY_NAME = "displayName";
    public static final Object COLUMN_DESCRIPTION = "description";
    public static final Object COLUMN_EDITOR_FACTORY = "editorFactory";
    public static final Object COLUMN_IS_READABLE = "isReadable";
    public static final Object COLUMN_IS_WRITABLE = "isWritable";
    public static final Object COLUMN_DISPLAY_VALUE = "displayValue";
    public static final Object COLUMN_IS_HIDDEN = "isHidden";
    /**
     * Answered for a cell that has no value.
     */
    public static final Object DOES_NOT_EXIST = new Object() {
        @Override
        public String toString() {
            return "DOES_NOT_EXIST";
        }
    };

    public abstract Object[] getColumnMapping();

    public abstract int getRowCount();

    public abstract Object getValueAt(int row, int column);

    public abstract void setValueAt(Object value, int row, int column);

    public abstract String getTargetDisplayName();

    public abstract void invalidateValueData();

    /**
     * @return the row's value in the COLUMN_ID column, or DOES_NOT_EXIST
     */
    public Object getPropertyID(int row) {
        Object[] columns = getColumnMapping();
        for (int i = 0; i < columns.length; i++) {
            if (COLUMN_ID.equals(columns[i])) {
                return getValueAt(row, i);
            }
        }
        return DOES_NOT_EXIST;
    }
}
