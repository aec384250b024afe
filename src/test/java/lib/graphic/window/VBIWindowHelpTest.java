package lib.graphic.window;

import static org.assertj.core.api.Assertions.assertThat;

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
		return GuiActionRunner.execute(() -> ao_pane.getDocument().getText(0, ao_pane.getDocument().getLength()));
	}

	@Test
	public void f1InChildWindowShowsApplicationHelp() throws Exception
	{
		TestApplication.Start("Example");
		GuiActionRunner.execute(() -> new VBIWindowMain(new VeSMenu()).setVisible(true));
		VBITestBarcode lo_barcode = GuiActionRunner.execute(() -> new VBITestBarcode());
		io_robot.click(io_robot.finder().findAll(lo_barcode, new GenericTypeMatcher<JTextArea>(JTextArea.class) {
			protected boolean isMatching(JTextArea ao) { return true; }
		}).iterator().next());
		io_robot.pressAndReleaseKey(KeyEvent.VK_F1);
		Pause.pause(new Condition("help window") {
			public boolean test() { return VBIWindowMain.io_arl_show_windows.get(VBIWindowMain.io_arl_show_windows.size() - 1) instanceof VBIWindowHelp; }
		}, 10000);
		Iterator<JEditorPane> lo_panes = io_robot.finder().findAll(VBIWindowMain.io_arl_show_windows.get(1), new GenericTypeMatcher<JEditorPane>(JEditorPane.class) {
			protected boolean isMatching(JEditorPane ao) { return true; }
		}).iterator();
		JEditorPane lo_menu = lo_panes.next(), lo_page = lo_panes.next();
		Pause.pause(new Condition("help pages loaded") {
			public boolean test() { return TextGet(lo_menu).contains("Janelas: organizar as janelas abertas") && TextGet(lo_page).contains("Interleaved 2 of 5"); }
		}, 10000);
	}
}
