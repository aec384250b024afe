/*
 * Tree cell renderer that adds nothing to DefaultTreeCellRenderer's behaviour.
 */
package lib.graphic.tree;

import javax.swing.tree.DefaultTreeCellRenderer;

public class VeSDefaultTreeCellRenderer extends DefaultTreeCellRenderer
{
}
