/*
 * Tests that drive the mapping module's tree nodes through the Nodes API, as the tree does:
 * creating objects from new types, pasting with "Copy here", destroying, renaming, running
 * selected actions and expanding nodes. Each test checks the model objects and, where relevant,
 * the output and the journal. Every test starts from a fresh example simulation whose manager node
 * is built once per instance. child finds the node that stands for a given model object, so tests
 * can walk from the manager node down to targets, operations and field entries. Property edits go
 * through PropertySheetTest's static helpers.
 */
package star.mapping.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.openide.actions.DeleteAction;
import org.openide.nodes.Node;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;
import star.base.neo.NamedObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.DynamicQuerySelectorInput;
import star.common.PartManager;
import star.base.neo.ui.SimulationView;
import star.common.Simulation;
import star.coremodule.Example;
import star.mapping.*;

/** Drives the module's node classes as the tree does. */
class TreeTest {

  final Simulation sim = Example.buildSimulation();
  final DataMapperManager manager = sim.get(DataMapperManager.class);
  /**
   * The cast checks that the node factory gives the manager its own node class.
   */
  final DataMapperManagerNode managerNode = (DataMapperManagerNode) ClientServerObjectNode.createNode(manager);

  private static List<String> names(NewType[] types) {
    return Arrays.stream(types).map(NewType::getName).collect(Collectors.toList());
  }

  private static List<Class<?>> classes(Node node) {
    // getNodes(true) asks the children for their complete list, so nodes created a moment ago are
    // included in their order.
    return Arrays.stream(node.getChildren().getNodes(true)).map(Object::getClass).collect(Collectors.toList());
  }

  private static void create(Node node, String name) throws Exception {
    // get throws NoSuchElementException when the node does not offer a type with that name.
    Arrays.stream(node.getNewTypes()).filter(t -> t.getName().equals(name)).findFirst().get().create();
  }

  /**
   * The copied node must offer exactly one paste type, "Copy here", for the target node; that
   * single type is then run.
   */
  private static void paste(Node copied, Node into) throws Exception {
    Transferable t = copied.clipboardCopy();
    PasteType[] types = into.getPasteTypes(t);
    assertEquals(List.of("Copy here"), Arrays.stream(types).map(PasteType::getName).collect(Collectors.toList()));
    types[0].paste();
  }

  private Node child(Node node, Object obj) {
    // The node is looked up among node's own children by the model object, so the object must be a
    // direct child of that node.
    return ((ClientServerObjectNode) node).getChildrenNodes().getNode((star.base.neo.ClientServerObject) obj);
  }

  @Test
  void newDataMapperOfEachOfferedType() throws Exception {
    List<String> offered = names(managerNode.getNewTypes());
    assertEquals(List.of("Surface Data Mapper", "Volume Data Mapper", "Beam Data Mapper", "Tabular Data Mapper",
        "Parcel Data Mapper", "Boundary Samples Data Mapper"), offered);
    for (String name : offered) {
      create(managerNode, name);
    }
    assertEquals(List.of(SurfaceDataMapperNode.class, VolumeDataMapperNode.class, BeamDataMapperNode.class,
        TabularDataMapperNode.class, ParcelDataMapperNode.class, BoundarySamplesDataMapperNode.class), classes(managerNode));
    // A bare Simulation offers four mapper types where the example simulation offers six, so the
    // offered list depends on the simulation's contents.
    assertEquals(4, names(((ClientServerObjectNode) ClientServerObjectNode.createNode(new Simulation().get(DataMapperManager.class)))
        .getNewTypes()).size());
  }

  @Test
  void mapperActionsRunOnTheSelectedNode() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    Node mapperNode = child(managerNode, mapper);
    List<SystemAction> actions = Arrays.asList(((ClientServerObjectNode) mapperNode).getActions());
    // Execute All Operations must come directly after Map Data in the mapper node's action list.
    assertEquals(actions.indexOf(SystemAction.get(MapDataAction.class)) + 1, actions.indexOf(SystemAction.get(ExecuteAllOperationsAction.class)));

    // The actions act on the node selected in SimulationView, so the selection has to be set
    // before performAction.
    SimulationView.getDefault().selectNode(mapperNode);
    SystemAction.get(MapDataAction.class).performAction();
    // The mapper has no source parts yet, so Map Data only reports that nothing was mapped.
    assertEquals("Mapper: nothing mapped: no source parts", sim.getOutput().get(sim.getOutput().size() - 1));
    SystemAction.get(ExecuteAllOperationsAction.class).performAction();
    assertTrue(sim.getObjectRegistry().getJournal().get(sim.getObjectRegistry().getJournal().size() - 1).endsWith(".executeAll();"));
    SimulationView.getDefault().selectNode(managerNode);
    // With the manager node selected, each manager action adds one line to the journal, in the
    // order the actions run.
    SystemAction.get(PreRegisterMappedFields.class).performAction();
    SystemAction.get(ClearMappedFieldsAction.class).performAction();
    List<String> journal = sim.getObjectRegistry().getJournal();
    assertEquals(List.of("simulation.get(DataMapperManager.class).preRegisterMappedFields();",
        "simulation.get(DataMapperManager.class).clearMappedFields();"), journal.subList(journal.size() - 2, journal.size()));
  }

  @Test
  void copyPasteDeleteAndRenameMappersTargetsAndOperations() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    mapper.setVerbosity(true);
    Node mapperNode = child(managerNode, mapper);
    // The pasted mapper is named "Copy of Mapper" and keeps the original's verbosity.
    paste(mapperNode, managerNode);
    DataMapper copy = manager.getMappers().stream().filter(m -> m != mapper).findFirst().get();
    assertEquals("Copy of Mapper", copy.getPresentationName());
    assertTrue(copy.getVerbosity());

    Node specsNode = child(mapperNode, mapper.getTargetSpecificationManager());
    Node defaultNode = child(specsNode, mapper.getDefaultTargetSpecification());
    // The default target can be neither destroyed nor deleted through the menu, although it can
    // still be copied.
    assertFalse(defaultNode.canDestroy());
    assertFalse(Arrays.asList(defaultNode.getActions(false)).contains(SystemAction.get(DeleteAction.class)));
    // A copy of the default target becomes an ordinary, non-default surface target. Destroying it
    // leaves only the default.
    paste(defaultNode, specsNode);
    MapperTargetSpecification specCopy = mapper.getTargetSpecificationManager().getObjects().stream()
        .filter(s -> !s.isADefaultTargetSpecification()).findFirst().get();
    assertInstanceOf(SurfaceTargetSpecification.class, specCopy);
    child(specsNode, specCopy).destroy();
    assertEquals(1, mapper.getTargetSpecificationManager().getObjects().size());

    Node opsNode = child(mapperNode, mapper.getPostMapOperationManager());
    RampingOperation ramp = mapper.getPostMapOperationManager().createRampingOperation("Ramping");
    paste(child(opsNode, ramp), opsNode);
    assertEquals(List.of("Ramping", "Copy of Ramping"), mapper.getPostMapOperationManager().getObjects().stream()
        .map(PostMapOperation::getPresentationName).collect(Collectors.toList()));
    child(opsNode, ramp).destroy();
    assertEquals(1, mapper.getPostMapOperationManager().getObjects().size());

    // Renaming a node renames its model object.
    mapperNode.setName("Renamed");
    assertEquals("Renamed", mapper.getPresentationName());
    child(managerNode, copy).destroy();
    assertEquals(List.of(mapper), new Vector<>(manager.getMappers()));
  }

  @Test
  void pasteCopiesTheWholeMapperAndOperation() throws Exception {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("M1");
    // The scalar functions are set through the property sheet so they match what a user would
    // enter. The copied clipping entry below takes its field list from them.
    PropertySheetTest.edit(PropertySheetTest.node(mapper), "Scalar Field Functions", "Temperature");
    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(part("Fluid"), part("Solid"))));
    ((MeshMapperTargetSpecification) mapper.getDefaultTargetSpecification()).setTargetPartsInput(new DynamicQuerySelectorInput(List.of(part("Wall"))));
    mapper.getTargetSpecificationManager().createSurfaceTargetSpecification("Surface").setTargetPartsInput(
        new DynamicQuerySelectorInput(List.of(part("Inlet"))));
    ClippingOperation clip = mapper.getPostMapOperationManager().createClippingOperation("Clipping");
    PostMapOperationOnScalarField entry = clip.getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnScalarField("Scalar");
    entry.setScalarFieldFunctions(new Vector<>(mapper.getScalarFieldFunctions()));
    entry.getMinMaxBounds().setUpperBound(5);
    mapper.getPostMapOperationManager().createRampingOperation("Ramping");

    paste(child(managerNode, mapper), managerNode);
    DataMapper copy = manager.getMappers().stream().filter(m -> m != mapper).findFirst().get();
    // Each copied target keeps its name and its own parts; the second surface target is named
    // "Surface 2".
    assertEquals(List.of("Surface [Wall]", "Surface 2 [Inlet]"), copy.getTargetSpecificationManager().getObjects().stream()
        .map(s -> s.getPresentationName() + " " + ((MeshMapperTargetSpecification) s).getTargetParts().getObjects().stream()
            .map(NamedObject::getPresentationName).toList()).collect(Collectors.toList()));
    List<PostMapOperation> ops = new Vector<>(copy.getPostMapOperationManager().getObjects());
    assertEquals(List.of("Clipping", "Ramping"), ops.stream().map(PostMapOperation::getPresentationName).collect(Collectors.toList()));
    PostMapOperationOnScalarField entryCopy = (PostMapOperationOnScalarField) ((ClippingOperation) ops.get(0))
        .getPostMapOperationOnFieldFunctionManager().getObjects().toArray()[0];
    // The copied field entry carries the same functions and upper bound. Changing the copy's bound
    // to 8 leaves the original at 5.0, so the bounds are separate objects.
    assertEquals(List.of(mapper.getScalarFieldFunctions(), 5.0), List.of(entryCopy.getScalarFieldFunctions(), entryCopy.getMinMaxBounds().getUpperBound()));
    entryCopy.getMinMaxBounds().setUpperBound(8);
    assertEquals(5.0, entry.getMinMaxBounds().getUpperBound());

    Node opsNode = child(child(managerNode, mapper), mapper.getPostMapOperationManager());
    // Pasting an operation into its own manager adds it third, after Clipping and Ramping, and the
    // copy brings its one field entry along.
    paste(child(opsNode, clip), opsNode);
    ClippingOperation clipCopy = (ClippingOperation) mapper.getPostMapOperationManager().getObjects().toArray()[2];
    assertEquals(1, clipCopy.getPostMapOperationOnFieldFunctionManager().getObjects().size());
  }

  private NamedObject part(String name) {
    return sim.get(PartManager.class).getObjects().stream().filter(p -> p.getPresentationName().equals(name)).findFirst().get();
  }

  @Test
  void newTargetsOperationsAndFieldEntriesAsEachMapperOffersThem() throws Exception {
    SurfaceDataMapper surface = manager.createSurfaceMapper("Surface");
    Node specsNode = child(child(managerNode, surface), surface.getTargetSpecificationManager());
    // A surface mapper offers four target kinds. Creating one of each gives five child nodes, with
    // the default surface target first.
    assertEquals(List.of("Surface", "Volume", "Table", "Beam"), names(specsNode.getNewTypes()));
    for (String name : names(specsNode.getNewTypes())) {
      create(specsNode, name);
    }
    assertEquals(List.of(SurfaceTargetSpecificationNode.class, SurfaceTargetSpecificationNode.class,
        VolumeTargetSpecificationNode.class, TableTargetSpecificationNode.class, BeamTargetSpecificationNode.class), classes(specsNode));
    // Parcel and boundary-samples mappers offer one target kind each, of the same class as their
    // default target.
    for (Class<? extends DataMapper> type : List.of(ParcelDataMapper.class, BoundarySamplesDataMapper.class)) {
      DataMapper m = manager.createMapper(type, "M");
      Node node = child(child(managerNode, m), m.getTargetSpecificationManager());
      create(node, names(node.getNewTypes()).get(0));
      assertEquals(1, names(node.getNewTypes()).size());
      assertEquals(m.getDefaultTargetSpecification().getClass(), m.getTargetSpecificationManager().getObjects().toArray()[1].getClass());
    }

    Node opsNode = child(child(managerNode, surface), surface.getPostMapOperationManager());
    assertEquals(List.of("Clipping", "Ramping", "Rotation Correction", "Area Integration"), names(opsNode.getNewTypes()));
    for (String name : names(opsNode.getNewTypes())) {
      create(opsNode, name);
    }
    // Area Integration has no node class of its own and shows as a plain PostMapOperationNode.
    assertEquals(List.of(ClippingOperationNode.class, RampingOperationNode.class, RotationCorrectionOperationNode.class,
        PostMapOperationNode.class), classes(opsNode));
    Node clipNode = opsNode.getChildren().getNodes(true)[0];
    // The clipping operation is taken from the node's lookup rather than from the manager, so the
    // node and its lookup must agree.
    Node fieldsNode = child(clipNode, clipNode.getLookup().lookup(ClippingOperation.class)
        .getPostMapOperationOnFieldFunctionManager());
    assertEquals(List.of("Scalar", "Vector", "Vector Magnitude"), names(fieldsNode.getNewTypes()));
    create(fieldsNode, "Scalar");
    assertEquals(List.of(PostMapOperationOnScalarFieldNode.class), classes(fieldsNode));
    // The first child of the rotation-correction node is its field manager, which offers only
    // vector entries.
    Node rotationFields = opsNode.getChildren().getNodes(true)[2].getChildren().getNodes(true)[0];
    assertEquals(List.of("Vector"), names(rotationFields.getNewTypes()));
  }

  @Test
  void emptyBeansAreLeavesAndAutoExpandingNodesAreExpandedWhenShown() throws Exception {
    List<Node> expanded = new java.util.ArrayList<>();
    // Running an empty task with invokeAndWait empties the event queue, so no expansion queued
    // earlier reaches the recording expander.
    java.awt.EventQueue.invokeAndWait(() -> { });
    // The expander records nodes instead of expanding them, so the test can see which nodes would
    // open automatically.
    SimulationView.getDefault().setExpander(expanded::add);
    assertTrue(managerNode.isLeaf());
    create(managerNode, "Volume Data Mapper");
    assertFalse(managerNode.isLeaf());
    Node mapperNode = managerNode.getChildren().getNodes(true)[0];
    // The queue is emptied again so that the expansion queued for the new mapper runs. Only that
    // node is recorded.
    java.awt.EventQueue.invokeAndWait(() -> { });
    assertEquals(List.of(mapperNode), expanded);

    VolumeDataMapper mapper = (VolumeDataMapper) manager.getMappers().toArray()[0];
    // Beans without children, such as the mapper's update object and an empty operations manager,
    // appear as leaves until something is created under them.
    assertTrue(child(mapperNode, mapper.getStarUpdate()).isLeaf());
    Node opsNode = child(mapperNode, mapper.getPostMapOperationManager());
    assertTrue(opsNode.isLeaf());
    create(opsNode, "Clipping");
    assertFalse(opsNode.isLeaf());

    SolutionInterpolationModel model = (SolutionInterpolationModel) ((star.common.PhysicsContinuum) sim.get(star.common.ContinuumManager.class)
        .getObjects().toArray()[0]).getObjects().toArray()[0];
    Node modelNode = ClientServerObjectNode.createNode(model);
    assertTrue(modelNode.isLeaf());
    // Enabling conservation correction gives the model node children, so it stops being a leaf.
    model.setConservationCorrectionOptionInput(new star.common.EnumeratedOptionInput<>(model.getConservationCorrectionOption(),
        ConservationCorrectionOption.Type.ENABLE));
    assertFalse(modelNode.isLeaf());
  }

  @Test
  void aSessionInTheTreeAndSheetJournalsOneReplayableLineAStep() throws Exception {
    List<String> journal = sim.getObjectRegistry().getJournal();
    // Only the journal lines written after this index are compared, which ignores whatever the
    // example simulation already journaled.
    int start = journal.size();
    create(managerNode, "Surface Data Mapper");
    SurfaceDataMapper mapper = (SurfaceDataMapper) manager.getMappers().toArray()[0];
    Node mapperNode = child(managerNode, mapper);
    PropertySheetTest.edit(mapperNode, "Source Surfaces", "Fluid");
    PropertySheetTest.edit(mapperNode, "Scalar Field Functions", "Temperature");
    PropertySheetTest.edit(mapperNode, "Verbosity", "true");
    Node specNode = child(child(mapperNode, mapper.getTargetSpecificationManager()), mapper.getDefaultTargetSpecification());
    Node proximity = child(specNode, mapper.getDefaultTargetSpecification().getMappingConstraintManager().getObjects().toArray()[0]);
    PropertySheetTest.edit(proximity, "Enable", "true");
    PropertySheetTest.edit(proximity, "Use Absolute Tolerance", "true");
    PropertySheetTest.edit(proximity, "Absolute Proximity Tolerance", "0.25");
    Node opsNode = child(mapperNode, mapper.getPostMapOperationManager());
    create(opsNode, "Clipping");
    Node clipNode = opsNode.getChildren().getNodes(true)[0];
    ClippingOperation clip = clipNode.getLookup().lookup(ClippingOperation.class);
    create(child(clipNode, clip.getPostMapOperationOnFieldFunctionManager()), "Scalar");
    specNode.setName("Wall Target");
    paste(clipNode, opsNode);
    Node clipCopy = opsNode.getChildren().getNodes(true)[1];
    create(child(clipCopy, clipCopy.getLookup().lookup(ClippingOperation.class).getPostMapOperationOnFieldFunctionManager()), "Scalar");
    paste(mapperNode, managerNode);
    // The event queue is emptied before selecting, so tree updates queued by the pastes have run.
    java.awt.EventQueue.invokeAndWait(() -> { });
    SimulationView.getDefault().selectNode(mapperNode);
    SystemAction.get(ExecuteAllOperationsAction.class).performAction();

    // The prefixes name objects by the names they had when each line was written. The proximity
    // lines use the target name "Surface" because they come before the rename to "Wall Target".
    String m = "simulation.get(DataMapperManager.class).getObject(\"Surface Data Mapper\")";
    String proximityPath = m + ".getTargetSpecificationManager().getObject(\"Surface\").getMappingConstraintManager().getObject(\"Proximity Constraint\")";
    String ops = m + ".getPostMapOperationManager()";
    // Each user step adds exactly one line, except a paste, which adds three: create under the
    // copy name, set that name, and copyProperties from the source. The second scalar entry's
    // variable becomes Scalar_2 because Scalar is already taken.
    assertEquals(List.of("SurfaceDataMapper Surface_Data_Mapper = simulation.get(DataMapperManager.class).createMapper(SurfaceDataMapper.class, \"Surface Data Mapper\");",
        m + ".getSourceParts().setObjects(new NeoObjectVector(new Object[] {simulation.get(PartManager.class).getObject(\"Fluid\")}));",
        m + ".setFFInput((FieldFunctionGroupInput) " + m + ".getFFInput().createNewInput(new NeoObjectVector(new Object[] {"
            + "simulation.get(FieldFunctionManager.class).getObject(\"Temperature\")})));",
        m + ".setVerbosity(true);",
        proximityPath + ".setEnabled(true);",
        proximityPath + ".setIsAbsolute(true);",
        proximityPath + ".getAbsoluteTolerance().setValue(0.25);",
        "ClippingOperation Clipping = " + ops + ".createClippingOperation(\"Clipping\");",
        "PostMapOperationOnScalarField Scalar = " + ops + ".getObject(\"Clipping\").getPostMapOperationOnFieldFunctionManager()"
            + ".createPostMapOperationOnScalarField(\"Scalar\");",
        m + ".getTargetSpecificationManager().getObject(\"Surface\").setPresentationName(\"Wall Target\");",
        "ClippingOperation Copy_of_Clipping = " + ops + ".createClippingOperation(\"Copy of Clipping\");",
        ops + ".getObject(\"Copy of Clipping\").setPresentationName(\"Copy of Clipping\");",
        ops + ".getObject(\"Copy of Clipping\").copyProperties(" + ops + ".getObject(\"Clipping\"));",
        "PostMapOperationOnScalarField Scalar_2 = " + ops + ".getObject(\"Copy of Clipping\").getPostMapOperationOnFieldFunctionManager()"
            + ".createPostMapOperationOnScalarField(\"Scalar\");",
        "SurfaceDataMapper Copy_of_Surface_Data_Mapper = simulation.get(DataMapperManager.class).createMapper(SurfaceDataMapper.class, "
            + "\"Copy of Surface Data Mapper\");",
        "simulation.get(DataMapperManager.class).getObject(\"Copy of Surface Data Mapper\").setPresentationName(\"Copy of Surface Data Mapper\");",
        "simulation.get(DataMapperManager.class).getObject(\"Copy of Surface Data Mapper\").copyProperties(" + m + ");",
        m + ".executeAll();"), journal.subList(start, journal.size()));
  }

  @Test
  void childrenFollowTheModulesChildLists() {
    SurfaceDataMapper mapper = manager.createSurfaceMapper("Mapper");
    Node mapperNode = child(managerNode, mapper);
    // A mapper's children are the target manager, one plain node and the operations manager, in
    // that order.
    assertEquals(List.of(MapperTargetSpecificationManagerNode.class, ClientServerObjectNode.class, PostMapOperationManagerNode.class),
        classes(mapperNode));
    SurfaceTargetSpecification spec = (SurfaceTargetSpecification) mapper.getDefaultTargetSpecification();
    Node specNode = child(child(mapperNode, mapper.getTargetSpecificationManager()), spec);
    // The target node has four children at first and six after the first constraint is enabled and
    // a simple transform is chosen. The list then ends with the alternate-value node and a plain
    // node.
    assertEquals(4, classes(specNode).size());
    ((MappingConstraint) spec.getMappingConstraintManager().getObjects().toArray()[0]).setEnabled(true);
    spec.setTransformType(MapperTransform.SIMPLETRANSFORM);
    assertEquals(List.of(MappingConstraintNode.class, MappingConstraintNode.class, MappingConstraintNode.class,
        MappingConstraintNode.class, AlternateValueSpecificationWithEstimateNode.class, ClientServerObjectNode.class), classes(specNode));

    RampingOperation ramp = mapper.getPostMapOperationManager().createRampingOperation("Ramping");
    Node rampNode = child(child(mapperNode, mapper.getPostMapOperationManager()), ramp);
    // The iteration-mode node is the last child of a ramping operation.
    assertEquals(RampOperationIterationModeNode.class, classes(rampNode).get(classes(rampNode).size() - 1));
    ClippingOperation clip = mapper.getPostMapOperationManager().createClippingOperation("Clipping");
    PostMapOperationOnVectorField field = clip.getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnVectorField("Vector");
    Node fieldNode = child(child(child(child(mapperNode, mapper.getPostMapOperationManager()), clip),
        clip.getPostMapOperationOnFieldFunctionManager()), field);
    // A vector field entry has one child: its min/max vector bounds.
    assertEquals(List.of(MinMaxVectorBoundsNode.class), classes(fieldNode));
  }
}
