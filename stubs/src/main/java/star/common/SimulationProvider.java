// Stand-in for the host program's SimulationProvider: something that knows its simulation.
package star.common;

public interface SimulationProvider {

  Simulation getSimulation();
}
