// Stands in for the host IDE's type of the same name: offers values for an annotation element in
// code insight.
package oracle.jdeveloper.java.insight;

import java.util.List;

public interface AnnotationElementValueProvider {
    /**
     * @return the values offered, or null when this provider has none for that element
     */
    List<AnnotationElementValueInsightDataItem> getAnnotationElementValues(AnnotationElementValueContext context);
}
