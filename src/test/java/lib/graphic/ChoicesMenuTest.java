/*
 * Checks permission-driven menu enabling, opening a class from a menu action, check box toggling,
 * tri-state cycling and prefix selection in a combo box. The menu tests set the global permission
 * list, build a VBIWindowMain around a VeSMenu, and count instances of Opened, whose name is
 * handed to each VeSMenuAction. The other tests show one component in a null-layout frame and
 * drive it with the robot.
 */
package lib.graphic;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JComboBoxFixture;
import org.junit.After;
import org.junit.Test;

import lib.graphic.menu.VBIMenuAbstract;
import lib.graphic.menu.VeSMenuAction;
import lib.graphic.menu.VeSMenuItem;
import lib.graphic.window.VBIWindowMain;

public class ChoicesMenuTest
{
	/**
	 * Counts each construction. The menu actions get only this class's name, so a click on one of
	 * them is seen here. The counter is static and never reset, so the expected 1 assumes no other
	 * test opens it.
	 */
	public static class Opened
	{
		static int in_count;

		public Opened()
		{
			in_count++;
		}
	}

	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private FrameFixture Show(final java.awt.Component ao_component)
	{
		JFrame lo_frame = GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			lo.setLayout(null);
			lo.add(ao_component);
			return lo;
		});
		return Sync(new FrameFixture(io_robot, lo_frame).show(new Dimension(300, 200)));
	}

	@Test
	public void menuDisablesWhatIsDeniedAndOpensClassOnClick()
	{
		// This global list is read while the menu is built, so it must be set before the menu is
		// created. The user holds VENDAS and ADM.
		VBIWindowMain.is_permission = new String[] {"VENDAS", "ADM"};
		VeSMenuAction[] lo_items = new VeSMenuAction[3];
		VBIWindowMain lo_main = GuiActionRunner.execute(() -> {
			VeSMenu lo_menu = new VeSMenu();
			VBIWindowMain lo = new VBIWindowMain(lo_menu);
			// Each index array places an item under the item whose array is its prefix. For
			// example, {1, 2} "Caixa" sits under {1} "Vendas".
			lo_menu.MenuInsert(new VBIMenuAbstract[] {
				new VeSMenuItem(new int[] {0}, "Financeiro", 'F', null, new String[] {"FIN"}),
				lo_items[0] = new VeSMenuAction(new int[] {0, 0}, "Contas", 'C', null, Opened.class.getName()),
				new VeSMenuItem(new int[] {1}, "Vendas", 'V', null),
				new VeSMenuAction(new int[] {1, 0}, "Pedidos", 'P', null, Opened.class.getName()),
				lo_items[1] = new VeSMenuAction(new int[] {1, 1}, "Descontos", 'D', null, Opened.class.getName(), new String[] {"GERENTE", "ADM"}),
				lo_items[2] = new VeSMenuAction(new int[] {1, 2}, "Caixa", 'x', null, Opened.class.getName(), new String[] {"FIN"})
			});
			lo.setVisible(true);
			return lo;
		});
		// Contas is expected to be off: it has no list of its own, but its parent Financeiro needs
		// FIN. Descontos is on because ADM is among GERENTE and ADM. Caixa is off because it needs
		// FIN.
		assertThat(GuiActionRunner.execute(() -> new boolean[] {lo_items[0].io_mnu_action.isEnabled(), lo_items[1].io_mnu_action.isEnabled(), lo_items[2].io_mnu_action.isEnabled()})).containsExactly(false, true, false);
		new FrameFixture(io_robot, lo_main).menuItemWithPath("Vendas", "Pedidos").click();
		// The action opens its class during event handling, so the test waits for idle before
		// reading the count.
		io_robot.waitForIdle();
		assertThat(Opened.in_count).isEqualTo(1);
	}

	@Test
	public void checkBoxesToggleAndTriStateCyclesOnClick()
	{
		VeSCheckBox lo_box = GuiActionRunner.execute(() -> new VeSCheckBox(10, 10, true, "Ativo", true));
		// The box starts selected, and its text gains a trailing space. The first click clears it
		// and the second sets it again.
		Show(lo_box).checkBox().requireText("Ativo ").click().requireSelected(false).click().requireSelected(true);
		VeSCheckBoxTriState lo_tri = GuiActionRunner.execute(() -> new VeSCheckBoxTriState(10, 10, null));
		List<Boolean> lo_states = new ArrayList<Boolean>();
		// Records the state after each change, so the list traces the cycle.
		GuiActionRunner.execute(() -> lo_tri.addChangeListener(ae -> lo_states.add(lo_tri.getState())));
		Show(lo_tri);
		for (int ln = 0; ln < 4; ln++)
			io_robot.click(lo_tri);
		GuiActionRunner.execute(() -> lo_tri.setSpecialState(false));
		io_robot.click(lo_tri);
		io_robot.click(lo_tri);
		// From null, four clicks give true, false, null, true. After setSpecialState(false), two
		// more clicks give false, true, so null has left the cycle.
		assertThat(lo_states).containsExactly(true, false, null, true, false, true);
	}

	@Test
	public void comboSelectsFirstItemStartingWithPrefix()
	{
		VeSComboBox lo_combo = GuiActionRunner.execute(() -> new VeSComboBox(10, 10, 150, 25, new String[] {"Ana", "Mario", "Maria"}));
		JComboBoxFixture lo_fixture = Show(lo_combo).comboBox();
		// "Mar" picks Mario, the first item in list order that starts with it, even though Maria
		// would also match.
		GuiActionRunner.execute(() -> lo_combo.ItemSelect("Mar"));
		lo_fixture.requireSelection("Mario");
		// Lowercase "ana" does not select "Ana", so the selection stays on Mario.
		GuiActionRunner.execute(() -> lo_combo.ItemSelect("ana"));
		lo_fixture.requireSelection("Mario");
		// With key-character selection turned off, pressing A leaves the selection unchanged.
		GuiActionRunner.execute(() -> lo_combo.KeyCharSelect(false));
		lo_fixture.pressAndReleaseKeys(java.awt.event.KeyEvent.VK_A);
		lo_fixture.requireSelection("Mario");
	}
}
