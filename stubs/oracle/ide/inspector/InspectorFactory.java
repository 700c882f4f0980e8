// Stands in for the host IDE's type of the same name: the property inspector's registry of
// inspectable factories.
package oracle.ide.inspector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;

public final class InspectorFactory {
    private static final InspectorFactory INSTANCE = new InspectorFactory();

    private final List<InspectableFactory> _factories = new ArrayList<InspectableFactory>();
    private final Map<Class, Class> _inspectables = new HashMap<Class, Class>();

    public static InspectorFactory getInstance() {
        return INSTANCE;
    }

    public void registerInspectable(Class elementClass, Class inspectableClass) {
        _inspectables.put(elementClass, inspectableClass);
    }

    public void addInspectableFactory(InspectableFactory factory) {
        _factories.add(factory);
    }

    /**
     * @return the first factory's inspectable for the context, or null when none gives one
     */
    public Inspectable getInspectable(Context context) {
        for (InspectableFactory factory : _factories) {
            Inspectable inspectable = factory.getInspectable(context);
            if (inspectable != null) {
                return inspectable;
            }
        }
        return null;
    }
}
