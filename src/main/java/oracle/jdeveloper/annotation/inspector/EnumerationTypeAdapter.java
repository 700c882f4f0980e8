package oracle.jdeveloper.annotation.inspector;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceDotExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.util.Holder;
import oracle.javatools.util.Pair;

/**
 * Converts enum types from String constants to some
 * results consortable at runtime.
 */
public class EnumerationTypeAdapter extends ValueTypeAdapter {

  /**
   * The enumeration type, such as oracle.demo.AtrribOption.AtrribOption
   */
  private String _enumerationType;
  /**
   * The values allowed in the enumeration such as
   * oracle.demo.AtrribOption.AtrribOption.SIMPLEMETHOD, which displays
   * as those values,
   * oracle.demo.AtrribOption.AtrribOption.ANOTHERMETHOD, which displays
   * as those values
   * or directly provided as
   * SIMPLEMETHOD, which displays
   * as those values
   * ANOTHERMETHOD, which displays
   * as those values
   */
  private String[] _enumerationValues;
  /**
   * The list of alias values for the enumeration values, such as "Simple Method", "Another Method"
   */
  private String[] _displayValues;
  
  /**
   * Built once in the constructor. getListItems hands back this same array on every call, so
   * callers must not modify it.
   */
  private Pair<?, ?>[] _pairs;

  public EnumerationTypeAdapter(String enumerationType, String[] enumerationValues) {
    this(enumerationType, enumerationValues, null);
  }

  public EnumerationTypeAdapter(String enumerationType, String[] enumerationValues, String[] displayValues) {
    _enumerationType = enumerationType;
    _enumerationValues = enumerationValues;
    _displayValues = displayValues;
    // Pairs are matched by index as (display, enumeration). When displayValues is given, it must
    // be at least as long as enumerationValues, or the conversion throws
    // ArrayIndexOutOfBoundsException.
    _pairs = convertStringListToPairs(enumerationValues, displayValues);
  }

  public Class getType() {
    return String.class;
  }
  
  /**
   * Source text becomes the editor value, and a null expression becomes "". When aliases exist,
   * the text is mapped from its enumeration value to its display value; otherwise it is returned
   * as written.
   */
  public Object convertExpression(SourceExpression se) {
      Holder<String> expression = new Holder<String>();
      
      if (se instanceof SourceDotExpression) {
        expression.set(se.getText());
      }
      else if (se != null) {
        expression.set(se.getText());
      }
      else {
        expression.set("");
      }
      
      // The match is by suffix. Source text SIMPLEMETHOD finds the entry
      // oracle.demo.AtrribOption.AtrribOption.SIMPLEMETHOD and yields the alias at that index.
      // An absent argument stays "", which every entry would end with.
      if (_displayValues != null && se != null) {
        lookUpValue(expression, _enumerationValues, _displayValues);
      }
      
      return expression.get();
  }

  public SourceExpression getActualExpression(SourceFactory sc,
                                              Object displayValue) {
    Holder<String> value = new Holder<String>();
    // Picklist items are Pairs whose second element is the enumeration value. Any other value,
    // such as typed text, is taken by its toString.
    if (displayValue instanceof Pair) {
      value.set((String)((Pair)displayValue).getSecond());
    }
    else {
      value.set(displayValue.toString());
    }
    
    
    // Maps a chosen alias back to its enumeration value. With no match, the text is written to
    // source exactly as given.
    if (_displayValues != null) {
      lookUpValue(value, _displayValues, _enumerationValues);
    }
    
    return sc.createExpressionFromText(value.get()); 
  }
  
  public SourceExpression getAssignmentExpression(SourceFactory sc, String assignTo, Object displayValue) {
    Holder<String> value = new Holder<String>();
    if (displayValue instanceof Pair) {
      value.set((String)((Pair)displayValue).getSecond());
    }
    else {
      value.set(displayValue.toString());
    }
      
    if (_displayValues != null) {
      lookUpValue(value, _displayValues, _enumerationValues);
    }
      
    // 6 is the plain assignment operator
    return sc.createAssignment(6,
                                      sc.createExpressionFromText(assignTo), 
                                      sc.createExpressionFromText(value.get())); 
  }
  
  
  public Pair<String, Object>[] getListItems(SourceAnnotation annotation, SourceElement context) {
      return (Pair<String, Object>[])_pairs;
  }

  /**
   * Looks up a value in the source list and returns the corresponding value at that same
   * index in the target list. The value is returned in the passed in Holder.
   * 
   * @param value the value to find
   * @param sourceList the list to find the value in
   * @param targetList the list to pull the target value out of
   */
  private static void lookUpValue(Holder<String> value, String[] sourceList, String[] targetList) {
    // The first entry equal to the expression or ending with a dot and the expression wins. If
    // nothing matches, the holder keeps its value, and targetList must have an entry at every
    // index matched in sourceList.
    String expression = value.get();
    for (int i = 0; i < sourceList.length; i++) {
      if (sourceList[i].equals(expression) || sourceList[i].endsWith("." + expression)) {
        value.set(targetList[i]);
        break;
      }
    } 
  }

  /**
   * @inheritDoc
   */
  @Override
  public String[] getExtraImportsForValue(Object value) {
    // Always the enumeration type, whatever value is chosen.
    return new String[] { _enumerationType };
  }
}
