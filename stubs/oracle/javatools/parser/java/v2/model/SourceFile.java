// Stands in for the host IDE's type of the same name: a parsed Java file, over a JavaParser
// compilation unit set up for lexical preservation.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.Position;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.TypeDeclaration;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class SourceFile extends AbstractSourceElement {
    private final URL _url;
    private final String _text;
    private final List<Integer> _lineStarts = new ArrayList<Integer>();
    private boolean _valid = true;

    public SourceFile(URL url, String text, CompilationUnit unit) {
        super(null, unit);
        _url = url;
        _text = text;
        _lineStarts.add(0);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                i++;
            }
            if (c == '\r' || c == '\n') {
                _lineStarts.add(i + 1);
            }
        }
    }

    @Override
    public SourceFile getOwningSourceFile() {
        return this;
    }

    private CompilationUnit unit() {
        return (CompilationUnit)getNode();
    }

    public URL getURL() {
        return _url;
    }

    /**
     * @return the text this file was parsed from
     */
    public String getText() {
        return _text;
    }

    /**
     * @return false once a transaction on this file has ended: the file must be read again
     */
    public boolean isValid() {
        return _valid;
    }

    public void invalidate() {
        _valid = false;
    }

    public int getOffset(Position position) {
        return _lineStarts.get(position.line - 1) + position.column - 1;
    }

    /**
     * @return the innermost modelled element at that character offset; the file itself when no
     *   other holds it
     */
    public SourceElement getElementAt(int offset) {
        SourceElement found = this;
        Node node = getNode();
        for (boolean descended = true; descended; ) {
            descended = false;
            for (Node child : node.getChildNodes()) {
                if (child.getBegin().isPresent() && child.getEnd().isPresent() &&
                    getOffset(child.getBegin().get()) <= offset && offset <= getOffset(child.getEnd().get())) {
                    node = child;
                    descended = true;
                    SourceElement element = wrap(this, child);
                    if (element != null) {
                        found = element;
                    }
                    break;
                }
            }
        }
        return found;
    }

    /**
     * @return the first type declared in this file with that simple name, or null
     */
    public SourceClass getSourceClass(String name) {
        for (TypeDeclaration<?> type : unit().findAll(TypeDeclaration.class)) {
            if (type.getNameAsString().equals(name)) {
                return new SourceClass(this, type);
            }
        }
        return null;
    }

    /**
     * @return the top-level type named as the file, else the first top-level type, or null
     */
    public SourceClass getPrimaryClass() {
        String fileName = _url.getPath().substring(_url.getPath().lastIndexOf('/') + 1);
        for (TypeDeclaration<?> type : unit().getTypes()) {
            if ((type.getNameAsString() + ".java").equals(fileName)) {
                return new SourceClass(this, type);
            }
        }
        return unit().getTypes().isEmpty() ? null : new SourceClass(this, unit().getType(0));
    }

    public SourcePackage getSourcePackage() {
        return unit().getPackageDeclaration().map(p -> new SourcePackage(this, p)).orElse(null);
    }

    /**
     * @return the names of the single-type imports
     */
    public List<String> getSourceImportNames() {
        List<String> names = new ArrayList<String>();
        for (ImportDeclaration i : unit().getImports()) {
            if (!i.isStatic() && !i.isAsterisk()) {
                names.add(i.getNameAsString());
            }
        }
        return names;
    }

    public SourceFactory getFactory() {
        return new SourceFactory(this);
    }

    public SourceTransaction beginTransaction() {
        return new SourceTransaction(this);
    }

    /**
     * Resolves a type name used in this file as javac does in the common cases: qualified as
     * written, a single-type import, a type of this file, java.lang, an on-demand import of a
     * loadable class, else this file's package.
     */
    public String resolve(String name) {
        if (name.contains(".")) {
            return name;
        }
        for (String imported : getSourceImportNames()) {
            if (imported.endsWith("." + name)) {
                return imported;
            }
        }
        for (TypeDeclaration<?> type : unit().findAll(TypeDeclaration.class)) {
            if (type.getNameAsString().equals(name) && type.getFullyQualifiedName().isPresent()) {
                return type.getFullyQualifiedName().get();
            }
        }
        if (loadable("java.lang." + name)) {
            return "java.lang." + name;
        }
        for (ImportDeclaration i : unit().getImports()) {
            if (!i.isStatic() && i.isAsterisk() && loadable(i.getNameAsString() + "." + name)) {
                return i.getNameAsString() + "." + name;
            }
        }
        return unit().getPackageDeclaration().map(p -> p.getNameAsString() + "." + name).orElse(name);
    }

    private static boolean loadable(String className) {
        try {
            Class.forName(className, false, SourceFile.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
