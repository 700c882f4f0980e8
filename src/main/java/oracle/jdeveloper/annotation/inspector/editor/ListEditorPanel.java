/*
 * A Swing panel for editing an ordered list of values, shown as a one-column headerless table with
 * New, Delete and four move buttons. setValue loads an array into the DefaultTableModel, and
 * getValue reads it back in row order. jbInit builds the layout and wires each button to a
 * handler. Each handler commits any open cell edit, changes the model, then refocuses the table
 * and reselects a row. That reselection fires the selection listener, which enables or disables
 * buttons by how many rows are selected and where. A "closed" vetoable change commits editing,
 * forwards the event and disposes the table.
 */
package oracle.jdeveloper.annotation.inspector.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import oracle.bali.ewt.button.ButtonBar;
import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;

/**
 * ListEditorPanel is a panel for editing an ordered list of values.
 */
public class ListEditorPanel extends JPanel implements VetoableChangeListener  {
  /**
   * Components are built first, so the table handed to UIUtils already has its model, selection
   * listener and cleared header.
   */
  public ListEditorPanel() {
    jbInit();
    UIUtils.initializeJTable(_mainTable);
  }

  /**
   * Sets the editor component to be used for editing existing list item value(s)
   * in the list.
   *
   * @param editor    the TableCellEditor that defines the editor component used to
   *                  edit list item values
   */
  public void setListItemEditor(TableCellEditor editor) {
    // The model has a single column, so column 0 is the only place values are edited.
    TableColumn tc = _mainTable.getColumnModel().getColumn(0);
    tc.setCellEditor(editor);
  }

  /**
   * Sets the display name of the value passed to the component.
   * Default implementation, no action is taken.
   * @param display String to be displayed.
   */
  public void setDisplay(String display) {
  }

  /**
   * Initializes the list editor with the values in the array.
   *
   * @param valueList    Array of values to insert into list editor.
   */
  public void setValue(Object[] valueList) {
    // A null array throws NullPointerException here. Rows are sized before they are filled, so
    // every setValueAt index is in range; for example, three values give rows 0 to 2.
    int numItems = valueList.length;

    _tableModel.setColumnCount(1);
    _tableModel.setRowCount(numItems);

    for (int x = 0; x < numItems; x++)
      _tableModel.setValueAt(valueList[x], x, 0);

    // With items, row 0 is selected, and the selection listener then enables Delete and, if there
    // are two or more rows, only Down and Bottom. With no items, focus goes to New instead.
    if (numItems > 0) {
      _mainTable.requestFocus();
      _mainTable.changeSelection(0, 0, false, false);
    } else {
      _newButtonRequestFocus();
    }
  }

  /**
   * Retrieves list of values from the list editor.
   *
   * @return    Array of values
   */
  public Object[] getValue() {
    // A new array is built on each call from the model as it stands. An open cell edit is not
    // stopped here, and rows added by New hold "" until they are edited.
    int numItems = _tableModel.getRowCount();
    Object[] valueList = new Object[numItems];

    for (int x = 0; x < numItems; x++)
      valueList[x] = _tableModel.getValueAt(x, 0);

    return valueList;
  }

  /**
   * Overrides JComponent's addNotify()
   */
  public void addNotify() {
    // The focus request comes after super.addNotify, once the panel has a native peer, and is
    // itself queued with invokeLater.
    super.addNotify();
    _newButtonRequestFocus();
  }

  /**
   * Called when a constrained property changes; reacts only when the
   * "closed" property is changed.
   *
   * @param pce  A PropertyChangeEvent object describing the event source
   *          and the property that has changed.
   *
   * @exception  java.beans.PropertyVetoException if the recipient wishes the property
   *              change to be rolled back.
   */
  public void vetoableChange(PropertyChangeEvent pce) throws PropertyVetoException {
    // Any other property name is ignored. Editing stops first, so the last typed value is in the
    // model before listeners see the close. If fireVetoableChange throws PropertyVetoException,
    // the dispose call below is skipped.
    if ("closed".equals(pce.getPropertyName())) {
      _stopTableCellEditing();
      fireVetoableChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());

      // disposes the JTable instance
      UIUtils.diposeJTable(_mainTable);
    }
  }

  /**
   * Get the translated string from the editor resource bundle
   * @param key  key to the resource bundle
   * @return translated string
   */
  private String getTranslatedString(String key) {
    // The bundle is looked up on every call using the default locale; a missing key throws
    // MissingResourceException.
    ResourceBundle rb =
        ResourceBundle.getBundle("oracle.jdeveloper.annotation.inspector.editor.EditorResources");
    return rb.getString(key);
  }

  /**
   * Initializes the UI components embedded within this class.
   */
  private void jbInit() {
    // The locale sensitive strings
    String resourceStringListItems = getTranslatedString("LIST_EDITOR_LABEL");
    // Each resource string is used twice: stripMnemonic gives the shown text and
    // getMnemonicKeyCode gives the keyboard mnemonic. The same pattern repeats for every button.
    String translatedStringListItems =
        StringUtils.stripMnemonic(resourceStringListItems);
    int mnemonicListItems =
        StringUtils.getMnemonicKeyCode(resourceStringListItems);
    String resourceStringNew = getTranslatedString("LIST_EDITOR_NEW_BUTTON");
    String translatedStringNew =
        StringUtils.stripMnemonic(resourceStringNew);
    int mnemonicNew = StringUtils.getMnemonicKeyCode(resourceStringNew);
    String resourceStringDelete =
      getTranslatedString("LIST_EDITOR_DELETE_BUTTON");
    String translatedStringDelete =
        StringUtils.stripMnemonic(resourceStringDelete);
    int mnemonicDelete =
        StringUtils.getMnemonicKeyCode(resourceStringDelete);
    String resourceStringTop =
      getTranslatedString("LIST_EDITOR_TOP_BUTTON");
    String translatedStringTop = StringUtils.stripMnemonic(resourceStringTop);
    int mnemonicTop = StringUtils.getMnemonicKeyCode(resourceStringTop);
    String resourceStringBottom =
      getTranslatedString("LIST_EDITOR_BOTTOM_BUTTON");
    String translatedStringBottom =
        StringUtils.stripMnemonic(resourceStringBottom);
    int mnemonicBottom =
        StringUtils.getMnemonicKeyCode(resourceStringBottom);
    String resourceStringUp = getTranslatedString("LIST_EDITOR_UP_BUTTON");
    String translatedStringUp = StringUtils.stripMnemonic(resourceStringUp);
    int mnemonicUp = StringUtils.getMnemonicKeyCode(resourceStringUp);
    String resourceStringDown = getTranslatedString("LIST_EDITOR_DOWN_BUTTON");
    String translatedStringDown =
      StringUtils.stripMnemonic(resourceStringDown);
    int mnemonicDown = StringUtils.getMnemonicKeyCode(resourceStringDown);


    // The label sits north and the vertical move bar east. The centre holds the table's scroll
    // pane above a bottom bar with New and Delete.
    setLayout(_myBorderLayout);
    _centerTablePanel.setLayout(_centerTablePanelBorderLayout);
    _rightPanel.setLayout(_rightPanelFlowLayout);

    _topLabel.setText(translatedStringListItems);
    _topLabel.setDisplayedMnemonic(mnemonicListItems);
    // setLabelFor lets the label's mnemonic move focus to the table.
    _topLabel.setLabelFor(_mainTable);

    _newButton.setText(translatedStringNew);
    _newButton.setMnemonic(mnemonicNew);
    // Each button listener only delegates to its private handler below.
    _newButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _newButton_actionPerformed(e);
      }
    });

    _deleteButton.setText(translatedStringDelete);
    _deleteButton.setMnemonic(mnemonicDelete);
    _deleteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _deleteButton_actionPerformed(e);
      }
    });

    _moveToTopButton.setText(translatedStringTop);
    _moveToTopButton.setMnemonic(mnemonicTop);
    _moveToTopButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _moveToTopButton_actionPerformed(e);
      }
    });

    _moveUpButton.setText(translatedStringUp);
    _moveUpButton.setMnemonic(mnemonicUp);
    _moveUpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _moveUpButton_actionPerformed(e);
      }
    });

    _moveDownButton.setText(translatedStringDown);
    _moveDownButton.setMnemonic(mnemonicDown);
    _moveDownButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _moveDownButton_actionPerformed(e);
      }
    });

    _moveToBottomButton.setText(translatedStringBottom);
    _moveToBottomButton.setMnemonic(mnemonicBottom);
    _moveToBottomButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        _moveToBottomButton_actionPerformed(e);
      }
    });

    _mainScrollPane.getViewport().add(_mainTable);
    // The scroll pane's column header view and the table header are both cleared, so no header row
    // shows above the single column.
    _mainScrollPane.setColumnHeaderView(null);

    _centerAndBottomPanel.setLayout(_centerAndBottomPanelBorderLayout);

    add(_centerAndBottomPanel, BorderLayout.CENTER);

    _centerAndBottomPanel.add(_centerTablePanel, BorderLayout.CENTER);
    _centerTablePanel.add(_mainScrollPane, BorderLayout.CENTER);

    _mainTable.setTableHeader(null);
    _mainTable.setModel(_tableModel);
    // The column and its item editor stay when setValue resets the model's column count.
    _mainTable.setAutoCreateColumnsFromModel(false);

    // The selection model is kept so the listener can be added after the buttons start disabled.
    ListSelectionModel rowSM = _mainTable.getSelectionModel();

    _centerAndBottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
    _topLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    _centerTablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    _mainScrollPane.setPreferredSize(new Dimension(135, 113));
    // Only New starts enabled, because the table is empty with no selection; the selection
    // listener turns the other buttons on later.
    _moveToBottomButton.setEnabled(false);
    _moveDownButton.setEnabled(false);
    _moveUpButton.setEnabled(false);
    _moveToTopButton.setEnabled(false);
    _deleteButton.setEnabled(false);

    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        _mainTable_selectionChanged(e);
      }
    });


    add(_rightPanel, BorderLayout.EAST);
    add(_topLabel, BorderLayout.NORTH);

    _bottomPanel.setLayout(_bottomPanelFlowLayout);
    _rightPanel.add(_rightButtonBar);
    _rightButtonBar.add(_moveToTopButton);
    _rightButtonBar.add(_moveUpButton);
    _rightButtonBar.add(_moveDownButton);
    _rightButtonBar.add(_moveToBottomButton);

    _centerAndBottomPanel.add(_bottomPanel, BorderLayout.SOUTH);
    _bottomPanel.add(_bottomButtonBar);
    _bottomButtonBar.add(_newButton, null);
    _bottomButtonBar.add(_deleteButton, null);


  }

  /**
   * Adjusting events are skipped, so the buttons are recomputed once per finished selection
   * change.
   */
  private void _mainTable_selectionChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()) {
      return;
    }

    int[] selectedRows = _mainTable.getSelectedRows();
    int numSelectedRows = selectedRows.length;
    boolean tableIsEmpty = _mainTable.getRowCount() < 1;
    boolean tableHasNoSelection = numSelectedRows < 1;
    boolean tableHasMultipleRowsSelected = numSelectedRows > 1;

    // For example, an empty table or no selection turns every button but New off. Selecting rows 1
    // and 3 enables Delete but no move, since moves act on a single row.
    if (tableIsEmpty || tableHasNoSelection) {
      _deleteButton.setEnabled(false);
      _setMoveButtonsEnabled(false);
    } else if (tableHasMultipleRowsSelected) {
      _deleteButton.setEnabled(true);
      _setMoveButtonsEnabled(false);
    } else {
      // Reaching here means exactly one row is selected.
      assert _mainTable.getSelectedRowCount() == 1;
      _deleteButton.setEnabled(true);

      boolean tableHasOneRow = (_mainTable.getRowCount() == 1);
      boolean tableTopRowSelected = (_mainTable.getSelectedRow() == 0);
      // For example, with 4 rows and row 3 selected, 3 + 1 == 4, so it is the bottom row.
      boolean tableBottomRowSelected =
        (_mainTable.getSelectedRow() + 1 == _mainTable.getRowCount());

      // A single row is both top and bottom, so this case is tested first and every move button
      // stays off.
      if (tableHasOneRow) {
        _setMoveButtonsEnabled(false);
      } else if (tableTopRowSelected || tableBottomRowSelected) {
        if (tableTopRowSelected) {
          _deleteButton.setEnabled(true);

          _moveToTopButton.setEnabled(false);
          _moveUpButton.setEnabled(false);
          _moveToBottomButton.setEnabled(true);
          _moveDownButton.setEnabled(true);
        } else if (tableBottomRowSelected) {
          _deleteButton.setEnabled(true);

          _moveToTopButton.setEnabled(true);
          _moveUpButton.setEnabled(true);
          _moveToBottomButton.setEnabled(false);
          _moveDownButton.setEnabled(false);
        }
      } else {
        // A middle row can move either way, so all four move buttons are on.
        _deleteButton.setEnabled(true);
        _setMoveButtonsEnabled(true);
      }
    }
  }

  private void _setMoveButtonsEnabled(boolean enabled) {
    _moveToTopButton.setEnabled(enabled);
    _moveToBottomButton.setEnabled(enabled);
    _moveUpButton.setEnabled(enabled);
    _moveDownButton.setEnabled(enabled);
  }

  private void _moveToTopButton_actionPerformed(ActionEvent e) {
    // Editing stops before the move, so typed text is committed into the model before rows shift.
    _stopTableCellEditing();
    int currentSelectedRow = _mainTable.getSelectedRow();
    // moveRow(start, end, to) moves rows start through end to index to. For example, row 2 of 5
    // moves to 0, and old rows 0 and 1 become 1 and 2.
    _tableModel.moveRow(currentSelectedRow, currentSelectedRow, 0);
    _mainTable.requestFocus();
    _mainTable.changeSelection(0, 0, false, false);
  }

  private void _moveUpButton_actionPerformed(ActionEvent e) {
    _stopTableCellEditing();
    int currentSelectedRow = _mainTable.getSelectedRow();
    // Up is enabled only when one non-top row is selected, so up1Row is at least 0.
    int up1Row = currentSelectedRow - 1;
    _tableModel.moveRow(currentSelectedRow, currentSelectedRow, up1Row);
    _mainTable.requestFocus();
    _mainTable.changeSelection(up1Row, 0, false, false);
  }

  private void _moveDownButton_actionPerformed(ActionEvent e) {
    _stopTableCellEditing();
    int currentSelectedRow = _mainTable.getSelectedRow();
    // Down is enabled only for one non-bottom row, so down1Row is at most the last index.
    int down1Row = currentSelectedRow + 1;
    _tableModel.moveRow(currentSelectedRow, currentSelectedRow, down1Row);
    _mainTable.requestFocus();
    _mainTable.changeSelection(down1Row, 0, false, false);
  }

  private void _moveToBottomButton_actionPerformed(ActionEvent e) {
    _stopTableCellEditing();
    int currentSelectedRow = _mainTable.getSelectedRow();
    // For example, with 5 rows lastRow is 4. The selected row lands there, and the rows after it
    // each shift up by one.
    int lastRow = _tableModel.getRowCount() - 1;
    _tableModel.moveRow(currentSelectedRow, currentSelectedRow, lastRow);
    _mainTable.requestFocus();
    _mainTable.changeSelection(lastRow, 0, false, false);
  }

  private void _newButton_actionPerformed(ActionEvent e) {
    _stopTableCellEditing();

    // The new row holds an empty string, not null, so getValue returns "" for it until it is
    // edited.
    Object[] emptyRow = new Object[1];
    emptyRow[0] = "";
    _tableModel.addRow(emptyRow);
    int newRowNumber = _tableModel.getRowCount() - 1;
    _mainTable.requestFocus();
    // Selecting the appended bottom row makes the listener enable Delete, plus Up and Top when
    // there are other rows.
    _mainTable.changeSelection(newRowNumber, 0, false, false);
  }

  private void _deleteButton_actionPerformed(ActionEvent e) {
    // getSelectedRows is in ascending order, so the loop removes from the highest index down. This
    // keeps the lower indices valid; for example, {1, 3} removes row 3, then row 1.
    int[] selectedRows = _mainTable.getSelectedRows();

    if (selectedRows.length > 0 && _tableModel.getRowCount() > 0) {
      _stopTableCellEditing();
      int numSelectedRows = selectedRows.length;

      for (int x = numSelectedRows - 1; x >= 0; x--) {
        _tableModel.removeRow(selectedRows[x]);
      }

      // Determine row after last selected row to select now that current selection
      // has been deleted
      int rowAfterLastSelectedRow =
        selectedRows[numSelectedRows - 1] - numSelectedRows + 1;

      // If the deleted rows ran to the end, the computed index is past the end, so it steps back
      // to the new last row. For example, deleting row 2 of 3 gives 2, which becomes 1. When the
      // table is left empty, the index is not decremented.
      if (rowAfterLastSelectedRow >= _tableModel.getRowCount() && _tableModel.getRowCount() > 0) {
        rowAfterLastSelectedRow--;
      }

      _mainTable.requestFocus();
      _mainTable.changeSelection(rowAfterLastSelectedRow, 0, false, false);
    }
  }

  /**
   * getCellEditor is non-null while isEditing is true. If the editor rejects the value,
   * stopCellEditing returns false and editing goes on; the result is ignored.
   */
  private void _stopTableCellEditing() {
    if (_mainTable.isEditing())
      _mainTable.getCellEditor().stopCellEditing();
  }

  /**
   * Sets the UI focus on the new button later on the event dispatch thread.
   */
  private void _newButtonRequestFocus() {
    // invokeLater runs the focus request after pending events, such as those that show the panel,
    // so it is not lost.
    Runnable newButtonRequestFocus =
      new Runnable() {
        public void run() {
          _newButton.requestFocus();
        }
      };

    SwingUtilities.invokeLater(newButtonRequestFocus);
  }

  private BorderLayout _myBorderLayout = new BorderLayout();
  private JPanel _centerAndBottomPanel = new JPanel();
  private BorderLayout _centerAndBottomPanelBorderLayout = new BorderLayout();
  private JPanel _centerTablePanel = new JPanel();
  private BorderLayout _centerTablePanelBorderLayout = new BorderLayout();
  private JLabel _topLabel = new JLabel();
  private JScrollPane _mainScrollPane = new JScrollPane();
  private JTable _mainTable = new JTable();
  /**
   * The model starts with no rows and one column, matching the single column setValue keeps.
   */
  private DefaultTableModel _tableModel = new DefaultTableModel(0, 1);
  private JPanel _rightPanel = new JPanel();
  /**
   * Both flow layouts use zero gaps; spacing comes from the empty borders set in jbInit.
   */
  private FlowLayout _rightPanelFlowLayout = new FlowLayout(FlowLayout.LEADING, 0, 0);
  private JPanel _bottomPanel = new JPanel();
  private FlowLayout _bottomPanelFlowLayout = new FlowLayout(FlowLayout.TRAILING, 0, 0);
  private ButtonBar _bottomButtonBar = new ButtonBar();
  /**
   * A vertical bar stacks Top, Up, Down and Bottom on the right edge.
   */
  private ButtonBar _rightButtonBar = new ButtonBar(ButtonBar.VERTICAL);
  private JButton _newButton = new JButton();
  private JButton _deleteButton = new JButton();
  private JButton _moveToTopButton = new JButton();
  private JButton _moveUpButton = new JButton();
  private JButton _moveDownButton = new JButton();
  private JButton _moveToBottomButton = new JButton();
}
