package lib;

import java.awt.Robot;
import java.awt.Window;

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
}
