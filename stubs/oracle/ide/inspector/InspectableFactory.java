// Stands in for the host IDE's type of the same name: gives an inspectable for a context.
package oracle.ide.inspector;

import oracle.ide.Context;

public interface InspectableFactory {
    Inspectable getInspectable(Context context);
}
