/*
 * Checks that VeSWindowDynamic resizes as labelled fields are added and removed. It also checks
 * that VBILayoutManager splits spare width by weight, that VeSPanelScroll stacks and removes rows,
 * and that VBIGraphicUtil.KeyFocusSet redirects a key to a chosen target. Form gives the finder a
 * concrete dialog class. The other two tests show their components in a frame at 400 by 200.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.junit.After;
import org.junit.Test;

import lib.graphic.window.VeSWindowDynamic;

public class PanelsLayoutTest
{
	public static class Form extends VeSWindowDynamic
	{
		public Form()
		{
			super("Cadastro", true, 300, 0);
		}
	}

	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private JFrame Show(final JFrame ao_frame)
	{
		new FrameFixture(io_robot, ao_frame).show(new Dimension(400, 200));
		return ao_frame;
	}

	@Test
	public void dynamicWindowFollowsItsComponents()
	{
		Form lo_form = GuiActionRunner.execute(() -> new Form());
		// setVisible runs on a separate thread, and the test then waits up to 10 s for the dialog
		// to be found.
		new Thread(() -> lo_form.setVisible(true)).start();
		DialogFixture lo_dialog = findDialog(Form.class).withTimeout(10000).using(io_robot);
		// The field goes in at x 80 and y 20 with a left label. The form's height becomes 20 + 25
		// + 10 + 25 = 80.
		assertThat(GuiActionRunner.execute(() -> lo_form.ComponentAdd(new VeSTextField(0, 0, 150, 25), 80, 20, new String[] {"Nome"}, new int[] {SwingConstants.LEFT}))).isTrue();
		assertThat(GuiActionRunner.execute(() -> lo_form.getHeight())).isEqualTo(20 + 25 + 10 + 25);
		JLabel lo_name = lo_dialog.label(new org.assertj.swing.core.GenericTypeMatcher<JLabel>(JLabel.class) {
			protected boolean isMatching(JLabel ao) { return "Nome".equals(ao.getText()); }
		}).target();
		// The left label ends 5 pixels before the field's x of 80, at 75.
		assertThat(GuiActionRunner.execute(() -> lo_name.getX() + lo_name.getWidth())).isEqualTo(80 - 5);
		// A bottom label adds its own height, so the height becomes 60 + 25 + label + 10 + 25.
		assertThat(GuiActionRunner.execute(() -> lo_form.ComponentAdd(new VeSTextField(0, 0, 150, 25), 80, 60, new String[] {"Cidade", "UF"}, new int[] {SwingConstants.LEFT, SwingConstants.BOTTOM}))).isTrue();
		// The label height comes from a fresh VeSLabel, so the expectation follows the current
		// font.
		int ln_label = GuiActionRunner.execute(() -> new VeSLabel("UF").getPreferredSize().height);
		assertThat(GuiActionRunner.execute(() -> lo_form.getHeight())).isEqualTo(60 + 25 + ln_label + 10 + 25);
		// This call, with two labels and one position, returns false.
		assertThat(GuiActionRunner.execute(() -> lo_form.ComponentAdd(new VeSTextField(), 0, 0, new String[] {"a", "b"}, new int[] {SwingConstants.LEFT}))).isFalse();
		// Removal takes off the last field added, so the height goes back to 80. Once one field
		// remains, a second removal still succeeds and a third returns false.
		assertThat(GuiActionRunner.execute(() -> lo_form.ComponentRemove())).isTrue();
		assertThat(GuiActionRunner.execute(() -> lo_form.getHeight())).isEqualTo(20 + 25 + 10 + 25);
		assertThat(GuiActionRunner.execute(() -> lo_form.ComponentRemove() && !lo_form.ComponentRemove())).isTrue();
	}

	@Test
	public void layoutSplitsSpaceByWeightAndScrollPanelStacksRows()
	{
		JTextField[] lo_fields = new JTextField[2];
		VeSPanelScroll lo_scroll = GuiActionRunner.execute(() -> new VeSPanelScroll());
		Vector<VeSTextField> lo_rows = new Vector<VeSTextField>();
		Show(GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			VBILayoutManager lo_layout = new VBILayoutManager(lo.getContentPane());
			// The weights are 1.0 and 3.0, so the second field's extra width beyond its preferred
			// size should be about three times the first's, within 3 pixels for rounding.
			lo_layout.add(lo_fields[0] = new JTextField(), 0, 0, 1.0, 0, 0, 0);
			lo_layout.add(lo_fields[1] = new JTextField(), 1, 0, 3.0, 0, 0, 0);
			lo.add(lo_layout.PanelGet(), BorderLayout.NORTH);
			lo.add(lo_scroll, BorderLayout.CENTER);
			for (int ln = 0; ln < 6; ln++)
				lo_rows.add(new VeSTextField(0, 0, 180, 30, "linha " + ln));
			return lo;
		}));
		int[] ln_extra = GuiActionRunner.execute(() -> new int[] {lo_fields[0].getWidth() - lo_fields[0].getPreferredSize().width, lo_fields[1].getWidth() - lo_fields[1].getPreferredSize().width});
		assertThat(ln_extra[1]).isCloseTo(3 * ln_extra[0], org.assertj.core.api.Assertions.within(3));
		GuiActionRunner.execute(() -> lo_scroll.setDataVector(lo_rows));
		io_robot.waitForIdle();
		assertThat(GuiActionRunner.execute(() -> lo_scroll.getVerticalScrollBar().isShowing() && lo_rows.get(4).getY() > lo_rows.get(3).getY())).isTrue();
		GuiActionRunner.execute(() -> lo_scroll.removeVeSComponent(lo_rows.get(2)));
		assertThat(GuiActionRunner.execute(() -> lo_rows.get(2).getParent() == null && lo_scroll.getLength() == 5)).isTrue();
		// This also empties the vector passed to setDataVector, as the check on lo_rows shows, so
		// the panel works on that vector itself.
		GuiActionRunner.execute(() -> lo_scroll.removeAllElements());
		assertThat(lo_rows).isEmpty();
		assertThat(GuiActionRunner.execute(() -> ((java.awt.Container) lo_scroll.getViewport().getView()).getComponentCount())).isZero();
	}

	@Test
	public void focusKeyJumpsToItsTarget()
	{
		JTextField[] lo_fields = new JTextField[3];
		Show(GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			lo.setLayout(new java.awt.FlowLayout());
			for (int ln = 0; ln < 3; ln++)
				lo.add(lo_fields[ln] = new JTextField(8));
			// Tab in the first field goes straight to the third, skipping the second that plain
			// traversal would reach.
			VBIGraphicUtil.KeyFocusSet(KeyEvent.VK_TAB, lo_fields[0], lo_fields[2]);
			return lo;
		}));
		io_robot.focusAndWaitForFocusGain(lo_fields[0]);
		io_robot.pressAndReleaseKeys(KeyEvent.VK_TAB);
		io_robot.waitForIdle();
		assertThat(GuiActionRunner.execute(() -> lo_fields[2].isFocusOwner())).isTrue();
	}
}
