package lib.graphic.window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Mensagens ao operador, tendo a janela principal como dona. Um título nulo dá o nome da aplicação.
 */
public final class VBIWindowMessage
{
	public static final int YES_OPTION = 0;
	public static final int NO_OPTION = 1;
	public static final Object[] YES_NO_OPTIONS = {"Sim", "Não"};

	private VBIWindowMessage()
	{
	}

	private static String TitleGet(final String as_title)
	{
		return as_title == null ? VBIWindowMain.ApplicationNameGet() : as_title;
	}

	public static void ErrorShow(final String as_message)
	{
		ErrorShow(null, as_message);
	}

	public static void ErrorShow(final String as_title, final String as_message)
	{
		JOptionPane.showMessageDialog(VBIWindowMain.VBIWindowMainGet(), as_message, TitleGet(as_title), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * A exceção vai para a janela de erro, com os detalhes e a explicação de constraint.
	 */
	public static void ErrorShow(final String as_title, final Exception ao_exception)
	{
		new VBIWindowException(as_title, null, ao_exception);
	}

	public static void InformationShow(final String as_message)
	{
		InformationShow(null, as_message);
	}

	public static void InformationShow(final String as_title, final String as_message)
	{
		InformationShow(as_title, as_message, true);
	}

	/**
	 * Com ab_modal falso a mensagem fica aberta e o processo segue sem esperar o operador.
	 */
	public static void InformationShow(final String as_title, final String as_message, final boolean ab_modal)
	{
		final JDialog lo_dialog = new JOptionPane(as_message, JOptionPane.INFORMATION_MESSAGE).createDialog(VBIWindowMain.VBIWindowMainGet(), TitleGet(as_title));
		lo_dialog.setModal(ab_modal);
		lo_dialog.setVisible(true);
	}

	public static int QuestionShow(final String as_message)
	{
		return QuestionShow(null, as_message);
	}

	public static int QuestionShow(final String as_title, final String as_message)
	{
		return Show(as_title, as_message, JOptionPane.QUESTION_MESSAGE, YES_NO_OPTIONS, YES_OPTION);
	}

	/**
	 * Devolve o índice da opção escolhida, ou -1 quando a janela é fechada sem escolha.
	 */
	public static int Show(final String as_title, final String as_message, final int an_message_type, final Object[] ao_options, final int an_default)
	{
		return JOptionPane.showOptionDialog(VBIWindowMain.VBIWindowMainGet(), as_message, TitleGet(as_title), JOptionPane.DEFAULT_OPTION, an_message_type, null, ao_options, ao_options[an_default]);
	}
}
