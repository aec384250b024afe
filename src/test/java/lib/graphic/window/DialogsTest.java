/*
 * Calls message boxes, a login dialog and the about dialog from a worker thread wrapped in a
 * FutureTask, because each call blocks until the operator answers. The test thread finds the
 * dialog with the robot, answers it, and reads the task's result or exception within ten seconds.
 * The Login subclass accepts only user ana with password 123.
 */
package lib.graphic.window;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.After;
import org.junit.Test;

import lib.version.VBIVersion;
import lib.version.VBIVersionDialog;

public class DialogsTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * A plain new thread, not the event thread, runs the blocking call. The task completes only
	 * after the dialog closes, and a timed get turns a dialog that never closes into a failure
	 * instead of a hang.
	 */
	private static <T> FutureTask<T> Open(final Callable<T> ao_open)
	{
		FutureTask<T> lo_task = new FutureTask<T>(ao_open);
		new Thread(lo_task).start();
		return lo_task;
	}

	private JOptionPaneFixture Pane()
	{
		// The pane appears some time after the thread starts, so lookups wait up to 10 seconds.
		return findOptionPane().withTimeout(10000).using(io_robot);
	}

	@Test
	public void messagesWaitForTheOperatorAndReturnTheAnswer() throws Exception
	{
		FutureTask<Object> lo_info = Open(() -> { VBIWindowMessage.InformationShow("Cadastro", "Gravado"); return "ok"; });
		// Space activates the focused OK button, and the blocked call returns so the task yields
		// "ok".
		Pane().requireInformationMessage().requireMessage("Gravado").okButton().pressAndReleaseKeys(KeyEvent.VK_SPACE);
		assertThat(lo_info.get(10, TimeUnit.SECONDS)).isEqualTo("ok");
		FutureTask<Object> lo_error = Open(() -> { VBIWindowMessage.ErrorShow("Falha ao gravar"); return "ok"; });
		Pane().requireErrorMessage().requireMessage("Falha ao gravar").okButton().pressAndReleaseKeys(KeyEvent.VK_SPACE);
		assertThat(lo_error.get(10, TimeUnit.SECONDS)).isEqualTo("ok");
		FutureTask<Integer> lo_question = Open(() -> VBIWindowMessage.QuestionShow("Excluir o cliente?"));
		Pane().requireQuestionMessage().buttonWithText("Sim").pressAndReleaseKeys(KeyEvent.VK_SPACE);
		// Sim must come back as YES_OPTION.
		assertThat(lo_question.get(10, TimeUnit.SECONDS)).isEqualTo(VBIWindowMessage.YES_OPTION);
	}

	@Test
	public void questionAnsweredNoOrClosedIsNotYes() throws Exception
	{
		FutureTask<Integer> lo_no = Open(() -> VBIWindowMessage.QuestionShow("Excluir o cliente?"));
		Pane().buttonWithText("Não").pressAndReleaseKeys(KeyEvent.VK_SPACE);
		assertThat(lo_no.get(10, TimeUnit.SECONDS)).isEqualTo(VBIWindowMessage.NO_OPTION);
		FutureTask<Integer> lo_closed = Open(() -> VBIWindowMessage.QuestionShow("Excluir o cliente?"));
		// Escape closes the question without a button; the only rule is that it is not read as
		// yes.
		Pane().pressAndReleaseKeys(KeyEvent.VK_ESCAPE);
		assertThat(lo_closed.get(10, TimeUnit.SECONDS)).isNotEqualTo(VBIWindowMessage.YES_OPTION);
	}

	/**
	 * Constructing it yields a Login only after LoginAuthenticate accepts the credentials; a
	 * rejection or cancel surfaces as an exception from the constructor.
	 */
	private static final class Login extends VeSWindowAuthenticate
	{
		Login() throws VeSWindowAuthenticateException
		{
			super("Entrar");
		}

		protected void LoginAuthenticate(final String as_login, final String as_password) throws VeSWindowAuthenticateException
		{
			// Any user other than ana, or any password other than 123, is rejected with the
			// message the rejection test checks.
			if(!as_login.equals("ana") || !as_password.equals("123"))
				throw new VeSWindowAuthenticateException("Usuário ou senha inválidos");
		}
	}

	/**
	 * JPasswordField extends JTextField, so it is excluded to leave the user field as the only
	 * match.
	 */
	private static JTextComponentFixture User(final DialogFixture ao_dialog)
	{
		return ao_dialog.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
			protected boolean isMatching(JTextField ao) { return !(ao instanceof JPasswordField); }
		});
	}

	/**
	 * Accepts any password field, relying on the dialog having exactly one.
	 */
	private static JTextComponentFixture Password(final DialogFixture ao_dialog)
	{
		return ao_dialog.textBox(new GenericTypeMatcher<JPasswordField>(JPasswordField.class) {
			protected boolean isMatching(JPasswordField ao) { return true; }
		});
	}

	private DialogFixture LoginFind()
	{
		return findDialog(Login.class).withTimeout(10000).using(io_robot);
	}

	@Test
	public void loginAcceptsValidUser() throws Exception
	{
		FutureTask<Login> lo_login = Open(Login::new);
		DialogFixture lo_dialog = LoginFind();
		// Enter after the user name moves focus to the password field, and Enter there submits.
		User(lo_dialog).enterText("ana\n");
		Password(lo_dialog).requireFocused().enterText("123\n");
		assertThat(lo_login.get(10, TimeUnit.SECONDS)).isNotNull();
	}

	@Test
	public void loginRejectsWrongPasswordAndBlankUserDoesNotMoveOn() throws Exception
	{
		FutureTask<Login> lo_login = Open(Login::new);
		DialogFixture lo_dialog = LoginFind();
		// Enter on a blank user name keeps focus in the user field.
		User(lo_dialog).focus().pressAndReleaseKeys(KeyEvent.VK_ENTER).requireFocused().enterText("ana\n");
		Password(lo_dialog).enterText("999\n");
		// FutureTask wraps the constructor's exception in an ExecutionException, so its cause
		// carries the authentication failure.
		assertThat(catchThrowable(() -> lo_login.get(10, TimeUnit.SECONDS)).getCause())
				.isInstanceOf(VeSWindowAuthenticate.VeSWindowAuthenticateException.class).hasMessage("Usuário ou senha inválidos");
	}

	@Test
	public void cancelledLoginThrows() throws Exception
	{
		FutureTask<Login> lo_login = Open(Login::new);
		Sync(LoginFind()).button(JButtonMatcher.withText("Cancelar")).click();
		// Cancelar makes construction throw with "Login cancelado" in the message.
		assertThat(catchThrowable(() -> lo_login.get(10, TimeUnit.SECONDS)).getCause()).hasMessageContaining("Login cancelado");
	}

	@Test
	public void aboutShowsTheVersion() throws Exception
	{
		// The version "2.3.1" must appear as "Versão 2.3.1". In this dialog the Sobre button is
		// disabled, and Sair closes it so AboutShow returns.
		FutureTask<Object> lo_about = Open(() -> { new VBIVersionDialog(new VBIVersion("2.3.1")).AboutShow(); return "ok"; });
		DialogFixture lo_dialog = findDialog(VeSWindowAbout.class).withTimeout(10000).using(io_robot);
		lo_dialog.textBox().requireText("Versão 2.3.1");
		lo_dialog.button(JButtonMatcher.withText("Sobre")).requireDisabled();
		lo_dialog.button(JButtonMatcher.withText("Sair")).click();
		assertThat(lo_about.get(10, TimeUnit.SECONDS)).isEqualTo("ok");
	}
}
