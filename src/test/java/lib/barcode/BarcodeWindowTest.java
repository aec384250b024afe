/*
 * Drives the barcode child window inside a freshly shown main window. Each Run types a parameter
 * into the left text area and clicks a button by its text. The checks then compare the echoed text
 * and the width of the "Código de Barras" label icon, and ZXing decodes the PNG files written into
 * a temporary directory. A second test covers input that has no number line, which shows a hint,
 * and input with a non-numeric number, which opens the exception window; in neither case is a file
 * written.
 */
package lib.barcode;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.swing.edt.GuiActionRunner.execute;
import static org.assertj.swing.finder.JOptionPaneFinder.findOptionPane;
import static org.assertj.swing.finder.WindowFinder.findDialog;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.JPanelFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import lib.TestApplication;
import lib.graphic.VeSMenu;
import lib.graphic.VeSTextArea;
import lib.graphic.window.VBIWindowException;
import lib.graphic.window.VBIWindowMain;

public class BarcodeWindowTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	private File io_dir;
	private JPanelFixture io_window;

	@BeforeClass
	public static void start() throws Exception
	{
		// The application state is started once for the whole class, on an in-memory database,
		// because the windows depend on it.
		TestApplication.Start("BarcodeWindowTest");
	}

	@Before
	public void setUp() throws Exception
	{
		io_dir = Files.createTempDirectory("barcode").toFile();
		VBITestBarcode lo_window = execute(() -> {
			// The main window is built and shown on the event thread before the child window that
			// is under test.
			new VBIWindowMain(new VeSMenu()).setVisible(true);
			return new VBITestBarcode();
		});
		io_window = new JPanelFixture(io_robot, (javax.swing.JPanel) lo_window.getContentPane());
	}

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private void Run(String as_text, String as_button)
	{
		JTextComponentFixture lo_parameter = io_window.textBox(new GenericTypeMatcher<VeSTextArea>(VeSTextArea.class) {
			// The two text areas are told apart by where their grandparent container sits: left of
			// x = 300 is the parameter, right of it is the output.
			protected boolean isMatching(VeSTextArea ao) { return ao.getParent().getParent().getX() < 300; }
		});
		// The earlier run's text is cleared first, so each run sends only its own two lines.
		lo_parameter.deleteText().enterText(as_text);
		io_window.button(new GenericTypeMatcher<JButton>(JButton.class) {
			protected boolean isMatching(JButton ao) { return as_button.equals(ao.getText()); }
		}).click();
	}

	private Icon Image()
	{
		// The icon is read on the event thread, where Swing expects its components to be touched.
		return execute(() -> io_window.label(new GenericTypeMatcher<JLabel>(JLabel.class) {
			protected boolean isMatching(JLabel ao) { return "Código de Barras".equals(ao.getText()); }
		}).target().getIcon());
	}

	private static String Decode(File ao_file) throws Exception
	{
		// The written PNG is decoded with ZXing, independent of the window, to prove the file
		// holds the requested content.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(ao_file))))).getText();
	}

	@Test
	public void generatesShowsWritesAndReadsBackBarcodes() throws Exception
	{
		// odd digit count: the Interleaved 2 of 5 number comes back with a leading zero
		Run(io_dir + "/itf\n12345", "Interleaved2of5 Generate");
		io_window.textBox(new GenericTypeMatcher<VeSTextArea>(VeSTextArea.class) {
			protected boolean isMatching(VeSTextArea ao) { return ao.getParent().getParent().getX() > 300; }
		}).requireText(io_dir + "/itf\n12345");
		// A generated Interleaved 2 of 5 image is shown 400 wide, while a QR code is shown 250
		// wide.
		assertThat(Image().getIconWidth()).isEqualTo(400);
		assertThat(Decode(new File(io_dir, "itf.png"))).isEqualTo("012345");

		Run(io_dir + "/qr\nhello world", "QRCode Generate");
		assertThat(Image().getIconWidth()).isEqualTo(250);
		assertThat(Decode(new File(io_dir, "qr.png"))).isEqualTo("hello world");

		// Reading takes the image path on the first line and an empty second line, and then shows
		// that image at 400 by 100.
		Run(io_dir + "/itf.png\n", "Interleaved2of5 Read");
		assertThat(Image().getIconWidth()).isEqualTo(400);
		assertThat(Image().getIconHeight()).isEqualTo(100);
		Run(io_dir + "/qr.png\n", "QRCode Read");
		assertThat(Image().getIconWidth()).isEqualTo(250);
	}

	@Test
	public void missingLineShowsHintAndBadNumberShowsErrorWindow() throws Exception
	{
		Run(io_dir + "/none", "Interleaved2of5 Generate");
		findOptionPane().withTimeout(10000).using(io_robot).requireMessage(
				"Preencha na 1ª linha o nome do arquivo a ser gravado com a imagem e\nna 2ª linha o número que será utilizado pra gerar o código de barras.").okButton().pressAndReleaseKeys(java.awt.event.KeyEvent.VK_SPACE);
		Run(io_dir + "/bad\n12a", "Interleaved2of5 Generate");
		findDialog(VBIWindowException.class).withTimeout(10000).using(io_robot).requireVisible().close();
		assertThat(new File(io_dir, "none.png")).doesNotExist();
		assertThat(new File(io_dir, "bad.png")).doesNotExist();
		// After both failures the label holds an icon 125 wide, which matches neither generated
		// image.
		assertThat(Image().getIconWidth()).isEqualTo(125);
	}
}
