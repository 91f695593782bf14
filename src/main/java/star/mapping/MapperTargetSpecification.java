/*
 * Holds the settings for mapping data onto one destination: transform type, data mapping method,
 * value limiter and the child objects for constraints, transforms and alternate values, all kept
 * as stored properties of the underlying simulation object. The constructor fills two maps that
 * translate between localized method labels and integer method ids, and the string getters and
 * setters for the method go through them. When updateTarget runs, directly or through the inputs
 * observer, it rebuilds the list of offered method labels from the source stencil, target stencil
 * and transform type. If the current method is no longer offered, it switches to the first offered
 * one, then notifies observers. getChildren and journalChild expose the enabled constraints,
 * alternate values and transform for display and journaling.
 */
package star.mapping;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.base.neo.SerializableEnum;
import star.base.neo.StringVector;
import star.common.SimulationObject;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * <p>
 * The base specification for describing the mapping to a particular destination.
 * </p>
 * 
 */
@StarBean( display = "Mapper Target Specification" , hint = "Mapper Target Specification")
public class MapperTargetSpecification extends SimulationObject 
{
  /**
   * Property keys: each of these strings names a stored value or child object that the accessors
   * below read with getInt, getEnum, getNeoProperty or getClientServerObject and write with set.
   */
  public static final String LIMITER_TAG = "MappedValueLimiter";

  public static final String DATAMAPPING_METHOD_TAG = "DataMappingMethod";

  public static final String TRANSFORM_TYPE_TAG = "TransformType";

  public static final String CONSTRAINT_MANAGER_TAG = "MappingConstraintManager";

  public static final String TRANSFORM_MANAGER_TAG = "MapperTransformManager";

  public static final String PROXIMITY_CHECK = "ProximityCheck";

  public static final String NORMALCY_CHECK = "NormalcyCheck";

  public static final String PROXIMITY_TOLERANCE = "ProximityTolerance";

  public static final String NORMALCY_TOLERANCE = "NormalcyTolerance";

  public static final String ESTIMATE_ALTERNATE_VALUES = "EstimateAlternateValues";

  public static final String ALTERNATE_VALUE_SPECIFICATION = "AlternateValuesSpecification";

  /**
   * Key of the target stencil read by getTargetStencil, whose value doSetMappingMethodOptions
   * compares with DataMapper.FACE.
   */
  protected static final String LOCATION_TAG = "TargetStencil";

  public static final String AVERAGE_SEARCH_SIZE = "AverageSearchSize";

  public static final String MAPPED_NAMES_TAG = "SourceToTargetNameMap";

  public static final String DEFAULT_MAPPED_NAMES_TAG = "SourceToTargetDefaultNameMap";

  // The ids of the mapping method options
  public static final Integer NEARESTNEIGHBOR =0;
  /**
   * Only ids 0 to 4 and 6 get entries in nameMethodMap and MethodNameMap in the constructor, so
   * these are the only ids the string getter can turn into a label.
   */
  public static final Integer LEASTSQUARES= 1;
  public static final Integer SHAPEFUNCTION= 2;
  public static final Integer EXACT_IMPRINT =3;
  public static final Integer APPROX_IMPRINT =4;
  public static final Integer NEARESTNEIGHBOR_NORMALPROJECTION = 6;
  /**
   * The aggregate ids 10 to 17 get no map entries here, so getDataMappingMethodString returns null
   * for them, and setMappingMethodOptions treats such a choice as not offered and resets it.
   */
  public static final Integer AVERAGE=10;     
  public static final Integer VOLUME_WEIGHTED_AVERAGE=11;    
  public static final Integer MASS_WEIGHTED_AVERAGE=12;
  public static final Integer MOMENT32=13; 
  public static final Integer VARIANCE=14; 
  public static final Integer SUM=15;         
  public static final Integer MIN=16;         
  public static final Integer MAX=17; 
  /**
   * Localized labels are both the keys of nameMethodMap and the entries of the option list, so the
   * label text, not the id, is what the editor offers and sends back.
   */
  @StarField( "Nearest Neighbor" )
  private static final String NN_TAG = Localizer.getField( "NN_TAG");
  
  @StarField( "Least Squares" )
  private static final String LS_TAG = Localizer.getField( "LS_TAG");
  
  @StarField( "Shape function" )
  private static final String SH_TAG = Localizer.getField( "SH_TAG");
  
  @StarField( "Exact Imprint" )
  private static final String EXACT_IMRPRINT_TAG = Localizer.getField( "EXACT_IMRPRINT_TAG");
  
  @StarField( "Approximate Imprint" )
  private static final String APPROX_IMRPRINT_TAG = Localizer.getField( "APPROX_IMRPRINT_TAG");
  
  @StarField( "Nearest Neighbor By Radial Projection" )
  private static final String NEARESTNEIGHBOR_NORMALPROJECTION_TAG = Localizer.getField( "NEARESTNEIGHBOR_NORMALPROJECTION_TAG");
  
  /**
   * These protected labels are declared beside the aggregate ids but are not put into either map
   * by this class.
   */
  @StarField( "Average" )
  protected static final String AVG_TAG = Localizer.getField( "AVG_TAG");
  
  @StarField( "Volume-Weighted Average" )
  protected static final String  VAVG_TAG = Localizer.getField( "VAVG_TAG");
  
  @StarField( "Mass-Weighted Average" )
  protected static final String MAVG_TAG = Localizer.getField( "MAVG_TAG");
  
  @StarField( "Moment(3,2)" )
  protected static final String MOMENT32_TAG = Localizer.getField( "MOMENT32_TAG");
  
  @StarField( "Variance" )
  protected static final String VARIANCE_TAG = Localizer.getField( "VARIANCE_TAG");
  
  @StarField( "Sum" )
  protected static final String SUM_TAG = Localizer.getField( "SUM_TAG");
  
  @StarField( "Minimum" )
  protected static final String MIN_TAG = Localizer.getField( "MIN_TAG");
  
  @StarField( "Maximum" )
  protected static final String MAX_TAG = Localizer.getField( "MAX_TAG");
  
  // map needed to set the method from the method option tag
  protected HashMap<String, Integer> nameMethodMap = new HashMap<String, Integer>();
  /**
   * Reverse of nameMethodMap; both must get an entry for each method, or a label could be set but
   * never read back, or the other way round.
   */
  protected HashMap<Integer, String> MethodNameMap = new HashMap<Integer, String>();

  // Observer of the inputs
  private InputsChangedObserver _inputsChangedObserver =  new InputsChangedObserver();

  /**
   * Stays null until the first call to mappingMethodTags or updateTarget builds it; afterwards it
   * is cleared and refilled in place.
   */
  protected StringVector _mappingMethodOptionTags = null;
  
   /**
   * This is an observer of the inputs; it updates the target when they change
   *
   */
  private class InputsChangedObserver extends NeoObserver
  {
    /**
     * Ignores which subject changed and the message; any notification triggers a full rebuild of
     * the options.
     */
    public void update(NeoSubject source, Object message)
    {
      updateTarget();
    }

  }

  /**
   * Constructor
   * @param key
   */
  public MapperTargetSpecification(ClientServerObjectKey key)
  {
    super(key);
    
    // Label to id, used when the editor hands back a chosen label.
    nameMethodMap.put( NN_TAG,NEARESTNEIGHBOR);
    nameMethodMap.put( LS_TAG,LEASTSQUARES);
    nameMethodMap.put( SH_TAG,SHAPEFUNCTION);
    nameMethodMap.put( EXACT_IMRPRINT_TAG,EXACT_IMPRINT);
    nameMethodMap.put( APPROX_IMRPRINT_TAG, APPROX_IMPRINT);
    nameMethodMap.put( NEARESTNEIGHBOR_NORMALPROJECTION_TAG, NEARESTNEIGHBOR_NORMALPROJECTION);
    
    // Id to label, used to show the stored method and to test it against the offered labels.
    MethodNameMap.put( NEARESTNEIGHBOR, NN_TAG);
    MethodNameMap.put( LEASTSQUARES, LS_TAG);
    MethodNameMap.put( SHAPEFUNCTION, SH_TAG);
    MethodNameMap.put(  EXACT_IMPRINT,EXACT_IMRPRINT_TAG);
    MethodNameMap.put( APPROX_IMPRINT,APPROX_IMRPRINT_TAG);
    MethodNameMap.put( NEARESTNEIGHBOR_NORMALPROJECTION,NEARESTNEIGHBOR_NORMALPROJECTION_TAG);
    
  }

  /**
   * Enum for enumerating the methods for limiting or controlling the values being mapped to destinations.
   *
   */
  public static enum MappedValueLimiter implements Localizable, SerializableEnum
  {
      /**
       * Limit the destination values to be the bounded by the minimum and maximum values among the
       * values at the contributing stencil of destination elements.
       */
      @StarField("Min/Max of Contributing Stencil")
      STENCIL(0),
      
      /**
       * Limit the destination values to be the bounded by the minimum and maximum values among the value
       * on the contributing sources to a destination element. This is only
       * relevant when used with methods such as distance-weigted-averaging
       * since other methods such as least squares/shape function already
       * provide some bound on the destination value.
       */
      @StarField("Min/Max of Contributing Sources")
      SOURCE(1),      
      
      /**
       * No limiting at all. Extrapolation of variables values is permitted.
       */
      @StarField("No Limiting. Allow Extrapolation")
      NONE(2);
    
      /**
       * Integer form of the limiter, returned by the deprecated int getter; STENCIL is 0, SOURCE
       * 1, NONE 2.
       */
      private final int value;
      private final String presentationName;
      private MappedValueLimiter(int value)
      {
        this.value = value;
        // The display text is looked up by the constant's name, such as "STENCIL", when the enum
        // is loaded.
        this.presentationName = Localizer.getField(name());
      }
      public int getValue()
      {
        return this.value;
      }
      public String getPresentationName()
      {
        return this.presentationName;
      }
  }
  
  public DataMapper getDataMapper()
  {
    // The parent must be a MapperTargetSpecificationManager, otherwise the cast throws
    // ClassCastException.
    return ( (MapperTargetSpecificationManager) getParent()).getDataMapper();
  }
  
  /**
   * Returns the same observer on every call, so it can be attached to inputs and later detached by
   * identity.
   */
  public InputsChangedObserver inputsChangedObserver()
  {
    return _inputsChangedObserver;
  }
  
  /**
   * The base specification has no observers to remove.
   */
  public void deleteObservers()
  {
  }
  
  public boolean isADefaultTargetSpecification()
  {
      // The manager calls this before deleting and skips a specification that equals the data
      // mapper's default.
      return this.equals(this.getDataMapper().getDefaultTargetSpecification());
  }
  
  /**
   * Get the Alternate Value Specification
   */
  public AlternateValueSpecification getAlternateValueSpecification()
  {
      // Looks the child up by its key and casts it; getChildren adds it only when a constraint is
      // enabled.
      return (AlternateValueSpecification) getClientServerObject(ALTERNATE_VALUE_SPECIFICATION);
  }
  
  /**
   * Get the manager for MappingConstraints.
   */
  public MappingConstraintManager getMappingConstraintManager()
  {
  	return (MappingConstraintManager) getClientServerObject(CONSTRAINT_MANAGER_TAG);
  }
  
  public MapperTransformManager getMapperTransformManager()
  {
  	return (MapperTransformManager) getClientServerObject(TRANSFORM_MANAGER_TAG);
  }
  /**
   * The manager returns null when it holds no transform of this type.
   */
  private MapperTransform getTransformOfType( int transformType)
  {
    return this.getMapperTransformManager().getTransformOfType(transformType);
  }
  
  @StarBeanProperty( expert = true, display ="Target Source Transform", hint = "Choose a transform to project targets on the sources.", editor = MapperTransformTypeEditor.class)
  public MapperTransform getTransform()
  {
    // Only the type is stored, so the transform returned is the first one of that type in the
    // manager, or null if none matches.
    return this.getTransformOfType( getInt(TRANSFORM_TYPE_TAG) );
  }
  
  public void setTransform(MapperTransform newValue)
  {
    // Stores just the type of the given transform; a null argument throws NullPointerException
    // here.
    setTransformType( newValue.getType() );
  }
  
  public void setTransformType(int newValue)
  {
    set(TRANSFORM_TYPE_TAG, newValue);
  }
  
  public int getTransformType()
  {
    return getInt(TRANSFORM_TYPE_TAG); 
  }
  
  @StarBeanProperty( expert = true, display ="Interpolation Method", hint = "Choose a scheme for evaluating interpolation stencil and weights.", editor = DataMappingMethodEditor.class)
  public String getDataMappingMethodString()
  {
    // Returns null when the stored id has no label, for example AVERAGE (10).
    return MethodNameMap.get( getInt(DATAMAPPING_METHOD_TAG) );
  }
  
  /**
   * Alias of getDataMappingMethodString.
   */
  public String getInterpolationMethodString()
  { return getDataMappingMethodString();    }
  
  public void setDataMappingMethodString(String newValue)
  {
    // A label missing from nameMethodMap gives a null Integer, and unboxing it to int throws
    // NullPointerException.
    setDataMappingMethod( nameMethodMap.get( newValue) );
  }
  
  public void setInterpolationMethodString(String newValue)
  {
    setDataMappingMethodString( newValue );
  }
  
  public int getDataMappingMethod()
  {
    return getInt(DATAMAPPING_METHOD_TAG);
  }
  
  /**
   * Alias of getDataMappingMethod; the other Interpolation methods delegate the same way.
   */
  public int getInterpolationMethod()
  {
    return getDataMappingMethod();
  }
  
  public void setDataMappingMethod(int newValue)
  {
    set(DATAMAPPING_METHOD_TAG, newValue);
  }
  
  public void setInterpolationMethod(int newValue)
  {
    setDataMappingMethod( newValue );
  }
  
  @StarBeanProperty(display = "Limiter", hint = "Choose an option to limit the mapped values", expert = true, link = LIMITER_TAG)
  public MappedValueLimiter getMappedValueLimiterEnum()
  {
      // Reads the stored limiter and converts it to the enum type.
      return getEnum( LIMITER_TAG, MappedValueLimiter.class);
  }
  
  public void setMappedValueLimiter(MappedValueLimiter v)
  {
      set( LIMITER_TAG, v );
  }
  
  @Deprecated
  public int getMappedValueLimiter()
  {
    // Returns the enum's integer value, for example 1 for SOURCE.
    return getMappedValueLimiterEnum().getValue();
  }   

  @Deprecated
  public void setMappedValueLimiter(int v)
  {
    // Converts the integer to its enum element, so 2 becomes NONE, and stores it through the enum
    // setter.
    setMappedValueLimiter(SerializableEnum.Utils.getElement( MappedValueLimiter.class, v));
  } 

  public StringVector mappingMethodTags()
  {
      // Builds the list on first use; later calls return the cached list until updateTarget
      // rebuilds it.
      if( _mappingMethodOptionTags == null )
        setMappingMethodOptions();
      
      return _mappingMethodOptionTags;
      
  }

  public int getTargetStencil()
  { return getInt( LOCATION_TAG);}

  public NeoProperty getMappedNameMap()
  { return getNeoProperty(MAPPED_NAMES_TAG);}

  public NeoProperty getDefaultMappedNameMap()
  { return getNeoProperty(DEFAULT_MAPPED_NAMES_TAG);}

  /**
   * The argument is ignored; any property update causes a full rebuild.
   */
  public void updateTarget(NeoProperty args)
  {
    updateTarget();
  }  
  
  protected void updateTarget()
  {
      // update the mapping method option tags
      setMappingMethodOptions();
      // Observers are notified only after the options are rebuilt and the method corrected, so
      // they see both in a consistent state.
      getChangedObservable().notifyObservers();
  }
  
  public boolean isEmpty()
  {
    // Empty means the constraint manager holds no constraints; transforms and other settings are
    // not considered.
    if( getMappingConstraintManager().isEmpty() )
      return true;
    else
      return false;
  }
  
  /**
   * Protected hook that appends labels to the list setMappingMethodOptions has just cleared. Order
   * matters because the first label becomes the fallback method. For example, face source and face
   * target with a non-idealization transform give least squares, exact imprint, approximate
   * imprint, nearest neighbor; a vertex source gives shape function first.
   */
  protected void doSetMappingMethodOptions() 
  {
    int transform = getTransformType();
    int sLoc = getDataMapper().getSourceStencil();
    int tLoc = getTargetStencil();
       if( sLoc == DataMapper.CELL )
       {  // source data is centered- interpolation options
          // With a cell source the offered methods are least squares then nearest neighbor, so
          // least squares is the fallback.
          _mappingMethodOptionTags.add(LS_TAG);
          _mappingMethodOptionTags.add(NN_TAG);
        }
       else if (sLoc==DataMapper.FACE)
       {  // source data is on faces
           if( tLoc == DataMapper.FACE )
          {
               _mappingMethodOptionTags.add(LS_TAG); // do the interpolate stuff
               // imprint methods are not offered with the idealization transform
               if( transform != MapperTransform.IDEALIZATION )
               {
                 _mappingMethodOptionTags.add(EXACT_IMRPRINT_TAG);
                 _mappingMethodOptionTags.add(APPROX_IMRPRINT_TAG);
               }
               _mappingMethodOptionTags.add(NN_TAG);
             
          } // map a source on a face to all stuff else
          else
          {
                _mappingMethodOptionTags.add(LS_TAG);
                _mappingMethodOptionTags.add(NN_TAG);
            }
        }
       else if (sLoc==DataMapper.VERTEX)
       {
            _mappingMethodOptionTags.add(SH_TAG);
            _mappingMethodOptionTags.add(LS_TAG);
            _mappingMethodOptionTags.add(NN_TAG);
        }
       else
       { // everything else gets least squares and nearest neighbor
         _mappingMethodOptionTags.add(LS_TAG);
         _mappingMethodOptionTags.add(NN_TAG);          
       }
  }
  /**
   * The list must exist and be cleared before the hook runs, since the hook only appends.
   */
  private void setMappingMethodOptions()
  {
    if(  _mappingMethodOptionTags == null )
        _mappingMethodOptionTags = new StringVector();
    
    _mappingMethodOptionTags.clear();
    
    // tune the available methods
    doSetMappingMethodOptions();
      
    //update the current selection by settin to a valid option if necessary
    int chosenMethod = getDataMappingMethod();
    // With an id that has no label, chosenTag is null, so the contains test fails and the method
    // is reset.
    String chosenTag = MethodNameMap.get(chosenMethod);

    if( !_mappingMethodOptionTags.contains( chosenTag ) )
    {
        // Example: the method is exact imprint (3) and the transform becomes IDEALIZATION. The
        // list is then least squares and nearest neighbor, so the method is set to LEASTSQUARES
        // (1).
        int defaultValue = nameMethodMap.get( _mappingMethodOptionTags.firstElement() );
        setDataMappingMethod( defaultValue );
    }
  }
  
  /* Get the constraints and optional alternate value specification.
   */
  @Override
  public Collection<Object> getChildren()
  {
      // Order of children: every constraint, then the alternate values specification if any
      // constraint is enabled, then the transform if it asks for a node.
      Vector<Object> objects = new Vector<Object>();
      //
      // Add the constraints
      boolean anyEnabled = false;
      for( MappingConstraint obj : getMappingConstraintManager().getObjects() )
      {
          objects.add(obj);
          if( obj.getEnabled() )
            anyEnabled = true;
      }
      // Add the alternate values specification if there is a constraint on
      if( anyEnabled )
        objects.add( getAlternateValueSpecification() );
          
      // add the transform object if the transform needs it
      MapperTransform transform = getTransform();
      // The base MapperTransform returns false here, so only transform types that return true are
      // listed.
      if( transform.needsNode() )
        objects.add(transform);
      
      return objects;
  }
  
  @Override
  public String journalChild(ClientServerObject child)
  {
      // The journal text is this object's symbol followed by the getter that reaches the child.
      // Children not matched here, including individual constraints and transforms, are handled by
      // the superclass.
      String j = asJournalSymbol() + ".";
      if (child == this.getMappingConstraintManager())
          j += "getMappingConstraintManager()";
      else if (child == this.getMapperTransformManager())
          j += "getMapperTransformManager()";
      else if (child == this.getAlternateValueSpecification())
          j += "getAlternateValueSpecification()";
      else
          j = super.journalChild(child);
      
      return j;
  }  
  
}
