// Stand-in for the host program's NeoException: an error reported by the host.
package star.base.neo;

public class NeoException extends RuntimeException {

  public NeoException(String message) {
    super(message);
  }
}
