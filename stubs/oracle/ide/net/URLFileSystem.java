// Stands in for the host IDE's type of the same name: a file's write flag.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    public static void setReadOnly(URL url, boolean readOnly) {
        toFile(url).setWritable(!readOnly);
    }

    public static boolean isReadOnly(URL url) {
        return !toFile(url).canWrite();
    }

    private static File toFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }
}
