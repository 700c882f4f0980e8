// Stands in for the host IDE's type of the same name: a file's write flag.
package oracle.ide.net;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    /**
     * @return whether the file's owner write flag is off, read from the flag so that it holds for
     *   root too
     */
    public static boolean isReadOnly(URL url) {
        try {
            return !Files.getPosixFilePermissions(Path.of(url.toURI())).contains(PosixFilePermission.OWNER_WRITE);
        } catch (URISyntaxException | IOException e) {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }
}
