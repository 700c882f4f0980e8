/*
 * Adapter for array-valued annotation arguments that hands each element to a contained adapter.
 * Reading turns an array constant or a lone value into an Object[] of converted elements. Writing
 * turns an Object[] into an array constant built from each element's expression. The inspector
 * edits the value with a ListEditor that takes its empty and many-entries labels from the
 * constructor and its element editor factory from the contained adapter.
 */
package oracle.jdeveloper.annotation.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.jdeveloper.annotation.inspector.editor.ListEditor;

public class CollectionTypeAdapter extends ValueTypeAdapter
{
  public CollectionTypeAdapter(ValueTypeAdapter vta,
    String noEntries, String manyEnteries)
  {
    _collectionContents = vta;    
    _noEntries = noEntries;
    _manyEntries = manyEnteries;
  }
  
  /**
   * Reports the element type of the contained adapter, not an array type.
   */
  public Class getType()
  {
    return _collectionContents.getType();
  }
  
  
  /**
   * This no-argument factory is always null; ArgumentPropertyDefinition calls the overload taking
   * the definition, which builds the list editor.
   */
  public final PropertyEditorFactory getPropertyEditorFactory()
  {
    return null;
  }
  
  @Override
  public PropertyEditorFactory getPropertyEditorFactory(
    AnnotationPropertyDefinition def)
  {
    return new ListEditor(_noEntries, _manyEntries,
      _collectionContents.getPropertyEditorFactory(def));
  }
  
  @Override
  public Object convertExpression(SourceExpression se)
  {
    // A lone value without braces, as in @A("x"), is a one-element array; null converts to an
    // empty array.
    if(se instanceof SourceListExpression)
    {
      SourceListExpression sle = (SourceListExpression)se;
      SourceElement[] ses = sle.getContainedElements(); 
      Object[] returnList = new Object[ses.length];
      
      
      for (int i = 0; i < ses.length; i++)
      { 
        returnList[i] = _collectionContents.
          convertExpression((SourceExpression)ses[i]);
      }
      return returnList;
    }
    if(se!=null)
      return new Object[] { _collectionContents.convertExpression(se) };
    return new Object[0];
  }

  @Override
  public SourceExpression getActualExpression(SourceFactory sc, Object value)
  {
    SourceExpression[] ses = convertValueToSourceExpressionList(sc, value);
    return sc.createArrayConstant(ses);
  }

  @Override
  public SourceExpression getAssignmentExpression(SourceFactory sc,
    String assignTo, Object value)
  {
    SourceExpression[] ses = convertValueToSourceExpressionList(sc, value);
    return sc.createAssignment(6,
      sc.createExpressionFromText(assignTo), sc.createArrayConstant(ses));
  }
  
  private SourceExpression[] 
    convertValueToSourceExpressionList(SourceFactory sc, Object value)
  {
    // The value must be an Object[], or the cast fails. Elements whose expression comes back null
    // are dropped, so a two-element array with one null expression writes a one-element constant.
    Object[] values = (Object[])value;
    List<SourceExpression> ses = new ArrayList<SourceExpression>(values.length);
    for (int i = 0; i < values.length; i++)
    {
      SourceExpression se = 
        _collectionContents.getActualExpression(sc,values[i]);
      if(se!=null)
        ses.add(se);
    }
    return ses.toArray(new SourceExpression[ses.size()]);
  }
  
  /**
   * @return Object[] */
  @Override
  public Object getDefaultEditorValue()
  {
    // The default is an empty String[], which has the same shape as an empty converted array.
    return new String[0];
  }
  
  protected ValueTypeAdapter _collectionContents;
  protected String _noEntries;
  protected String _manyEntries;
}
