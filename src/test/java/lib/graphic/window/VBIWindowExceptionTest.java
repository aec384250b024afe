/*
 * Tests the exception dialog with assertj-swing. Show opens each dialog on the event thread and
 * waits for it, and MessageGet reads its message area. The first test turns a real H2
 * check-constraint failure into a sentence and toggles the details view on and off. The second
 * puts the caller's text before the exception's text and lets a countdown close the dialog, and
 * the third checks the title ErrorShow gives when an application is started.
 */
package lib.graphic.window;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.EventQueue;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Test;

import lib.TestApplication;
import lib.graphic.VeSTextAreaAutoScroll;
import lib.type.VeSInteger;

public class VBIWindowExceptionTest
{
	/**
	 * A robot with a new AWT hierarchy sees only windows created after it, so dialogs left by
	 * earlier tests are not matched.
	 */
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		// Releases the robot's screen lock and disposes the windows it owns, so a dialog left open
		// by a failing test cannot be found by the next one.
		io_robot.cleanUp();
	}

	private DialogFixture Show(final Runnable ao_open)
	{
		// on the event thread, as the program opens it: AWT lists a window that another thread is still building
		EventQueue.invokeLater(ao_open);
		// The lookup waits up to 10 seconds for a VBIWindowException to appear, because the dialog
		// is built later on the event thread.
		return Sync(findDialog(VBIWindowException.class).withTimeout(10000).using(io_robot));
	}

	private static String MessageGet(final DialogFixture ao_dialog)
	{
		// A plain textBox lookup fails if it matches more than one JTextArea, so the matcher keeps
		// only a text area outside any JScrollPane.
		return ao_dialog.textBox(new GenericTypeMatcher<JTextArea>(JTextArea.class) {
			protected boolean isMatching(JTextArea ao) { return SwingUtilities.getAncestorOfClass(JScrollPane.class, ao) == null; }
		}).text();
	}

	@Test
	public void constraintViolationIsExplainedAndDetailsToggle() throws Exception
	{
		Connection lo_con = DriverManager.getConnection("jdbc:h2:mem:exception");
		// The check constraint makes the insert of -1 below fail with an SQLException from the
		// driver.
		lo_con.createStatement().execute("create table cliente(idade int, constraint CK_TESTE_CLIENTE_IDADE check(idade >= 0))");
		SQLException lo_ex = null;
		try
		{
			lo_con.createStatement().execute("insert into cliente values(-1)");
		}
		catch(SQLException ex)
		{
			lo_ex = ex;
		}
		// The lambda passed to Show needs an effectively final variable, and lo_ex is assigned
		// twice.
		final SQLException lo_error = lo_ex;
		DialogFixture lo_dialog = Show(() -> new VBIWindowException("Cadastro", "Gravar cliente", lo_error));
		// The dialog must show this readable sentence for the constraint, not the driver's raw
		// text.
		assertThat(MessageGet(lo_dialog)).isEqualTo("A idade do cliente não pode ser negativa.");
		// Before details are requested, the dialog holds no details component at all.
		assertThat(io_robot.finder().findAll(lo_dialog.target(), new GenericTypeMatcher<VeSTextAreaAutoScroll>(VeSTextAreaAutoScroll.class) {
			protected boolean isMatching(VeSTextAreaAutoScroll ao) { return true; }
		})).isEmpty();
		lo_dialog.button(JButtonMatcher.withText("Show details")).click();
		// The true flag requires the details area to be showing once the button is clicked.
		VeSTextAreaAutoScroll lo_details = io_robot.finder().findByType(lo_dialog.target(), VeSTextAreaAutoScroll.class, true);
		// The details repeat the message, then a blank line, then the driver's text and the
		// exception's class name.
		assertThat(lo_details.getText()).startsWith("A idade do cliente não pode ser negativa.\n\n").contains("Check constraint violation", "SQLException");
		lo_dialog.button(JButtonMatcher.withText("Hide details")).click();
		// Hiding keeps the same component but it no longer shows, so the earlier reference stays
		// valid.
		assertThat(lo_details.isShowing()).isFalse();
		lo_dialog.button(JButtonMatcher.withText("OK")).click();
		lo_dialog.requireNotVisible();
	}

	@Test
	public void callerMessagePrefixesExceptionAndCountdownCloses()
	{
		// The last two arguments start a countdown of 2, and its remaining count appears in the OK
		// button's text.
		DialogFixture lo_dialog = Show(() -> new VBIWindowException("Erro", "Gravar", new IllegalStateException("disco cheio"), true, new VeSInteger("2")));
		assertThat(MessageGet(lo_dialog)).isEqualTo("Gravar: disco cheio");
		// Either 2 or 1 is accepted, since a tick may pass before the check runs.
		assertThat(lo_dialog.button(JButtonMatcher.withText(Pattern.compile("OK \\[[12]\\]"))).target().isShowing()).isTrue();
		// Polls for up to 10 seconds until the dialog has closed on its own.
		Pause.pause(new Condition("countdown closes the window") {
			public boolean test() { return !lo_dialog.target().isShowing(); }
		}, 10000);
	}

	@Test
	public void errorShowOfAnExceptionNamesTheApplicationOnce() throws Exception
	{
		TestApplication.Start("App");
		// ErrorShow gets a null first argument and only the exception, and the title must carry
		// "App" a single time.
		DialogFixture lo_dialog = Show(() -> VBIWindowMessage.ErrorShow(null, new IllegalStateException("disco cheio")));
		assertThat(lo_dialog.target().getTitle()).isEqualTo("App - Error");
		assertThat(MessageGet(lo_dialog)).isEqualTo("disco cheio");
	}
}
