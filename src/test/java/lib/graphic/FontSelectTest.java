/*
 * Drives the font selection dialog that VeSFont.SelectFont opens, running the blocking call on a
 * CompletableFuture while the robot works the dialog titled "Select a Font". The first test picks
 * a family, bold and a size, then sets a background through a second color dialog. It checks a
 * pixel of the sample label and then reads the returned VeSFont. The second test opens from a base
 * font, checks that the controls mirror it, changes one of them and cancels, and expects the very
 * same base object back. Box and Click match controls by their exact text.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;
import static lib.TestWindow.Sync;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.junit.After;
import org.junit.Test;

import lib.TestWindow;

public class FontSelectTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private DialogFixture Find()
	{
		return findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
			protected boolean isMatching(JDialog ao) { return "Select a Font".equals(ao.getTitle()) && ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
	}

	private JCheckBoxFixture Box(DialogFixture ao_dialog, final String as_text)
	{
		return ao_dialog.checkBox(new GenericTypeMatcher<JCheckBox>(JCheckBox.class) {
			protected boolean isMatching(JCheckBox ao) { return as_text.equals(ao.getText()); }
		});
	}

	private void Click(DialogFixture ao_dialog, final String as_text)
	{
		ao_dialog.button(new GenericTypeMatcher<JButton>(JButton.class) {
			protected boolean isMatching(JButton ao) { return as_text.equals(ao.getText()); }
		}).click();
	}

	@Test
	public void selecionarReturnsTheChosenFont() throws Exception
	{
		// SelectFont does not return until the dialog closes, so it runs asynchronously while the
		// test thread drives the window.
		CompletableFuture<VeSFont> lo_result = CompletableFuture.supplyAsync(() -> VeSFont.SelectFont());
		DialogFixture lo_dialog = Find();
		lo_dialog.list().selectItem("Monospaced");
		Box(lo_dialog, "Negrito").click();
		lo_dialog.spinner().select(20);
		// a background chosen alone shows in the sample
		Sync(lo_dialog).button(new GenericTypeMatcher<JButton>(JButton.class) {
			// The background button is matched only by a y of 38 and a width of 15, so moving or
			// resizing it breaks this lookup.
			protected boolean isMatching(JButton ao) { return ao.getY() == 38 && ao.getWidth() == 15; }
		}).click();
		DialogFixture lo_color = findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
			protected boolean isMatching(JDialog ao) { return "Select a background color".equals(ao.getTitle()) && ao.isShowing(); }
		}).withTimeout(10000).using(io_robot);
		JColorChooser lo_chooser = io_robot.finder().findByType(lo_color.target(), JColorChooser.class);
		// The color is set straight on the chooser on the event thread, rather than by clicking
		// swatches.
		GuiActionRunner.execute(() -> lo_chooser.setColor(Color.BLUE));
		TestWindow.Close(lo_color.button(JButtonMatcher.withText("OK")));
		// Waits for pending repaints, so the pixel read below sees the new background.
		io_robot.waitForIdle();
		JLabel lo_sample = lo_dialog.label(new GenericTypeMatcher<JLabel>(JLabel.class) {
			protected boolean isMatching(JLabel ao) { return ao.getText().contains("TeXtO"); }
		}).target();
		Point lo_corner = GuiActionRunner.execute(() -> lo_sample.getLocationOnScreen());
		// The screen is sampled 5 pixels inside the label's top-left corner. This needs the label
		// on screen and painting its background. The AWT Robot is fully qualified because the name
		// Robot already refers to the AssertJ type.
		assertThat(new java.awt.Robot().getPixelColor(lo_corner.x + 5, lo_corner.y + 5)).isEqualTo(Color.BLUE);
		Click(lo_dialog, "Selecionar");
		VeSFont lo_choice = lo_result.get(10, TimeUnit.SECONDS);
		Font lo_font = lo_choice.FontGet();
		// Family, style and size are joined into one string, so a single failure message shows all
		// three.
		assertThat(lo_font.getFamily() + " " + lo_font.getStyle() + " " + lo_font.getSize()).isEqualTo("Monospaced " + Font.BOLD + " 20");
		assertThat(lo_choice.BackgroundGet()).isEqualTo(Color.BLUE);
	}

	@Test
	public void cancelarReturnsTheBaseTheWindowStartedFrom() throws Exception
	{
		// The final true flag matches the "Sobreescrito" box that the test expects to find
		// selected.
		VeSFont lo_base = new VeSFont(new Font("Serif", Font.BOLD, 14), Color.RED, Color.YELLOW, true);
		CompletableFuture<VeSFont> lo_result = CompletableFuture.supplyAsync(() -> VeSFont.SelectFont(lo_base));
		DialogFixture lo_dialog = Find();
		Box(lo_dialog, "Sobreescrito").requireSelected();
		lo_dialog.spinner().requireValue(14);
		Box(lo_dialog, "Negrito").requireSelected().click();
		Click(lo_dialog, "Cancelar");
		// Cancel hands back the same instance it was given, and toggling Negrito beforehand has no
		// effect on it.
		assertThat(lo_result.get(10, TimeUnit.SECONDS)).isSameAs(lo_base);
	}
}
