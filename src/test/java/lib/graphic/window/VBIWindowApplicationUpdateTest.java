/*
 * Starts the test application, shows a main window and installs a no-exit security manager, so any
 * System.exit call during the tests throws instead of ending the JVM. Open builds an update
 * window, drives its progress to 50 and then 100, and waits for a legend. The bar must turn green,
 * the window must follow the green theme, and Reiniciar must be enabled only when a path was
 * given. With an empty path, the countdown's restart fails and writes one log next to the given
 * name. With a null path, nothing restarts.
 */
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
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lib.TestApplication;
import lib.graphic.VeSGui;
import lib.graphic.VeSMenu;

public class VBIWindowApplicationUpdateTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * Kept so the no-exit manager can be uninstalled after the class.
	 */
	private static NoExitSecurityManagerInstaller io_no_exit;

	@BeforeClass
	public static void setUpClass() throws Exception
	{
		TestApplication.Start("Update");
		GuiActionRunner.execute(() -> new VBIWindowMain(new VeSMenu()).setVisible(true));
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

	private boolean Shows(final VBIWindowApplicationUpdate ao_window, final String as_legend)
	{
		return !io_robot.finder().findAll(ao_window, new GenericTypeMatcher<JLabel>(JLabel.class) {
			// String.valueOf turns a null label text into "null" rather than failing.
			protected boolean isMatching(JLabel ao) { return String.valueOf(ao.getText()).contains(as_legend); }
		}).isEmpty();
	}

	private void Wait(final VBIWindowApplicationUpdate ao_window, final String as_legend)
	{
		// Polls the label check for up to 10 seconds and fails with the legend as its description.
		Pause.pause(new Condition(as_legend) {
			public boolean test() { return Shows(ao_window, as_legend); }
		}, 10000);
	}

	// reports progress to 100 with the main window shown (each theme change disposes and shows it) and waits for the legend
	private VBIWindowApplicationUpdate Open(final String as_path, final File ao_name, final String as_legend)
	{
		// The log file name is built from this absolute path.
		VBIWindowApplicationUpdate lo_window = GuiActionRunner.execute(() -> new VBIWindowApplicationUpdate(as_path, ao_name.getAbsolutePath(), true));
		DialogFixture lo_dialog = new DialogFixture(io_robot, lo_window);
		GuiActionRunner.execute(() -> lo_window.ProgressValueSet(50));
		// At 50 percent the restart button is still off.
		lo_dialog.button(JButtonMatcher.withText("Reiniciar")).requireDisabled();
		GuiActionRunner.execute(() -> lo_window.ProgressValueSet(100));
		// The bar is the one that paints its percentage string.
		JProgressBar lo_bar = io_robot.finder().find(lo_window, new GenericTypeMatcher<JProgressBar>(JProgressBar.class) {
			protected boolean isMatching(JProgressBar ao) { return ao.isStringPainted(); }
		});
		Wait(lo_window, as_legend);
		assertThat(lo_bar.getForeground()).isEqualTo(VeSGui.COR_VERDE);
		// the window follows the theme it sets, like the frames
		io_robot.waitForIdle();
		assertThat(GuiActionRunner.execute(() -> lo_window.getContentPane().getBackground())).isEqualTo(VeSGui.GREEN_THEME.getControl());
		// An empty path counts as present, so only null leaves Reiniciar disabled.
		assertThat(lo_dialog.button(JButtonMatcher.withText("Reiniciar")).target().isEnabled()).isEqualTo(as_path != null);
		return lo_window;
	}

	@Test
	public void countdownRestartsOnceFreeingTheLockAndAFailureIsLoggedAndShown() throws Exception
	{
		File lo_name = new File(Files.createTempDirectory("update").toFile(), "app");
		// With an empty path, the countdown legend appears and the restart then fails.
		VBIWindowApplicationUpdate lo_window = Open("", lo_name, "será reiniciado em");
		Wait(lo_window, "Falha na reinicialização");
		// The log name appends "UpdateError.txt" to the given path, so ".../app" logs to
		// ".../appUpdateError.txt".
		File lo_log = new File(lo_name.getPath() + "UpdateError.txt");
		// The log must name ApplicationRestart and hold no NullPointerException.
		assertThat(new String(Files.readAllBytes(lo_log.toPath()), "UTF-8")).contains("ApplicationRestart").doesNotContain("NullPointerException");
		// the new instance would find the single-instance lock free
		TestApplication.Start("Update");
		// no second attempt logs again or replaces the failure's legend
		assertThat(lo_log.delete()).isTrue();
		Pause.pause(2000);
		// After two quiet seconds the deleted log has not been written again.
		assertThat(lo_log).doesNotExist();
		assertThat(Shows(lo_window, "Falha na reinicialização")).isTrue();
	}

	@Test
	public void withoutPathNeitherButtonNorCountdownRestarts() throws Exception
	{
		VBIWindowApplicationUpdate lo_window = Open(null, new File(Files.createTempDirectory("update").toFile(), "app"), "deve ser reiniciado");
		Pause.pause(1500);
		// After 1.5 seconds the legend is unchanged, so no countdown replaced it.
		assertThat(Shows(lo_window, "deve ser reiniciado")).isTrue();
	}
}
