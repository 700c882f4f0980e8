/*
 * Converts numeric annotation arguments between source expressions and inspector values. Reading
 * returns a literal's constant, an Object array for an array initializer, a Float parsed from
 * toString for any other expression, and null when the argument is absent. Writing turns the value
 * back into source through its toString.
 */
package oracle.jdeveloper.annotation.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;

/**
 * Converts Numeric types from String constants to some
 * results consortable at runtime.
 */
public class NumericTypeAdapter extends ValueTypeAdapter {
  
  public Class getType() {
    return String.class;
  }
  
  public Object convertExpression(SourceExpression se) {
      if (se instanceof SourceLiteralExpression) {
        // A literal yields whatever constant the parser holds for it, not a Float.
        return ((SourceLiteralExpression)se).getLiteral().getConstantValue();
      } else if (se instanceof SourceListExpression) {
        SourceListExpression sle = (SourceListExpression)se;

        List<SourceExpression> children = sle.getChildren();
        List<Object> result = new ArrayList<Object>();
        for (SourceExpression sse: children) {
          // Only literal children are kept, and those whose constant is null are dropped, so {1,
          // x, 2} yields an array of two elements.
          if (sse instanceof SourceLiteralExpression) {
            Object eval = convertExpression(sse);
            if (eval != null) {
              result.add(eval);
            }
          }
        }
        return result.toArray(new Object[result.size()]);
      } else if (se != null) {
        // Text that is not a number makes the Float constructor throw NumberFormatException.
        return new Float(se.toString());
      } else {
        return null;
      }
  }

  public SourceExpression getActualExpression(SourceFactory sc,
                                              Object value) {
    return sc.createExpressionFromText(value.toString());
  }
  
  public SourceExpression getAssignmentExpression(SourceFactory sc, String assignTo, Object value) {
    // 6 is the plain assignment operator
    return sc.createAssignment(6,
                               sc.createExpressionFromText(assignTo),
                               sc.createExpressionFromText(value.toString()));
  }
}
