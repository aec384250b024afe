/*
 * Places VeSButton variants in a null-layout frame, clicks them with the robot, and counts each
 * listener run in in_clicks. Show adds the components and opens the frame at 400 by 200. TextWait
 * polls a button's text until it reaches a target. The timer test switches focus between the
 * button and a text field to prove its countdown advances only while the button holds focus.
 */
package lib.graphic;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.junit.After;
import org.junit.Test;

import lib.graphic.button.VBIButtonTimer;
import lib.graphic.button.VeSButtonFechar;
import lib.type.VeSInteger;

public class ButtonsTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * JUnit 4 builds a new test instance for each test, so every count starts at zero.
	 */
	private final AtomicInteger in_clicks = new AtomicInteger();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	/**
	 * With no layout manager, each component keeps the bounds it was built with, so components
	 * must arrive already sized.
	 */
	private void Show(final Component... ao_components)
	{
		JFrame lo_frame = GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			lo.setLayout(null);
			for (Component lo_c : ao_components)
				lo.add(lo_c);
			return lo;
		});
		Sync(new FrameFixture(io_robot, lo_frame).show(new Dimension(400, 200)));
	}

	/**
	 * Waits up to 10 s for the exact text and throws otherwise.
	 */
	private void TextWait(final VeSButton ao_button, final String as_text)
	{
		Pause.pause(new Condition(as_text) {
			public boolean test()
			{
				return as_text.equals(ao_button.getText());
			}
		}, 10000);
	}

	@Test
	public void closeButtonRunsItsListener()
	{
		VeSButtonFechar lo_button = GuiActionRunner.execute(() -> new VeSButtonFechar(10, 10, ae -> in_clicks.incrementAndGet()));
		Show(lo_button);
		new JButtonFixture(io_robot, lo_button).requireText("Fechar").click();
		assertThat(in_clicks.get()).isEqualTo(1);
	}

	@Test
	public void labelLessButtonTakesTheActionAndRunsItOnce()
	{
		// The action button adds 1 and the listener button adds 10, so a total of 11 shows that
		// each ran exactly once. Running either one twice would give 12 or 21.
		VeSButton lo_action = GuiActionRunner.execute(() -> new VeSButton(new AbstractAction("Gravar") {
			public void actionPerformed(ActionEvent ae)
			{
				in_clicks.incrementAndGet();
			}
		}));
		VeSButton lo_listener = GuiActionRunner.execute(() -> new VeSButton(10, 50, 100, 30, null, null, ae -> in_clicks.addAndGet(10)));
		Show(lo_action, lo_listener);
		new JButtonFixture(io_robot, lo_action).requireText("Gravar").click();
		new JButtonFixture(io_robot, lo_listener).click();
		assertThat(in_clicks.get()).isEqualTo(11);
	}

	@Test
	public void timerButtonCountsOnlyFocusedSecondsThenClicks()
	{
		// The instance initializer sets the wait to 3 seconds, and the label shows the remaining
		// count in brackets, as in "Ok [2]".
		VBIButtonTimer lo_button = GuiActionRunner.execute(() -> new VBIButtonTimer(10, 10, 120, 30, "Ok", null, ae -> in_clicks.incrementAndGet()) {
			{
				TimerWaitSet(new VeSInteger("3"));
			}
		});
		JTextField lo_other = GuiActionRunner.execute(() -> new JTextField());
		GuiActionRunner.execute(() -> lo_other.setBounds(10, 60, 100, 25));
		Show(lo_button, lo_other);
		new JButtonFixture(io_robot, lo_button).focus();
		TextWait(lo_button, "Ok [2]");
		io_robot.focusAndWaitForFocusGain(lo_other);
		// Focus sits on the other field for 2.5 s, yet the text must stay "Ok [2]", the button
		// must stay enabled and no click may happen. So the count is paused. Text and state are
		// read in one event-thread call.
		Pause.pause(2500);
		assertThat(GuiActionRunner.execute(() -> lo_button.getText() + lo_button.isEnabled())).isEqualTo("Ok [2]true");
		assertThat(in_clicks.get()).isZero();
		io_robot.focusAndWaitForFocusGain(lo_button);
		// Once focus returns the count goes on to 0, and then the button disables itself and fires
		// its listener exactly once.
		TextWait(lo_button, "Ok [0]");
		Pause.pause(new Condition("disabled") {
			public boolean test()
			{
				return !lo_button.isEnabled();
			}
		}, 10000);
		assertThat(in_clicks.get()).isEqualTo(1);
	}
}
