/*
 * Holds the base string table for the annotation inspector's labels and descriptions, and static
 * helpers that look those strings up. getBundle loads the family named after this class once and
 * caches it, so locale subclasses such as Bundle_ja are chosen by ResourceBundle for the default
 * locale at that first call. get and res return a raw string, while format passes it through
 * MessageFormat to fill placeholders like {0}. The public constants are the lookup keys, each
 * equal to its own name and to a key in contents.
 */
package oracle.jdeveloper.annotation.inspector.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class Bundle
extends ListResourceBundle {
  /**
   * Cached bundle, filled on the first getBundle call and reused afterwards, so a later change of
   * default locale does not switch the language.
   */
  private static ResourceBundle instance;

  /**
   * Loads lazily through ResourceBundle.getBundle with this class's own name, which resolves a
   * locale subclass first and falls back to this base table.
   */
  public static final ResourceBundle getBundle() {
    if (instance == null)
      instance =
          ResourceBundle.getBundle("oracle.jdeveloper.annotation.inspector.res.Bundle");
    return instance;
  }

  /**
   * Delegates to ResourceBundle.getString, which throws MissingResourceException for a key not in
   * the resolved bundle or its parents.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }

  /**
   * Same result as get; a second name for the same lookup.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * Looks the pattern up and fills it with MessageFormat, e.g. format(JAVA_ANN_TARGET_MANY, 2)
   * turns "{0} targets specified" into "2 targets specified"; a single quote in a pattern would be
   * read as MessageFormat quoting.
   */
  public static String format(String key, Object... arguments) {
    return MessageFormat.format(get(key), arguments);
  }

  /**
   * ListResourceBundle reads its key/value pairs from this array.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Pairs of key and English text; the first column must match the key constants below, and the
   * *_MANY entries carry a {0} slot meant for format.
   */
  static final Object[][] contents =
  { { "EXTENSION_NAME", "Java Annotation Inspector" }, { "EXTENSION_OWNER", "Oracle" }, { "JAVA_OVERRIDE", "Override" },
    { "JAVA_OVERRIDE_DESCRIPTION",
    "This method override a method in a superclass. " }, { "JAVA_DEPRECATED", "Deprecated" },
    { "JAVA_DEPRECATED_DESCRIPTION",
    "This element is marked as deprecated." }, { "JAVA_SUPPRESS_WARNINGS", "Suppress Warnings" },
    { "JAVA_SUPPRESS_WARNINGS_DESCRIPTION",
    "Suppress compiler warnings for this element." }, { "JAVA_SUPPRESS_WARNINGS_NONE", "No Warnings Suppressed" },
    { "JAVA_SUPPRESS_WARNINGS_MANY", "{0} Warnings Suppressed" }, { "JAVA_ANN_DOCUMENTED", "Documented" },
    { "JAVA_ANN_DOCUMENTED_DESCRIPTION",
    "Should this annotation be documented by javadoc." }, { "JAVA_ANN_INHERITED", "Inherited" },
    { "JAVA_ANN_INHERITED_DESCRIPTION",
    "Should this annotation by autoamtically inherited." }, { "JAVA_ANN_RETENTION", "Retention" },
    { "JAVA_ANN_RETENTION_DESCRIPTION",
    "Specify how is this annotation is retained." }, { "JAVA_ANN_TARGET", "Target" },
    { "JAVA_ANN_TARGET_DESCRIPTION", "What elements can this annotation be connected to." },
    { "JAVA_ANN_TARGET_NONE", "No target specified" }, { "JAVA_ANN_TARGET_MANY", "{0} targets specified" } };

  /**
   * Key constants, identical to the strings they hold, so callers can write
   * Bundle.get(Bundle.EXTENSION_NAME) instead of a bare literal.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

  public static final String JAVA_OVERRIDE = "JAVA_OVERRIDE";
  public static final String JAVA_OVERRIDE_DESCRIPTION = "JAVA_OVERRIDE_DESCRIPTION";
  public static final String JAVA_DEPRECATED = "JAVA_DEPRECATED";
  public static final String JAVA_DEPRECATED_DESCRIPTION = "JAVA_DEPRECATED_DESCRIPTION";
  public static final String JAVA_SUPPRESS_WARNINGS = "JAVA_SUPPRESS_WARNINGS";
  public static final String JAVA_SUPPRESS_WARNINGS_DESCRIPTION = "JAVA_SUPPRESS_WARNINGS_DESCRIPTION";
  public static final String JAVA_SUPPRESS_WARNINGS_NONE = "JAVA_SUPPRESS_WARNINGS_NONE";
  public static final String JAVA_SUPPRESS_WARNINGS_MANY = "JAVA_SUPPRESS_WARNINGS_MANY";
  public static final String JAVA_ANN_DOCUMENTED = "JAVA_ANN_DOCUMENTED";
  public static final String JAVA_ANN_DOCUMENTED_DESCRIPTION = "JAVA_ANN_DOCUMENTED_DESCRIPTION";
  public static final String JAVA_ANN_INHERITED = "JAVA_ANN_INHERITED";
  public static final String JAVA_ANN_INHERITED_DESCRIPTION = "JAVA_ANN_INHERITED_DESCRIPTION";
  public static final String JAVA_ANN_RETENTION = "JAVA_ANN_RETENTION";
  public static final String JAVA_ANN_RETENTION_DESCRIPTION = "JAVA_ANN_RETENTION_DESCRIPTION";
  public static final String JAVA_ANN_TARGET = "JAVA_ANN_TARGET";
  public static final String JAVA_ANN_TARGET_DESCRIPTION = "JAVA_ANN_TARGET_DESCRIPTION";
  public static final String JAVA_ANN_TARGET_NONE = "JAVA_ANN_TARGET_NONE";
  public static final String JAVA_ANN_TARGET_MANY = "JAVA_ANN_TARGET_MANY";
}
