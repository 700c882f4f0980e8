// Stands in for the host IDE's type of the same name: a source element with a name.
package oracle.javatools.parser.java.v2.model;

public interface SourceHasName extends JavaHasName {
}
