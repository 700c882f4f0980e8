/*
 * Supplies Japanese labels for the same keys as the base bundle, and ResourceBundle selects it
 * when the locale is Japanese.
 */
package oracle.jdeveloper.annotation.inspector.editor;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle directly rather than EditorResources, so it inherits neither the
 * static helpers nor the key constants. A key missing here falls back through the ResourceBundle
 * parent chain to the base bundle.
 */
public class EditorResources_ja extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents =
    {
        { "LIST_EDITOR_LABEL","リスト・アイテム(&L):"},
        { "LIST_EDITOR_NEW_BUTTON","新規(&N)"},
        { "LIST_EDITOR_DELETE_BUTTON","削除(&D)"},
        { "LIST_EDITOR_TOP_BUTTON","上(&T)"},
        { "LIST_EDITOR_BOTTOM_BUTTON","下(&B)"},
        { "LIST_EDITOR_UP_BUTTON","上へ(&U)"},
        { "LIST_EDITOR_DOWN_BUTTON","下へ(&W)"}
    };

    public static final String LIST_EDITOR_LABEL="LIST_EDITOR_LABEL";
    public static final String LIST_EDITOR_NEW_BUTTON="LIST_EDITOR_NEW_BUTTON";
    public static final String LIST_EDITOR_DELETE_BUTTON="LIST_EDITOR_DELETE_BUTTON";
    public static final String LIST_EDITOR_TOP_BUTTON="LIST_EDITOR_TOP_BUTTON";
    public static final String LIST_EDITOR_BOTTOM_BUTTON="LIST_EDITOR_BOTTOM_BUTTON";
    public static final String LIST_EDITOR_UP_BUTTON="LIST_EDITOR_UP_BUTTON";
    public static final String LIST_EDITOR_DOWN_BUTTON="LIST_EDITOR_DOWN_BUTTON";
}
