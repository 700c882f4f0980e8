// Stands in for the host IDE's type of the same name: a named group of inspector rows.
package oracle.bali.inspector;

import java.util.Locale;

public interface PropertyGroup {
    String getName(Locale locale);
}
