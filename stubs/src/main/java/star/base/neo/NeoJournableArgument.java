// Stand-in for the host program's NeoJournableArgument: an argument that can be written to the journal.
package star.base.neo;

public interface NeoJournableArgument {

  /** The argument's text in a journal line. */
  String journalText();
}
