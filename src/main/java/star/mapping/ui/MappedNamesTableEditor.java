/*
 * Edits a data mapper's name mapping through a modal dialog. The mapping is a NeoProperty that
 * holds one source-to-mapped-name map per target specification, and the dialog shows one tab with
 * a two-column table per target. getCustomEditor rebuilds the tabs through setTableData and
 * initialize, then wires the Defaults, Apply and Cancel buttons. Apply runs validateEntries and,
 * if it passes, getTableData writes every table back into the value. Tables are matched to value
 * entries through each table's name, and the error panel, click counter and preExistingNameWarned
 * flag are shared by the cell-edit listener, validation and the button listener.
 */
package star.mapping.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.propertysheet.PropertyEnv;

import star.annotation.Internal;
import star.base.neo.EmbeddedMessagePanel;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.common.BaseInputEditor;
import star.common.FieldFunctionManager;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.mapping.DataMapper;
import star.mapping.MapperTargetSpecification;

@Internal
public class MappedNamesTableEditor extends BaseInputEditor {

  @StarField("{'SourceName1':'MappedName1','SouceName2':'MappedName2',...}")
  private static final String INPUT_FORMAT = Localizer.getField("INPUT_FORMAT");

  @StarField(
      "Invalid input format, correct format is {'SourceName1':'MappedName1','SouceName2':'MappedName2',...} ")
  private static final String INVALID_INPUT_FORMAT =
      Localizer.getField("INVALID_INPUT_FORMAT");
  @StarField("Source Names")
  private static final String SOURCE_COLUMN = Localizer.getField("SOURCE_COLUMN");
  @StarField("Mapped Names")
  private static final String MAPPED_COLUMN = Localizer.getField("MAPPED_COLUMN");

  @StarField(
      "Error: Reserved function name \" %1$s \" on row : %2$s, is not allowed. Please choose a different name.")
  private static final String ERROR_1 = Localizer.getField("ERROR_1");
  @StarField(
      "Error: Invalid character found in function name \" %1$s \" on row :%2$s, please rename the function.")
  private static final String ERROR_2 = Localizer.getField("ERROR_2");
  @StarField("Error: Empty name found on row :%1$s, please rename the function.")
  private static final String ERROR_3 = Localizer.getField("ERROR_3");
  @StarField(
     "Warning: Found a pre-existing field function name \" %1$s \" on row :%2$s, existing function might be overwritten. Click Apply again to exit.")
  private static final String WARN_1 = Localizer.getField("WARN_1");
  /**
   * validateEntries refuses these mapped names outright; the test is case-sensitive, so "pressure"
   * passes while "Pressure" does not.
   */
  private static final List<String> RESERVED_LIST = Arrays.asList("Time", "TimeStep", "TimeLevel",
      "Iteration", "StaticPressure", "AbsolutePressure", "AbsoluteTotalPressure", "TotalPressure",
      "TotalPressureCoefficient", "Pressure", "SavedCoord", "Position", "Centroid", "Area", "Volume",
      "Density", "TotalTemperature", "Temperature", "Velocity", "RelativeVelocity", "RadialVelocity",
      "AxialVelocity", "TangentialVelocity", "Ustar", "WallShearStress", "StaticEnthalpy",
      "TotalEnthalpy", "SpecificHeat", "BoundaryHeatFlux", "MassFlux", "FaceFlux", "GridFlux",
      "DynamicViscosity", "RegionIndex", "BoundaryIndex", "Flag", "CellGeometryPartIndex",
      "LocalCellIndex", "FaceType", "ElemType", "PartitionId");
  private Dimension dim = new Dimension(500, 200);
  private JPanel jp = null;
  private JTable[] jtArray = null;
  private final JTabbedPane TABPANE = new JTabbedPane();
  /**
   * Counts Apply presses that failed only on the pre-existing-name warning; the second such press
   * commits the tables anyway, and getCustomEditor resets it to zero each time it builds the
   * dialog.
   */
  private int click = 0;
  /** Set by validateEntries when its last run ended on the pre-existing-name warning. */
  private boolean preExistingNameWarned = false;
  private final int NCOLS = 2;
  private final EmbeddedMessagePanel ERROR_PANEL =
      new EmbeddedMessagePanel.Builder().level(Level.SEVERE).build();

  @Internal
  public MappedNamesTableEditor() {
    super.editable = true;
  }

  public void initialize() {
    // Builds one table and tab per target specification, in the collection's iteration order; the
    // array is sized to the collection, so count fills it exactly. Tabs from an earlier call are
    // removed first, because this runs again on every getCustomEditor call.
    Collection<MapperTargetSpecification> targets =
        getDataMapper().getTargetSpecificationManager().getObjects();
    int count = 0;
    this.jtArray = new JTable[targets.size()];
    this.TABPANE.removeAll();
    for (MapperTargetSpecification element : targets) {
      Vector<String> header = new Vector<String>(NCOLS);
      header.add(SOURCE_COLUMN);
      header.add(MAPPED_COLUMN);
      Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
      TableModel model = new DefaultTableModel(dataVector, header) {
        // Indexed by column; with two columns only the first two entries are read, so source names
        // are read-only and mapped names are editable.
        boolean[] canEdit = new boolean[] {false, true, true, true};

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
          return canEdit[columnIndex];
        }
      };
      JTable jt = new JTable(model) {
        @Override
        public Component prepareRenderer(final TableCellRenderer renderer, final int row,
            final int column) {
          final Component c = super.prepareRenderer(renderer, row, column);
          // Selected rows keep the selection colour; otherwise odd rows (1, 3, …) are shaded light
          // gray and even rows use the table background.
          if (!this.isRowSelected(row)) {
            c.setBackground(row % 2 == 0 ? this.getBackground() : Color.LIGHT_GRAY);
          }
          return c;
        }
      };
      jt.getDefaultEditor(String.class).addCellEditorListener(new CellEditorListener() {
        @Override
        public void editingCanceled(ChangeEvent e) {}

        @Override
        public void editingStopped(ChangeEvent e) {
          if (validateEntries()) {
            ERROR_PANEL.setMessage("");
            jp.repaint();
          }
        }
      });
      // getTableData stores this target's mappings under the table name, and setTableData and
      // resetTableData look them up by it.
      jt.setName(element.getPresentationName());
      ((DefaultCellEditor) jt.getDefaultEditor(String.class)).setClickCountToStart(1);
      // Stops an active cell edit when focus leaves the table, so text typed into a cell reaches
      // the model before a button press validates or reads it.
      jt.putClientProperty("terminateEditOnFocusLost", true);
      jt.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
      this.jtArray[count++] = jt;
      this.TABPANE.addTab(element.getPresentationName(), new JScrollPane(jt));
    }
  }

  /**
   * Turns each table into the quoted-map text form and parses it back with NeoProperty.fromString.
   * For rows (Pressure, P1) and (Temperature, T1) the text is
   * {'Pressure':'P1','Temperature':'T1'}, and an empty table gives {}. A parse failure becomes an
   * IllegalArgumentException with the invalid-format message, and setValue is then never reached.
   * validateEntries rejects ' { } $ and backslash in mapped names, characters that would otherwise
   * land inside this quoted text.
   */
  private void getTableData() {
    NeoProperty props = new NeoProperty();
    for (JTable jt : this.jtArray) {
      DefaultTableModel dtm = (DefaultTableModel) jt.getModel();
      int nRows = dtm.getRowCount();
      String text = "{";
      for (int row = 0; row < nRows; row++) {
        text += ("'" + (String) dtm.getValueAt(row, 0) + "':'" + (String) dtm.getValueAt(row, 1)
            + "'");
        if (row != nRows - 1)
          text += ",";
      }
      text += "}";
      try {
        props.put(jt.getName(), NeoProperty.fromString(text));
      } catch (Exception e) {
        throw new IllegalArgumentException(INVALID_INPUT_FORMAT);
      }
    }
    this.setValue(props);
  }


  /**
   * Rebuilds the tables through initialize, then loads each one from the current value's entry
   * named after the table. Keys go in the source column and their strings in the mapped column, in
   * key order.
   */
  private void setTableData() {
    this.initialize();
    NeoProperty mappedNamesAll = (NeoProperty) getValue();
    for (JTable jt : this.jtArray) {
      NeoProperty allNames = mappedNamesAll.getNeoProperty(jt.getName());
      Vector<String> keys = allNames.getKeys();
      int nRows = keys.size();
      DefaultTableModel dtm = (DefaultTableModel) jt.getModel();
      // Clearing to zero rows before resizing drops any old rows, so setRowCount(nRows) yields
      // nRows empty rows to fill.
      dtm.setRowCount(0);
      dtm.setColumnCount(this.NCOLS);
      dtm.setRowCount(nRows);
      for (int i = 0; i < nRows; i++) {
        String sourceName = keys.get(i);
        String mappedName = allNames.getString(sourceName);
        dtm.setValueAt(sourceName, i, 0);
        dtm.setValueAt(mappedName, i, 1);
      }
    }
  }

  @Override
  public void attachEnv(PropertyEnv env) {
    super.attachEnv(env);
    // Turns off inline text editing in the property sheet, leaving the custom dialog as the way to
    // edit.
    property.setValue("canEditAsText", Boolean.FALSE);
  }

  @Override
  public void setAsText(String text) throws IllegalArgumentException {
    try {
      setValue(NeoProperty.fromString(text));
    } catch (Exception e) {
      throw new IllegalArgumentException(INVALID_INPUT_FORMAT);
    }
    this.firePropertyChange();
  }

  @Override
  public void setValue(Object value) {
    // A null value is ignored and the previous value is kept.
    if (value != null)
      super.setValue(value);
  }

  @Override
  public Component getCustomEditor() {
    try {
      // The tables are rebuilt from the current value before the panel is assembled, so each
      // opening shows the stored mappings rather than the tables from an earlier dialog.
      this.setTableData();
      this.jp = (JPanel) super.getCustomEditor();
      this.jp.setLayout(new BorderLayout(0, 0));
      this.jp.add(this.TABPANE);
      this.jp.add(ERROR_PANEL, BorderLayout.SOUTH);
      this.jp.setPreferredSize(this.dim);
      this.ERROR_PANEL.setMessage("");
      this.click = 0;
      this.jp.repaint();
      DialogDescriptor dialogDesc = new DialogDescriptor(this.jp, property.getDisplayName());
      dialogDesc.setModal(true);
      dialogDesc.setOptionType(NotifyDescriptor.YES_NO_CANCEL_OPTION);
      dialogDesc.setOptions(new Object[] {"Defaults", "Apply", "Cancel"});
      // An empty closing-options array stops every button from closing the dialog; the handlers
      // set it to null when the pressed button should close it.
      dialogDesc.setClosingOptions(new Object[0]);
      dialogDesc.setButtonListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          String actionName = e.getActionCommand();

          // Cancel closes without calling getTableData, so the stored value is unchanged.
          if (actionName.equalsIgnoreCase("cancel")) {
            dialogDesc.setClosingOptions(null);
            return;
          }
          // Defaults only refills the tables from the mapper's default names; nothing is stored
          // until Apply succeeds.
          if (actionName.equalsIgnoreCase("defaults")) {
            resetTableData();
            ERROR_PANEL.setMessage("");
            jp.repaint();
            dialogDesc.setClosingOptions(new Object[0]);
            return;
          }
          // Validation runs before the action-name test. Cancel and Defaults have already
          // returned, so the else branch covers a failed Apply. A hard error only repaints to show
          // its message, while a warning-only failure counts toward the two-press override.
          if (validateEntries() && actionName.equalsIgnoreCase("apply")) {
            getTableData();
            dialogDesc.setClosingOptions(null);
          } else {
            if(preExistingNameWarned)
              click++;
            if (click == 2) {
              getTableData();
              dialogDesc.setClosingOptions(null);
              click = 0;
            } else {
              jp.repaint();
            }
          }
        }
      });
      JDialog jd = (JDialog) DialogDisplayer.getDefault().createDialog(dialogDesc);
      // The window's close button does nothing, so the dialog can only be left through its
      // buttons.
      jd.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      jd.pack();
      return jd;
    } catch (NeoException e) {
      this.logger.log(NeoErrorManager.EXCEPTION_WITH_DETAILS,
          "Failed to create a custom editor for \"Mapped Names\"", e);
      return null;
    }
  }

  @Override
  public boolean supportsCustomEditor() {
    return true;
  }

  protected String getInputFormat() {
    return INPUT_FORMAT;
  }

  /**
   * Replaces every table's rows with the mapper's default mapped names for the same target name,
   * in key order, without touching the stored value.
   */
  private void resetTableData() {
    NeoProperty mappedNamesAll = getDataMapper().getDefaultMappedFieldNames();
    for (JTable jt : this.jtArray) {
      NeoProperty nameMap = mappedNamesAll.getNeoProperty(jt.getName());
      Vector<String> keys = nameMap.getKeys();
      DefaultTableModel dtm = (DefaultTableModel) jt.getModel();
      int nRows = keys.size();
      dtm.setRowCount(0);
      dtm.setRowCount(nRows);
      int count = 0;
      for (String sourceName : keys) {
        dtm.setValueAt(sourceName, count, 0);
        dtm.setValueAt(nameMap.getString(sourceName), count, 1);
        count++;
      }
    }
  }

  /**
   * Checks the mapped name of every row in every table and returns true only when none fails. A
   * null, reserved, special-character or empty name stops the scan at once with a severe message.
   * A name that is already a field function only marks the result invalid, and the scan goes on,
   * so the last such warning is the one shown. Row numbers in messages are one-based within their
   * tab: index 0 is reported as row 1.
   */
  private boolean validateEntries() {
    boolean valid = true;
    preExistingNameWarned = false;
    FieldFunctionManager ffm = getSimulation().getFieldFunctionManager();
    for (JTable jt : jtArray) {
      DefaultTableModel dtm = (DefaultTableModel) jt.getModel();
      int nRows = dtm.getRowCount();
      for (int i = 0; i < nRows; i++) {
        String mappedName = (String) dtm.getValueAt(i, 1);
        // Reserved name
        if (mappedName == null)
          return false;
        else if (RESERVED_LIST.contains(mappedName)) {
          ERROR_PANEL.setMessage(String.format(ERROR_1, mappedName, String.valueOf(i + 1)),
              Level.SEVERE);
          return false;
        }
        // Check special characters
        if (mappedName.matches(".*[\\\\${}']+.*")) {
          ERROR_PANEL.setMessage(String.format(ERROR_2, mappedName, String.valueOf(i + 1)),
              Level.SEVERE);
          return false;
        }
        // Only names that passed the earlier checks reach this test; the empty string contains
        // none of the special characters.
        if (mappedName.isEmpty()) {
          ERROR_PANEL.setMessage(String.format(ERROR_3, String.valueOf(i + 1)), Level.SEVERE);
          return false;
        }
        // Override warning
        if (ffm.hasFunction(mappedName)) {
          ERROR_PANEL.setMessage(String.format(WARN_1, mappedName, String.valueOf(i + 1)),
              Level.WARNING);
          valid = false;
        }
      }
    }
    // True exactly when the scan finished with only warnings; the Apply handler uses this to count
    // override presses.
    preExistingNameWarned = !valid;
    return valid;
  }

  private DataMapper getDataMapper() {
    // Uses only the first source node and casts its object to DataMapper.
    StarBeanNode node = (StarBeanNode) this.getSourceNodes()[0];
    return (DataMapper) node.getObject();
  }
}
