// Stand-in for the host program's NeoProperty: a string-keyed map of command arguments and
// property values; its text form is "{'key':'value',...}", maps nested as values.
package star.base.neo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.Vector;

public class NeoProperty {

  private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

  public void put(String key, Object value) {
    values.put(key, value);
  }

  public Object get(String key) {
    return values.get(key);
  }

  public String getString(String key) {
    return (String) values.get(key);
  }

  public NeoProperty getNeoProperty(String key) {
    return (NeoProperty) values.get(key);
  }

  public Vector<String> getKeys() {
    return new Vector<>(values.keySet());
  }

  /** The object under key: an object itself, or one named by its key. */
  public Object getObject(String key, ObjectRegistry registry) {
    Object v = values.get(key);
    return v instanceof ClientServerObjectKey ? ((ClientServerObjectKey) v).getObject() : v;
  }

  public ClientServerObjectKey getObjectKey(String key, ObjectRegistry registry) {
    Object v = values.get(key);
    return v instanceof ClientServerObject ? ((ClientServerObject) v).getKey() : (ClientServerObjectKey) v;
  }

  /** A copy whose nested maps are copies too. */
  public NeoProperty copy() {
    NeoProperty c = new NeoProperty();
    for (Map.Entry<String, Object> e : values.entrySet()) {
      Object v = e.getValue();
      c.put(e.getKey(), v instanceof NeoProperty ? ((NeoProperty) v).copy() : v);
    }
    return c;
  }

  @Override
  public String toString() {
    StringJoiner j = new StringJoiner(",", "{", "}");
    for (Map.Entry<String, Object> e : values.entrySet()) {
      Object v = e.getValue();
      j.add("'" + e.getKey() + "':" + (v instanceof NeoProperty ? v.toString() : "'" + v + "'"));
    }
    return j.toString();
  }

  /** Parses the text form; throws IllegalArgumentException when the text is not of that form. */
  public static NeoProperty fromString(String text) {
    int[] pos = {0};
    NeoProperty p = parseMap(text, pos);
    skipSpace(text, pos);
    if (pos[0] != text.length()) {
      throw new IllegalArgumentException("Unexpected text at " + pos[0] + ": " + text);
    }
    return p;
  }

  private static NeoProperty parseMap(String s, int[] pos) {
    NeoProperty p = new NeoProperty();
    expect(s, pos, '{');
    skipSpace(s, pos);
    if (peek(s, pos) == '}') {
      pos[0]++;
      return p;
    }
    while (true) {
      String key = parseString(s, pos);
      expect(s, pos, ':');
      skipSpace(s, pos);
      p.put(key, peek(s, pos) == '{' ? parseMap(s, pos) : parseString(s, pos));
      skipSpace(s, pos);
      char c = peek(s, pos);
      pos[0]++;
      if (c == '}') {
        return p;
      } else if (c != ',') {
        throw new IllegalArgumentException("Expected , or } at " + (pos[0] - 1) + ": " + s);
      }
    }
  }

  private static String parseString(String s, int[] pos) {
    expect(s, pos, '\'');
    int end = s.indexOf('\'', pos[0]);
    if (end < 0) {
      throw new IllegalArgumentException("Unterminated string: " + s);
    }
    String v = s.substring(pos[0], end);
    pos[0] = end + 1;
    return v;
  }

  private static void expect(String s, int[] pos, char c) {
    skipSpace(s, pos);
    if (peek(s, pos) != c) {
      throw new IllegalArgumentException("Expected " + c + " at " + pos[0] + ": " + s);
    }
    pos[0]++;
  }

  private static char peek(String s, int[] pos) {
    return pos[0] < s.length() ? s.charAt(pos[0]) : '\0';
  }

  private static void skipSpace(String s, int[] pos) {
    while (pos[0] < s.length() && Character.isWhitespace(s.charAt(pos[0]))) {
      pos[0]++;
    }
  }
}
