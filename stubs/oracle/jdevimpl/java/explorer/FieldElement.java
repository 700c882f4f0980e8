// Stands in for the host IDE's type of the same name: the structure pane's element for a SourceMemberVariable.
package oracle.jdevimpl.java.explorer;

import oracle.javatools.parser.java.v2.model.SourceMemberVariable;

public class FieldElement extends JavaCodeElement {
    public FieldElement(SourceMemberVariable element, JavaExplorerOptions options) {
        super(element);
    }
}
