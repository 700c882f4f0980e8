/*
 * Converts string annotation arguments between source expressions and inspector values. Reading
 * returns a literal's constant, an Object array for an array initializer, the raw source text for
 * any other expression, and an empty string when the argument is absent. Writing always emits a
 * double-quoted, escaped literal.
 */
package oracle.jdeveloper.annotation.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;

/**
 * Converts string types from String constants to some
 * results consortable at runtime.
 */
public class StringTypeAdapter extends ValueTypeAdapter {
  
  public Class getType() {
    return String.class;
  }
  
  public Object convertExpression(SourceExpression se) {
      if (se instanceof SourceLiteralExpression) {
        return ((SourceLiteralExpression)se).getLiteral().getConstantValue();
      } else if (se instanceof SourceListExpression) {
        SourceListExpression sle = (SourceListExpression)se;

        List<SourceExpression> children = sle.getChildren();
        List<String> result = new ArrayList<String>();
        for (SourceExpression sse: children) {
          if (sse instanceof SourceLiteralExpression) {
            // Only literal children are converted and null constants are skipped, so {"a", x}
            // yields one element.
            String eval = (String)convertExpression(sse);
            if (eval != null) {
              result.add(eval);
            }
          }
        }
        // The result is an Object array holding Strings, not a String array.
        return result.toArray(new Object[result.size()]);
      } else if (se != null) {
        // A non-literal such as a constant reference is kept as its unquoted source text.
        return se.getText();
      } else {
        // An absent argument reads as the empty string, the same value the base class returns as
        // the default editor value.
        return "";
      }
  }

  public SourceExpression getActualExpression(SourceFactory sc,
                                              Object value) {
    // The value is wrapped in double quotes, its backslashes and quotes escaped, so abc is written
    // as the literal "abc".
    return sc.createExpressionFromText("\""+String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"")+"\"");
  }
  
  /**
   * Builds target = "value" with the same quoting as getActualExpression, so a"b is written as
   * "a\"b".
   */
  public SourceExpression getAssignmentExpression(SourceFactory sc, String assignTo, Object value) {
    // 6 is the plain assignment operator
    return sc.createAssignment(6,
                               sc.createExpressionFromText(assignTo),
                               sc.createExpressionFromText("\""+String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"")+"\"")); 
  }
  
}
