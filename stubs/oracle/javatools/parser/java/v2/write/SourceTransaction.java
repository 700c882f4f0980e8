// Stands in for the host IDE's type of the same name: groups the edits of a file. With no editor
// buffer here, commit writes the file through JavaParser's LexicalPreservingPrinter, which keeps
// the untouched text as written.
package oracle.javatools.parser.java.v2.write;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTransaction {
    private final SourceFile _file;

    public SourceTransaction(SourceFile file) {
        _file = file;
    }

    /**
     * Writes the edited file.
     * @return an edit whose undo and redo write the text from before and after
     */
    public UndoableEdit commit() throws IOException, URISyntaxException {
        final Path path = Path.of(_file.getURL().toURI());
        final String before = _file.getText();
        final String after = LexicalPreservingPrinter.print(_file.getNode());
        _file.invalidate();
        Files.writeString(path, after, StandardCharsets.UTF_8);
        return new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                write(path, before);
            }

            @Override
            public void redo() {
                super.redo();
                write(path, after);
            }

            @Override
            public String getPresentationName() {
                return "Edit " + path.getFileName();
            }
        };
    }

    /**
     * Drops the edits: the file is read again on next use.
     */
    public void abort() {
        _file.invalidate();
    }

    private static void write(Path path, String text) {
        try {
            Files.writeString(path, text, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
