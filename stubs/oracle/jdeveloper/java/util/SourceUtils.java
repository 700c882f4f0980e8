// Stands in for the host IDE's type of the same name: source editing helpers.
package oracle.jdeveloper.java.util;

import com.github.javaparser.ast.CompilationUnit;

import oracle.javatools.parser.java.v2.model.SourceFile;

public final class SourceUtils {
    private SourceUtils() {
    }

    /**
     * Adds a single-type import, unless the file has it already.
     */
    public static void addImport(SourceFile file, String name) {
        ((CompilationUnit)file.getNode()).addImport(name);
    }
}
