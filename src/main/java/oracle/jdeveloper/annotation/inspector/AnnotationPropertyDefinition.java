package oracle.jdeveloper.annotation.inspector;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.undo.UndoableEdit;

import oracle.bali.inspector.PropertyEditorAdapter;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.PropertyGroup;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaHasName;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceEnumConstant;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceHasName;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourcePackage;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdevimpl.java.explorer.ClassElement;
import oracle.jdevimpl.java.explorer.FieldElement;
import oracle.jdevimpl.java.explorer.JavaCodeElement;
import oracle.jdevimpl.java.explorer.MethodElement;
import oracle.jdevimpl.java.explorer.PackageElement;
import oracle.jdevimpl.java.explorer.ParameterElement;

/**
 * Abstract property defintion for a Java annotation.  Simple annotations like
 * &quot;@Override&quot; don't have arguments, and so can directly subclass this class.  Inspector 
 * models for more complex annotations may want to consider subclassing 
 * ArgumentPropertyDefinition directly and have a "typed" value. e.g.:<pre>
 * TableDefinition.getHelpId;
 * TableDefinition.setHelpId;
 * TableDefinition.getDescription(); 
 * TableDefinition.setDescription(); 
 * TableDefinition.getPrimaryKeyName(); 
 * TableDefinition.setPrimaryKeyName();
 * ...
 * Definition[] defs = new Definition[] {
 *     new AnnotationPropertyDefinition[] {
 *         new AnnotationPropertyDefinition[String]("NLS Name", "NLS Desc", "FooClass.helpId") {
                 public String getEditorValue () {
                     TableDefinition annotationDef = loadAnnotation(getSourceElement());
                     return annotationDef.getHelpId();
                 }
    
                 public void setValueFromEditor (String value) {
                     TableDefinition annotationDef = loadAnnotation(getSourceElement());
                     annotationDef.setHelpId(value);
                     saveAnnotation(getSourceElement(), annotationDef); 
               }
         }, ...",
 *   }<pre>
 * @param <T>
 */
public abstract class AnnotationPropertyDefinition<T> {
    /**
     * Leaves the category layout id null, so getId returns the bare annotation name.
     */
    protected AnnotationPropertyDefinition(AnnotationDefinition annotationDefinition,
                                        String name, String description,
                                        String helpId,
                                        DefaultValueProvider defaultValue) {
        _annotationDefinition = annotationDefinition;
        _nlsName = name;
        _nlsDescription = description;
        _helpId = helpId;
        _defaultValue = defaultValue;
    }

    protected AnnotationPropertyDefinition(AnnotationDefinition annotationDefinition,
            String name,
                                        String categoryLayoutId,
                                        String description, String helpId, 
                                        DefaultValueProvider defaultValue) {
        _annotationDefinition = annotationDefinition;
        _nlsName = name;
        _categoryLayoutId = categoryLayoutId;
        _nlsDescription = description;
        _helpId = helpId;
        _defaultValue = defaultValue;
    }

    /**
     * return the primary (not deprecated) annotation name
     * @return
     */
    public String getPrimaryAnnotationName() {
        return _annotationDefinition.getAnnotationName();
    }

    /**
     *
     * @return the unqualified name of the primary annotation
     */
    public String getShortPrimaryAnnotationName() {
        return JotNames.getShortClassName(getPrimaryAnnotationName());
    }

    public void setContext(Context context) {
        _context = context;
    }

    protected final Context getContext() {
        return _context;
    }

    public final Project getProject() {
        assert _context != null;
        return _context.getProject();
    }

    /**
     * @return  The NLS-Text for this property.
     */
    public String getNLSName() {
        return _nlsName;
    }

    /**
     * @return  The NLS-Text for this's property description.
     */
    public String getNLSDescription() {
        return _nlsDescription;
    }

    /**
     * Gets the help topic ID used to show help for this property.
     *
     * @return  The help topic ID
     */
    public String getHelpId() {
        return _helpId;
    }

    /**
     * Return the ID for this property, which is the full annotation name,
     * prefixed by the category layout id when one is set
     * @return
     */
    public Object getId() {
        // For example, "layout1:com.example.Table" with a layout id, or "com.example.Table"
        // without one.
        return _categoryLayoutId == null ? getPrimaryAnnotationName() : _categoryLayoutId + ':' + getPrimaryAnnotationName();
    }

    public PropertyGroup getPropertyGroup() {
        return null;
    }

    public abstract Class getType();

    public PropertyEditorFactory getPropertyEditorFactory() {
        try {
            // Any exception here, including one from a subclass that never provides an editor,
            // yields null, and the model then reports no editor factory for the row.
            return new PropertyEditorAdapter(getPropertyEditor(), getType());
        } catch (Exception e) {
            //getPropertyEditor may not have been implemented
            return null;
        }
    }

    /**
     * Returns an editor designed for a subclass that has a concrete return type.  
     * Default implementation is the PropertyEditorManager's editor for the given
     * class type.  Override for a custom editor.
     * @return
     */
    public PropertyEditor getPropertyEditor() {
        return PropertyEditorManager.findEditor(getType());
    }

    public String getDisplayValue() {
        // Uses the editor value when it is non-null and not empty. Otherwise it uses the default
        // provider's value for the source element, or "" when there is no provider.
        Object editorValue = getEditorValue();
        return editorValue != null && editorValue.toString().length() > 0 ? editorValue.toString() :
            (_defaultValue != null ?
             _defaultValue.getDefaultValue((SourceHasModifiers)getSourceElement()) :
             "");
    }

    protected abstract T getEditorValue();
    protected abstract void setValueFromEditor(T value);

    protected final SourceFile getSourceFile() {
        assert _context != null;
        return getSourceFile(_context);
    }

    public static final SourceFile getSourceFile(Context context) {
        // Resolves the file from the context's project and the URL of its node, so both must be
        // set.
        JavaManager manager = JavaManager.getInstance(context.getProject());
        return manager.getSourceFile(context.getNode().getURL());
    }

    protected final JavaCodeElement getCodeElement() {
        assert _context != null;
        // The context element must be a JavaCodeElement, or this cast throws.
        return (JavaCodeElement)_context.getElement();
    }

    protected final SourceHasModifiers getSourceElement() {
        return getSourceElement(getSourceFile(), getCodeElement());
    }

    /**
     * Utility method to convert CodeElement to SourceElement.
     * @param sf
     * @param jcd
     * @return
     */
    public static final SourceHasModifiers getSourceElement(SourceFile sf,
                                                            JavaCodeElement jcd) {
        // Takes the parsed element at the code element's start offset, or its parent when that
        // element has no modifiers. The result is then checked against the code element's kind and
        // name. On a mismatch it is looked up again by name in the enclosing file, and null is
        // returned when nothing is found.
        SourceElement se = sf.getElementAt((int)jcd.getStartOffset());
        SourceHasModifiers o;
        if (se instanceof SourceHasModifiers) {
            o = (SourceHasModifiers)se;
        } else if (se != null &&
                   se.getParent() instanceof SourceHasModifiers) {
            o = (SourceHasModifiers)se.getParent();
        } else {
            o = null;
        }
        boolean wrongType = false;
        boolean wrongName = false;
        if (jcd instanceof ClassElement) {
            wrongType = !(o instanceof SourceClass);
        } else if (jcd instanceof MethodElement) {
            wrongType = !(o instanceof SourceMethod);
        } else if ((jcd instanceof FieldElement)) {
            wrongType =
                    !((o instanceof SourceFieldVariable) || o instanceof SourceEnumConstant);
        } else if (jcd instanceof PackageElement) {
            wrongType = !(o instanceof SourcePackage);
        } else if (jcd instanceof ParameterElement) {
            wrongType = !(o instanceof SourceFormalParameter);
        }
        // The name is compared only when the kind check passed.
        if (!wrongType && jcd instanceof JavaHasName) {
            wrongName = !jcd.getSymbolName().equals(((JavaHasName)o).getName());
        }

        if (wrongName || wrongType) {
            // look the element up by name in the enclosing file instead
            SourceElement candidate = o != null ? o : se;
            if (candidate == null) {
                return null;
            }
            // Climbs the parent chain until it reaches the file that holds the element.
            while (!(candidate instanceof SourceFile)) {
                candidate = candidate.getParent();
            }
            SourceFile enclosingFile = (SourceFile)candidate;
            if (jcd instanceof ClassElement) {
                o = enclosingFile.getSourceClass(jcd.getSymbolName());
            } else if (jcd instanceof MethodElement) {
                String methName = jcd.getSymbolName();
                // "<init>" stands for a constructor. Only the first declared constructor of the
                // primary class is taken, so overloads are not told apart.
                if ("<init>".equals(methName)) {
                    Collection constructors =
                        enclosingFile.getPrimaryClass().getDeclaredConstructors();
                    if (constructors.size() > 0 &&
                        constructors.iterator().next() instanceof
                        SourceHasModifiers) {
                        o =
(SourceHasModifiers)constructors.iterator().next();
                    }
                } else {

                    // Takes the first method with this name in the primary class, so overloads are
                    // not told apart either.
                    Collection methods =
                        enclosingFile.getPrimaryClass().getMethods(methName);
                    if (methods.size() > 0 &&
                        methods.iterator().next() instanceof
                        SourceHasModifiers) {

                        o =
(SourceHasModifiers)methods.iterator().next();
                    }
                }

            } else if ((jcd instanceof FieldElement)) {
                // Fields are looked up only in the primary class. Enum constants are searched only
                // when no field of that name exists.
                SourceClass cls = (SourceClass)enclosingFile.getPrimaryClass();
                String name = jcd.getSymbolName();
                if (cls != null) {
                    o = cls.getSourceFieldVariable(name);
                }
                if (o == null && cls != null && cls.isEnum()) {
                    for (Object constant: cls.getSourceEnumConstants()) {
                        if (((SourceEnumConstant)constant).getName().equals(name)) {
                            o = (SourceEnumConstant)constant;
                            break;
                        }
                    }
                }
            } else if (jcd instanceof PackageElement) {
                o = enclosingFile.getSourcePackage();
            } else {
                o = null;
            }
        }
        return o;
    }

    protected SourceAnnotation getAnnotation() {
        assert _context != null;
        SourceHasModifiers jha = getSourceElement(getSourceFile(_context), getCodeElement());
        if (jha != null) {
            // The element's own annotations come first. For a field variable, its parent's
            // annotations are appended after them. The first annotation whose resolved qualified
            // name equals the primary name wins, and unresolved ones are skipped.
            Collection<SourceAnnotation> anns = jha.getSourceAnnotations();
            if (jha instanceof SourceFieldVariable) {
                anns = new ArrayList(anns);
                anns.addAll(((SourceHasModifiers)jha.getParent()).getSourceAnnotations());
            }
            for (SourceAnnotation ja: anns) {
                JavaType javaType = ja.getResolvedType();
                if (javaType != null) {
                    String name = javaType.getQualifiedName();
                    if (name.equals(getPrimaryAnnotationName())) {
                        return ja;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An import can be added carefully if and only if
     *   1) there isn't an import already imported
     *   2) there isn't an existing compatibly-named class that could collide with this one
     * If it returns false, the annotation can still be used, just use the fully-qualified
     * annotation name even without an import statement
     * @return
     */
    public static boolean addImportCarefully(SourceFile sf, String name) {
        // The leading dot keeps "Table" from matching "MyTable". For example, "com.example.Table"
        // gives ".Table", and an existing "org.other.Table" import makes this return false. Only
        // the first import ending in the short name decides the result, and wildcard imports never
        // match.
        String shortName = "." + JotNames.getShortClassName(name);
        for (String importName: sf.getSourceImportNames()) {
            if (importName.endsWith(shortName)) {
                if (importName.equals(name)) {
                    //return true, we already have it imported
                    return true;
                }
                //we have a non-compatible existing class with the same name
                return false;
            }
        }
        SourceUtils.addImport(sf, name);
        return true;
    }

    /**
     * Creates the primary annotation on the given element, adding its import
     * and any libraries it needs.
     * @param sf
     * @param sc
     * @param se
     * @return
     */
    protected SourceAnnotation createAnnotation(SourceFile sf, SourceFactory sc, SourceElement se,
        SourceListExpression expressionList) {
        boolean longName = false;
        String fullname = getPrimaryAnnotationName();
        // Matches only direct members of java.lang, e.g. "java.lang.Override" but not
        // "java.lang.annotation.Retention". Those are written with their short name and get no
        // import, listener call or libraries.
        boolean startsWithJavaLang = fullname.matches("java\\.lang\\.\\w*");
        if (!startsWithJavaLang) {
            // When the short name would clash with an existing import, the fully qualified name is
            // written instead.
            longName = !addImportCarefully(sf, fullname);
            if (_annotationDefinition.getAnnotationCreationListener() != null) {
                // The listener runs before the annotation itself is created and attached.
                _annotationDefinition.getAnnotationCreationListener().annotationCreated(_context);
            }
            String[] libraries  =_annotationDefinition.getLibraries(_context);
            // add jars if needed
            if (libraries.length > 0) {
                JProjectLibraries jpl = JProjectLibraries.getInstance(_context.getProject());
                for (String library:libraries) {
                    jpl.addLibrary(library);
                }
            }
        }
        String annotationName = longName ? fullname : getShortPrimaryAnnotationName();
        SourceAnnotation sa;
        if (expressionList != null) {
            sa = sc.createAnnotation(annotationName, expressionList);
        } else {
            sa = sc.createAnnotation(annotationName);
        }
        sa.addSelf(se);
        return sa;
    }

    /**
     * Interface denoting that the original source material has changed 
     * and the annotation takes its values as defaults
     */
    public interface DefaultValueProvider {
        /**
         * Supplies the text shown when the editor value is null or empty.
         */
        public String getDefaultValue(SourceHasModifiers element);
    }


    /**
     * DefaultValueProvider that always returns the same value
     */
    public static class DefaultString implements DefaultValueProvider {
        private String _default;
        public DefaultString(String def) {
            _default = def;
        }

        public String getDefaultValue(SourceHasModifiers element) {
            return _default;
        }
    }

    /**
     * DefaultValueProvider that always returns the element name
     */
    public static class DefaultElementName implements DefaultValueProvider {
        public String getDefaultValue(SourceHasModifiers element) {
            // The element must implement SourceHasName, or this cast throws.
            return ((SourceHasName)element).getName();
        }
    }

    /**
     * DefaultValueProvider that always returns a string based on the element
     * name and a template
     */
    public static class TemplatedDefault implements DefaultValueProvider {
        private String _template;
        private AnnotationPropertyDefinition _nameDefinition;
        public TemplatedDefault(AnnotationPropertyDefinition stringProp, String template) {
            _template = template;
            _nameDefinition = stringProp;
        }

        public String getDefaultValue(SourceHasModifiers element) {
            // The template is a MessageFormat pattern whose {0} is another property's display
            // value. For example, "{0}_SEQ" with "ORDERS" gives "ORDERS_SEQ". Single quotes in the
            // template act as escapes. That other property's default must not depend back on this
            // one, or getDisplayValue recurses without end.
            return MessageFormat.format(_template, _nameDefinition.getDisplayValue());
        }
    }

    /** 
     * interface used for annotations that might be deprecated in favor of other annotations,
     * and for annotations that have annotation creation listeners or require jars/libraries
     */
    public interface AnnotationDefinition {
        public String getAnnotationName(); 
        public AnnotationCreationListener getAnnotationCreationListener();
        public String[] getLibraries(Context context);
    }

    public static class StaticAnnotationDefinition implements AnnotationDefinition {
        private String[] _libraries;
        private String _annotationName;
        private AnnotationCreationListener _listener;

        /**
         * With no libraries given, the varargs array is empty rather than null.
         */
        public StaticAnnotationDefinition(String annotationName, String ... libraries) {
            this(annotationName, null, libraries);
        }
        public StaticAnnotationDefinition(String annotationName, AnnotationCreationListener listener, String ... libraries) {
            _libraries = libraries;
            _listener = listener;
            _annotationName = annotationName;
        }

        public AnnotationCreationListener getAnnotationCreationListener() {
            return _listener;
        }

        public String[] getLibraries(Context context) {
            return _libraries;
        }

        public String getAnnotationName() {
            return _annotationName;
        }


    }
    public interface AnnotationCreationListener {
        public void annotationCreated(Context context);
    }
    private String _nlsName;
    private String _nlsDescription;
    private String _helpId;
    private AnnotationDefinition _annotationDefinition;
    private String _categoryLayoutId;
    private DefaultValueProvider _defaultValue;
    private Context _context;

    protected static class UndoableEditIdeCommand extends Command
    {
        /**
         * Wraps an edit that is already applied. doit does nothing until the command has been
         * undone once, after which it redoes the edit. Both doit and undo return 1 on failure and
         * 0 on success.
         */
        public UndoableEditIdeCommand(UndoableEdit edit)
        {
            super(_CMD_ID, 0);
            _edit = edit;
        }

        @Override
        public int doit() throws Exception
        {
            if (_hasBeenUndone)
            {
                _LOGGER.log(Level.FINE, "redo: {0}", _edit);
                try {
                    _edit.redo();
                } catch (Exception e) {
                    _LOGGER.log(Level.SEVERE, "Exception in redo!", e);
                    return 1;
                }
            }
            else
            {
                _LOGGER.log(Level.FINE, "Ignored redo: {0}", _edit);
            }
            return 0;
        }

        @Override
        public int undo() throws Exception
        {
            // The flag is set before undoing, so a later doit redoes the edit even if this undo
            // threw.
            _hasBeenUndone = true;
            _LOGGER.log(Level.FINE, "undo: {0}", _edit);
            try {
                _edit.undo();
            } catch (Exception e) {
                _LOGGER.log(Level.SEVERE, "Exception in undo!", e);
                return 1;
            }
            return 0;
        }

        @Override
        public String getName()
        {
            return _edit.getPresentationName();
        }

        private boolean _hasBeenUndone = false;
        private final UndoableEdit _edit;

        /**
         * One command id is shared by all instances and is found or created by class name.
         */
        private static final int _CMD_ID =
                Ide.findOrCreateCmdID(UndoableEditIdeCommand.class.getName());

        private static final Logger _LOGGER = Logger.getLogger(UndoableEditIdeCommand.class.getName());
    }
}
