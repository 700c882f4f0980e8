// Stands in for the host IDE's type of the same name: the structure pane's element for a method or
// constructor.
package oracle.jdevimpl.java.explorer;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;

public class MethodElement extends JavaCodeElement {
    private final SourceMethod _method;

    public MethodElement(SourceMethod method, JavaExplorerOptions options) {
        super(method);
        _method = method;
    }

    /**
     * The method's name, or its class's for a constructor, followed by "()".
     */
    @Override
    public String getShortLabel() {
        String name = getSymbolName();
        if ("<init>".equals(name) && _method.getParent() instanceof SourceClass) {
            name = ((SourceClass)_method.getParent()).getName();
        }
        return name + "()";
    }
}
