/*
 * Runs the example application end to end against a temporary H2 file database. The test answers
 * the connection prompt with a password, then uses the main window's menus to open two child
 * windows, arrange them side by side and then stacked, and close one with Escape. Finally it
 * checks that a second start is refused while the application holds its lock, and that it succeeds
 * once the main window is closed.
 */
package example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;
import static org.assertj.swing.finder.WindowFinder.findDialog;
import static org.assertj.swing.finder.WindowFinder.findFrame;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.junit.After;
import org.junit.Test;

import lib.VBIMain;
import lib.database.VeSDatabase;
import lib.graphic.window.VBIWindowMain;
import lib.graphic.window.VeSWindowChild;
import lib.type.VeSException;
import lib.version.VBIVersion;

public class ExampleTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private static void Start() throws VeSException
	{
		VBIMain.ApplicationStart("Example", new VBIVersion("1.0.0"), new String[0], new VeSDatabase.VeSDatabaseConnection("Example", "example", "jdbc:h2:mem:again", "sa", "sa"));
	}

	@Test
	public void startOpensMainWindowWhoseMenuOpensOrganisesAndClosesChildWindows() throws Exception
	{
		File lo_dir = Files.createTempDirectory("example").toFile();
		// The property is set before main starts, so each run points at a fresh database in its
		// own temporary directory.
		System.setProperty("example.url", "jdbc:h2:" + lo_dir.getAbsolutePath() + "/example");
		// main runs on another thread so this thread stays free to find and answer the prompt that
		// it shows.
		new Thread(() -> Example.main(new String[0])).start();
		DialogFixture lo_prompt = findDialog(new GenericTypeMatcher<lib.database.ConnectPrompt>(lib.database.ConnectPrompt.class) {
			protected boolean isMatching(lib.database.ConnectPrompt ao) { return ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
		lo_prompt.textBox(new GenericTypeMatcher<javax.swing.JPasswordField>(javax.swing.JPasswordField.class) {
			protected boolean isMatching(javax.swing.JPasswordField ao) { return true; }
		}).enterText("secret\n");
		FrameFixture lo_main = findFrame(VBIWindowMain.class).withTimeout(10000).using(io_robot);
		lo_main.menuItemWithPath("Arquivo", "Código de barras").click();
		lo_main.menuItemWithPath("Arquivo", "Código de barras").click();
		io_robot.waitForIdle();
		assertThat(VBIWindowMain.io_arl_show_windows).hasSize(2);
		assertThat(((JInternalFrame) VBIWindowMain.io_arl_show_windows.get(0)).getTitle()).contains("VBIBarcode");
		lo_main.menuItemWithPath("Janelas", "Organizar").click();
		VeSWindowChild lo_first = VBIWindowMain.io_arl_show_windows.get(0), lo_second = VBIWindowMain.io_arl_show_windows.get(1);
		assertThat(lo_first.getLocation()).isEqualTo(new java.awt.Point(0, 0));
		// Arranging puts the second window to the right of the first, on the same row.
		assertThat(lo_second.getLocation()).isEqualTo(new java.awt.Point(lo_first.getWidth(), 0));
		// windows that fit one below the other are stacked
		GuiActionRunner.execute(() -> { lo_first.setSize(300, 200); lo_second.setSize(300, 200); });
		lo_main.menuItemWithPath("Janelas", "Organizar").click();
		assertThat(lo_second.getLocation()).isEqualTo(new java.awt.Point(0, 200));
		io_robot.click(io_robot.finder().findAll(lo_second, new GenericTypeMatcher<JTextArea>(JTextArea.class) {
			protected boolean isMatching(JTextArea ao) { return true; }
		}).iterator().next());
		// Escape in the focused text area closes that child window, which takes it out of
		// io_arl_show_windows.
		io_robot.pressAndReleaseKey(KeyEvent.VK_ESCAPE);
		assertThat(VBIWindowMain.io_arl_show_windows).containsExactly(lo_first);
		// A start with the same application name while the first one runs fails with the "already
		// running" message.
		assertThat(catchThrowable(ExampleTest::Start)).hasMessageContaining("já está em execução");
		// The main window exits on close, so the no-exit security manager keeps the test JVM
		// alive. Closing the window also unlocks the application name, which lets the following
		// Start succeed.
		NoExitSecurityManagerInstaller lo_no_exit = NoExitSecurityManagerInstaller.installNoExitSecurityManager();
		try
		{
			lo_main.close();
			Start();
		}
		finally
		{
			lo_no_exit.uninstall();
		}
	}
}
