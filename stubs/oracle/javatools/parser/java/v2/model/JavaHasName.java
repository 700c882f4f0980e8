// Stands in for the host IDE's type of the same name: something with a name.
package oracle.javatools.parser.java.v2.model;

public interface JavaHasName {
    String getName();
}
