/*
 * Creates each of the six mapper types through the generic factory and checks its class, its
 * registration, its required children and the class of its default target. It also covers the
 * type-specific factories, filtering the mappers by type, and deleting mappers one at a time, in
 * bulk and as children.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class CreateMappersTest {

  final Fixture f = new Fixture();

  @Test
  void createsEachMapperTypeWithItsChildrenAndDefaultTarget() {
    // The types list and the defaults list are paired by index. For example, the beam and tabular
    // mappers both default to a surface target.
    List<Class<? extends DataMapper>> types = List.of(SurfaceDataMapper.class, VolumeDataMapper.class, BeamDataMapper.class,
        TabularDataMapper.class, ParcelDataMapper.class, BoundarySamplesDataMapper.class);
    List<Class<?>> defaults = List.of(SurfaceTargetSpecification.class, VolumeTargetSpecification.class,
        SurfaceTargetSpecification.class, SurfaceTargetSpecification.class, ParcelDataMapperTargetSpecification.class,
        BoundarySamplesTargetSpecification.class);
    for (int i = 0; i < types.size(); i++) {
      DataMapper m = f.manager.createMapper(types.get(i), "Mapper");
      assertTrue(types.get(i).isInstance(m));
      assertTrue(f.manager.getMappers().contains(m));
      assertNotNull(m.getSourceParts());
      assertNotNull(m.getPostMapOperationManager());
      assertNotNull(m.getStarUpdate());
      MapperTargetSpecification spec = m.getDefaultTargetSpecification();
      assertEquals(defaults.get(i), spec.getClass());
      assertTrue(spec.isADefaultTargetSpecification());
      // A new mapper's target manager holds its default target and nothing else.
      assertEquals(List.of(spec), new Vector<>(m.getTargetSpecificationManager().getObjects()));
    }
    // The journal's last entry records the factory call for the final type in the loop.
    assertTrue(f.lastJournal().contains("createMapper(BoundarySamplesDataMapper.class, \"Mapper\")"));
    assertEquals("Mapper 6", f.manager.getMappers().toArray(new DataMapper[0])[5].getPresentationName());
  }

  @Test
  void createSurfaceAndVolumeMapperAndFilterByType() {
    SurfaceDataMapper s = f.manager.createSurfaceMapper("S");
    VolumeDataMapper v = f.manager.createVolumeMapper("V");
    assertTrue(f.lastJournal().contains("createVolumeMapper(\"V\")"));
    assertEquals(List.of(s), new Vector<>(f.manager.getMappersFilteredBy(new Class[] {SurfaceDataMapper.class})));
    assertEquals(List.of(s, v), new Vector<>(f.manager.getMappersFilteredBy(new Class[] {SurfaceDataMapper.class, VolumeDataMapper.class})));
  }

  @Test
  void deletesMappers() {
    DataMapper a = f.manager.createSurfaceMapper("A");
    DataMapper b = f.manager.createSurfaceMapper("B");
    DataMapper c = f.manager.createSurfaceMapper("C");
    DataMapper d = f.manager.createSurfaceMapper("D");
    f.manager.deleteMapper(a);
    assertFalse(a.isConnected());
    assertTrue(f.lastJournal().contains("deleteMapper("));
    // The bulk delete includes a mapper that is already deleted, and b is still expected to be
    // removed.
    f.manager.deleteMappers(List.of(b, a));
    // Deleting the mapper as a child of the manager removes it too, which leaves only d.
    f.manager.deleteChildren(List.of(c));
    assertEquals(List.of(d), new Vector<>(f.manager.getMappers()));
  }
}
