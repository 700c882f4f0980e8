// Stands in for the host IDE's type of the same name: the code insight providers extensions
// register.
package oracle.jdeveloper.java.insight;

import java.util.ArrayList;
import java.util.List;

public final class InsightProviders {
    private static final List<AnnotationElementValueProvider> PROVIDERS =
        new ArrayList<AnnotationElementValueProvider>();

    private InsightProviders() {
    }

    public static synchronized void registerAnnotationElementValueProvider(AnnotationElementValueProvider provider) {
        PROVIDERS.add(provider);
    }

    public static synchronized List<AnnotationElementValueProvider> getAnnotationElementValueProviders() {
        return new ArrayList<AnnotationElementValueProvider>(PROVIDERS);
    }
}
