/*
 * Adds no entries, so English lookups resolve to the base bundle's labels.
 */
package oracle.jdeveloper.annotation.inspector.editor;

public class EditorResources_en extends EditorResources {
}
