// Stands in for the host IDE's type of the same name: a Java structure pane element over a source
// element.
package oracle.jdevimpl.java.explorer;

import oracle.ide.model.Element;
import oracle.javatools.parser.java.v2.model.JavaHasName;
import oracle.javatools.parser.java.v2.model.SourceElement;

public abstract class JavaCodeElement implements Element, JavaHasName {
    private final SourceElement _element;

    protected JavaCodeElement(SourceElement element) {
        _element = element;
    }

    public Object getData() {
        return _element;
    }

    /**
     * @return the character offset where the source element starts
     */
    public int getStartOffset() {
        return _element.getStartOffset();
    }

    /**
     * @return the element's name, "&lt;init&gt;" for a constructor
     */
    public String getSymbolName() {
        return ((JavaHasName)_element).getName();
    }

    public String getName() {
        return getSymbolName();
    }

    public String getShortLabel() {
        return getSymbolName();
    }
}
