// Stands in for the host IDE's type of the same name: parses Java files through JavaParser, one
// SourceFile a URL while the file is unchanged.
package oracle.jdeveloper.java;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceFile;

public final class JavaManager {
    private static final JavaManager INSTANCE = new JavaManager();

    private final JavaParser _parser =
        new JavaParser(new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17));
    private final Map<String, SourceFile> _files = new HashMap<String, SourceFile>();

    /**
     * The project argument is ignored here, so every project shares one parser and one file cache,
     * unlike the host IDE, which keeps a separate manager for each project.
     */
    public static JavaManager getInstance(Project project) {
        return INSTANCE;
    }

    public static JavaManager getJavaManager(Project project) {
        return INSTANCE;
    }

    /**
     * @return the parsed file, or null when it cannot be read or parsed
     */
    public synchronized SourceFile getSourceFile(URL url) {
        String text;
        try {
            text = Files.readString(Path.of(url.toURI()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
        SourceFile file = _files.get(url.toString());
        if (file == null || !file.isValid() || !file.getText().equals(text)) {
            ParseResult<CompilationUnit> result = _parser.parse(text);
            if (!result.isSuccessful()) {
                _files.remove(url.toString());
                return null;
            }
            CompilationUnit unit = LexicalPreservingPrinter.setup(result.getResult().get());
            file = new SourceFile(url, text, unit);
            _files.put(url.toString(), file);
        }
        return file;
    }
}
