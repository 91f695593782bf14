// The example that starts the module on the stand-in host: it plays the host's part and no more.
// It builds a small simulation and opens a window with the simulation tree and a property sheet,
// printing journal and output lines as they come.
package star.coremodule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.propertysheet.PropertySheetView;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;
import star.base.neo.StringVector;
import star.base.neo.ui.ClientServerObjectNode;
import star.base.neo.ui.SimulationView;
import star.common.ContinuumManager;
import star.common.FieldFunction;
import star.common.ParticleTracksManager;
import star.common.PartManager;
import star.common.PhysicsContinuum;
import star.common.Simulation;
import star.common.StandInServer;
import star.common.Table;
import star.common.TableManager;
import star.mapping.ConservativeInterpolationModel;
import star.mapping.DataMapperManager;
import star.mapping.MapDataAutomationBlock;
import star.mapping.SolutionInterpolationModel;

public class Example {

  /** A small simulation in which every mapper type is offered. */
  public static Simulation buildSimulation() {
    Simulation sim = new Simulation();
    StandInServer server = sim.getServer();
    java.util.Map<String, NamedObject> parts = new java.util.HashMap<>();
    for (String part : List.of("Inlet", "Outlet", "Wall", "Fluid", "Solid")) {
      parts.put(part, sim.get(PartManager.class).createPart(part));
    }
    for (String scalar : List.of("Temperature", "Pressure", "Density")) {
      sim.getFieldFunctionManager().createFieldFunction(FieldFunction.class, scalar, false);
    }
    sim.getFieldFunctionManager().createFieldFunction(FieldFunction.class, "Velocity", true);
    Table table = server.create(Table.class, sim.get(TableManager.class), "Measurements");
    table.setSilently("DataSets", new StringVector(List.of("X", "Y", "Z", "Temperature", "HeatFlux")));
    hostObject(sim.getSolverManager(), "star.lagrangian.LagrangianMultiphaseSolver", "Lagrangian Multiphase");
    hostObject(sim.get(ParticleTracksManager.class), "star.lagrangian.tracks.BoundaryTrackSamples", "Boundary Samples")
        .setObjectVector("Boundaries", List.of(parts.get("Wall"), parts.get("Outlet")));
    ContinuumManager continua = sim.get(ContinuumManager.class);
    PhysicsContinuum physics = server.create(PhysicsContinuum.class, continua, "Physics 1");
    server.create(SolutionInterpolationModel.class, physics, "Solution Interpolation");
    for (String phase : List.of("Droplets", "Particles")) {
      hostObject(physics, "star.lagrangian.LagrangianPhase", phase);
    }
    server.create(ConservativeInterpolationModel.class, server.create(PhysicsContinuum.class, continua, "Physics 2"),
        "Conservative Interpolation");
    server.createChild(MapDataAutomationBlock.class, sim, "MapDataAutomationBlock");
    sim.get(DataMapperManager.class);
    return sim;
  }

  /** An object of a host class that this stand-in does not hold, known by its class name. */
  private static ClientServerObject hostObject(ClientServerObjectManager<?> manager, String className, String name) {
    ClientServerObjectKey key = manager.getObjectRegistry().newKey(NamedObject.class, className, manager);
    key.setName(name);
    manager.addObject(key.getObject());
    return key.getObject();
  }

  /** The tree's top nodes: the Data Mappers, the continua with their models, the automation block. */
  public static Node rootNode(Simulation sim) {
    Children.Array top = new Children.Array();
    for (Class<?> c : List.of(DataMapperManager.class, ContinuumManager.class, MapDataAutomationBlock.class)) {
      top.add(new Node[] {ClientServerObjectNode.createNode(sim.has(c))});
    }
    AbstractNode root = new AbstractNode(top);
    root.setDisplayName("Simulation");
    return root;
  }

  public static void main(String[] args) {
    Simulation sim = buildSimulation();
    SwingUtilities.invokeLater(() -> {
      JTextArea log = new JTextArea(8, 80);
      log.setEditable(false);
      sim.getObjectRegistry().addJournalListener(line -> SwingUtilities.invokeLater(() -> log.append("journal: " + line + "\n")));
      sim.addOutputListener(line -> SwingUtilities.invokeLater(() -> log.append(line + "\n")));
      for (String line : sim.getObjectRegistry().getJournal()) {
        System.out.println("journal: " + line);
      }
      sim.getObjectRegistry().addJournalListener(line -> System.out.println("journal: " + line));

      TreePanel tree = new TreePanel();
      tree.manager.setRootContext(rootNode(sim));
      SimulationView.getDefault().setExplorerManager(tree.manager);
      SimulationView.getDefault().setExpander(tree.view::expandNode);
      JFrame frame = new JFrame("Data Mapper Example");
      frame.getContentPane().add(tree, BorderLayout.CENTER);
      frame.getContentPane().add(new JScrollPane(log), BorderLayout.SOUTH);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(new Dimension(1000, 700));
      frame.setVisible(true);
    });
  }

  /** The tree and the property sheet, with the copy, cut, paste and delete actions of their explorer manager. */
  private static class TreePanel extends JPanel implements ExplorerManager.Provider, Lookup.Provider {

    final ExplorerManager manager = new ExplorerManager();
    final BeanTreeView view = new BeanTreeView();
    private final Lookup lookup;

    TreePanel() {
      super(new BorderLayout());
      ActionMap map = getActionMap();
      map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(manager));
      map.put(DefaultEditorKit.cutAction, ExplorerUtils.actionCut(manager));
      map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(manager));
      map.put("delete", ExplorerUtils.actionDelete(manager, true));
      lookup = ExplorerUtils.createLookup(manager, map);
      view.setRootVisible(true);
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, view, new PropertySheetView());
      split.setDividerLocation(380);
      add(split, BorderLayout.CENTER);
    }

    @Override
    public ExplorerManager getExplorerManager() {
      return manager;
    }

    @Override
    public Lookup getLookup() {
      return lookup;
    }
  }
}
