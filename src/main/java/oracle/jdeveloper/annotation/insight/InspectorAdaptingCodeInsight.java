/*
 * Supplies code-insight value suggestions for annotation elements from ValueTypeAdapters
 * registered through add. When insight asks for values, getAnnotationElementValues builds a key
 * from the annotation's resolved qualified type name, a dot and the element name. It looks that
 * key up and turns each adapter list item into one insight data item. Adapters must be registered
 * before insight queries for them to be found.
 */
package oracle.jdeveloper.annotation.insight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.java.insight.AnnotationElementValueContext;
import oracle.jdeveloper.java.insight.AnnotationElementValueInsightDataItem;
import oracle.jdeveloper.java.insight.AnnotationElementValueProvider;

/**
 * special code insight so that annotation values can show custom 
 * values when calling on the code insight.
 */
public class InspectorAdaptingCodeInsight implements AnnotationElementValueProvider {
    public InspectorAdaptingCodeInsight() {
    }

    public void add(String annotationName, String argumentName, ValueTypeAdapter adapter) {
        // The key joins annotation and argument with a dot, so add("a.b.Tag", "value", x) stores
        // "a.b.Tag.value"; adding the same pair again replaces the earlier adapter.
        _valueTypeAdapterMap.put(annotationName + '.' + argumentName, adapter);
    }

    public List<AnnotationElementValueInsightDataItem> getAnnotationElementValues(AnnotationElementValueContext context) {
        String fullName = 
            context.getAnnotation().getResolvedType().getQualifiedName() + '.' + 
            context.getAnnotationElementName();
        ValueTypeAdapter vta = _valueTypeAdapterMap.get(fullName);
        if (vta != null) {
            List<AnnotationElementValueInsightDataItem> results = 
                new ArrayList<AnnotationElementValueInsightDataItem>();
            // Each Pair yields one item, in adapter order: the first element, the adapter's type
            // display name, and the second element's string form.
            for (Pair<String, Object> value: vta.getListItems(context.getAnnotation(), 
                                                               context.getSourceCope())) {
                // using toString here might be a little naive
                String valueString = value.getSecond().toString();
                results.add(new AnnotationElementValueInsightDataItem(value.getFirst(),
                    vta.getTypeDisplayName(), valueString));
            }
            return results;
        } else {
            // Null, not an empty list, signals that no adapter is registered for this element.
            return null;
        }
    }

    private Map<String, ValueTypeAdapter> _valueTypeAdapterMap = 
        new HashMap<String, ValueTypeAdapter>();
}
