/*
 * Decides whether the property inspector can show annotations for the current selection, and if so
 * creates an AnnotationInspectable for it. Its constructor registers AnnotationInspectable for
 * JavaCodeElement with the inspector factory. getInspectable accepts a single selection in a
 * JavaSourceNode whose element is either a JavaCodeElement or, when code following is on, wraps a
 * parsed source element. For a parsed element it climbs to the nearest class, method, field, enum
 * constant, package or formal parameter and wraps it in a copied context, so the caller's context
 * is not altered.
 */
package oracle.jdevimpl.annotation.inspector;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.inspector.Inspectable;
import oracle.ide.inspector.InspectableFactory;
import oracle.ide.inspector.InspectorFactory;
import oracle.ide.model.Element;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceEnumConstant;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceMemberVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourcePackage;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.java.explorer.ClassElement;
import oracle.jdevimpl.java.explorer.FieldElement;
import oracle.jdevimpl.java.explorer.JavaCodeElement;
import oracle.jdevimpl.java.explorer.JavaExplorerOptions;
import oracle.jdevimpl.java.explorer.MethodElement;
import oracle.jdevimpl.java.explorer.PackageElement;
import oracle.jdevimpl.java.explorer.ParameterElement;

public class AnnotationInspectorFactory implements InspectableFactory {
    private static final JavaExplorerOptions JEO = new JavaExplorerOptions();
    /**
     * True unless the system property oracle.piFollowCode is exactly "false"; when false, only
     * elements that are already JavaCodeElement are accepted.
     */
    private static boolean ENABLE_CODE_FOLLOW = !"false".equals(System.getProperty("oracle.piFollowCode"));


    public AnnotationInspectorFactory() {
        InspectorFactory.getInstance().registerInspectable(JavaCodeElement.class, AnnotationInspectable.class);
    }

    public Inspectable getInspectable(Context context) {
        // More than one selected item gives no inspectable.
        if (context.getSelection().length > 1)
            return null;
        
        Element element = context.getElement();
        // Rejects nodes that are not Java source, a null element, and an element that is neither a
        // JavaCodeElement nor a source element allowed by code following.
        if (!(context.getNode() instanceof JavaSourceNode) || 
            ((element == null) || (
                    !(element instanceof JavaCodeElement) &&
                    (!(element.getData() instanceof SourceElement) ||
                    !ENABLE_CODE_FOLLOW)
                ))) {
            return null;
        }
        if (element.getData() instanceof SourceElement) {
            SourceElement data = (SourceElement)element.getData();
            
            // walk up from the selected source element to the nearest one that can be inspected
            Object result = null;
            while (data != null && result == null) {
                // A field declaration is replaced by its first variable, so for "int a, b;" the
                // inspector shows a; a declaration with no variables falls through unchanged and
                // the walk moves to its parent.
                if (data instanceof SourceFieldDeclaration) {
                    final List<SourceElement> variables = 
                        ((SourceFieldDeclaration)data).getVariables();
                    if (variables.size() > 0) {
                        data = variables.get(0);
                    }
                }
                
                // Only these kinds become explorer elements; any other kind, such as a statement
                // inside a method body, leads to its parent being tried.
                if (data instanceof SourceClass) {
                    result = new ClassElement((SourceClass)data, JEO);
                } else if (data instanceof SourceMethod) {
                    result = new MethodElement((SourceMethod)data, JEO);
                } else if (data instanceof SourceFieldVariable || data instanceof SourceEnumConstant) {
                    result = new FieldElement((SourceMemberVariable)data, JEO);
                } else if (data instanceof SourcePackage) {
                    result = new PackageElement((SourcePackage)data);
                } else if (data instanceof SourceFormalParameter) {
                    result = new ParameterElement((SourceFormalParameter)data);
                }
                // Moves to the parent even after a match; the loop then stops because result is no
                // longer null.
                data = data.getParent();
            }
            // Returns null when the walk reaches the top without finding an inspectable kind.
            if (result == null) {
                return null;    
            }
            
            // Works on a copy so the element swap does not change the caller's context.
            context = new Context(context);
            context.setElement((Element)result);
        }    
        // A JavaCodeElement whose data is not a source element reaches here with the original
        // context.
        AnnotationInspectable ai = new AnnotationInspectable();
        ai.setContext(context);        
        return ai;        
    }

}
