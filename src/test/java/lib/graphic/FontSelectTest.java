package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.awt.Color;
import java.awt.Font;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.junit.After;
import org.junit.Test;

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
		CompletableFuture<VeSFont> lo_result = CompletableFuture.supplyAsync(() -> VeSFont.SelectFont());
		DialogFixture lo_dialog = Find();
		lo_dialog.list().selectItem("Monospaced");
		Box(lo_dialog, "Negrito").click();
		lo_dialog.spinner().select(20);
		Click(lo_dialog, "Selecionar");
		Font lo_font = lo_result.get(10, TimeUnit.SECONDS).FontGet();
		assertThat(lo_font.getFamily() + " " + lo_font.getStyle() + " " + lo_font.getSize()).isEqualTo("Monospaced " + Font.BOLD + " 20");
	}

	@Test
	public void cancelarReturnsTheBaseTheWindowStartedFrom() throws Exception
	{
		VeSFont lo_base = new VeSFont(new Font("Serif", Font.BOLD, 14), Color.RED, Color.YELLOW, true);
		CompletableFuture<VeSFont> lo_result = CompletableFuture.supplyAsync(() -> VeSFont.SelectFont(lo_base));
		DialogFixture lo_dialog = Find();
		Box(lo_dialog, "Sobreescrito").requireSelected();
		lo_dialog.spinner().requireValue(14);
		Box(lo_dialog, "Negrito").requireSelected().click();
		Click(lo_dialog, "Cancelar");
		assertThat(lo_result.get(10, TimeUnit.SECONDS)).isSameAs(lo_base);
	}
}
