// Stands in for the host IDE's type of the same name: the structure pane's element for a SourceClass.
package oracle.jdevimpl.java.explorer;

import oracle.javatools.parser.java.v2.model.SourceClass;

public class ClassElement extends JavaCodeElement {
    public ClassElement(SourceClass element, JavaExplorerOptions options) {
        super(element);
    }
}
