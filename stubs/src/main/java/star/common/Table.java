// Stand-in for the host program's Table: a table with named data columns.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Table extends NamedObject {

  public Table(ClientServerObjectKey key) {
    super(key);
  }

  /** The names of the table's data columns. */
  public Collection getDataSets() {
    return getStringVector("DataSets");
  }
}
