/*
 * Checks the text components, each placed in a fresh null-layout frame. VeSTextField filters and
 * case-converts typed characters, caps their number and supports undo and redo. For VeSTextArea,
 * Tab trims the text and moves focus, and a length limit stops further typing. The console cuts
 * its text once it passes a maximum. Show builds the frame on the event thread and returns a
 * fixture for its first component, or for that component's child text field, so each test passes
 * the component it types into first.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.KeyPressInfo;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.After;
import org.junit.Test;

public class TextFieldsTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * With a null layout, each component keeps the bounds it was given. The matcher accepts the
	 * first component itself, or a JTextField whose parent is that component, so a panel such as
	 * the console yields its input field.
	 */
	private JTextComponentFixture Show(final Component... ao_components)
	{
		JFrame lo_frame = GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			lo.setLayout(null);
			for (Component lo_c : ao_components)
				lo.add(lo_c);
			return lo;
		});
		FrameFixture lo_fixture = new FrameFixture(io_robot, lo_frame);
		lo_fixture.show(new Dimension(400, 300));
		return lo_fixture.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
			protected boolean isMatching(JTextField ao) { return ao == ao_components[0] || ao.getParent() == ao_components[0]; }
		});
	}

	@Test
	public void textFieldTypesCaseLengthAndUndo()
	{
		// The fifth argument caps the length: in "ab-1cd9x", the minus is refused as
		// non-alphanumeric and the rest is upper-cased. Once A, B, 1, C, D fill five places, 9 and
		// x are dropped, giving "AB1CD".
		JTextComponentFixture lo_field = Show(GuiActionRunner.execute(() -> new VeSTextField(10, 10, 150, 25, 5, VeSTextField.TYPE_ALFA_NUMERIC, VeSTextField.TEXT_UPPER_CASE)));
		lo_field.enterText("ab-1cd9x");
		lo_field.requireText("AB1CD");
		// Ctrl+Z undoes only the last typed character, D, and Ctrl+Y restores it, so each
		// keystroke is its own undoable edit.
		lo_field.pressAndReleaseKey(KeyPressInfo.keyCode(KeyEvent.VK_Z).modifiers(KeyEvent.CTRL_MASK));
		lo_field.requireText("AB1C");
		lo_field.pressAndReleaseKey(KeyPressInfo.keyCode(KeyEvent.VK_Y).modifiers(KeyEvent.CTRL_MASK));
		lo_field.requireText("AB1CD");
	}

	@Test
	public void numericAndAlphabeticFieldsRefuseWrongKeys()
	{
		JTextComponentFixture lo_numeric = Show(GuiActionRunner.execute(() -> new VeSTextField(10, 10, 150, 25, null, VeSTextField.TYPE_NUMERIC, VeSTextField.TEXT_DEFAULT)));
		// A numeric field keeps the minus sign, digits and the comma, so "-1a2,5b" becomes
		// "-12,5".
		lo_numeric.enterText("-1a2,5b");
		lo_numeric.requireText("-12,5");
		JTextComponentFixture lo_alpha = Show(GuiActionRunner.execute(() -> new VeSTextField(10, 10, 150, 25, null, VeSTextField.TYPE_ALFA, VeSTextField.TEXT_LOWER_CASE)));
		// An alphabetic lower-case field drops the digit, keeps the space and lowers the letters,
		// so "Ab1 C" becomes "ab c".
		lo_alpha.enterText("Ab1 C");
		lo_alpha.requireText("ab c");
	}

	@Test
	public void textAreaTabTrimsAndMovesFocus()
	{
		VeSTextArea lo_area = GuiActionRunner.execute(() -> new VeSTextArea());
		JTextField lo_next = GuiActionRunner.execute(() -> new JTextField());
		GuiActionRunner.execute(() -> {
			lo_area.setBounds(10, 10, 200, 100);
			lo_next.setBounds(10, 120, 200, 25);
		});
		// lo_next goes first, so the fixture Show returns targets it; the area's fixture is built
		// separately below.
		Show(lo_next, lo_area);
		JTextComponentFixture lo_fixture = new JTextComponentFixture(io_robot, lo_area);
		lo_fixture.enterText("  linha  ");
		// Tab trims "  linha  " to "linha" instead of inserting a tab, and hands focus to the next
		// field.
		lo_fixture.pressAndReleaseKeys(KeyEvent.VK_TAB);
		lo_fixture.requireText("linha");
		assertThat(GuiActionRunner.execute(() -> lo_next.isFocusOwner())).isTrue();
		// a limit set on the area keeps its text and stops typing past it
		GuiActionRunner.execute(() -> lo_area.setMaxCaracter(8));
		lo_fixture.requireText("linha").enterText("abcdef");
		// With a limit of 8 and five characters present, only "abc" of "abcdef" is accepted.
		lo_fixture.requireText("linhaabc");
	}

	@Test
	public void consoleKeepsNewestHalfPastMaximum()
	{
		// A one-element array lets the listener lambda reach the console being constructed, since
		// a captured local must be effectively final.
		VeSPanelConsole[] lo_console = new VeSPanelConsole[1];
		GuiActionRunner.execute(() -> {
			// The first argument, 10, is the text maximum; the listener echoes the input line plus
			// a newline into the console and clears the input.
			lo_console[0] = new VeSPanelConsole(10, 0, 0, 300, 200, ae -> {
				lo_console[0].append(lo_console[0].getInputText() + "\n");
				lo_console[0].ClearInputText();
			});
		});
		JTextComponentFixture lo_input = Show(lo_console[0]);
		lo_input.enterText("aaaa\nbbbb\n");
		// "aaaa\nbbbb\n" is exactly 10 characters, so nothing is cut yet.
		assertThat(GuiActionRunner.execute(() -> lo_console[0].getText())).isEqualTo("aaaa\nbbbb\n");
		lo_input.enterText("cccc\n");
		// Adding "cccc\n" makes 15 characters, over 10, and only the newest 5 remain.
		assertThat(GuiActionRunner.execute(() -> lo_console[0].getText())).isEqualTo("cccc\n");
		lo_input.requireEmpty();
	}
}
