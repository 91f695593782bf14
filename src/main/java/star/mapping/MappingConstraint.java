/*
 * A mapping constraint with a stored enabled flag; a target specification lists its alternate
 * values specification as a child only when at least one constraint reports enabled.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Mapping Constraint", hint="Mapping Constraint")
public class MappingConstraint extends ClientServerObject
{

  private static final String ENABLED = "Enabled";
    
  public MappingConstraint(final ClientServerObjectKey key)
  {
    super(key);
  }
  
  @StarBeanProperty(display="Enable", hint="Enable mapping constraint")
  public boolean getEnabled()
  {
    // Reads the flag stored under the ENABLED key.
    return this.getBoolean( ENABLED );
  }

  public void setEnabled(boolean newValue)
  {
    this.getEnabled(); 
    this.set( ENABLED,newValue);
  }
  
}
