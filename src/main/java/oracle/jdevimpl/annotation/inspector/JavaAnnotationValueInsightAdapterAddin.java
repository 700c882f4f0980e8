/*
 * On IDE startup, registers a code-insight provider that offers suggestions for the value element
 * of java.lang.SuppressWarnings using JavaPropertyModelFactory.WarningsAdapter.
 */
package oracle.jdevimpl.annotation.inspector;

import oracle.ide.Addin;
import oracle.jdeveloper.annotation.insight.InspectorAdaptingCodeInsight;
import oracle.jdeveloper.java.insight.InsightProviders;

public class JavaAnnotationValueInsightAdapterAddin implements Addin {

    public void initialize() {
        // The adapter is keyed by the annotation's qualified name and element name, so it serves
        // only SuppressWarnings' value element.
        InspectorAdaptingCodeInsight iaci = new InspectorAdaptingCodeInsight();
        iaci.add("java.lang.SuppressWarnings", "value", new JavaPropertyModelFactory.WarningsAdapter());
        InsightProviders.registerAnnotationElementValueProvider(iaci);
    }
}
