// Stand-in for the host program's RepresentationProvider: something that names a mesh representation.
package star.common;

public interface RepresentationProvider {

  Representation getRepresentation();
}
