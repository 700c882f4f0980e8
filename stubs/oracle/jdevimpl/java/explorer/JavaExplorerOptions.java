// Stands in for the host IDE's type of the same name: the Java structure pane's display options.
package oracle.jdevimpl.java.explorer;

public class JavaExplorerOptions {
}
