package oracle.jdeveloper.annotation.inspector;

import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;

/**
 * A declarative way to contribute annotation property definitions to the inspector.
 */
public interface AnnotationPropertyModelFactory {
    /**
     * A shared empty result for factories that contribute no definitions. Being zero-length, it
     * cannot be modified by any caller.
     */
    static final AnnotationPropertyDefinition[] NO_DEFINITIONS =
        new AnnotationPropertyDefinition[0];

    /**
     * return the TechID that this is associate with.  This can be used to prune
     * down a list of potential ElementPropertyProviders.
     * @return
     */
    public TechId getAssociatedTechonologyScope();

    /**
     * return the property model for the given element and its annotations.
     * @param context
     * @param element
     * @param allPrimaryAnnotations
     * @param allOtherAnnotations
     * @return
     */
    public PropertyModel
        getPropertyModel(Context context, 
                         SourceHasModifiers element, 
                         Map<String, SourceAnnotation> allPrimaryAnnotations, 
                         Map<String, SourceAnnotation> allOtherAnnotations);
}
