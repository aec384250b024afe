/*
 * Drives the database update wizard against one in-memory H2 database shared by all tests.
 * setUpClass starts the application at version 1.2.0 and creates APP_VERSION, stored at 1.0.0 with
 * code 7, and table T. Before each test T is emptied, the version is reset and a main window is
 * shown. Update steps through the wizard with the chosen VBIVersionUpdate classes, and the tests
 * answer its dialogs, then check T, the stored version and the log files tearDown deletes. Each
 * update class carries a version and rows of SQL, and a row may begin with a Boolean that decides
 * what a failure does.
 */
package lib.version;

import lib.TestWindow;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lib.VBIMain;
import lib.database.VeSDatabase;
import lib.database.VeSDatabaseSqlException;
import lib.graphic.VeSMenu;
import lib.graphic.window.VBIWindowMain;

public class VersionDatabaseUpdateTest
{
	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open, so
	 * the app connection and the wizard's update connection share it.
	 */
	private static final String URL = "jdbc:h2:mem:VersionUpdateTest;DB_CLOSE_DELAY=-1";
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	private FrameFixture io_main;

	/**
	 * Older than the stored 1.0.0, so it is never offered and its 'old' row never appears.
	 */
	public static class V090 extends VBIVersionUpdate {
		public V090() { super("0.9.0", "", new Object[][] {{"INSERT INTO T(VAL) VALUES ('old')"}}); }
	}
	public static class V110 extends VBIVersionUpdate {
		/**
		 * A failure in the FALSE row is logged and the update goes on. The expected rows show the
		 * '&Schema' value stored as sa.
		 */
		public V110() { super("1.1.0", "", new Object[][] {{"INSERT INTO T(VAL) VALUES ('a')"}, {Boolean.FALSE, "INSERT INTO MISSING VALUES (1)"}, {Boolean.TRUE, "INSERT INTO T(VAL) VALUES ('&Schema')"}}); }
	}
	public static class V120 extends VBIVersionUpdate {
		public V120() { super("1.2.0", "", new Object[][] {{"UPDATE T SET VAL = VAL || '1' WHERE VAL = 'a'"}, {"INSERT INTO T(VAL) VALUES ('c')"}}); }
	}
	public static class VAbortFlag extends VBIVersionUpdate {
		/**
		 * A failure in a row flagged TRUE undoes the whole update, including the 'x' already
		 * inserted.
		 */
		public VAbortFlag() { super("1.1.0", "", new Object[][] {{"INSERT INTO T(VAL) VALUES ('x')"}, {Boolean.TRUE, "INSERT INTO MISSING VALUES (1)"}, {"INSERT INTO T(VAL) VALUES ('y')"}}); }
	}
	public static class VAbortOne extends VBIVersionUpdate {
		/**
		 * A failing row with no flag also undoes the whole update.
		 */
		public VAbortOne() { super("1.1.0", "", new Object[][] {{"INSERT INTO T(VAL) VALUES ('x')"}, {"INSERT INTO MISSING VALUES (1)"}}); }
	}

	public static class Wizard extends VBIVersionDatabaseUpdate {
		@SuppressWarnings("unchecked")
		public Wizard(final String as_user, final Class<?>... ac_update) { super("<b>Fa\u00e7a o backup</b>", new String[] {"admin", as_user}, VBIMain.DatabaseGet(), (Class<VBIVersionUpdate>[]) ac_update); }
		protected Object[] VersionAndDatabaseCodeApplication() {
			// Reads the single APP_VERSION row. Any failure becomes unchecked, because the hook
			// declares no exception.
			try(ResultSet lo_rst = VBIMain.DatabaseGet().select("SELECT VERSION, CODE FROM APP_VERSION")) { lo_rst.next(); return new Object[] {lo_rst.getString(1), lo_rst.getObject(2)}; }
			catch(Exception ex) { throw new IllegalStateException(ex); }
		}
		protected void SpecialVersionExecute() {
			// The expected rows show 'special' last, after every version's commands.
			try { DatabaseUpdateGet().Insert("INSERT INTO T(VAL) VALUES ('special')"); }
			catch(VeSDatabaseSqlException ex) { throw new IllegalStateException(ex); }
		}
		/**
		 * Ignores the messages it receives.
		 */
		protected void SQLExecute(final Character ac_type, final String as_message) { }
		protected void VersionUpdate(final String as_version, final String as_previous) throws VeSDatabaseSqlException {
			// Writes the version through the update connection, like the commands. After a failed
			// update the stored version stays 1.0.0.
			DatabaseUpdateGet().Update("UPDATE APP_VERSION SET VERSION = '" + as_version + "'");
		}
		protected void DatabaseNewConnectionCreate(final String as_version) throws Exception {
			// The update connection is created only once per wizard and reused for each later
			// version.
			if(DatabaseUpdateGet() == null)
				DatabaseUpdateSet(new VeSDatabase(new VeSDatabase.VeSDatabaseConnection("update", "update", URL, "sa", "sa")));
		}
	}

	@BeforeClass
	public static void setUpClass() throws Exception
	{
		// 1.2.0 is the application's version, the highest one the wizard offers.
		VBIMain.ApplicationStart("VersionUpdateTest", new VBIVersion("1.2.0"), new String[0], new VeSDatabase.VeSDatabaseConnection("app", "app", URL, "sa", "sa"));
		VBIMain.DatabaseGet().Other("CREATE TABLE APP_VERSION(VERSION VARCHAR(20), CODE INT)");
		VBIMain.DatabaseGet().Other("CREATE TABLE T(ID IDENTITY, VAL VARCHAR(20))");
		VBIMain.DatabaseGet().Insert("INSERT INTO APP_VERSION VALUES ('1.0.0', 7)");
		// Committed so the wizard's separate update connection can see these rows.
		VBIMain.DatabaseGet().Commit();
	}

	@Before
	public void setUp() throws Exception
	{
		// The database outlives each test, so its rows are reset and committed before the next
		// wizard runs.
		VBIMain.DatabaseGet().Delete("DELETE FROM T");
		VBIMain.DatabaseGet().Update("UPDATE APP_VERSION SET VERSION = '1.0.0'");
		VBIMain.DatabaseGet().Commit();
		io_main = new FrameFixture(io_robot, GuiActionRunner.execute(() -> new VBIWindowMain(new VeSMenu())));
		Sync(io_main.show(new Dimension(800, 600)));
	}

	@After
	public void tearDown() throws Exception
	{
		ChildrenClose();
		io_robot.cleanUp();
		for(File lo_file : Logs())
			Files.delete(lo_file.toPath());
	}

	private static void ChildrenClose()
	{
		// Iterates over a copy, because disposing a frame can change the shared window list during
		// the loop.
		GuiActionRunner.execute(() -> new ArrayList<JInternalFrame>(VBIWindowMain.io_arl_show_windows).forEach(JInternalFrame::dispose));
	}

	private static File[] Logs()
	{
		// Update logs are written to the working directory with this prefix.
		return new File(".").listFiles((ao_dir, as_name) -> as_name.startsWith("VersionUpdateTest_Atualizacao_"));
	}

	private static List<String> Select(final String as_sql) throws Exception
	{
		final List<String> lo_values = new ArrayList<String>();
		// try-with-resources closes the result set even if reading a row fails.
		try(ResultSet lo_rst = VBIMain.DatabaseGet().select(as_sql))
		{
			while(lo_rst.next())
				lo_values.add(lo_rst.getString(1));
		}
		return lo_values;
	}

	// opens the wizard, confirms the contract, chooses the last version offered and asks to update
	private void Update(final String as_user, final String[] as_offered, final Class<?>... ac_update)
	{
		GuiActionRunner.execute(() -> new Wizard(as_user, ac_update));
		// Próximo stays disabled until the checkbox is ticked.
		io_main.button(withText("Pr\u00f3ximo >")).requireDisabled();
		io_main.checkBox().click();
		io_main.button(withText("Pr\u00f3ximo >")).requireEnabled().click();
		// The text box shows the version the database currently holds.
		io_main.textBox().requireText("1.0.0");
		io_main.comboBox().requireItemCount(as_offered.length).selectItem(as_offered.length - 1);
		assertThat(io_main.comboBox().contents()).containsExactly(as_offered);
		io_main.button(withText("Atualizar")).click();
	}


	@Test
	public void confirmedUpdateRunsTheNewerVersionsInOrderCommitsAndWritesTheLog() throws Exception
	{
		// V090 is left out of the offers, and the newer classes run in version order.
		Update("SA", new String[] {"1.1.0", "1.2.0"}, V090.class, V110.class, V120.class);
		TestWindow.Answer(io_robot, "O backup", "Sim");
		TestWindow.Answer(io_robot, "Sistema atualizado.", "OK");
		// 'a' became 'a1' in 1.2.0, '&Schema' became sa, the failed MISSING insert added nothing,
		// and 'special' came last.
		assertThat(Select("SELECT VAL FROM T ORDER BY ID")).containsExactly("a1", "sa", "c", "special");
		assertThat(Select("SELECT VERSION FROM APP_VERSION")).containsExactly("1.2.0");
		io_main.textBox().requireText("1.2.0");
		assertThat(Logs()).hasSize(1);
		// The log records the skipped 1.1.0 failure with occurrence 1, the move to 1.2.0, and ends
		// with the final version.
		assertThat(new String(Files.readAllBytes(Logs()[0].toPath()), "UTF-8"))
				.contains("Falha na atualizacao da versao 1.1.0\nOcorrencia: 1\n", "Atualizando para a versao 1.2.0")
				.endsWith("Versao atual: 1.2.0");
	}

	@Test
	public void failingCommandWithTheAbortFlagOrAloneRollsBack() throws Exception
	{
		// Both classes run the full wizard in turn, each against the reset 1.0.0 state.
		for(Class<?> lc_update : new Class<?>[] {VAbortFlag.class, VAbortOne.class})
		{
			Update("SA", new String[] {"1.1.0"}, lc_update);
			TestWindow.Answer(io_robot, "O backup", "Sim");
			TestWindow.Answer(io_robot, "Falha na atualiza\u00e7\u00e3o da vers\u00e3o 1.1.0\n", "OK");
			// The rollback also removes the row inserted before the failing command.
			assertThat(Select("SELECT VAL FROM T")).isEmpty();
			assertThat(Select("SELECT VERSION FROM APP_VERSION")).containsExactly("1.0.0");
			// the field shows again the version the database holds
			Pause.pause(new Condition("current version shown") {
				public boolean test() { return "1.0.0".equals(io_main.textBox().text()); }
			}, 10000);
			// Closes the wizard so the next loop iteration starts with a fresh one.
			ChildrenClose();
		}
	}

	@Test
	public void userNotAllowedCannotUpdate() throws Exception
	{
		Update("root", new String[] {"1.1.0"}, V110.class);
		// The refusal names the connection user sa, and nothing is run or logged.
		TestWindow.Answer(io_robot, "Usu\u00e1rio (sa) sem permiss\u00e3o para realizar a atualiza\u00e7\u00e3o", "OK");
		assertThat(Select("SELECT VERSION FROM APP_VERSION")).containsExactly("1.0.0");
		assertThat(Logs()).isEmpty();
	}
}
