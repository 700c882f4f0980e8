/*
 * Builds the property inspector's model for one Java source element by combining the models of
 * every registered annotation factory. The factory creates an instance and calls setContext, which
 * records the selected code element; getPropertyModel then resolves the source file and the
 * matching parsed element, collects its annotations and those of its enclosing class, and asks
 * each factory from AnnotationInspectorHook for a model. Factories outside the project's
 * technology scope are skipped, and the non-null models are wrapped in a CompositePropertyModel.
 */
package oracle.jdevimpl.annotation.inspector;

import java.awt.Component;
import java.beans.Customizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.ExtensionRegistry;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.inspector.Inspectable;
import oracle.ide.model.Element;
import oracle.ide.model.TechnologyScope;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.CompositePropertyModel;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdevimpl.java.explorer.JavaCodeElement;
import oracle.jdevimpl.java.explorer.JavaExplorerOptions;

public class AnnotationInspectable implements Inspectable {
    private static final JavaExplorerOptions JEO = new JavaExplorerOptions();

    /**
     * Context given by setContext; getPropertyModel reads the project, node and element from it
     * and may set the project.
     */
    private Context _context;
    /**
     * Code element being inspected, returned by getTarget and used to find the parsed source
     * element.
     */
    private JavaCodeElement _target;

    private JavaSourceNode _node;

    public AnnotationInspectable() {
    }

    /**
     * Must be called before getPropertyModel, which reads _context without a null check. If the
     * element is not a JavaCodeElement, _target keeps its earlier value (null on a new instance)
     * and that value is still written back as the context's element.
     */
    public void setContext(Context context) {
        _context = context;
        Element element = _context.getElement();
        if (element instanceof JavaCodeElement) {
            _target = (JavaCodeElement)element;
        }
        context.setElement(_target);
    }

    public Object getTarget() {
        return _target;
    }

    public PropertyModel getPropertyModel() {
        // A context without a project borrows the IDE's active project so the technology scope
        // lookup below has one.
        if (this._context.getProject() == null) {
            this._context.setProject(Ide.getActiveProject());
        }

        // Returns null, meaning no model, when there is no node or still no project.
        if (this._context.getNode() == null || this._context.getProject() == null) {
            return null;
        }


        SourceFile sf =
            AnnotationPropertyDefinition.getSourceFile(_context);
        if (sf == null) {
            return null;
        }
        SourceHasModifiers sourceElement =
            AnnotationPropertyDefinition.getSourceElement(sf, _target);
        // Returns null when no parsed element was found for the target, since the instanceof test
        // fails on null.
        if (!(sourceElement instanceof SourceHasModifiers)) {
            return null;
        }

        // retrieve the annotations on this element
        Map<String, SourceAnnotation> annotations =
            getAnnotationMap((SourceElement)sourceElement);

        // annotations of the nearest enclosing class, or of the element itself when it is a class
        Map<String, SourceAnnotation> annotationsForParentClass = null;

        // For a class the class-level map is the element's own map, so both arguments to the
        // factories are the same map.
        if (sourceElement instanceof SourceClass) {
            annotationsForParentClass = annotations;
        } else {
            Object enclosing = sourceElement;
            // Climbs parents until a class is reached, or a SourceFile is hit or the chain ends.
            while (!(enclosing instanceof SourceClass) &&
                   enclosing != null && !(enclosing instanceof SourceFile)) {
                enclosing = ((SourceElement)enclosing).getParent();
            }
            // Reaching the file means no class encloses the element, so factories get an empty
            // class-level map.
            if (enclosing instanceof SourceFile) {
                annotationsForParentClass = Collections.EMPTY_MAP;
            } else {
                annotationsForParentClass =
                        getAnnotationMap((SourceElement)enclosing);
            }
        }

        TechnologyScopeConfiguration tsc = TechnologyScopeConfiguration.getInstance(_context.getProject());
        TechnologyScope ts = tsc.getTechnologyScope();

        AnnotationInspectorHook hook =
            (AnnotationInspectorHook)ExtensionRegistry.getExtensionRegistry().getHook(AnnotationInspectorHook.NAME);
        List<AnnotationPropertyModelFactory> inspectables = hook.getListenerClasses();
        List<PropertyModel> models = new ArrayList<PropertyModel>();
        for (AnnotationPropertyModelFactory factory : inspectables) {
            // An empty technology scope lets every factory run; otherwise a factory runs only if
            // its associated scope is in the project's scope.
            if ((!ts.isEmpty()) && (!ts.contains(factory.getAssociatedTechonologyScope()))) {
                continue;
            }
            PropertyModel model =
                factory.getPropertyModel(this._context, sourceElement, annotationsForParentClass,
                                         annotations);
            if (model != null) {
                models.add(model);
            }
        }
        // Labels the composite with the short label of the context's element and returns null when
        // no factory produced a model.
        if (models.size() > 0) {
            return new CompositePropertyModel(this._context.getElement().getShortLabel(),
                                              models.toArray(new PropertyModel[models.size()]));
        }
        return null;
    }


    private Map<String, SourceAnnotation> getAnnotationMap(SourceElement se) {
        Map<String, SourceAnnotation> annotations = new HashMap<String, SourceAnnotation>();
        Collection<SourceAnnotation> anns = ((SourceHasModifiers)se).getSourceAnnotations();
        for (SourceAnnotation annotation : anns) {
            JavaType javaType = annotation.getResolvedType();
            if (javaType != null) {
                String name = javaType.getQualifiedName();
                if (name != null)
                    annotations.put(name, annotation);
            }
        }
        return annotations;
    }

    /* (non-Javadoc)
     * @see oracle.ide.inspector.Inspectable#getCustomizer()
     */
    public Customizer getCustomizer() {
        // No customizer is offered for this inspectable.
        return null;
    }
    /* (non-Javadoc)
     * @see oracle.ide.inspector.Inspectable#getAdditionalTabPages()
     */
    public Component[] getAdditionalTabPages() {
        // Returns an empty array, so the inspector adds no extra tab pages.
        return new Component[0];
    }
}
