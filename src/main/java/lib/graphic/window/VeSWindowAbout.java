/*
 * Shows an about dialog with an image, a scrolling read-only text area and four buttons. Three of
 * the buttons swap the text between the version string, a fixed company description and the system
 * name. Each of these disables itself and enables the other two, so the button for the text on
 * show can't be pressed again. The fourth button closes the window, and the constructor ends with
 * a programmatic click so the dialog opens on the version text.
 */
package lib.graphic.window;

import image.VBIImage;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;

import lib.graphic.VeSButton;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPanel;
import lib.graphic.VeSTextArea;

/**
* Janela de Informa&ccedil;&otilde;es Sobre o Sistema
*/
public final class VeSWindowAbout extends VeSWindowResponse
{
	private VeSLabel io_lbl_imagem_fundo;
	private VeSPanel io_pnl_imagem_fundo;
	private JScrollPane io_spn_informacoes;
	private VeSTextArea io_txa_informacoes;
	private VeSButton io_btn_sobre;
	private VeSButton io_btn_empresa;
	private VeSButton io_btn_sistema;
	private VeSButton io_btn_sair;
	
	/**
	 * Both strings are shown verbatim: the version by the Sobre listener, the name by the Sistema
	 * listener.
	 */
	private final String is_nome_sistema;
	private final String is_versao;
	
	/**
	* Construtor
	*/
	public VeSWindowAbout( final String as_nome_sistema, final String as_versao )
	{
		// At 480 by 295 the text pane's right edge (145+320=465) and bottom (10+248=258) fall
		// inside the window, as does the last button row, which ends at 230+25=255.
		super( "Informações Sobre o Sistema", 480, 295 );
		
		is_nome_sistema = as_nome_sistema;
		is_versao = as_versao;
		
		io_pnl_imagem_fundo = new VeSPanel( 10, 10, 125, 125 );
		// BorderLayout puts the label in the centre, so its 0,0,0,0 bounds are overridden and it
		// fills the 125 by 125 panel.
		io_pnl_imagem_fundo.setLayout( new BorderLayout() );
		io_lbl_imagem_fundo = new VeSLabel( 0, 0, 0, 0, "" );
		io_lbl_imagem_fundo.setIcon( VBIImage.VBI );
		io_pnl_imagem_fundo.add( io_lbl_imagem_fundo );
		getContentPane().add( io_pnl_imagem_fundo );
               
		io_txa_informacoes = new VeSTextArea();
		// Keeps the text area out of keyboard focus, so focus stays on the buttons.
		io_txa_informacoes.setFocusable( false );
		io_spn_informacoes = new JScrollPane( io_txa_informacoes );
		io_spn_informacoes.setBounds( 145, 10, 320, 248 );
		getContentPane().add( io_spn_informacoes );
		
		// The listener fields are instance initializers, which run after super(...) returns and
		// before this body, so they are already non-null when handed to the buttons here.
		io_btn_sobre = new VeSButton( 10, 140, 125, 25, "Sobre", null, io_aev_versao );
		getContentPane().add( io_btn_sobre );
		
		io_btn_empresa = new VeSButton( 10, 170, 125, 25, "Empresa", null, io_aev_empresa );
		getContentPane().add( io_btn_empresa );
		
		io_btn_sistema = new VeSButton( 10, 200, 125, 25, "Sistema", null, io_aev_sistema );
		getContentPane().add( io_btn_sistema );
		
		io_btn_sair = new VeSButton( 10, 230, 125, 25, "Sair", null, io_aev_sair );
		getContentPane().add( io_btn_sair );
		
		// doClick runs the Sobre listener synchronously, so the text is filled and that button
		// disabled before the constructor returns.
		io_btn_sobre.doClick();
	}
	
	ActionListener io_aev_versao = new ActionListener()
	{
		public void actionPerformed( final ActionEvent ao_event )
		{
			io_btn_sobre.setEnabled( false );
			io_btn_empresa.setEnabled( true );
			io_btn_sistema.setEnabled( true );
			
			io_txa_informacoes.setText( is_versao );
			// Putting the caret at 0 scrolls back to the top after the text is replaced.
			io_txa_informacoes.setCaretPosition( 0 );
		}
	};
	
	ActionListener io_aev_empresa = new ActionListener()
	{
		public void actionPerformed( final ActionEvent ao_event )
		{
			io_btn_sobre.setEnabled( true );
			io_btn_empresa.setEnabled( false );
			io_btn_sistema.setEnabled( true );
			
			io_txa_informacoes.setText( "A Acme Sistemas é uma Software-House fundada em 1987, com escritórios em São Paulo-SP e Criciúma-SC. "
                                            + "Tem como principal produto o Sistema V$Pague, conhecido mais popularmente como TEF "
                                            + "(Transferência Eletrônica de Fundos). "
                                            + "Presta serviços na área de informática, tal como, Consultoria, Desenvolvimento de Projetos, " 
                                            + "Análise e Programação de Sistemas, Suporte e Treinamento, procurando utilizar sempre recursos "
                                            + "e soluções de última geração.\n\nComercializa produtos de Hardware e Software de terceiros, "
                                            + "agregando suporte quando necessário, com o principal objetivo de oferecer aos clientes confiabilidade, "
                                            + "segurança e melhores preços." );
			io_txa_informacoes.setCaretPosition( 0 );
		}
	};
	
	ActionListener io_aev_sistema = new ActionListener()
	{
		public void actionPerformed( final ActionEvent ao_event )
		{
			io_btn_sobre.setEnabled( true );
			io_btn_empresa.setEnabled( true );
			io_btn_sistema.setEnabled( false );
			
			io_txa_informacoes.setText( is_nome_sistema );
			io_txa_informacoes.setCaretPosition( 0 );
		}
	};
	
	ActionListener io_aev_sair = new ActionListener()
	{
		public void actionPerformed( final ActionEvent ao_event )
		{
			dispose();
		}
	};
}
