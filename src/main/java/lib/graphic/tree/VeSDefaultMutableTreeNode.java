/*
 * Swing tree node that stores, next to its user object, values set by whoever builds the tree: its
 * own and its parent's sequence numbers, a level, node, last-node and last-child flags, a metric,
 * the parent's name, and an icon or icon name. The setters only store and the getters only return.
 * Nothing is checked against the node's real position, so callers must keep these values
 * consistent with the tree. getIconName is the one derived value, and VeSIconNodeRenderer uses it
 * as the key into the tree's icon table when no icon is set.
 */
package lib.graphic.tree;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class VeSDefaultMutableTreeNode extends DefaultMutableTreeNode
{
    private int		in_sequencial;
    private int     in_sequencial_father;
    private	int		in_nivel;
    /**
     * A new node counts as a node and as neither last node nor last child, and the int fields stay
     * zero until set.
     */
    private	boolean ib_node			= true;	
    private boolean ib_last_node	= false;
    private boolean ib_last_child	= false;
    /**
     * When set, VeSIconNodeRenderer draws this icon and skips the lookup by name.
     */
    protected 	     Icon   	  icon;
    protected		 String       iconName;
    protected 		 String 	  is_metric;
    protected		 String		  is_name_father;
    /********************************************************************/
    public VeSDefaultMutableTreeNode(Object ao_object)
    {
    	// The superclass constructor allows children in this form.
    	super(ao_object);
    }
    /********************************************************************/
    public VeSDefaultMutableTreeNode(Object ao_object, boolean ab_allows_children)
    {
    	super(ao_object,ab_allows_children);
    }
    /********************************************************************/
    public void setSequencial(int an_sequencial)
    {
    	in_sequencial = an_sequencial;
    }
    /********************************************************************/
    public int getSequencial()
    {
    	return in_sequencial;
    }
    /********************************************************************/
    public void setNode(boolean ab_node)
    {
    	ib_node = ab_node;
    }
    /********************************************************************/
    public boolean isNode()
    {
    	return ib_node;
    }
    /********************************************************************/
    public void setLastNode(boolean ab_last_node)
    {
    	ib_last_node = ab_last_node;
    }
    /********************************************************************/
    public boolean isLastNode()
    {
    	return ib_last_node;
    }
    /********************************************************************/
    public void setLastChild(boolean ab_last_child)
    {
        ib_last_child = ab_last_child;
    }
    /********************************************************************/
    public boolean isLastChild()
    {
        return ib_last_child;
    }
    /********************************************************************/
    public void setNivelTree(int an_nivel)
    {
    	// Stored as given and unrelated to the inherited getLevel, which counts ancestors.
    	in_nivel = an_nivel;
    }
    /********************************************************************/
    public int getNivelTree()
    {
    	return in_nivel;
    }
    /********************************************************************/
    public void setIcon(Icon ao_icon)
    {
    	icon = ao_icon;
    }
    /********************************************************************/
    public Icon getIcon()
    {
    	return icon;
    }
    /********************************************************************/
    public String getIconName()
    {
    	String ls_name;
        int    ln_index;
        
        // An explicit name always wins over the one derived from the user object.
        if (iconName!=null)
        {
        	return iconName;
        }
        else
        {
            // With no explicit name the user object must be non-null, since toString is called on
            // it.
            ls_name = userObject.toString();
            // Keeps the text after the last dot: a user object printing as "a.b.folder" gives
            // "folder", "folder." gives an empty string, and "folder" with no dot gives null.
            ln_index = ls_name.lastIndexOf(".");
            if (ln_index!=-1)
            {
            	return ls_name.substring(ln_index+1);
            }
            else
            {
            	return null;
            }
        }
    }
    /********************************************************************/
    public void setIconName(String as_name)
    {
    	iconName = as_name;
    }
    /********************************************************************/
    public void setMetric(String as_medida)
    {
    	is_metric = as_medida;
    }
    /*******************************************************************/
    public String getMetric()
    {
    	return is_metric;
    }
    /********************************************************************/
    public String getNameFather()
    {
    	return is_name_father;
    }
    /*******************************************************************/
    public void setNameFather(String as_name_father)
    {
    	is_name_father = as_name_father;
    }
    /********************************************************************/
	public int getSequencialFather()
	{
		return in_sequencial_father;
	}
	/********************************************************************/
	public void setSequencialFather(int an_sequencial_father)
	{
		in_sequencial_father = an_sequencial_father;
	}
	/********************************************************************/
}
