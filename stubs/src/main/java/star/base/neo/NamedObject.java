// Stand-in for the host program's NamedObject: a server object with a presentation name.
package star.base.neo;

public class NamedObject extends ClientServerObject {

  public NamedObject(ClientServerObjectKey key) {
    super(key);
  }

  public String getPresentationName() {
    return key.name;
  }

  public void setPresentationName(String name) {
    methodToJournal("setPresentationName", new NeoJournableArgument[] {new NeoStringArg(name)});
    key.name = name;
    firePropertyChange("PresentationName");
  }
}
