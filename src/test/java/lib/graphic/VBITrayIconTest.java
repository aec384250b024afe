/*
 * Builds a tray icon with System.err captured, and checks that construction logs a load fault and
 * an unsupported tray. Every tray operation called afterwards must return without throwing and
 * leave no tooltip.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.PopupMenu;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import image.VBIImage;

public class VBITrayIconTest
{
	@Test
	public void withoutSystemTrayTheIconStaysOffQuietly()
	{
		PrintStream lo_err = System.err;
		ByteArrayOutputStream lo_log = new ByteArrayOutputStream();
		// The stream flushes on every write, and the finally block restores System.err even if the
		// constructor throws.
		System.setErr(new PrintStream(lo_log, true));
		VBITrayIcon lo_tray;
		try
		{
			lo_tray = new VBITrayIcon(VBIImage.VBI, "Example", new PopupMenu());
		}
		finally
		{
			System.setErr(lo_err);
		}
		assertThat(lo_tray.TrayIconSupported()).isFalse();
		assertThat(lo_log.toString()).contains("Fault loading TrayIcon", "System tray unsupported");
		lo_tray.AddTray();
		lo_tray.ToolTipSet("Atualizado");
		lo_tray.ImageSet(VBIImage.VBI);
		lo_tray.MessageShow("Example", "Atualizado", VBITrayIcon.TYPE.INFORMATION);
		lo_tray.RemoveTray();
		// Setting a tooltip without a tray leaves the getter returning null.
		assertThat(lo_tray.ToolTipGet()).isNull();
	}
}
