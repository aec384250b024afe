/*
 * Shows and hides a VBIFlowViewProgressDialog through a small nested subclass and checks its
 * labels, its title, its progress bar and its decoration. Shown calls Show on the event thread and
 * then waits for that very instance to be showing. Hidden calls Hide and then polls until the
 * dialog is no longer visible. The tests alternate the two helpers, and the first test repeats the
 * pair on one instance to prove it can be shown again.
 */
package lib.flow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.edt.GuiActionRunner.execute;
import static org.assertj.swing.finder.WindowFinder.findDialog;
import static org.assertj.swing.timing.Pause.pause;
import static org.assertj.swing.timing.Timeout.timeout;

import javax.swing.JProgressBar;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.timing.Condition;
import org.junit.After;
import org.junit.Test;

public class ProgressDialogTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	/**
	 * Gives the finder a concrete class of its own to match, separate from any other progress
	 * dialog.
	 */
	private static class Progress extends VBIFlowViewProgressDialog
	{
		Progress(String as_title, String as_process, String as_progress)
		{
			super(as_title, as_process, as_progress);
		}
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private DialogFixture Shown(Progress ao_progress)
	{
		execute(() -> ao_progress.Show());
		return findDialog(new GenericTypeMatcher<Progress>(Progress.class) {
			// Matching by identity keeps a dialog left over from another test from being picked
			// up.
			protected boolean isMatching(Progress ao) { return ao == ao_progress && ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
	}

	private void Hidden(Progress ao_progress)
	{
		execute(() -> ao_progress.Hide());
		// Throws if the dialog is still visible after 10 s.
		pause(new Condition("progress hidden") {
			public boolean test() { return !ao_progress.isVisible(); }
		}, timeout(10000));
	}

	@Test
	public void showsMessagesWhileRunningAndHides()
	{
		// The three arguments are the title, the process message and the progress message, as the
		// label checks below confirm.
		Progress lo_progress = execute(() -> new Progress("Cópia", "Copiando arquivos", "3 de 10"));
		DialogFixture lo_dialog = Shown(lo_progress);
		lo_dialog.label(new GenericTypeMatcher<javax.swing.JLabel>(javax.swing.JLabel.class) {
			protected boolean isMatching(javax.swing.JLabel ao) { return "Copiando arquivos".equals(ao.getText()); }
		}).requireVisible();
		lo_dialog.label(new GenericTypeMatcher<javax.swing.JLabel>(javax.swing.JLabel.class) {
			protected boolean isMatching(javax.swing.JLabel ao) { return "3 de 10".equals(ao.getText()); }
		}).requireVisible();
		// Only the end of the title is checked, so any prefix the dialog adds before the given
		// title still passes.
		assertThat(lo_dialog.target().getTitle()).endsWith("Cópia");
		// The bar is expected to run indeterminate, since no step count is given.
		assertThat(lo_dialog.robot().finder().findByType(lo_dialog.target(), JProgressBar.class).isIndeterminate()).isTrue();
		Hidden(lo_progress);
		// a second run needs a fresh worker
		Shown(lo_progress);
		Hidden(lo_progress);
	}

	@Test
	public void noTitleMeansNoTitleBarAndDefaultMessage()
	{
		// With all three arguments null, the dialog has no title bar and shows its default process
		// message.
		Progress lo_progress = execute(() -> new Progress(null, null, null));
		DialogFixture lo_dialog = Shown(lo_progress);
		assertThat(lo_dialog.target().isUndecorated()).isTrue();
		lo_dialog.label(new GenericTypeMatcher<javax.swing.JLabel>(javax.swing.JLabel.class) {
			protected boolean isMatching(javax.swing.JLabel ao) { return "Processo em andamento, aguarde ...".equals(ao.getText()); }
		}).requireVisible();
		Hidden(lo_progress);
	}
}
