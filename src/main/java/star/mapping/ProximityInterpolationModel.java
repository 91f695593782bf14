/*
 * Interpolation model with no settings of its own; it exposes only the inherited per-part mapping
 * flag and method selection.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(
    display = "Proximity Interpolation",
    hint = "Proximity Interpolation Model"
)
public class ProximityInterpolationModel extends SolutionInterpolationModelBase
{
    public ProximityInterpolationModel(ClientServerObjectKey key)
    {
        super(key);
    }
}
