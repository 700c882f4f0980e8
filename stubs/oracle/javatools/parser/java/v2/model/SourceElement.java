// Stands in for the host IDE's type of the same name: an element of a parsed Java file.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public interface SourceElement {
    /**
     * @return the JavaParser node this element is a view of
     */
    Node getNode();

    SourceFile getOwningSourceFile();

    SourceElement getParent();

    void addSelf(SourceElement parent);

    void removeSelf();

    int getStartOffset();

    int getEndOffset();
}
