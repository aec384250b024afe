/*
 * Drives the report windows through a real Swing hierarchy. Once per class, a database started
 * under the test's name gets a PERSON table with two rows, and a temporary directory is created
 * for output files. Each test opens a fresh main window, and afterwards every child frame
 * registered in VBIWindowMain.io_arl_show_windows is disposed. Text reports are saved through a
 * file chooser and printed only after a yes answer. Jasper reports are compiled into the temporary
 * directory, filled from a JDBC connection or from a bean list, and their printed texts are read
 * back from the viewer. A missing compiled report must raise a message and leave no child window
 * open.
 */
package lib.graphic;

import lib.TestWindow;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.finder.JFileChooserFinder.findFileChooser;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lib.TestApplication;
import lib.database.VeSDatabase;
import lib.graphic.window.VBIWindowMain;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

public class ReportWindowsTest
{
	/**
	 * Holds the saved text file and the compiled report; created in setUpClass, then emptied and
	 * removed in tearDownClass.
	 */
	private static File io_dir;
	/**
	 * A robot with its own AWT hierarchy only finds windows shown after it was created, so each
	 * test instance sees just its own windows.
	 */
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	private FrameFixture io_main;

	/**
	 * Bean with a single name property, used as the rows of the list-driven report.
	 */
	public static class Person
	{
		private final String is_name;
		public Person(final String as_name) { is_name = as_name; }
		public String getName() { return is_name; }
	}

	@BeforeClass
	public static void setUpClass() throws Exception
	{
		final VeSDatabase lo_db = TestApplication.Start("ReportWindowsTest");
		lo_db.Other("CREATE TABLE PERSON(NAME VARCHAR(20))");
		lo_db.Insert("INSERT INTO PERSON VALUES ('Maria'), ('Ana')");
		// Committing makes the rows visible to the separate JDBC connection that the Jasper test
		// opens.
		lo_db.Commit();
		io_dir = Files.createTempDirectory("report").toFile();
	}

	@AfterClass
	public static void tearDownClass()
	{
		// Only direct entries are deleted, which is enough because the tests write plain files;
		// File.delete on the directory succeeds only once it is empty.
		for(File lo_file : io_dir.listFiles())
			lo_file.delete();
		io_dir.delete();
	}

	@Before
	public void setUp()
	{
		// The main window is built on the event thread with an empty menu, then shown at 800x600
		// through the fixture.
		io_main = new FrameFixture(io_robot, GuiActionRunner.execute(() -> new VBIWindowMain(new VeSMenu())));
		Sync(io_main.show(new Dimension(800, 600)));
	}

	@After
	public void tearDown()
	{
		// Child frames are disposed first; cleanUp then releases the robot and disposes the
		// windows it knows.
		ChildrenClose();
		io_robot.cleanUp();
	}

	private static void ChildrenClose()
	{
		// Iterating over a copy keeps the loop valid if disposing a frame removes it from the
		// shared list, as the missing-report test expects that list to empty.
		GuiActionRunner.execute(() -> new ArrayList<JInternalFrame>(VBIWindowMain.io_arl_show_windows).forEach(JInternalFrame::dispose));
	}


	private static boolean Printing()
	{
		// Frame.getFrames also returns frames already disposed, so this reports whether a print
		// frame was ever created, not whether one is still open.
		return Arrays.stream(Frame.getFrames()).anyMatch(ao -> ao.getTitle().startsWith("VBIPrint"));
	}

	@Test
	public void textReportIsSavedToTheChosenFileAndPrintedOnlyWhenConfirmed() throws Exception
	{
		// The child's Salvar and Imprimir buttons are found through the main window fixture, so it
		// opens inside the main window's hierarchy.
		GuiActionRunner.execute(() -> new VeSReportTextChild("Texto", "linha 1\nlinha 2\n"));
		io_main.button(withText("Salvar")).click();
		final File lo_file = new File(io_dir, "texto.txt");
		// The chooser opens after the click, so it is looked up with a 10-second wait.
		final JFileChooserFixture lo_chooser = findFileChooser().withTimeout(10000).using(io_robot);
		// Typing the full path selects both the directory and the file name.
		lo_chooser.fileNameTextBox().setText(lo_file.getPath());
		TestWindow.Close(lo_chooser.approveButton());
		// The saved content must match exactly, trailing newline included.
		assertThat(lo_file).hasContent("linha 1\nlinha 2\n");
		io_main.button(withText("Imprimir")).click();
		TestWindow.Answer(io_robot, "Deseja realmente imprimir", "N\u00e3o");
		// Answering Não must not create any print frame.
		assertThat(Printing()).isFalse();
		io_main.button(withText("Imprimir")).click();
		TestWindow.Answer(io_robot, "Deseja realmente imprimir", "Sim");
		// no printer under Xvfb: the JDK says so, the print job is null and VeSPrint disposes its frame
		TestWindow.Answer(io_robot, "", "OK");
		// Both checks together mean a print frame was created but none remains displayable.
		assertThat(Printing()).isTrue();
		assertThat(Arrays.stream(Frame.getFrames()).filter(ao -> ao.getTitle().startsWith("VBIPrint")).noneMatch(Frame::isDisplayable)).isTrue();
	}

	private List<String> Texts() throws Exception
	{
		// The viewer's JasperPrint is only reachable through its private viewerContext field, so
		// reflection reads it; the texts of all pages are flattened in order, and the cast
		// requires every printed element to be text.
		final JRViewer lo_viewer = io_robot.finder().findByType(io_main.target(), JRViewer.class);
		final Field lo_field = JRViewer.class.getDeclaredField("viewerContext");
		lo_field.setAccessible(true);
		final JasperPrint lo_print = ((JRViewerController) lo_field.get(lo_viewer)).getJasperPrint();
		return lo_print.getPages().stream().flatMap(ao -> ao.getElements().stream())
				.map(ao -> ((JRPrintText) ao).getFullText()).collect(Collectors.toList());
	}

	@Test
	public void jasperReportShowsTheRowsOfAConnectionAndOfAList() throws Exception
	{
		final String ls_report = new File(io_dir, "people.jasper").getPath();
		// The jrxml resource beside this class is compiled into the temporary directory for both
		// reports.
		JasperCompileManager.compileReportToFile(new File(getClass().getResource("ReportWindowsTest.jrxml").toURI()).getPath(), ls_report);
		// A second connection to the in-memory database of the same name, which holds the
		// committed PERSON rows.
		final Connection lo_cnn = DriverManager.getConnection("jdbc:h2:mem:ReportWindowsTest", "sa", "sa");
		GuiActionRunner.execute(() -> new VeSReportChild(this, "Pessoas", ls_report, new HashMap<String, Object>(), lo_cnn));
		// The first text follows the first constructor argument: the test instance yields
		// ReportWindowsTest here, and the string Lista yields Lista below.
		assertThat(Texts()).containsExactly("ReportWindowsTest", "Ana", "Maria");
		lo_cnn.close();
		// The connection report is closed before the list report opens, because findByType in
		// Texts fails when more than one JRViewer matches.
		ChildrenClose();
		GuiActionRunner.execute(() -> new VeSReportChild("Lista", "Pessoas", ls_report, new HashMap<String, Object>(), Arrays.asList(new Person("Rui"), new Person("Eva"))));
		assertThat(Texts()).containsExactly("Lista", "Rui", "Eva");
	}

	@Test
	public void missingReportFileIsReportedAndTheWindowClosed()
	{
		// Queued with invokeLater so the test thread does not wait for the constructor and can
		// answer the message it raises.
		SwingUtilities.invokeLater(() -> new VeSReportChild(this, "Pessoas", new File(io_dir, "none.jasper").getPath(), new HashMap<String, Object>(), new ArrayList<Object>()));
		TestWindow.Answer(io_robot, "Arquivo de relat\u00f3rio nao encontrado.", "OK");
		// Confirming the message must leave the shared list of shown windows empty.
		assertThat(VBIWindowMain.io_arl_show_windows).isEmpty();
	}
}
