// Stands in for the host IDE's type of the same name: the structure pane's element for a SourceFormalParameter.
package oracle.jdevimpl.java.explorer;

import oracle.javatools.parser.java.v2.model.SourceFormalParameter;

public class ParameterElement extends JavaCodeElement {
    public ParameterElement(SourceFormalParameter element) {
        super(element);
    }
}
