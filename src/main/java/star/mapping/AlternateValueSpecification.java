/*
 * Keeps one stored list of fallback numbers per scalar field and another per vector field of the
 * parent's data mapper, and keeps each list's length matched to the current field list. The mapper
 * comes from the parent, which must be a MapperTargetSpecification. An observer registered in the
 * constructor reacts to each mapper property change by calling both getters. Each getter pads or
 * trims its stored list and writes it back when the length changed. getFields also refreshes the
 * nscalar and nvector counts as a side effect.
 */
package star.mapping;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.StringVector;
import star.common.FieldFunction;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Alternate Value Specification",hint="Alternate value specification when mapper constraints are not satisfied." )
public class AlternateValueSpecification extends ClientServerObject
{
  /**
   * Keys under which the scalar and vector alternate values are stored as DoubleVectors.
   */
  private  static final String SCALAR_ALTVAL_TAG = "ScalarAlternateValues";
  private  static final String VECTOR_ALTVAL_TAG = "VectorAlternateValues";
  
  /**
   * Flag values passed to getFields; any value other than SCALAR is treated as vector.
   */
  private static final int SCALAR = 1;
  private static final int VECTOR = 2;
 
  /**
   * Field counts recorded by getFields each time it runs.
   */
  private int nscalar = 0;
  private int nvector = 0;
  private FieldsChangedObserver _fieldsChangedObserver = new FieldsChangedObserver();
  
  public AlternateValueSpecification(ClientServerObjectKey key) 
  {
    super(key);
    // Registering during construction means the parent must already be set, because getMapper
    // reads it.
    getMapper().getPropertyChangeObservable().addObserver(_fieldsChangedObserver);
  }

  private DataMapper getMapper()
  {
    // Throws ClassCastException if the parent is not a MapperTargetSpecification.
    return ((MapperTargetSpecification)getParent()).getDataMapper();
  }
  
  private class FieldsChangedObserver extends NeoObserver
  {
    public void update( NeoSubject source, Object message )
    {
      updateAltVals();
    }
  }
  
  /**
   * Both getters are called for their side effect: they resize the stored lists to the current
   * field counts and save them if the length changed.
   */
  private void updateAltVals()
  {
    getScalarAlternateValues();
    getVectorAlternateValues();
  }
  
  /**
   * Returns display names of the mapper's scalar or vector fields. A tabular mapper offers data
   * columns as scalars and no vector fields. Any other mapper uses the presentation names of its
   * field functions.
   */
  StringVector getFields(int flag)
  {
    StringVector names =  new StringVector();
    DataMapper mapper = getMapper();

    if (mapper instanceof TabularDataMapper)
    {
      TabularDataMapper tmapper = (TabularDataMapper)getMapper();
      if (flag == SCALAR){
        names = tmapper.getDataColumns();
        nscalar = names.size();
      }
      else{
        // An empty vector list here makes getVectorAlternateValues trim any stored vector values
        // to zero length.
        nvector = 0;
      }
    }
    else
    {
      Vector<FieldFunction> ffs = (flag == SCALAR)? mapper.getScalarFieldFunctions()
                                                  : mapper.getVectorFieldFunctions();

      for (int i=0; i<ffs.size(); i++){
        names.add(ffs.get(i).getPresentationName());
      }

      if (flag == SCALAR){
        nscalar = ffs.size();
      }
      else{
        nvector = ffs.size();
      }

    }
    return names;
  }
  
  @StarBeanProperty(display="Selected Scalar Fields",hint="Selected scalar fields", readOnly=true)
  public StringVector getScalarFields()
  {
    return getFields(SCALAR);
  }
  
  /**
   * Does nothing, because the field list is always derived from the mapper.
   */
  public void setScalarFields(StringVector newValue)
  {
    ;
  }
  
  @StarBeanProperty(display="Scalar Alternate Values",hint="Specify alternate values for each of the selected scalar fields."+
                                                            "These values will be assigned for targets that fail proximity/normalcy criteria")
  public DoubleVector getScalarAlternateValues()
  {
    // Example: three scalar fields and a stored list of [5.0] gives [5.0, 0.0, 0.0], which is then
    // written back.
    DoubleVector vals = this.getDoubleVector(SCALAR_ALTVAL_TAG);
    StringVector fields = getScalarFields();
    
    if (padVector(vals, fields.size())){
      setScalarAlternateValues(vals);
    }
    return vals;
  }
  
  /**
   * Resizes vals in place, filling new slots with 0.0 or dropping the tail, and returns true only
   * when the length changed.
   */
  private boolean padVector(DoubleVector vals, int size)
  {
    if (vals.size() < size)
    {
      for (int i=vals.size(); i<size; i++){
        vals.add(i,0.0);
      }
      return true;
    }
    else if (vals.size() > size)
    {
      int nv = vals.size();
      for (int i=size; i<nv; i++){
        // Removing at index size each time works because later elements shift down; for size 2 and
        // [1,2,3,4], two removals leave [1,2].
        vals.remove(size);
      }
      return true;
    }
    return false;
  }
  
  public void setScalarAlternateValues(DoubleVector newValue)
  {
    // Refreshes the field counts before storing; the new list's length is not checked here.
    getFields(SCALAR); // to keep it updated
    this.set(SCALAR_ALTVAL_TAG,newValue);
  }
  
  @StarBeanProperty(display="Selected Vector Fields",hint="Selected vector fieldfunctions", readOnly=true)
  public StringVector getVectorFields()
  {
    return getFields(VECTOR);
  }
  
  public void setVectorFields(StringVector newValue)
  {
    ;
  }
  
  @StarBeanProperty(display="Vector Alternate Values",hint="Specify alternate values for each of the selected vector fields."+
                                                          "These values will be assigned for targets that fail proximity/normalcy criteria")
  public DoubleVector getVectorAlternateValues()
  {
    DoubleVector vals = this.getDoubleVector(VECTOR_ALTVAL_TAG);
    StringVector fields = getVectorFields();
    
    // Each vector field takes three components, so two vector fields need six values.
    if (padVector(vals, 3*fields.size())){
      setVectorAlternateValues(vals);
    }
    return vals;
  }
  
  public void setVectorAlternateValues(DoubleVector newValue)
  {
    getFields(VECTOR); // to keep it updated
    this.set(VECTOR_ALTVAL_TAG, newValue);
   }
}
