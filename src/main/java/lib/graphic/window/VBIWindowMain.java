package lib.graphic.window;

import image.VBIImage;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

import lib.VBIMain;
import lib.graphic.VeSGui;
import lib.graphic.VeSMenu;

/**
 * Janela principal: a área de trabalho onde as janelas filhas se abrem, com o menu da aplicação.
 * Fechá-la libera a trava da aplicação e a encerra.
 */
public class VBIWindowMain extends JFrame implements VeSGui
{
	private static final long serialVersionUID = -2071632858829734436L;

	/**
	 * Área de trabalho das janelas filhas.
	 */
	public static class VBIWindowMainInternal extends JDesktopPane
	{
		private static final long serialVersionUID = 4503187384129735123L;
	}

	public static final VBIWindowMainInternal io_dtp = new VBIWindowMainInternal();
	public static final ArrayList<VeSWindowChild> io_arl_show_windows = new ArrayList<VeSWindowChild>();
	/**
	 * Permissões do usuário, conferidas pelo VeSMenu.
	 */
	public static String[] is_permission;

	private static VBIWindowMain io_window_main;

	public VBIWindowMain(final VeSMenu ao_menu)
	{
		super(ApplicationNameGet() + " " + VBIMain.ApplicationVersionGet());
		io_window_main = this;
		setIconImage(ImageGet().getImage());
		setJMenuBar(ao_menu);
		setContentPane(io_dtp);
		setSize(800, 600);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(final WindowEvent ae)
			{
				VBIMain.ApplicationUnlock(ApplicationNameGet());
			}
		});
	}

	public static VBIWindowMain VBIWindowMainGet()
	{
		return io_window_main;
	}

	public static String ApplicationNameGet()
	{
		return VBIMain.ApplicationNameGet();
	}

	/**
	 * Ícone da aplicação.
	 */
	public static VBIImage ImageGet()
	{
		return VBIImage.VBI;
	}
}
