/*
 * Tests the database connection prompt and the password change dialog. Each dialog is opened from
 * a FutureTask on the event thread, the robot fills its fields, and then the task's result or the
 * exception it failed with is checked. Fields are found by enabled state, password type and
 * vertical position. Each test uses its own named in-memory H2 database, which stays alive between
 * connections, so later opens see the same tables and password.
 */
package lib.database;

import lib.TestWindow;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Test;

public class DatabaseDialogsTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * The caller blocks in get on the returned task until the dialog finishes and the constructor
	 * returns or throws.
	 */
	private static <T> FutureTask<T> OnEventThread(final Callable<T> ao_call)
	{
		final FutureTask<T> lo_task = new FutureTask<T>(ao_call);
		// on the event thread, where Swing builds and shows its windows
		EventQueue.invokeLater(lo_task);
		return lo_task;
	}

	private static Throwable Failure(final FutureTask<?> ao_task)
	{
		// get wraps the callable's exception in an ExecutionException; getCause unwraps it, so the
		// caller sees the exception that was actually thrown.
		return catchThrowable(() -> ao_task.get(20, SECONDS)).getCause();
	}

	private DialogFixture Dialog(final Class<?> ac_class)
	{
		return findDialog(new GenericTypeMatcher<Dialog>(Dialog.class) {
			// Only a showing dialog matches, so a disposed dialog of the same class from an
			// earlier step is not picked up.
			protected boolean isMatching(Dialog ao) { return ac_class.isInstance(ao) && ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
	}

	// the enabled text field (password too when ab_password) at height an_y
	private static JTextComponentFixture Field(final DialogFixture ao_dialog, final boolean ab_password, final int an_y)
	{
		return ao_dialog.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
			// The password flag must match exactly, so asking for a plain field never returns a
			// password field at the same height.
			protected boolean isMatching(JTextField ao) { return ao.isEnabled() && ao instanceof JPasswordField == ab_password && ao.getY() == an_y; }
		});
	}


	private static String Url(final String as_name)
	{
		// DB_CLOSE_DELAY=-1 keeps the in-memory database and its sa password alive after its last
		// connection closes.
		return "jdbc:h2:mem:" + as_name + ";DB_CLOSE_DELAY=-1";
	}

	private static VeSDatabase Open(final String as_name, final String as_password) throws Exception
	{
		return new VeSDatabase(new VeSDatabase.VeSDatabaseConnection("app", as_name, Url(as_name), "sa", as_password));
	}

	@Test
	public void connectPromptsForMissingUrlAndPasswordThenConnectsWithoutAutoCommit() throws Exception
	{
		// This plain connection creates the database with password pw and stays open while the
		// prompt connects.
		final Connection lo_cnn = DriverManager.getConnection(Url("connect"), "sa", "pw");
		// With the URL and password both null, the constructor has to ask for them through the
		// prompt.
		final VeSDatabase.VeSDatabaseConnection lo_dbc = new VeSDatabase.VeSDatabaseConnection("app", "connect", null, "sa", null);
		final FutureTask<VeSDatabase> lo_task = OnEventThread(() -> new VeSDatabase(lo_dbc));
		final DialogFixture lo_prompt = Dialog(ConnectPrompt.class);
		Field(lo_prompt, false, 70).enterText(Url("connect"));
		Field(lo_prompt, true, 130).enterText("pw");
		lo_prompt.button(withText("Connect")).click();
		final VeSDatabase lo_db = lo_task.get(20, SECONDS);
		// The URL typed into the prompt is written back into the connection object.
		assertThat(lo_dbc.is_url).isEqualTo(Url("connect"));
		lo_db.Other("CREATE TABLE T(ID INT)");
		lo_db.Insert("INSERT INTO T VALUES (1)");
		// After the rollback the count is zero, which shows the insert was not committed
		// automatically.
		lo_db.Rollback();
		try(ResultSet lo_rst = lo_db.select("SELECT COUNT(*) FROM T"))
		{
			lo_rst.next();
			assertThat(lo_rst.getInt(1)).isZero();
		}
		lo_db.Disconnect();
		lo_cnn.close();
	}

	@Test
	public void cancelledConnectPromptThrows()
	{
		// An empty password also brings up the prompt, and Cancel turns it into a
		// VeSDatabaseSqlException.
		final FutureTask<VeSDatabase> lo_task = OnEventThread(() -> Open("cancel", ""));
		Dialog(ConnectPrompt.class).button(withText("Cancel")).click();
		assertThat(Failure(lo_task)).isInstanceOf(VeSDatabaseSqlException.class).hasMessage("Connection cancelled by operator");
	}

	@Test
	public void passwordChangeChangesTheDatabasePassword() throws Exception
	{
		// The first open creates the database with password old.
		final VeSDatabase lo_db = Open("change", "old");
		final FutureTask<Object> lo_task = OnEventThread(() -> new PasswordChange(lo_db, lo_db.ConnectionGet()));
		final DialogFixture lo_dialog = Dialog(PasswordChange.class);
		Field(lo_dialog, true, 10).enterText("new");
		Field(lo_dialog, true, 40).enterText("new");
		lo_dialog.button(withText("Change")).click();
		TestWindow.Answer(io_robot, "Password changed sucessfull", "OK");
		lo_task.get(20, SECONDS);
		assertThat(lo_db.ConnectionGet().is_password).isEqualTo("new");
		// Opening again with the new password shows that the change reached the database itself
		// and not only the connection object.
		Open("change", "new").Disconnect();
	}

	@Test
	public void passwordChangeKeepsWindowOnEmptyOrMismatchAndThrowsOnCancel() throws Exception
	{
		final VeSDatabase lo_db = Open("mismatch", "old");
		final FutureTask<Object> lo_task = OnEventThread(() -> new PasswordChange(lo_db, lo_db.ConnectionGet()));
		final DialogFixture lo_dialog = Dialog(PasswordChange.class);
		// Change with both fields empty keeps the dialog open and puts focus on the first field.
		lo_dialog.button(withText("Change")).click();
		Field(lo_dialog, true, 10).requireFocused();
		Field(lo_dialog, true, 10).enterText("abc");
		lo_dialog.button(withText("Change")).click();
		// Once the first field is filled, an empty confirmation gets the focus instead.
		Field(lo_dialog, true, 40).requireFocused().enterText("abd");
		lo_dialog.button(withText("Change")).click();
		TestWindow.Answer(io_robot, "Password confirmation not match", "OK");
		// After a mismatch both fields are cleared and the dialog stays open.
		Field(lo_dialog, true, 10).requireEmpty();
		Field(lo_dialog, true, 40).requireEmpty();
		lo_dialog.requireVisible().button(withText("Cancel")).click();
		assertThat(Failure(lo_task)).isInstanceOf(VeSDatabaseSqlException.class).hasMessage("Password change cancelled");
		assertThat(lo_db.ConnectionGet().is_password).isEqualTo("old");
	}

	@Test
	public void passwordChangeRefusedByTheDatabaseReachesTheCaller() throws Exception
	{
		final VeSDatabase lo_db = Open("refused", "old");
		// The stored password no longer matches the database's, so the change is refused there.
		lo_db.ConnectionGet().is_password = "wrong";
		final FutureTask<Object> lo_task = OnEventThread(() -> new PasswordChange(lo_db, lo_db.ConnectionGet()));
		final DialogFixture lo_dialog = Dialog(PasswordChange.class);
		Field(lo_dialog, true, 10).enterText("new");
		// The newline submits the dialog from the confirmation field without a click.
		Field(lo_dialog, true, 40).enterText("new\n");
		assertThat(Failure(lo_task)).isInstanceOf(VeSDatabaseSqlException.class).hasCauseInstanceOf(java.sql.SQLException.class);
		assertThat(lo_db.ConnectionGet().is_password).isEqualTo("wrong");
		// The database still accepts old, so the refused change left it untouched.
		Open("refused", "old").Disconnect();
	}
}
