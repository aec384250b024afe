/*
 * Puts a text field on the main window's desktop, shows the window, and applies the green theme on
 * the event thread. Afterwards Metal must report that theme, the field's selection colour must
 * change to (153, 204, 153), and the main window must still be showing, undecorated, with a
 * frame-style root pane.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.Color;

import javax.swing.JRootPane;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.junit.After;
import org.junit.Test;

import lib.graphic.window.VBIWindowMain;

public class ThemeTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	@Test
	public void greenThemeRepaintsTheOpenMainWindow()
	{
		VeSTextField lo_field = GuiActionRunner.execute(() -> new VeSTextField(10, 10, 150, 25, "texto"));
		VBIWindowMain lo_main = GuiActionRunner.execute(() -> {
			VBIWindowMain lo = new VBIWindowMain(new VeSMenu());
			// io_dtp is static, so the field is added to the desktop of the window just built
			// before it is shown.
			VBIWindowMain.io_dtp.add(lo_field);
			lo.setVisible(true);
			return lo;
		});
		// Pending events are let through before the colour is read, so the check sees the window's
		// settled state.
		io_robot.waitForIdle();
		assertThat(GuiActionRunner.execute(() -> lo_field.getSelectionColor())).isNotEqualTo(new Color(153, 204, 153));
		GuiActionRunner.execute(() -> VeSGui.VeSGuiUtil.ThemeSet(VeSGui.GREEN_THEME));
		io_robot.waitForIdle();
		// isSameAs requires the very theme instance, not an equal copy.
		assertThat(MetalLookAndFeel.getCurrentTheme()).isSameAs(VeSGui.GREEN_THEME);
		assertThat(GuiActionRunner.execute(() -> lo_field.getSelectionColor())).isEqualTo(new Color(153, 204, 153));
		// undecorated for the look and feel's own title bar
		assertThat(GuiActionRunner.execute(() -> lo_main.isUndecorated() && lo_main.isShowing() && lo_main.getRootPane().getWindowDecorationStyle() == JRootPane.FRAME)).isTrue();
	}
}
