// Stands in for the host IDE's type of the same name: where code insight was asked for an
// annotation element's value.
package oracle.jdeveloper.java.insight;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;

public class AnnotationElementValueContext {
    private final SourceAnnotation _annotation;
    private final String _elementName;
    private final SourceElement _scope;

    public AnnotationElementValueContext(SourceAnnotation annotation, String elementName, SourceElement scope) {
        _annotation = annotation;
        _elementName = elementName;
        _scope = scope;
    }

    public SourceAnnotation getAnnotation() {
        return _annotation;
    }

    public String getAnnotationElementName() {
        return _elementName;
    }

    /**
     * The element the annotation is on (the name is the host's, misspelling and all).
     */
    public SourceElement getSourceCope() {
        return _scope;
    }
}
