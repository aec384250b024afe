/*
 * Tests the help window opened with F1. F1 notes how many windows
 * VBIWindowMain.io_arl_show_windows holds, presses the key and waits for a VBIWindowHelp at the
 * next index. It then takes the window's first two editor panes and waits for the menu text, and
 * TextGet and Wait read and poll pane text on the event thread. The test opens help from a named
 * field, then from the help menu itself, and then follows a menu link.
 */
package lib.graphic.window;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Test;

import lib.TestApplication;
import lib.barcode.VBITestBarcode;
import lib.graphic.VeSMenu;

public class VBIWindowHelpTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private static String TextGet(final JEditorPane ao_pane)
	{
		// Reads the whole document on the event thread, from offset 0 for its full length.
		return GuiActionRunner.execute(() -> ao_pane.getDocument().getText(0, ao_pane.getDocument().getLength()));
	}

	private static void Wait(final JEditorPane ao_pane, final String as_text)
	{
		// Page text can arrive after the window shows, so the check polls for up to 10 seconds
		// instead of reading once.
		Pause.pause(new Condition("help page with " + as_text) {
			public boolean test() { return TextGet(ao_pane).contains(as_text); }
		}, 10000);
	}

	// presses F1 and returns the menu and page panes of the help window it opens
	private JEditorPane[] F1()
	{
		// Taken before the key press, so the new help window is expected at exactly this index.
		final int ln_windows = VBIWindowMain.io_arl_show_windows.size();
		io_robot.pressAndReleaseKey(KeyEvent.VK_F1);
		Pause.pause(new Condition("help window") {
			// Both the size and the class are checked, because a window of another kind could be
			// added at that index.
			public boolean test() { return VBIWindowMain.io_arl_show_windows.size() > ln_windows && VBIWindowMain.io_arl_show_windows.get(ln_windows) instanceof VBIWindowHelp; }
		}, 10000);
		Iterator<JEditorPane> lo_panes = io_robot.finder().findAll(VBIWindowMain.io_arl_show_windows.get(ln_windows), new GenericTypeMatcher<JEditorPane>(JEditorPane.class) {
			protected boolean isMatching(JEditorPane ao) { return true; }
		}).iterator();
		// Relies on findAll's order giving the menu first and the page second. A window with fewer
		// than two panes throws NoSuchElementException here.
		JEditorPane[] lo_result = {lo_panes.next(), lo_panes.next()};
		// Waiting for this menu entry makes sure the menu has loaded before callers click in it.
		Wait(lo_result[0], "Janelas: organizar as janelas abertas");
		return lo_result;
	}

	@Test
	public void f1OpensTheFieldsPageAndTheMenuLinkOpensItsPage() throws Exception
	{
		TestApplication.Start("Example");
		// The main window must exist, because F1 tracks the windows recorded in its static list.
		GuiActionRunner.execute(() -> new VBIWindowMain(new VeSMenu()).setVisible(true));
		VBITestBarcode lo_barcode = GuiActionRunner.execute(() -> new VBITestBarcode());
		JTextArea lo_field = io_robot.finder().findAll(lo_barcode, new GenericTypeMatcher<JTextArea>(JTextArea.class) {
			protected boolean isMatching(JTextArea ao) { return true; }
		}).iterator().next();
		// a named field opens its window's page at the field's anchor
		GuiActionRunner.execute(() -> lo_field.setName("parametro"));
		// The click gives the field focus, so F1 acts on it.
		io_robot.click(lo_field);
		JEditorPane[] lo_help = F1();
		// The page pane shows the barcode page reached through the field's name.
		Wait(lo_help[1], "Interleaved 2 of 5");
		// the help window has no page of its own: F1 in it leaves the page pane empty, and the menu's link fills it
		io_robot.click(lo_help[0]);
		// F1 with focus in the first help window's menu opens a second help window at the next
		// index.
		JEditorPane[] lo_menu_help = F1();
		final JEditorPane lo_menu = lo_menu_help[0];
		// The offset 2 characters into the link text lands inside the link, and modelToView gives
		// that character's screen rectangle.
		Rectangle lo_link = GuiActionRunner.execute(() -> lo_menu.modelToView(TextGet(lo_menu).indexOf("código de barras") + 2));
		// Clicks at the character's left edge and half its height, which is inside the link.
		io_robot.click(lo_menu, new Point(lo_link.x, lo_link.y + lo_link.height / 2));
		// The second help window's own page pane fills from the link.
		Wait(lo_menu_help[1], "Interleaved 2 of 5");
	}
}
