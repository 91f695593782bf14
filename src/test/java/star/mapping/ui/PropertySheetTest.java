/*
 * Tests that settings reach the model only through the property sheet rows that
 * ClientServerObjectNode builds, never through direct setters. The static helpers copy how the
 * sheet works. node wraps an object. row finds a property by display name in the first property
 * set. editor primes the row's editor with the row's environment and its current value. edit
 * parses text with that editor and then writes the parsed value back through the row. tags and
 * text read through a freshly primed editor. TreeTest calls node and edit as well.
 */
package star.mapping.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;
import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.nodes.Node;
import star.base.neo.EmbeddedMessagePanel;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.ContinuumManager;
import star.common.PartManager;
import star.common.PhysicsContinuum;
import star.common.Simulation;
import star.common.TableManager;
import star.coremodule.Example;
import star.mapping.*;

/** Edits settings through their property sheet rows, as the sheet does: the row's editor, then the row. */
class PropertySheetTest {

  /**
   * JUnit Jupiter makes a new test instance for each test method by default, so every test starts
   * from its own example simulation and manager, and no test sees mappers left by another.
   */
  final Simulation sim = Example.buildSimulation();
  final DataMapperManager manager = sim.get(DataMapperManager.class);

  static Node node(Object o) {
    return ClientServerObjectNode.createNode(o);
  }

  /**
   * Only the first property set is searched, and the first row whose display name matches wins;
   * when no row matches, null is returned.
   */
  static Node.Property<?> row(Node node, String display) {
    return Arrays.stream(node.getPropertySets()[0].getProperties()).filter(p -> p.getDisplayName().equals(display))
        .findFirst().orElse(null);
  }

  /**
   * The environment must be attached before setValue, because an ExPropertyEditor can read the row
   * and node from it. Loading the row's current value makes getAsText, getTags and the custom
   * editor start from the model's state, as the sheet would.
   */
  static PropertyEditor editor(Node node, String display) throws Exception {
    Node.Property<?> row = row(node, display);
    PropertyEditor editor = row.getPropertyEditor();
    if (editor instanceof ExPropertyEditor) {
      ((ExPropertyEditor) editor).attachEnv(PropertyEnv.create(row, node));
    }
    editor.setValue(row.getValue());
    return editor;
  }

  static List<String> tags(Node node, String display) throws Exception {
    return Arrays.asList(editor(node, display).getTags());
  }

  /**
   * The two steps follow the sheet's order: the editor converts the text, then the row stores the
   * result. An IllegalArgumentException from either step reaches the caller, and the tests use
   * this to check that input is refused.
   */
  static void edit(Node node, String display, String text) throws Exception {
    PropertyEditor editor = editor(node, display);
    editor.setAsText(text);
    ((Node.Property<Object>) row(node, display)).setValue(editor.getValue());
  }

  /**
   * The text is read back from the model through a newly primed editor, so it shows what was
   * stored, not what was typed.
   */
  static String text(Node node, String display) throws Exception {
    return editor(node, display).getAsText();
  }

  @Test
  void rowsFollowTheAnnotationsAndTheWriteLock() throws Exception {
    // A bare mapper manager shows no rows at all.
    assertEquals(0, node(manager).getPropertySets()[0].getProperties().length);
    RampingOperation ramp = manager.createSurfaceMapper("M").getPostMapOperationManager().createRampingOperation("Ramping");
    assertFalse(row(node(ramp), "Index").canWrite());
    DataMapper beam = manager.createMapper(BeamDataMapper.class, "Beam");
    assertInstanceOf(VolumeMeshRepresentationEditor.class, row(node(beam), "Representation").getPropertyEditor());

    // This assumes the example simulation's first continuum holds the SolutionInterpolationModel
    // as its first object.
    SolutionInterpolationModel model = (SolutionInterpolationModel) ((PhysicsContinuum) sim.get(ContinuumManager.class)
        .getObjects().toArray()[0]).getObjects().toArray()[0];
    // The same node is reused after each model.set, so these checks show that canWrite follows the
    // model's flags at call time rather than being fixed when the node was built.
    Node modelNode = node(model);
    assertTrue(row(modelNode, "Conservation Correction").canWrite());
    model.set("ConservationApplicable", false);
    assertFalse(row(modelNode, "Conservation Correction").canWrite());
    model.set("IsLegacyOptionEditable", false);
    assertFalse(row(modelNode, "Legacy Method").canWrite());
    // Per Part Mapping stays writable after both flags are cleared, so only the other two rows
    // depend on them.
    assertTrue(row(modelNode, "Per Part Mapping").canWrite());
  }

  @Test
  void mapperRows() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    Node n = node(mapper);
    edit(n, "Verbosity", "true");
    edit(n, "Source Stencil", "Vertex");
    // Part names are given as one comma-separated string.
    edit(n, "Source Surfaces", "Wall, Fluid");
    assertTrue(mapper.getVerbosity());
    assertEquals(DataMapper.SurfaceDataLocationOption.VERTEX, mapper.getSourceStencilEnum());
    assertEquals("Wall, Fluid", text(n, "Source Surfaces"));
    // In the example simulation Wall comes before Fluid in the part manager as well, so the text
    // echoed above fits both the order the names were entered and the manager's order.
    assertEquals(List.of("Inlet", "Outlet", "Wall", "Fluid", "Solid"), new Vector<>(sim.get(PartManager.class).getObjects())
        .stream().map(p -> p.getPresentationName()).toList());

    edit(n, "Scalar Field Functions", "Temperature");
    // Mapping Temperature creates MappedTemperature, which the second mapper can then take as a
    // source field.
    mapper.mapData();
    SurfaceDataMapper other = manager.createSurfaceMapper("Other");
    edit(node(other), "Scalar Field Functions", "MappedTemperature");
    assertEquals("MappedTemperature", text(node(other), "Scalar Field Functions"));
    // The mapper that produces MappedTemperature refuses it as its own source. A scalar function
    // such as Temperature is refused on the vector row.
    assertThrows(IllegalArgumentException.class, () -> edit(n, "Scalar Field Functions", "MappedTemperature"));
    assertThrows(IllegalArgumentException.class, () -> edit(n, "Vector Field Functions", "Temperature"));
    // A surface mapper offers only one representation.
    assertEquals(List.of("Volume Mesh"), tags(n, "Representation"));
  }

  @Test
  void parcelAndBoundarySamplesSourcesAndFields() throws Exception {
    Node parcel = node(manager.createMapper(ParcelDataMapper.class, "Parcel"));
    // find walks the Source Phases custom editor in depth-first order, so the button labels come
    // back in the order they are laid out.
    assertEquals(List.of("Droplets", "Particles"), find((Container) editor(parcel, "Source Phases").getCustomEditor(), AbstractButton.class)
        .stream().map(AbstractButton::getText).toList());
    edit(parcel, "Scalar Field Functions", "Temperature, Pressure");
    edit(parcel, "Vector Field Functions", "Velocity");
    assertEquals("Temperature, Pressure", text(parcel, "Scalar Field Functions"));

    BoundarySamplesDataMapper samples = manager.createMapper(BoundarySamplesDataMapper.class, "Samples");
    Node n = node(samples);
    // Only the name "Boundary Samples" is accepted as a boundary-samples source; a part name such
    // as Wall is refused.
    assertThrows(IllegalArgumentException.class, () -> edit(n, "Source Boundary Samples", "Wall"));
    edit(n, "Source Boundary Samples", "Boundary Samples");
    edit(n, "Scalar Field Functions", "Temperature");
    // The default target of a boundary-samples mapper comes preset to Wall and Outlet.
    assertEquals("Wall, Outlet", text(node(samples.getDefaultTargetSpecification()), "Target Boundaries"));
    samples.mapData();
    // Each mapData call appends a summary line to the simulation output, so the last entry belongs
    // to this run.
    assertEquals("Samples: mapped 1 field(s) onto 1 target specification(s)", sim.getOutput().get(sim.getOutput().size() - 1));
    // The server keeps the mapped targets under the output field name, described as the target
    // specification with its parts.
    assertEquals(List.of("Surface [Wall, Outlet]"), sim.getServer().getMappedValues("MappedTemperature"));
  }

  @Test
  void targetRowsOfferWhatTheStencilsAndMapperAllow() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    Node target = node(mapper.getDefaultTargetSpecification());
    // With the default target stencil, all four interpolation methods are offered. Choosing the
    // Vertex stencil narrows them to two.
    assertEquals(List.of("Least Squares", "Exact Imprint", "Approximate Imprint", "Nearest Neighbor"), tags(target, "Interpolation Method"));
    edit(target, "Target Stencil", "Vertex");
    assertEquals(List.of("Least Squares", "Nearest Neighbor"), tags(target, "Interpolation Method"));
    edit(target, "Interpolation Method", "Nearest Neighbor");
    edit(target, "Limiter", "No Limiting. Allow Extrapolation");
    edit(target, "Target Source Transform", "Simple Transform");
    edit(target, "Target Entities", "Wall");
    MapperTargetSpecification spec = mapper.getDefaultTargetSpecification();
    // One list compares the stored method, limiter, transform and the target text, so a single
    // failure shows all four values.
    assertEquals(List.of(0, MapperTargetSpecification.MappedValueLimiter.NONE, MapperTransform.SIMPLETRANSFORM, "Wall"),
        List.of(spec.getDataMappingMethod(), spec.getMappedValueLimiterEnum(), spec.getTransformType(), text(target, "Target Entities")));
    assertEquals(List.of("Identity Transform", "Simple Transform", "Normal Projection Transform", "Helical Projection Transform",
        "Idealization Transform"), tags(target, "Target Source Transform"));

    VolumeDataMapper volume = manager.createVolumeMapper("Volume");
    Node volumeTarget = node(volume.getDefaultTargetSpecification());
    assertEquals(List.of("Least Squares", "Nearest Neighbor"), tags(volumeTarget, "Interpolation Method"));
    // The volume target offers three boundary map options under its default stencil and two after
    // switching to Vertex.
    assertEquals(3, tags(volumeTarget, "Boundary Map Option").size());
    edit(volumeTarget, "Target Stencil", "Vertex");
    assertEquals(2, tags(volumeTarget, "Boundary Map Option").size());
    Node parcelTarget = node(manager.createMapper(ParcelDataMapper.class, "Parcel").getDefaultTargetSpecification());
    // A parcel target shows exactly these two rows, in this order, and Average is its first
    // operator.
    assertEquals(List.of("Mapping Operator", "Target Regions"), Arrays.stream(parcelTarget.getPropertySets()[0].getProperties())
        .map(Node.Property::getDisplayName).toList());
    assertEquals("Average", tags(parcelTarget, "Mapping Operator").get(0));
  }

  @Test
  void constraintTransformAlternateValueAndHtcRows() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    SurfaceTargetSpecification spec = (SurfaceTargetSpecification) mapper.getDefaultTargetSpecification();
    // The first object in the constraint manager is the proximity constraint. Enabling it and
    // switching to absolute tolerance comes before setting the tolerance value.
    Node proximity = node(spec.getMappingConstraintManager().getObjects().toArray()[0]);
    edit(proximity, "Enable", "true");
    edit(proximity, "Use Absolute Tolerance", "true");
    edit(proximity, "Absolute Proximity Tolerance", "0.25");
    assertEquals("0.25", text(proximity, "Absolute Proximity Tolerance"));
    Node simple = node(spec.getMapperTransformManager().getObjects().toArray()[1]);
    // Vector text is parsed into doubles, so "[1, 2, 3]" reads back as "[1.0, 2.0, 3.0]". A
    // non-numeric element makes edit throw.
    edit(simple, "Translation", "[1, 2, 3]");
    assertEquals("[1.0, 2.0, 3.0]", text(simple, "Translation"));
    assertThrows(IllegalArgumentException.class, () -> edit(simple, "Translation", "[1, x]"));

    // With two scalar fields mapped, the alternate-value vector has two entries: "[300, 1e5]"
    // reads back as "[300.0, 100000.0]".
    edit(node(mapper), "Scalar Field Functions", "Temperature, Pressure");
    Node alt = node(spec.getAlternateValueSpecification());
    edit(alt, "Scalar Alternate Values", "[300, 1e5]");
    // The tag at position 2 is picked, and the option then reports selection 2. This shows that
    // the tag order matches the option's selection index.
    edit(alt, "Estimate Alternate Values", tags(alt, "Estimate Alternate Values").get(2));
    assertEquals("[300.0, 100000.0]", text(alt, "Scalar Alternate Values"));
    assertEquals(2, spec.getAlternateValueSpecification().getEstimateAlternateValueOption().getSelected());

    Node htc = node(spec.getHTCExportOptions());
    edit(htc, "Use Specified Bulk Temperature", "true");
    edit(htc, "Specify Bulk Temperature", "350");
    // Once a specified bulk temperature is in use, the local reference temperature row reads
    // False, and 350 reads back as "350.0".
    assertEquals(List.of("False", "350.0"), List.of(text(htc, "Use Local Heat Transfer Reference Temperature"),
        text(htc, "Specify Bulk Temperature")));
    edit(node(spec.getComputeNodalForcesOptions()), "Compute Nodal Forces", "true");
    assertTrue(spec.getComputeNodalForcesOptions().getIsEnabled());
  }

  @Test
  void operationFieldTableModelAndAutomationRows() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    edit(node(mapper), "Scalar Field Functions", "Temperature");
    RampingOperation ramp = mapper.getPostMapOperationManager().createRampingOperation("Ramping");
    Node rampNode = node(ramp);
    edit(rampNode, "Target Surfaces", "Wall");
    // The second ramp-mode tag corresponds to RampOperationModeOption.TIMESTEP, as the assertion
    // after the parameter edits confirms.
    edit(rampNode, "Ramp Mode Option", tags(rampNode, "Ramp Mode Option").get(1));
    edit(node(ramp.getRampOperationTimeMode()), "Time Ramping Parameters", "[1, 5]");
    edit(node(ramp.getRampOperationIterationMode()), "Iteration Ramping Parameters", "[10, 20]");
    // Time parameters come back as doubles and iteration parameters as integers, so "[10, 20]"
    // keeps its form.
    assertEquals(List.of("Wall", "[1.0, 5.0]", "[10, 20]"), List.of(text(rampNode, "Target Surfaces"),
        text(node(ramp.getRampOperationTimeMode()), "Time Ramping Parameters"),
        text(node(ramp.getRampOperationIterationMode()), "Iteration Ramping Parameters")));
    assertEquals(RampOperationModeOption.TIMESTEP, ramp.getRampOperationModeOptions().getSelected());

    Node field = node(ramp.getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnScalarField("Scalar"));
    edit(field, "Scalar Field Functions", "Temperature");
    // The mapper was given only Temperature. On this field entry, Temperature is accepted and
    // Pressure is refused.
    assertThrows(IllegalArgumentException.class, () -> edit(field, "Scalar Field Functions", "Pressure"));

    TableTargetSpecification table = mapper.getTargetSpecificationManager().createTableTargetSpecification("Table");
    Node tableNode = node(table);
    edit(tableNode, "Target Table", "Measurements");
    // Once a table is chosen, each column of Measurements is offered as a coordinate tag.
    assertEquals(List.of("X", "Y", "Z", "Temperature", "HeatFlux"), tags(tableNode, "Target: X-Coordinate"));
    edit(tableNode, "Target: X-Coordinate", "X");
    assertEquals("X", table.getXColumn());
    TabularDataMapper tabular = manager.createMapper(TabularDataMapper.class, "Tabular");
    Node tabularNode = node(tabular);
    edit(tabularNode, "Source Table", "Measurements");
    edit(tabularNode, "Source: Data", "Temperature, HeatFlux");
    assertEquals(List.of("Temperature", "HeatFlux"), tabular.getDataColumns());

    Node model = node(((PhysicsContinuum) sim.get(ContinuumManager.class).getObjects().toArray()[0]).getObjects().toArray()[0]);
    // Choosing the second conservation tag gives the model node one child node.
    edit(model, "Conservation Correction", tags(model, "Conservation Correction").get(1));
    assertEquals(1, model.getChildren().getNodes(true).length);
    // sim.has returns the automation block itself, which is cast to MapDataAutomationBlock below
    // to run it.
    Node block = node(sim.has(MapDataAutomationBlock.class));
    edit(block, "Data Mappers", "Mapper, Tabular");
    assertEquals("Mapper, Tabular", text(block, "Data Mappers"));
    // Mapper gets Fluid as a source before the block runs it; without source parts, a run reports
    // that nothing was mapped.
    edit(node(mapper), "Source Surfaces", "Fluid");
    ((MapDataAutomationBlock) sim.has(MapDataAutomationBlock.class)).execute();
    // The block runs the mappers in the order they are listed. Each run adds one output line, so
    // the last two lines are Mapper's and then Tabular's.
    assertEquals(List.of("Mapper: mapped 2 field(s) onto 2 target specification(s)", "Tabular: mapped 2 field(s) onto 1 target specification(s)"),
        sim.getOutput().subList(sim.getOutput().size() - 2, sim.getOutput().size()));
    assertTrue(sim.getFieldFunctionManager().hasFunction("MappedTemperature") && sim.getFieldFunctionManager().hasFunction("MappedHeatFlux"));
  }

  /**
   * Only the children are tested, not c itself. Each matching child is added before its own
   * descendants, giving a depth-first pre-order list.
   */
  private static <T> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }

  private static void press(Container dialog, String button) {
    // The first button whose text matches exactly is clicked. If there is none, get throws
    // NoSuchElementException.
    find(dialog, AbstractButton.class).stream().filter(b -> button.equals(b.getText())).findFirst().get().doClick();
  }

  @Test
  void mappedNamesAreCheckedAppliedResetAndCancelled() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    // The scalar functions are set directly, so the Mapped Names table has one row, Temperature,
    // whose mapped name sits in column 1.
    mapper.setScalarFieldFunctions(new Vector<>(List.of(sim.getFieldFunctionManager().getFunction("Temperature"))));
    Node n = node(mapper);
    PropertyEditor editor = editor(n, "Mapped Names");
    Container dialog = (Container) editor.getCustomEditor();
    JTable table = find(dialog, JTable.class).get(0);
    EmbeddedMessagePanel message = find(dialog, EmbeddedMessagePanel.class).get(0);
    // Each candidate name is refused when Apply is pressed: an existing source name, an empty
    // name, a name with an apostrophe and a name with a dollar sign. The panel then shows an Error
    // message, and the dialog stays open.
    for (String name : List.of("Temperature", "", "It's", "A$B")) {
      table.setValueAt(name, 0, 1);
      press(dialog, "Apply");
      assertTrue(message.getMessage().startsWith("Error: "), message.getMessage());
    }
    press(dialog, "Defaults");
    assertEquals("MappedTemperature", table.getValueAt(0, 1));
    assertTrue(dialog.isDisplayable());

    // Once a HeatFlux field exists, choosing that name gives only a warning. Cancel then closes
    // the dialog and leaves the editor's value as it was before the dialog opened.
    sim.getFieldFunctionManager().createFieldFunction(star.common.FieldFunction.class, "HeatFlux", false);
    table.setValueAt("HeatFlux", 0, 1);
    press(dialog, "Apply");
    assertTrue(message.getMessage().startsWith("Warning: Found a pre-existing"), message.getMessage());
    press(dialog, "Cancel");
    assertFalse(dialog.isDisplayable());
    assertEquals("{'Surface':{'Temperature':'MappedTemperature'}}", editor.getValue().toString());

    // A second custom editor is opened. The first Apply with HeatFlux keeps it open to show the
    // warning, and the next Apply with an accepted name closes it.
    dialog = (Container) editor.getCustomEditor();
    find(dialog, JTable.class).get(0).setValueAt("HeatFlux", 0, 1);
    press(dialog, "Apply");
    assertTrue(dialog.isDisplayable());
    find(dialog, JTable.class).get(0).setValueAt("WallTemperature", 0, 1);
    press(dialog, "Apply");
    assertFalse(dialog.isDisplayable());
    ((Node.Property<Object>) row(n, "Mapped Names")).setValue(editor.getValue());
    assertEquals("WallTemperature", mapper.getMappedFieldNames().getNeoProperty("Surface").getString("Temperature"));
  }
}
