/*
 * Tests VeSSearchWindow as opened by VeSTree.TreeSearch. setUp builds the tree Brasil > SP >
 * Campinas and Brasil > RS > Porto Alegre in a frame, then starts a search with the keys Estado
 * and Cidade, and keeps a fixture for the search dialog. Tests fill the key and value rows either
 * through the table and a values dialog or through SearchValueAdd. They then press buttons found
 * by their icon and compare the tree's selection path, using Selected for the path string.
 */
package lib.search;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;
import static org.assertj.swing.data.TableCell.row;
import static org.assertj.swing.edt.GuiActionRunner.execute;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import image.VBIImage;
import lib.VeSVector;
import lib.graphic.VeSTree;
import lib.graphic.tree.VeSDefaultMutableTreeNode;

public class SearchWindowTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * Assigned inside the setUp lambda on the event thread, so the tests can later read the tree's
	 * selection and model.
	 */
	private VeSTree io_tree;
	private DialogFixture io_search;

	@Before
	public void setUp()
	{
		JFrame lo_frame = execute(() -> {
			VeSDefaultMutableTreeNode lo_root = new VeSDefaultMutableTreeNode("Brasil");
			VeSDefaultMutableTreeNode lo_sp = new VeSDefaultMutableTreeNode("SP");
			VeSDefaultMutableTreeNode lo_rs = new VeSDefaultMutableTreeNode("RS");
			lo_root.add(lo_sp);
			lo_root.add(lo_rs);
			lo_sp.add(new VeSDefaultMutableTreeNode("Campinas"));
			lo_rs.add(new VeSDefaultMutableTreeNode("Porto Alegre"));
			JFrame lo = new JFrame();
			// The assignment inside the expression keeps the tree reference while the frame is
			// built.
			lo.add(new JScrollPane(io_tree = new VeSTree(lo_root)));
			lo.setSize(300, 300);
			return lo;
		});
		new FrameFixture(io_robot, lo_frame).show();
		// The key names and value suppliers are matched by position: Estado offers SP, RS and SP
		// again, and Cidade offers two cities. The search runs from the root node.
		execute(() -> io_tree.TreeSearch(new String[] {"Estado", "Cidade"},
				new VeSSearchInterface[] {() -> new Object[] {"SP", "RS", "SP"}, () -> new Object[] {"Campinas", "Porto Alegre"}},
				(VeSDefaultMutableTreeNode) io_tree.getModel().getRoot()));
		// The dialog appears after TreeSearch returns, so the lookup waits up to 10 seconds.
		io_search = findDialog(VeSSearchWindow.class).withTimeout(10000).using(io_robot);
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private void Click(DialogFixture ao_dialog, VBIImage ao_icon)
	{
		ao_dialog.button(new GenericTypeMatcher<JButton>(JButton.class) {
			// Compares by identity, so a button matches only if it holds the very same VBIImage
			// instance.
			protected boolean isMatching(JButton ao) { return ao.getIcon() == ao_icon; }
		}).click();
	}

	private String Selected()
	{
		// Gives null when nothing is selected, otherwise TreePath's form, for example "[Brasil,
		// SP]".
		return execute(() -> io_tree.getSelectionPath() == null ? null : io_tree.getSelectionPath().toString());
	}

	/**
	 * Takes key and value in turns; an odd count throws ArrayIndexOutOfBoundsException at the last
	 * key. For example Add("Estado", "RS", "Cidade", "Porto Alegre") gives {Estado=[RS],
	 * Cidade=[Porto Alegre]}.
	 */
	private void Add(Object... ao_pairs)
	{
		// LinkedHashMap keeps the arguments' order, so rows are added in the order given.
		HashMap<Object, VeSVector> lo_values = new LinkedHashMap<Object, VeSVector>();
		for (int ln = 0; ln < ao_pairs.length; ln += 2)
		{
			// Each value is wrapped in a one-element VeSVector.
			VeSVector lo = new VeSVector();
			lo.add(ao_pairs[ln + 1]);
			lo_values.put(ao_pairs[ln], lo);
		}
		execute(() -> ((VeSSearchWindow) io_search.target()).SearchValueAdd(lo_values));
	}

	@Test
	public void chosenKeyAndValueFindTheTreeNode()
	{
		// this window is built non-modal, without Ok: Enter in its table does nothing
		java.util.List<Throwable> lo_errors = new java.util.ArrayList<Throwable>();
		// Exceptions thrown on the event thread reach the default handler, so the list collects
		// any error the Enter key causes.
		Thread.setDefaultUncaughtExceptionHandler((ao_thread, ao_error) -> lo_errors.add(ao_error));
		io_search.table().pressAndReleaseKeys(java.awt.event.KeyEvent.VK_ENTER);
		// Waits until the key event has been handled before checking the list.
		io_robot.waitForIdle();
		assertThat(lo_errors).isEmpty();
		// Typing a key name into the first column opens a values dialog titled with that key.
		io_search.table().cell(row(0).column(0)).enterValue("Estado");
		DialogFixture lo_values = findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
			protected boolean isMatching(JDialog ao) { return "Estado".equals(ao.getTitle()) && ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
		// Enter in the list does what its window's Ok does
		lo_values.list().requireItemCount(2).clickItem(1).pressAndReleaseKeys(java.awt.event.KeyEvent.VK_ENTER);
		// The chosen value fills column 1 of the row, and a second row is added.
		io_search.table().requireRowCount(2).requireCellValue(row(0).column(1), "SP");
		// With only Estado=SP filled, searching selects the SP node.
		Click(io_search, VBIImage.localizar_22x22);
		assertThat(Selected()).isEqualTo("[Brasil, SP]");
		// The descer button then moves the selection to SP's child Campinas.
		Click(io_search, VBIImage.descer_22x22);
		assertThat(Selected()).isEqualTo("[Brasil, SP, Campinas]");
	}

	@Test
	public void searchValueAddFillsRowsAndNoMatchShowsMessage()
	{
		Add("Estado", "RS", "Cidade", "Porto Alegre");
		io_search.table().requireCellValue(row(1).column(1), "Porto Alegre");
		// Two filled rows plus one more row make three.
		io_search.table().requireRowCount(3);
		Click(io_search, VBIImage.localizar_22x22);
		assertThat(Selected()).isEqualTo("[Brasil, RS, Porto Alegre]");
		// a used key is refused, an unknown one too
		assertThat(catchThrowable(() -> execute(() -> ((VeSSearchWindow) io_search.target()).SearchValueAdd(new Object[][] {{"Estado", new String[] {"SP"}}}))))
				.isInstanceOf(IllegalArgumentException.class);
		// Pais is not one of the two keys given to TreeSearch.
		assertThat(catchThrowable(() -> Add("Pais", "Brasil"))).isInstanceOf(IllegalArgumentException.class);
		// The map form with these keys is accepted here. Campinas lies under SP, not RS, so no
		// node can match.
		Add("Estado", "RS", "Cidade", "Campinas");
		Click(io_search, VBIImage.localizar_22x22);
		// The no-result message is closed by pressing Space on its OK button.
		findOptionPane().withTimeout(10000).using(io_robot).requireMessage("Nenhum resultado encontrado").okButton().pressAndReleaseKeys(java.awt.event.KeyEvent.VK_SPACE);
		// A failed search leaves the earlier selection as it was.
		assertThat(Selected()).isEqualTo("[Brasil, RS, Porto Alegre]");
	}
}
