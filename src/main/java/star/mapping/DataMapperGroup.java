/*
 * Holds a filterable set of data mappers to run with an operation; the generic base class does the
 * storing and filtering, while this class fixes the member type as DataMapper.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;

@StarBean(display = "Data Mappers", hint = "Data mappers to execute with the operation")
public class DataMapperGroup extends ManagerWithFilterModel<DataMapper> {

  public DataMapperGroup(ClientServerObjectKey key) {
    super(key);
  }

  public Class<? extends ClientServerObject> getManagedType() {
    return DataMapper.class;
  }
}
