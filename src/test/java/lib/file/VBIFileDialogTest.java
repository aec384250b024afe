/*
 * Drives the file dialog that VBIFileDialog opens and checks what each selection call returns.
 * Each test starts the blocking call inside a FutureTask on its own thread, waits for the showing
 * FileDialog, acts on its AWT children through the robot, and then reads the task's result with a
 * 10-second bound. The first test also installs a trace callback through VBIFile.TraceSet and
 * checks the single entry it records. The robot owns a new AWT hierarchy for each test instance
 * and is cleaned up after each test.
 */
package lib.file;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.Button;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.TextField;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.ComponentFoundCondition;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class VBIFileDialogTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@BeforeClass
	public static void setUpClass()
	{
		// the AWT file dialog of AWT components, which the robot can drive (not the native GTK one)
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * Matches any FileDialog that is showing and waits up to 10000 ms for it. The cast is needed
	 * because target() is typed as a plain Dialog.
	 */
	private FileDialog Find()
	{
		return (FileDialog) findDialog(new GenericTypeMatcher<FileDialog>(FileDialog.class) {
			protected boolean isMatching(FileDialog ao) { return ao.isShowing(); }
		}).withTimeout(10000).using(io_robot).target();
	}

	/**
	 * Polls under the dialog for up to 10 s, and Pause throws if nothing matches. A TextField
	 * match must sit directly in the dialog and must not hold exactly "*", and in that case
	 * as_label only names the condition. Any other type is cast to Button and matched by label, so
	 * ao_type must be TextField or Button.
	 */
	private <T extends Component> T Child(final FileDialog ao_dialog, final Class<T> ao_type, final String as_label)
	{
		ComponentFoundCondition lo_found = new ComponentFoundCondition(as_label, io_robot.finder(), new GenericTypeMatcher<T>(ao_type) {
			protected boolean isMatching(T ao) { return ao_type == TextField.class ? ao.getParent() == ao_dialog && !((TextField) ao).getText().equals("*") : ((Button) ao).getLabel().equals(as_label); }
		}, ao_dialog);
		Pause.pause(lo_found, 10000);
		return ao_type.cast(lo_found.found());
	}

	@Test
	public void chosenFileIsReturnedWithItsDirectory() throws Exception
	{
		// The file sits in a fresh temporary directory, so the returned path must carry that
		// directory as well as the name.
		final File lo_file = File.createTempFile("chosen", ".txt", Files.createTempDirectory("dialog").toFile());
		final List<String> lo_trace = new ArrayList<String>();
		VBIFile.TraceSet((as_operation, as_value) -> lo_trace.add(as_operation + "=" + as_value));
		// FileSelect does not return until the dialog closes, so it runs off the test thread,
		// which stays free to find and drive the dialog.
		FutureTask<String> lo_select = new FutureTask<String>(() -> VBIFileDialog.FileSelect("Abrir", FileDialog.LOAD));
		new Thread(lo_select).start();
		FileDialog lo_dialog = Find();
		TextField lo_name = Child(lo_dialog, TextField.class, "selection field");
		// Writing the whole absolute path into the name field picks the directory and the file in
		// one step.
		GuiActionRunner.execute(() -> lo_name.setText(lo_file.getAbsolutePath()));
		io_robot.click(Child(lo_dialog, Button.class, "OK"));
		// The bounded get fails the test instead of hanging if the dialog never returns.
		assertThat(lo_select.get(10, TimeUnit.SECONDS)).isEqualTo(lo_file.getAbsolutePath());
		// Exactly one trace entry is expected, keyed by the fully qualified method name.
		assertThat(lo_trace).containsExactly("lib.file.VBIFileDialog.FileSelect=" + lo_file.getAbsolutePath());
	}

	@Test
	public void cancelReturnsNull() throws Exception
	{
		FutureTask<String> lo_select = new FutureTask<String>(VBIFileDialog::FileToSave);
		new Thread(lo_select).start();
		io_robot.click(Child(Find(), Button.class, "Cancel"));
		assertThat(lo_select.get(10, TimeUnit.SECONDS)).isNull();
	}
}
