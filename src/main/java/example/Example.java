/*
 * Starts the library as an application would and builds its main window. On the event thread it
 * takes the single-instance lock and opens the file database, then fills a menu and shows the
 * window. The start call must succeed first, because the menu actions read the database and
 * version that it stores in VBIMain. A failure to start shows the error and leaves the program
 * with no window.
 */
package example;

import java.awt.EventQueue;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import lib.VBIMain;
import lib.database.PasswordChange;
import lib.database.VeSDatabase;
import lib.graphic.VeSFont;
import lib.graphic.VeSMenu;
import lib.graphic.menu.VBIMenuAbstract;
import lib.graphic.menu.VeSMenuAction;
import lib.graphic.menu.VeSMenuItem;
import lib.graphic.menu.VeSMenuSeparator;
import lib.graphic.window.VBIWindow;
import lib.graphic.window.VBIWindowMain;
import lib.graphic.window.VBIWindowMessage;
import lib.type.VeSException;
import lib.version.VBIVersion;
import lib.version.VBIVersionDialog;

/**
 * Aplicação de exemplo: inicia a biblioteca como uma aplicação o faz. O Banco de Dados é um H2 em
 * arquivo (propriedade "example.url", padrão jdbc:h2:~/example); a senha é pedida ao conectar.
 */
public final class Example
{
	public static void main(final String[] as_arguments)
	{
		// Swing is used from the event thread only: the connection prompt, the menu and the main window.
		EventQueue.invokeLater(() -> Start(as_arguments));
	}

	private static void Start(final String[] as_arguments)
	{
		try
		{
			// The password is null, so the database connection asks the operator for it before
			// connecting. The URL can be overridden with the example.url system property.
			VBIMain.ApplicationStart("Example", new VBIVersion("1.0.0"), as_arguments,
					new VeSDatabase.VeSDatabaseConnection("Example", "example", System.getProperty("example.url", "jdbc:h2:~/example"), "sa", null));
		}
		catch(VeSException ex)
		{
			VBIWindowMessage.ErrorShow(ex.getMessage());
			// Returning here builds no window. When the connection failed, ApplicationStart has
			// already released the instance lock.
			return;
		}
		final VeSMenu lo_menu = new VeSMenu();
		// Kept final so the exit action below can send its closing event to this same window.
		final VBIWindowMain lo_window = new VBIWindowMain(lo_menu);
		lo_menu.MenuInsert(new VBIMenuAbstract[] {
			new VeSMenuItem(new int[] {0}, "Arquivo", 'A', null),
			new VeSMenuAction(new int[] {0, 0}, "Código de barras", 'C', null, "lib.barcode.VBITestBarcode"),
			new VeSMenuAction(new int[] {0, 1}, "Trocar senha", 'T', null, (ActionListener) ae -> {
				try
				{
					new PasswordChange(VBIMain.DatabaseGet(), VBIMain.DatabaseGet().ConnectionGet());
				}
				catch(VeSException ex)
				{
					VBIWindowMessage.ErrorShow(ex.getMessage());
				}
			}),
			new VeSMenuAction(new int[] {0, 2}, "Fonte", 'F', null, (ActionListener) ae -> VeSFont.SelectFont()),
			new VeSMenuSeparator(new int[] {0, 3}),
			new VeSMenuAction(new int[] {0, 4}, "Sair", 'S', null, (ActionListener) ae -> lo_window.dispatchEvent(new WindowEvent(lo_window, WindowEvent.WINDOW_CLOSING))),
			new VeSMenuItem(new int[] {1}, "Janelas", 'J', null),
			new VeSMenuAction(new int[] {1, 0}, "Organizar", 'O', null, (ActionListener) ae -> VBIWindow.Organize(VBIWindowMain.io_dtp, VBIWindow.ORGANIZE_CASCADE)),
			new VeSMenuItem(new int[] {2}, "Ajuda", 'u', null),
			new VeSMenuAction(new int[] {2, 0}, "Sobre", 'b', null, (ActionListener) ae -> new VBIVersionDialog(VBIMain.ApplicationVersionGet()).AboutShow())
		});
		lo_window.setVisible(true);
	}
}
