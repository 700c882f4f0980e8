// Stands in for the host IDE's type of the same name: loads every META-INF/extension.xml on the
// class path once, as the host does at start-up, and answers the hook handlers they declare.
package javax.ide.extension;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Addin;
import oracle.ide.extension.HashStructureHook;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.inspector.InspectorFactory;
import oracle.javatools.data.HashStructure;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A manifest's &lt;hooks&gt; may hold &lt;addin class=""/&gt;, &lt;inspectable-factory class=""/&gt;,
 * &lt;hook-handler namespace="" tag-name="" handler-class=""/&gt; and the data of declared hooks.
 */
public final class ExtensionRegistry {
    private static ExtensionRegistry _instance;

    private final Map<ElementName, Object> _hooks = new HashMap<ElementName, Object>();

    public static synchronized ExtensionRegistry getExtensionRegistry() {
        if (_instance == null) {
            _instance = new ExtensionRegistry();
            _instance.load();
        }
        return _instance;
    }

    public Object getHook(ElementName name) {
        return _hooks.get(name);
    }

    private void load() {
        List<Element> entries = new ArrayList<Element>();
        try {
            Enumeration<URL> manifests =
                getClass().getClassLoader().getResources("META-INF/extension.xml");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            while (manifests.hasMoreElements()) {
                try (InputStream in = manifests.nextElement().openStream()) {
                    Element root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
                    for (Element hooks : children(root, "hooks")) {
                        entries.addAll(children(hooks, null));
                    }
                }
            }
            Map<ElementName, List<Element>> data = new HashMap<ElementName, List<Element>>();
            for (Element entry : entries) {
                String tag = entry.getLocalName();
                if ("addin".equals(tag)) {
                    ((Addin)create(entry.getAttribute("class"))).initialize();
                } else if ("inspectable-factory".equals(tag)) {
                    InspectorFactory.getInstance().addInspectableFactory((InspectableFactory)create(entry.getAttribute("class")));
                } else if ("hook-handler".equals(tag)) {
                    _hooks.put(new ElementName(entry.getAttribute("namespace"), entry.getAttribute("tag-name")),
                               create(entry.getAttribute("handler-class")));
                } else {
                    data.computeIfAbsent(new ElementName(entry.getNamespaceURI(), tag),
                                         n -> new ArrayList<Element>()).add(entry);
                }
            }
            for (Map.Entry<ElementName, Object> hook : _hooks.entrySet()) {
                if (hook.getValue() instanceof HashStructureHook) {
                    List<Element> elements = data.getOrDefault(hook.getKey(), new ArrayList<Element>());
                    ((HashStructureHook)hook.getValue()).setHashStructure(new HashStructure(elements));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the extension manifests", e);
        }
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (name == null || name.equals(child.getLocalName()))) {
                list.add((Element)child);
            }
        }
        return list;
    }
}
