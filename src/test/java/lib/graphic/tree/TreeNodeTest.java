package lib.graphic.tree;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.edt.GuiActionRunner.execute;

import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.FrameFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import image.VBIImage;
import lib.graphic.VeSTree;

public class TreeNodeTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * JUnit makes a new instance per test, so these nodes are fresh and setUp links them without
	 * duplicates.
	 */
	private final VeSDefaultMutableTreeNode io_root = new VeSDefaultMutableTreeNode("app.Brasil");
	private final VeSDefaultMutableTreeNode io_sp = new VeSDefaultMutableTreeNode("estado.SP");
	private final VeSDefaultMutableTreeNode io_campinas = new VeSDefaultMutableTreeNode("Campinas");
	private final VeSDefaultMutableTreeNode io_rs = new VeSDefaultMutableTreeNode("estado.RS");
	private final Icon io_own = VBIImage.salvar_22x22, io_named = VBIImage.imprimir_22x22;
	private VeSTree io_tree;

	@Before
	public void setUp()
	{
		io_root.add(io_sp);
		io_root.add(io_rs);
		io_sp.add(io_campinas);
		io_rs.setIcon(io_own);
		JFrame lo_frame = execute(() -> {
			io_tree = new VeSTree(io_root);
			Hashtable<String, Icon> lo_icons = new Hashtable<String, Icon>();
			lo_icons.put("SP", io_named);
			io_tree.putClientProperty("JTree.icons", lo_icons);
			io_tree.setCellRenderer(new VeSIconNodeRenderer());
			// The root is expanded by default, so SP sits on row 1; expanding it makes Campinas
			// visible.
			io_tree.expandRow(1);
			JFrame lo = new JFrame();
			lo.add(new JScrollPane(io_tree));
			lo.setSize(300, 300);
			return lo;
		});
		new FrameFixture(io_robot, lo_frame).show();
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private Icon Shown(DefaultMutableTreeNode ao_node)
	{
		return execute(() -> {
			// The renderer is asked directly with this row's expanded and leaf flags, so no
			// painting is needed.
			int ln_row = io_tree.getRowForPath(new javax.swing.tree.TreePath(ao_node.getPath()));
			return ((JLabel) io_tree.getCellRenderer().getTreeCellRendererComponent(io_tree, ao_node, false, io_tree.isExpanded(ln_row), ao_node.isLeaf(), ln_row, false)).getIcon();
		});
	}

	@Test
	public void nodesShowTheirOwnNamedOrFolderIcons()
	{
		assertThat(Shown(io_rs)).isSameAs(io_own);
		// the name after the last dot picks the icon from the tree's table
		assertThat(Shown(io_sp)).isSameAs(io_named);
		// Campinas is a leaf with no table entry and gets a closed folder; the expanded root gets
		// an open one.
		assertThat(Shown(io_campinas)).isSameAs(VBIImage.pasta_16x16);
		assertThat(Shown(io_root)).isSameAs(VBIImage.pasta_aberta_16x16);
		// The explicit name SP then picks the table icon, where the value's text, Brasil, found
		// none.
		io_root.setIconName("SP");
		assertThat(Shown(io_root)).isSameAs(io_named);
	}

	@Test
	public void valueSearchMatchesKeysLevelByLevel()
	{
		// Keys are node values, one per level under the start node.
		assertThat(io_tree.ValueSearch(io_root, new Object[] {"estado.SP", "Campinas"})).isSameAs(io_campinas);
		// a level without a key is passed over; a key under the wrong parent is not found
		assertThat(io_tree.ValueSearch(io_root, new Object[] {"Campinas"})).isSameAs(io_campinas);
		assertThat(io_tree.ValueSearch(io_root, new Object[] {"estado.RS", "Campinas"})).isNull();
	}
}
