// Stand-in for the host program's Localizable: something with a display text.
package star.base.neo;

public interface Localizable {

  String getPresentationName();
}
