/*
 * Tree node for the solution interpolation model that makes two properties editable only while the
 * model's flags allow it. The constructor sets the write permissions once, then listens for
 * changes to the two flags, so the permissions follow the model afterwards. Children come from the
 * model, and the node opens expanded.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.common.ui.ModelNode;
import star.mapping.SolutionInterpolationModel;

public class SolutionInterpolationModelNode extends ModelNode
{
    private SolutionInterpolationModel _model;

    public SolutionInterpolationModelNode(SolutionInterpolationModel model) throws IntrospectionException
    {
        super(model, model);
        _model = model;
        // Applied before the listeners attach, so the initial state is correct even if neither
        // flag ever changes.
        setPropertyWritePermissions();
        attachListeners();
    }

    protected Collection getChildrenKeys()
    {
        return _model.getChildren();
    }

    public boolean autoExpand()
    {
        return true;
    }

    private void attachListeners()
    {
        // Each listener recomputes both permissions, so a change to either flag refreshes
        // everything.
        _model.addPropertyChangeListener("ConservationApplicable", pce -> setPropertyWritePermissions());
        _model.addPropertyChangeListener("IsLegacyOptionEditable", pce -> setPropertyWritePermissions());
    }

    private void setPropertyWritePermissions()
    {
        // Conservation correction input is editable only while conservation applies; the legacy
        // method only while the model reports it editable.
        setPropertyWriteAllowed("ConservationCorrectionOptionInput", _model.getConservationApplicable());
        setPropertyWriteAllowed("LegacyMatchingCellMethod", _model.isLegacyOptionEditable());
    }
}
