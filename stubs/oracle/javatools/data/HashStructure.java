// Stands in for the host IDE's type of the same name: read access to a hook's XML data.
package oracle.javatools.data;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HashStructure {
    private final List<Element> _elements;

    /**
     * @param elements the elements whose children this structure holds, e.g. the same hook's
     *   element from several manifests
     */
    public HashStructure(List<Element> elements) {
        _elements = elements;
    }

    /**
     * @return the child elements of that name, in document order
     */
    public List<HashStructure> getAsList(String key) {
        List<HashStructure> list = new ArrayList<HashStructure>();
        for (Element element : _elements) {
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element && key.equals(child.getLocalName())) {
                    list.add(new HashStructure(List.of((Element)child)));
                }
            }
        }
        return list;
    }

    /**
     * @return the attribute of that name, or null
     */
    public String getString(String key) {
        for (Element element : _elements) {
            if (element.hasAttribute(key)) {
                return element.getAttribute(key);
            }
        }
        return null;
    }
}
