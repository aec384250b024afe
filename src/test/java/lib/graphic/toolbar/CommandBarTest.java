/*
 * Shows a VBICommandBar set to 20 rows, whose text box reads "current/total". Its listener logs
 * Add, Update, First and Last with the row they receive, and sends line and page moves back to the
 * bar. Buttons are found by tooltip prefix. One test follows rows and logged calls through clicks
 * and shortcut keys. The other checks that page and row buttons turn off at the ends, and after
 * the bar is reset to no rows.
 */
package lib.graphic.toolbar;

import static org.assertj.core.api.Assertions.assertThat;
import static lib.TestWindow.Sync;
import static org.assertj.swing.edt.GuiActionRunner.execute;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommandBarTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * Records listener calls in order; the tests compare the whole sequence.
	 */
	private final List<String> io_calls = new ArrayList<String>();
	private VBICommandBar io_bar;
	private FrameFixture io_frame;

	// moves the bar's row the way an application's listener does
	private final VBICommandBarAdapter io_listener = new VBICommandBarAdapter() {
		// First, Last and Add only log the row they get, yet the text box still jumps, so the bar
		// moves itself for those buttons.
		public void Add(Component ao, int an) { io_calls.add("Add " + an); }
		public void Update() { io_calls.add("F5"); }
		public void First(Component ao, int an) { io_calls.add("First " + an); }
		public void Last(Component ao, int an) { io_calls.add("Last " + an); }
		// Line and page moves are forwarded to the bar, which changes the counter only when told.
		public void Down(Component ao, int an) { io_bar.Down(); }
		public void Up(Component ao, int an) { io_bar.Up(); }
		public void PageDown(Component ao, int an) { io_bar.PageDown(); }
		public void PageUp(Component ao, int an) { io_bar.PageUp(); }
	};

	@Before
	public void setUp()
	{
		JFrame lo_frame = execute(() -> {
			JFrame lo = new JFrame();
			lo.add(io_bar = new VBICommandBar());
			// The row count and listener are set before KeyExec, whose shortcuts (Ctrl+Home and
			// F5) are used in the tests.
			io_bar.PanelEnable(20, io_listener);
			io_bar.KeyExec();
			lo.pack();
			return lo;
		});
		io_frame = Sync(new FrameFixture(io_robot, lo_frame).show());
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private JButtonFixture Button(String as_tip)
	{
		return io_frame.button(new GenericTypeMatcher<JButton>(JButton.class) {
			// Tooltips are matched by prefix, so one word such as Primeira is enough.
			protected boolean isMatching(JButton ao) { return ao.getToolTipText().startsWith(as_tip); }
		});
	}

	@Test
	public void buttonsAndShortcutsCallListenerAndCountRows()
	{
		io_frame.textBox().requireText("1/20");
		Button("Primeira").requireDisabled();
		// A page is five rows: row 1 becomes 6, and the next line makes it 7.
		Button("Próxima página").click();
		io_frame.textBox().requireText("6/20");
		Button("Próxima linha").click();
		io_frame.textBox().requireText("7/20");
		// Última at row 7 logs "Last 7" and goes to row 20; Adicionar there logs "Add 20".
		Button("Última").click();
		io_frame.textBox().requireText("20/20");
		Button("Adicionar").click();
		// Ctrl+Home logs "First 20" from row 20 and returns to row 1.
		io_frame.pressAndReleaseKey(org.assertj.swing.core.KeyPressInfo.keyCode(KeyEvent.VK_HOME).modifiers(KeyEvent.CTRL_MASK));
		io_frame.textBox().requireText("1/20");
		io_frame.pressAndReleaseKey(org.assertj.swing.core.KeyPressInfo.keyCode(KeyEvent.VK_F5));
		assertThat(io_calls).containsExactly("Last 7", "Add 20", "First 20", "F5");
		// a bar taken out of its window, as when the window is closed, takes no more shortcuts
		execute(() -> io_bar.getParent().remove(io_bar));
		io_frame.pressAndReleaseKey(org.assertj.swing.core.KeyPressInfo.keyCode(KeyEvent.VK_F5));
		// The log is unchanged after F5, so the removed bar's shortcut did nothing.
		assertThat(io_calls).containsExactly("Last 7", "Add 20", "First 20", "F5");
	}

	@Test
	public void pageButtonsStopAtFirstAndLastPage()
	{
		Button("Próxima página").requireEnabled().click();
		Button("Voltar página").requireEnabled();
		Button("Próxima página").click();
		Button("Próxima página").click();
		// Pages run 1, 6, 11, 16; a further five rows would pass 20, so next page turns off while
		// Última stays on.
		io_frame.textBox().requireText("16/20");
		Button("Próxima página").requireDisabled();
		Button("Última").requireEnabled();
		Button("Voltar página").click();
		Button("Voltar página").click();
		Button("Voltar página").click();
		// Three steps back run 16, 11, 6, 1, and back page turns off on the first row.
		io_frame.textBox().requireText("1/20");
		Button("Voltar página").requireDisabled();
		// PanelLineCurrent with 20 and 15 turns both page buttons back on.
		execute(() -> io_bar.PanelLineCurrent(20, 15));
		Button("Próxima página").requireEnabled();
		Button("Voltar página").requireEnabled();
		// Re-enabling with zero rows shows "0/0" and turns off stepping to the next line.
		execute(() -> io_bar.PanelEnable(0, io_listener));
		io_frame.textBox().requireText("0/0");
		Button("Próxima linha").requireDisabled();
		// with no row to step to, adding leaves the row buttons off
		Button("Adicionar").requireEnabled().click();
		Button("Última").requireDisabled();
		Button("Primeira").requireDisabled();
	}
}
