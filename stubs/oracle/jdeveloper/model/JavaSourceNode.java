// Stands in for the host IDE's type of the same name: an open Java source file.
package oracle.jdeveloper.model;

import java.net.URL;

public class JavaSourceNode {
    private final URL _url;

    public JavaSourceNode(URL url) {
        _url = url;
    }

    public URL getURL() {
        return _url;
    }
}
