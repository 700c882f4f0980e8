/*
 * Supplies the default English labels for the list editor through the standard ResourceBundle
 * mechanism, with static helpers that look up a key or format it with arguments. The bundle is
 * loaded once, for the default locale at first use, and then cached.
 */
package oracle.jdeveloper.annotation.inspector.editor;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class EditorResources extends ListResourceBundle {
  /**
   * Holds the bundle from the first getBundle call, so later changes to the default locale do not
   * reload it.
   */
  private static ResourceBundle instance = null;
  public EditorResources() {
    super();
  }

  public static final ResourceBundle getBundle() {
    if (instance == null) {
      instance =
          ResourceBundle.getBundle("oracle.jdeveloper.annotation.inspector.editor.EditorResources");
    }
    return instance;
  }

  public static String get(String name) {
    // getString throws MissingResourceException for a key that no bundle in the chain defines.
    return getBundle().getString(name);
  }
  
  public static String res(String name) {
    return get(name);
  }

  /**
   * Formats the resource for the given key with the arguments.
   * @see MessageFormat
   */
  public static String format(String name, Object... arguments) {
    // The arguments fill the pattern's numbered placeholders; for example, format(key, 3) turns
    // "{0} items" into "3 items".
    return MessageFormat.format(get(name), arguments);
  }

  @Override
  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents =
    {

        { "LIST_EDITOR_LABEL","&List Items:"},
        { "LIST_EDITOR_NEW_BUTTON","&New"},
        { "LIST_EDITOR_DELETE_BUTTON","&Delete"},
        { "LIST_EDITOR_TOP_BUTTON","&Top"},
        { "LIST_EDITOR_BOTTOM_BUTTON","&Bottom"},
        { "LIST_EDITOR_UP_BUTTON","&Up"},
        { "LIST_EDITOR_DOWN_BUTTON","Do&wn"}
    };

    /**
     * Each constant equals its own key, so callers can pass it straight to get, res or format.
     */
    public static final String LIST_EDITOR_LABEL="LIST_EDITOR_LABEL";
    public static final String LIST_EDITOR_NEW_BUTTON="LIST_EDITOR_NEW_BUTTON";
    public static final String LIST_EDITOR_DELETE_BUTTON="LIST_EDITOR_DELETE_BUTTON";
    public static final String LIST_EDITOR_TOP_BUTTON="LIST_EDITOR_TOP_BUTTON";
    public static final String LIST_EDITOR_BOTTOM_BUTTON="LIST_EDITOR_BOTTOM_BUTTON";
    public static final String LIST_EDITOR_UP_BUTTON="LIST_EDITOR_UP_BUTTON";
    public static final String LIST_EDITOR_DOWN_BUTTON="LIST_EDITOR_DOWN_BUTTON";
}
