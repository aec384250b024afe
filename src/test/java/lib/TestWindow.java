package lib;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.AbstractWindowFixture;

/**
 * Under Xvfb with no window manager Java sometimes keeps a window that was packed and then placed at its old place,
 * while the X server shows it at the new one, so robot clicks into it miss. Moving the shown window one pixel puts
 * both sides in step.
 */
public final class TestWindow
{
	public static <T extends AbstractWindowFixture<?, ? extends Window, ?>> T Sync(final T ao_fixture)
	{
		// lets the toolkit handle the X events the window has had so far
		GuiActionRunner.execute(() -> new Robot()).waitForIdle();
		final Window lo_window = ao_fixture.target();
		GuiActionRunner.execute(() -> lo_window.setLocation(lo_window.getX() + 1, lo_window.getY()));
		return ao_fixture;
	}

	// presses a button of the option pane shown with that message
	public static void Answer(final org.assertj.swing.core.Robot ao_robot, final String as_message, final String as_button)
	{
		Close(JOptionPaneFinder.findOptionPane(new GenericTypeMatcher<JOptionPane>(JOptionPane.class) {
			protected boolean isMatching(JOptionPane ao) { return ao.isShowing() && String.valueOf(ao.getMessage()).startsWith(as_message); }
		}).withTimeout(10000).using(ao_robot).buttonWithText(as_button));
	}

	// presses a button that closes its window with the space key and waits for the window to go: under Xvfb with no
	// window manager a new dialog's position is sometimes wrong on the Java side, so a mouse click can miss it
	public static void Close(final JButtonFixture ao_button)
	{
		final Window lo_window = SwingUtilities.getWindowAncestor(ao_button.target());
		ao_button.pressAndReleaseKeys(KeyEvent.VK_SPACE);
		Pause.pause(new Condition("window closed") { public boolean test() { return !lo_window.isShowing(); } }, 10000);
	}
}
