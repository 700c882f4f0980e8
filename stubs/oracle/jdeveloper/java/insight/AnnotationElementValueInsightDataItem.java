// Stands in for the host IDE's type of the same name: one value offered by code insight.
package oracle.jdeveloper.java.insight;

public class AnnotationElementValueInsightDataItem {
    private final String _displayName;
    private final String _typeName;
    private final String _value;

    public AnnotationElementValueInsightDataItem(String displayName, String typeName, String value) {
        _displayName = displayName;
        _typeName = typeName;
        _value = value;
    }

    @Override
    public String toString() {
        return _displayName + " (" + _typeName + ") = " + _value;
    }
}
