// Stands in for the host IDE's type of the same name: a source element that can carry annotations.
package oracle.javatools.parser.java.v2.model;

import java.util.List;

public interface SourceHasModifiers extends SourceElement {
    /**
     * @return the annotations written on this element, in source order
     */
    List<SourceAnnotation> getSourceAnnotations();
}
