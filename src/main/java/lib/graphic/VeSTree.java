/*
 * Adds search and navigation by path to a tree. ValueSearch walks the tree depth first from a
 * given node to find the node reached by a sequence of values compared as strings. TreeSearch
 * opens a search window whose Search builds that sequence from the window's results, and whose
 * Previous and Next step from the current selection. Each result is selected and scrolled into
 * view through CollapseSelectionVisible.
 */
package lib.graphic;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import lib.VeSUtil;
import lib.VeSVector;
import lib.graphic.tree.VeSDefaultMutableTreeNode;
import lib.graphic.window.VBIWindowMessage;
import lib.search.VeSSearchInterface;
import lib.search.VeSSearchWindow;

public class VeSTree extends JTree
{
	/**
	 * Only compared against the action argument to choose the direction in NextPreviousAction.
	 */
	private final String				PREVIOUS		= "Anterior";
	private final String				NEXT			= "Próximo";
	private VeSSearchWindow	io_src_filter;

	public VeSTree()
	{
	}

	public VeSTree( VeSDefaultMutableTreeNode ao_dtm_node )
	{
		super(ao_dtm_node);
	}

	public DefaultMutableTreeNode ValueSearch( DefaultMutableTreeNode ao_dtm_node, Object[] ao_search_value )
	{
		return ValueSearch(ao_dtm_node, ao_search_value, 0);
	}

	/**
	 * The values must appear in order along one branch, though other nodes may sit between them.
	 * Example: values [A, C] on A→B→C: A matches and the count becomes 1, B does not match C so
	 * its children are searched with count 1, then C matches and is returned. The first match
	 * found depth first wins. At least one value is required.
	 */
	private DefaultMutableTreeNode ValueSearch( DefaultMutableTreeNode ao_dtm_node, Object[] ao_search_value, int an_count )
	{
		DefaultMutableTreeNode lo_dtm_node = null;
		// The count is only advanced when this node matches, because of short-circuit evaluation.
		if (ao_dtm_node.getUserObject().toString().equals(ao_search_value[an_count].toString()) && ao_search_value.length <= ++an_count)
		{
			lo_dtm_node = ao_dtm_node;
		}
		else
		{
			@SuppressWarnings("unchecked") Enumeration<VeSDefaultMutableTreeNode> lo_children = ao_dtm_node.children();
			// Children are tried in order until one returns a node; the loop body is empty because
			// the search happens in the condition.
			while (lo_children.hasMoreElements() && (lo_dtm_node = ValueSearch(lo_children.nextElement(), ao_search_value, an_count)) == null)
			{
			}
		}
		return lo_dtm_node;
	}

	public void TreeSearch( String[] as_key, VeSSearchInterface[] ao_interface, DefaultMutableTreeNode ao_dmt_search )
	{
		io_src_filter = new VeSSearchWindow(as_key, ao_interface, false)
		{
			public void Previous()
			{
				NextPreviousAction(ao_dmt_search, PREVIOUS);
			}

			public void Next()
			{
				NextPreviousAction(ao_dmt_search, NEXT);
			}

			public void Search()
			{
				if (io_src_filter.io_hmp_objeto_retornar.size() > 0)
				{
					Object[] lo_value = new Object[as_key.length];
					for (int ln_1 = 0; ln_1 < as_key.length; ln_1++)
					{
						// Keys with no returned value become null and are removed before
						// searching, so only the keys that were filled in make up the path.
						lo_value[ln_1] = io_src_filter.io_hmp_objeto_retornar.get(as_key[ln_1]) != null ? VeSUtil.ArrayToString(((VeSVector)io_src_filter.io_hmp_objeto_retornar.get(as_key[ln_1])).toArray()) : null;
					}
					DefaultMutableTreeNode lo_dmt_search = ValueSearch(ao_dmt_search, VeSUtil.ArrayNullRemove(lo_value));
					if (lo_dmt_search != null)
					{
						CollapseSelectionVisible(new TreePath(lo_dmt_search.getPath()));
					}
					else
					{
						VBIWindowMessage.ErrorShow("Nenhum resultado encontrado");
					}
				}
			}
		};
		io_src_filter.setVisible(true);
	}

	private void NextPreviousAction( DefaultMutableTreeNode ao_dmt_search, String as_action )
	{
		if (getSelectionPaths() != null)
		{
			ArrayList<Object> lo_arl_value = new ArrayList<Object>();
			// Collects the nodes on the first selected path. ValueSearch then compares their
			// strings, which for DefaultMutableTreeNode come from the user objects.
			for (int ln_1 = 0; ln_1 < getSelectionPaths()[0].getPathCount(); lo_arl_value.add(getSelectionPaths()[0].getPathComponent(ln_1++))) ;
			DefaultMutableTreeNode lo_dmt_search = ValueSearch(ao_dmt_search, lo_arl_value.toArray());
			if (lo_dmt_search != null)
			{
				// The previous or next node is taken in preorder across the whole tree. When there
				// is none, the current node stays selected.
				DefaultMutableTreeNode lo_dmt_next_previous = PREVIOUS.equals(as_action) ? lo_dmt_search.getPreviousNode() : lo_dmt_search.getNextNode();
				lo_dmt_search = lo_dmt_search != null && lo_dmt_next_previous != null ? lo_dmt_next_previous : lo_dmt_search;
				if (lo_dmt_search != null)
				{
					CollapseSelectionVisible(new TreePath(lo_dmt_search.getPath()));
				}
			}
		}
	}

	public void CollapseSelectionVisible( TreePath ao_path )
	{
		// The order is collapse, then select, then scroll. Selecting the path expands its parents,
		// and scrolling then brings the node into view.
		collapsePath(ao_path);
		setSelectionPath(ao_path);
		scrollPathToVisible(ao_path);
	}
}
