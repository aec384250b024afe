/*
 * Draws tree cells with folder icons and a per-node icon. The superclass first sets the text,
 * colours and its own icon. The node's own icon is then used if it has one. Otherwise an icon is
 * looked up by the node's icon name in the tree's "JTree.icons" client property, and with neither
 * the superclass's choice stays.
 */
package lib.graphic.tree;

import image.VBIImage;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class VeSIconNodeRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree ao_tree, Object ao_value, boolean ab_selected, boolean ab_expanded, boolean ab_leaf, int an_row, boolean ab_has_focus)
    {
    	super.getTreeCellRendererComponent(ao_tree, ao_value, ab_selected, ab_expanded, ab_leaf, an_row, ab_has_focus);
    	setLeafIcon(VBIImage.pasta_16x16);
    	setClosedIcon(VBIImage.pasta_16x16);
    	setOpenIcon(VBIImage.pasta_aberta_16x16);
		Icon 		lo_icon = null;
		Hashtable 	lo_icons = null;
		String 		ls_name = null;
		/*****************************************************************/
	    try
	    {
		    // A value that is not a VeSDefaultMutableTreeNode ends in the empty catch and keeps a
		    // null icon.
		    lo_icon = ((VeSDefaultMutableTreeNode)ao_value).getIcon();
	    }
	    catch(ClassCastException e)
	    {
	    }
	    /****************************************************************/
        if(lo_icon==null)
		{
	    	/************************************************************/
			try
	    	{
				// The property must be a Hashtable keyed by icon name; if it is missing or of
				// another type, no lookup is made.
				lo_icons = (Hashtable)ao_tree.getClientProperty("JTree.icons");
	    	}
        	catch (ClassCastException e)
    		{
        	}
        	/************************************************************/
        	try
	    	{
	    		ls_name = ((VeSDefaultMutableTreeNode)ao_value).getIconName();
    		}
    		catch (ClassCastException e)
    		{
    		}
    		/************************************************************/
    		if (lo_icons!=null && ls_name!=null)
    		{
        	    lo_icon = (Icon)lo_icons.get(ls_name);
        	    // A name with no entry in the table keeps the superclass's icon.
        	    if (lo_icon!=null)
        	    {
        	    	setIcon(lo_icon);
        	   	}
    	    }
    	    /***********************************************************/
        }
        else
        {       
        	setIcon(lo_icon);
        }
        return this;
    }
}
