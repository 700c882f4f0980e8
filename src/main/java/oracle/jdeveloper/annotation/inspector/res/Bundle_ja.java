/*
 * Gives Japanese text for the same keys as the base Bundle, so ResourceBundle.getBundle returns
 * these strings when the default locale is Japanese. It extends ListResourceBundle directly rather
 * than Bundle, so it inherits none of the static lookup helpers; callers still go through
 * Bundle.get or Bundle.format. Any key missing here is looked up in the parent chain that
 * ResourceBundle builds, ending at the base table.
 */
package oracle.jdeveloper.annotation.inspector.res;

import java.util.ListResourceBundle;

public class Bundle_ja
  extends ListResourceBundle {
  public Bundle_ja() {
    // intentionally empty
  }

  /**
   * Returns the Japanese key/value array to ListResourceBundle.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys must match the base table exactly, and the {0} slots in the *_MANY entries must stay so
   * that Bundle.format can insert the count.
   */
  static final Object[][] contents =
  { { "EXTENSION_NAME", "Java注釈インスペクタ" },
    { "EXTENSION_OWNER", "Oracle" },
    { "JAVA_OVERRIDE", "オーバーライド" },
    { "JAVA_OVERRIDE_DESCRIPTION",

      "このメソッドはスーパークラス内のメソッドをオーバーライドします。 " },
    { "JAVA_DEPRECATED", "非推奨" },
    { "JAVA_DEPRECATED_DESCRIPTION",

      "この要素は非推奨としてマークされています。" },
    { "JAVA_SUPPRESS_WARNINGS", "警告の抑制" },
    { "JAVA_SUPPRESS_WARNINGS_DESCRIPTION",

      "この要素のコンパイラ警告を抑制します。" },
    { "JAVA_SUPPRESS_WARNINGS_NONE", "警告が抑制されていません" },
    { "JAVA_SUPPRESS_WARNINGS_MANY", "{0}警告が抑制されました" },
    { "JAVA_ANN_DOCUMENTED", "ドキュメント化済" },
    { "JAVA_ANN_DOCUMENTED_DESCRIPTION",

      "この注釈をjavadocでドキュメント化する必要があります。" },
    { "JAVA_ANN_INHERITED", "継承済" },
    { "JAVA_ANN_INHERITED_DESCRIPTION",

      "この注釈を自動的に継承する必要があります。" },
    { "JAVA_ANN_RETENTION", "保有" },
    { "JAVA_ANN_RETENTION_DESCRIPTION",

      "この注釈の保有方法を指定します。" },
    { "JAVA_ANN_TARGET", "ターゲット" },
    { "JAVA_ANN_TARGET_DESCRIPTION",

      "この注釈を関連付けることができる要素。" },
    { "JAVA_ANN_TARGET_NONE",

      "ターゲットが指定されていません" },
    { "JAVA_ANN_TARGET_MANY",

      "{0}ターゲットが指定されました" } };

  /**
   * Key constants that duplicate those in Bundle; they hold the same strings, so either set works
   * for lookups.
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
