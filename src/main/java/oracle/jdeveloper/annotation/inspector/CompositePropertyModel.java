/*
 * Joins the rows of several PropertyModels into one model whose columns are the union of the
 * sub-models' columns. The constructor builds that union, requires COLUMN_ID and COLUMN_VALUE,
 * puts those two first, and sums the row count once. getValueAt and setValueAt map a composite row
 * and column to a sub-model and that model's own indexes through mapPropertyModelRowColumn. A
 * column the sub-model lacks is treated as nonexistent.
 */
package oracle.jdeveloper.annotation.inspector;

import java.util.HashSet;
import java.util.Set;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.feedback.FeedbackManager;

/**
 * Property model that presents the rows of several sub models
 * one after another.
 */
public class CompositePropertyModel extends PropertyModel
{
  public CompositePropertyModel(PropertyModel... models)
  {
    this(null, models);
  }

  public CompositePropertyModel(String displayName, PropertyModel... models)
  {
    if (displayName != null)
      m_displayName = displayName;
    else
      m_displayName = models[0].getTargetDisplayName();
    
    m_models = models;
    
    // Build column mapping inclusive only columns belonging directly to models,
    // and ensure that COLUMN_ID and COLUMN_VALUE are explicity represented
    int totalRowCount = 0;
    Set usedColumns = new HashSet();
    for (int i = 0; i < m_models.length; ++i)
    {
      PropertyModel subModel = models[i];
      Object[] subColumns = subModel.getColumnMapping();
      for (int j = 0; j < subColumns.length; j++)
        usedColumns.add(subColumns[j]);
      totalRowCount += subModel.getRowCount();
    }
    
    // This check guarantees slots 0 and 1 exist and hold the two required columns before the array
    // is filled.
    if (!usedColumns.contains(COLUMN_ID) || !usedColumns.contains(COLUMN_VALUE))
      throw new IllegalStateException("Model must contain COLUMN_ID and COLUMN_VALUE");
    
    Object[] columns = usedColumns.toArray(new Object[usedColumns.size()]);
    
    // Finalized columns put ID and VALUE at front, followed by other columns
    m_columns = new Object[columns.length];
    m_columns[0] = COLUMN_ID;
    m_columns[1] = COLUMN_VALUE;
    // The other columns follow in HashSet iteration order, which is unspecified; a union of {ID,
    // VALUE, X} gives [ID, VALUE, X].
    int insert = 2;
    for (int i = 0; i < columns.length; i++)
    {
      Object col = columns[i];
      if (col == COLUMN_ID || col == COLUMN_VALUE)
        continue;
      m_columns[insert++] = col;
    }
    
    // The total is computed once here, and getRowCount returns this cached sum.
    m_rowCount = totalRowCount;
  }
  
  @Override
  public String getTargetDisplayName()
  {
    return m_displayName;
  }

  @Override
  public Object[] getColumnMapping()
  {
    return m_columns;
  }
  
  @Override
  public int getRowCount()
  {
    return m_rowCount;
  }
  
  @Override
  public void invalidateValueData()
  {
    // invalidate all sub models
    for (int i = 0; i < m_models.length; i++)
      m_models[i].invalidateValueData();
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    if (row < 0 || column < 0)
      return PropertyModel.DOES_NOT_EXIST;
    
    int[] actualRC = new int[2];
    PropertyModel subModel = mapPropertyModelRowColumn(row, column, actualRC);
    if (subModel == null || actualRC[0] == -1 || actualRC[1] == -1)
      return PropertyModel.DOES_NOT_EXIST;
    
    // A sub-model exception is reported and shown as DOES_NOT_EXIST instead of propagating to the
    // caller.
    try
    {
      return subModel.getValueAt(actualRC[0], actualRC[1]);
    }
    catch (Exception ex)
    {
      FeedbackManager.reportException(ex);
      return PropertyModel.DOES_NOT_EXIST;
    }
  }
  
  @Override
  public void setValueAt(Object data, int row, int column)
  {
    int[] actualRC = new int[2];
    PropertyModel subModel = mapPropertyModelRowColumn(row, column, actualRC);
    if (subModel == null || actualRC[0] == -1 || actualRC[1] == -1)
      return;
    
    subModel.setValueAt(data, actualRC[0], actualRC[1]);
  }
  
  /**
   * @param actual int[2] : { subRow, subColumn }
   * @return subPropertyModel for supplied row/column
   */
  protected PropertyModel mapPropertyModelRowColumn(int row, int column, int[] actual)
  {
    // -1 marks a row or column not found; callers check for it.
    actual[0] = -1;
    actual[1] = -1;
    
    // Map row to existing model
    int rowCount = 0;
    
    PropertyModel model = null;
    for (int i = 0; i < m_models.length; ++i)
    {
      model = m_models[i];
      int rows = model.getRowCount();
      // Rows are matched by cumulative ranges: with sub-models of 3 and 2 rows, composite row 4
      // falls in [3, 5), giving the second model with sub-row 1.
      if (row >= rowCount && row < rowCount + rows)
      {
        // sub model represents row
        actual[0] = row - rowCount; // convert composite row to sub model actual
        break;
      }
      rowCount += rows;
      // Reset each pass so that if no range matches, model is null after the loop and the
      // exception below is thrown.
      model = null;
    }
    
    // A row past the last sub-model throws here instead of returning null.
    if (model == null)
      throw new IllegalArgumentException("No sub model represented by row " + row);
    
    // Map column to existing property in sub model
    Object property = getColumnMapping()[column];
    
    Object[] subColumns = model.getColumnMapping();
    for (int i = 0; i < subColumns.length; ++i)
    {
      if (property.equals(subColumns[i]))
      {
        actual[1] = i;
        break;
      }
    }

    return model;
  }
  
  public boolean isMatchingPropertyID(Object id, int rowIndex)
  {
    // Compares with id.equals, so id must be non-null.
    Object foundId = getPropertyID(rowIndex);
    return id.equals(foundId);
  }
  
  private final String m_displayName;
  private final PropertyModel[] m_models;
  private final Object[] m_columns;
  private final int m_rowCount;  
}
