// Stand-in for the host program's Filterable: the owner of a group input's selection.
package star.common;

import java.util.Collection;

public interface Filterable<T> {

  Collection<T> getObjects();

  SourceProvider getSourceProvider();

  void updateInput(GroupInput<T> input);
}
