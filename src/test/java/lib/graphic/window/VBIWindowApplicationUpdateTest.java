package lib.graphic.window;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lib.TestApplication;
import lib.graphic.VeSGui;

public class VBIWindowApplicationUpdateTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	private static NoExitSecurityManagerInstaller io_no_exit;

	@BeforeClass
	public static void setUpClass() throws Exception
	{
		TestApplication.Start("Update");
		io_no_exit = NoExitSecurityManagerInstaller.installNoExitSecurityManager();
	}

	@AfterClass
	public static void tearDownClass()
	{
		io_no_exit.uninstall();
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
		// closes seen late by the next test's robot would hide that test's new dialog
		io_robot.waitForIdle();
	}

	private DialogFixture Open(final String as_path, final File ao_name)
	{
		VBIWindowApplicationUpdate lo_window = GuiActionRunner.execute(() -> new VBIWindowApplicationUpdate(as_path, ao_name.getAbsolutePath(), true));
		DialogFixture lo_dialog = new DialogFixture(io_robot, lo_window);
		GuiActionRunner.execute(() -> lo_window.ProgressValueSet(50));
		lo_dialog.button(JButtonMatcher.withText("Reiniciar")).requireDisabled();
		GuiActionRunner.execute(() -> lo_window.ProgressValueSet(100));
		JProgressBar lo_bar = io_robot.finder().find(lo_window, new GenericTypeMatcher<JProgressBar>(JProgressBar.class) {
			protected boolean isMatching(JProgressBar ao) { return ao.isStringPainted(); }
		});
		Pause.pause(new Condition("restart countdown") {
			public boolean test() { return !io_robot.finder().findAll(lo_window, new GenericTypeMatcher<JLabel>(JLabel.class) {
				protected boolean isMatching(JLabel ao) { return String.valueOf(ao.getText()).contains("será reiniciado em"); }
			}).isEmpty(); }
		}, 10000);
		assertThat(lo_bar.getForeground()).isEqualTo(VeSGui.COR_VERDE);
		return lo_dialog;
	}

	@Test
	public void completeUpdateEnablesRestartAndFailedRestartIsLogged() throws Exception
	{
		File lo_name = new File(Files.createTempDirectory("update").toFile(), "app");
		JButtonFixture lo_restart = Open("", lo_name).button(JButtonMatcher.withText("Reiniciar")).requireEnabled();
		lo_restart.click();
		File lo_log = new File(lo_name.getPath() + "UpdateError.txt");
		Pause.pause(new Condition("error log written") {
			public boolean test() { return lo_log.length() > 0; }
		}, 10000);
		assertThat(new String(Files.readAllBytes(lo_log.toPath()), "UTF-8")).contains("ApplicationRestart").doesNotContain("NullPointerException");
	}

	@Test
	public void restartStaysDisabledWithoutPath() throws Exception
	{
		Open(null, new File(Files.createTempDirectory("update").toFile(), "app")).button(JButtonMatcher.withText("Reiniciar")).requireDisabled();
	}
}
