// Stands in for the host IDE's type of the same name: what the property inspector shows.
package oracle.ide.inspector;

import java.awt.Component;
import java.beans.Customizer;

import oracle.bali.inspector.PropertyModel;

public interface Inspectable {
    Object getTarget();

    PropertyModel getPropertyModel();

    Customizer getCustomizer();

    Component[] getAdditionalTabPages();
}
