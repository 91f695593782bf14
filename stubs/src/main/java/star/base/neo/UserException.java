// Stand-in for the host program's UserException: an error in what the user asked for.
package star.base.neo;

public class UserException extends NeoException {

  public UserException(String message) {
    super(message);
  }
}
