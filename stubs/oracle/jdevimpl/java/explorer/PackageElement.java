// Stands in for the host IDE's type of the same name: the structure pane's element for a SourcePackage.
package oracle.jdevimpl.java.explorer;

import oracle.javatools.parser.java.v2.model.SourcePackage;

public class PackageElement extends JavaCodeElement {
    public PackageElement(SourcePackage element) {
        super(element);
    }
}
