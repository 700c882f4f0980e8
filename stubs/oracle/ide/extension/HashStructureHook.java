// Stands in for the host IDE's type of the same name: a hook handler that is handed its hook's
// data as a HashStructure.
package oracle.ide.extension;

import oracle.javatools.data.HashStructure;

public class HashStructureHook {
    private HashStructure _hashStructure;

    public HashStructure getHashStructure() {
        return _hashStructure;
    }

    public void setHashStructure(HashStructure hashStructure) {
        _hashStructure = hashStructure;
    }
}
