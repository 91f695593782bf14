/*
 * Represents one transform that projects targets onto sources, identified by an integer type fixed
 * at construction. A target specification stores only this type and finds the transform through
 * its transform manager.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean( display = "Mapping Constraint", hint = "Mapping Constraint")
public class MapperTransform extends ClientServerObject{

  // transform types
  public static final int IDENTITY = 0;
  public static final int SIMPLETRANSFORM = 1;
  public static final int NORMALPROJECTION = 2;
  public static final int HELICALPROJECTION = 3;
  /**
   * Target specifications do not offer the imprint methods while this transform type is selected.
   */
  public static final int IDEALIZATION = 4;
  
  private int _type;

  public MapperTransform(ClientServerObjectKey key, int type)
  {
      super(key);
      _type = type;
  }
  
  public int getType()
  {
      return _type;
  }

  /**
   * The base transform returns false, so getChildren of a target specification does not list it.
   */
  public boolean needsNode()
  {
    return false;
  }

}
