// Stand-in for the host program's TableProvider: something that names a table.
package star.common;

public interface TableProvider {

  Table getTable();
}
