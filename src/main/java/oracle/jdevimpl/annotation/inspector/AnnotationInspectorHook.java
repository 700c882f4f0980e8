/*
 * Reads the extension registrations under the hook name NAME and turns each
 * "annotation-propertyModel-factory" entry into an AnnotationPropertyModelFactory instance.
 * AnnotationInspectable fetches this hook from the extension registry and calls getListenerClasses
 * to get the factories it asks for property models.
 */
package oracle.jdevimpl.annotation.inspector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ide.extension.ElementName;

import oracle.ide.extension.HashStructureHook;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;

public class AnnotationInspectorHook extends HashStructureHook {


    /**
     * The hook name under which annotation property model factories are registered.
     */
    public static final ElementName NAME= new ElementName( "http://xmlns.oracle.com/jdeveloper/hooks/" +

        "annotation/inspector", "annotation-inspector-hook" );


    public AnnotationInspectorHook() {
    }

    /**
     * Factory list built on the first getListenerClasses call and then reused.
     */
    private List<AnnotationPropertyModelFactory> m_inspectables = null;

    /**
     * Loads each entry's "class" attribute by name and calls its no-argument constructor; any
     * entry that fails to load or construct is left out, and the rest keep their registration
     * order.
     */
    public List<AnnotationPropertyModelFactory> getListenerClasses() {
        if (m_inspectables == null) {
            HashStructure hs = getHashStructure();
            List<HashStructure> list = hs.getAsList("annotation-propertyModel-factory");
            List<AnnotationPropertyModelFactory> inspectables =
                new ArrayList<AnnotationPropertyModelFactory>();
            for (HashStructure c : list) {
          try {
                    @SuppressWarnings("unchecked")
                    Class<AnnotationPropertyModelFactory> toCreate =
                        (Class<AnnotationPropertyModelFactory>)Class.forName(c.getString("class"));
                    inspectables.add(toCreate.newInstance());
                } catch (Exception e) {
                }
            }
            // Wraps the list so callers cannot change the cached set of factories.
            m_inspectables = Collections.unmodifiableList(inspectables);
        }

        return m_inspectables;

    }

}
