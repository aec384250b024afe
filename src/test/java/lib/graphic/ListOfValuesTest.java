/*
 * Exercises the F9 list-of-values popup of VeSTextFieldLov against a PERSON table created once for
 * the class in the database from TestApplication.Start. Before each test, setUp builds a frame
 * holding the lov field and a linked name field with a two-column query. F9 clicks the lov field
 * and presses F9, and returns the popup fixture when a popup is expected. The tests cover
 * filtering and copying a row into both fields, the two empty cases, and copying a single chosen
 * column.
 */
package lib.graphic;

import lib.TestWindow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lib.TestApplication;
import lib.database.VeSDatabase;
import lib.graphic.textfield.VeSTextFieldLov;

public class ListOfValuesTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	private VeSTextFieldLov io_lov;
	private VeSTextField io_name;
	private FrameFixture io_frame;

	@BeforeClass
	public static void setUpClass() throws Exception
	{
		// Three rows go in and are committed: 1 Maria, 2 Mario, 3 Ana. The expectations below rely
		// on this data and on the query's ORDER BY.
		final VeSDatabase lo_db = TestApplication.Start("ListOfValuesTest");
		lo_db.Other("CREATE TABLE PERSON(CODE INT, NAME VARCHAR(20))");
		lo_db.Insert("INSERT INTO PERSON VALUES (1, 'Maria'), (2, 'Mario'), (3, 'Ana')");
		lo_db.Commit();
	}

	@Before
	public void setUp()
	{
		final JFrame lo_frame = GuiActionRunner.execute(() -> {
			final JFrame lo = new JFrame("lov");
			lo.setLayout(null);
			io_lov = new VeSTextFieldLov(10, 10, 100, 25);
			io_name = new VeSTextField(120, 10, 100, 25);
			// Once a row is chosen, the lov field receives CODE and the linked field receives
			// NAME, as the first test checks with "2 Mario".
			io_lov.addField(io_name);
			// The array gives one display width for each selected column.
			io_lov.setQuery("SELECT CODE, NAME FROM PERSON ORDER BY CODE", new int[] {60, 200});
			lo.add(io_lov);
			lo.add(io_name);
			lo.setSize(300, 100);
			return lo;
		});
		io_frame = new FrameFixture(io_robot, lo_frame);
		io_frame.show();
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * The matcher accepts any VeSTextFieldLov, which works because the frame holds only one. Pass
	 * false when no popup should open, and null is returned.
	 */
	private DialogFixture F9(final boolean ab_list)
	{
		io_frame.textBox(new GenericTypeMatcher<VeSTextFieldLov>(VeSTextFieldLov.class) {
			protected boolean isMatching(VeSTextFieldLov ao) { return true; }
		}).click().pressAndReleaseKeys(KeyEvent.VK_F9);
		return ab_list ? findDialog(VeSListOfValues.class).withTimeout(10000).using(io_robot) : null;
	}


	/**
	 * The popup's search box is the VeSTextField that is showing inside it.
	 */
	private static JTextComponentFixture Search(final DialogFixture ao_dialog)
	{
		return ao_dialog.textBox(new GenericTypeMatcher<VeSTextField>(VeSTextField.class) {
			protected boolean isMatching(VeSTextField ao) { return ao.isShowing(); }
		});
	}

	@Test
	public void f9ListsTheQueryFiltersAndCopiesTheChosenRow()
	{
		final DialogFixture lo_dialog = F9(true);
		lo_dialog.table().requireContents(new String[][] {{"1", "Maria"}, {"2", "Mario"}, {"3", "Ana"}});
		lo_dialog.comboBox().selectItem("NAME");
		// "mar" keeps Maria and Mario and drops Ana, so the match ignores case against the NAME
		// column chosen above.
		Search(lo_dialog).enterText("mar");
		lo_dialog.table().requireContents(new String[][] {{"1", "Maria"}, {"2", "Mario"}});
		// Down and then Enter from the search box choose the row that yields "2 Mario", and the
		// popup closes.
		Search(lo_dialog).pressAndReleaseKeys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		lo_dialog.requireNotVisible();
		assertThat(io_lov.getText() + " " + io_name.getText()).isEqualTo("2 Mario");
	}

	@Test
	public void noMatchingRowOrNoRowsAtAllReportErrorsAndCopyNothing()
	{
		final DialogFixture lo_dialog = F9(true);
		Search(lo_dialog).enterText("zzz");
		lo_dialog.table().requireRowCount(0);
		// Enter on an empty table brings up a message instead of copying. After it is answered the
		// popup is still open, and Escape closes it.
		Search(lo_dialog).pressAndReleaseKeys(KeyEvent.VK_ENTER);
		TestWindow.Answer(io_robot, "Selecione a linha com a informa\u00e7\u00e3o a ser copiada", "OK");
		Search(lo_dialog.requireVisible()).pressAndReleaseKeys(KeyEvent.VK_ESCAPE);
		lo_dialog.requireNotVisible();
		// CODE > 9 matches none of the three rows, so F9 shows a warning and opens no popup.
		io_lov.setQuery("SELECT CODE, NAME FROM PERSON WHERE CODE > 9", new int[] {60, 200});
		F9(false);
		TestWindow.Answer(io_robot, "ATEN\u00c7\u00c3O: N\u00e3o h\u00e1 lista de valores dispon\u00edvel", "OK");
		assertThat(io_robot.finder().findAll(new GenericTypeMatcher<VeSListOfValues>(VeSListOfValues.class) {
			protected boolean isMatching(VeSListOfValues ao) { return ao.isShowing(); }
		})).isEmpty();
		assertThat(io_lov.getText() + io_name.getText()).isEmpty();
	}

	@Test
	public void returnColumnCopiesOnlyThatColumnIntoTheField()
	{
		// Column index 1 is NAME, so only "Ana" is copied into the lov field and the linked field
		// stays empty.
		io_lov.setLovColumn(1);
		F9(true).table().cell("Ana").doubleClick();
		assertThat(io_lov.getText() + "|" + io_name.getText()).isEqualTo("Ana|");
	}
}
