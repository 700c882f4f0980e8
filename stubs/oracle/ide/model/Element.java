// Stands in for the host IDE's type of the same name: something that can be selected.
package oracle.ide.model;

public interface Element {
    Object getData();

    String getShortLabel();
}
