// Stands in for the host IDE's type of the same name: an extension's start-up hook.
package oracle.ide;

public interface Addin {
    /**
     * Called once by the host when the extension is loaded.
     */
    void initialize();
}
