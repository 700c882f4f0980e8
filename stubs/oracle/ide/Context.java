// Stands in for the host IDE's type of the same name: what the user is working on (project, open
// node, selection).
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JavaSourceNode;

public class Context {
    private Element _element;
    private Project _project;
    private JavaSourceNode _node;
    private Element[] _selection = new Element[0];

    public Context() {
    }

    public Context(Context context) {
        _element = context._element;
        _project = context._project;
        _node = context._node;
        _selection = context._selection;
    }

    public Element getElement() {
        return _element;
    }

    public void setElement(Element element) {
        _element = element;
    }

    public Project getProject() {
        return _project;
    }

    public void setProject(Project project) {
        _project = project;
    }

    public JavaSourceNode getNode() {
        return _node;
    }

    public void setNode(JavaSourceNode node) {
        _node = node;
    }

    public Element[] getSelection() {
        return _selection;
    }

    public void setSelection(Element[] selection) {
        _selection = selection;
    }
}
