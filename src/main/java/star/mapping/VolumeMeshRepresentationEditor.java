/*
 * Supplies the options for a combo property editor: the simulation's finite-volume
 * representations, leaving out solution representations and any that use the node's own
 * representation.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.common.FvRepresentation;
import star.common.Representation;
import star.coremodule.beaninfo.NodeComboPropertyEditor;

public class VolumeMeshRepresentationEditor extends NodeComboPropertyEditor
{
    private static final String SOLUTION_REPRESENTATION = "SolutionRepresentation"; //NOI18N

    public VolumeMeshRepresentationEditor()
    {
    }

    @Override
    public Collection getOptions(Node node)
    {
        Collection<Representation> all = getSimulation().getRepresentationManager().getObjects();
        // r is null when the node's lookup holds no FvRepresentation, and the circular-use check
        // is then skipped.
        FvRepresentation r = node.getLookup().lookup(FvRepresentation.class);
        Vector<Representation> ret = new Vector<Representation>(all);
        // Removals are collected separately and applied after the loop, so nothing is removed
        // while iterating.
        Vector<Representation> remove = new Vector<Representation>();
        for (Representation rep: all )
        {
            if(r != null && rep.usesRep(r))
                remove.add(rep);                // do not allow circular use of rep
            else if (!(rep instanceof FvRepresentation) || rep.getRepresentationType().equals(SOLUTION_REPRESENTATION))
                remove.add(rep);                // only allow volume meshes for our concerns here
        }
        ret.removeAll(remove);
        // If every representation was filtered out, one null entry keeps the option list
        // non-empty.
        if(ret.isEmpty())
            ret.add(null); // allow "" to be the only choice
        return ret;
    }
}
