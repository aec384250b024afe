package lib.graphic.window;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

import lib.graphic.VeSButton;
import lib.graphic.VeSGui;

/**
* Janela Filha
*/
public abstract class VeSWindowChild extends JInternalFrame implements VeSGui, ActionListener
{
	/**
	* Internal Class Version
	*/
	private static final long serialVersionUID = 8157749837439165838L;

	protected final Container io_ctn; // Container
	private VeSButton io_btn_submit = null; // Objeto VeSButton
	
	/**
	* Construtor
	*/
	public VeSWindowChild( final String as_nome )
	{
		// Defaults: 400x200 at the origin, only iconifiable, and visible.
		this( as_nome, 0, 0, 400, 200, false, false, false, false, true );
	}
	
	/**
	* Construtor
	*/
	public VeSWindowChild( final String as_nome, final int an_x, final int an_y, final int an_largura, final int an_altura, final boolean ab_pode_redimensionar, final boolean ab_pode_fechar, final boolean ab_pode_maximizar, final boolean ab_pode_iconificar )
	{
		this( as_nome, an_x, an_y, an_largura, an_altura, ab_pode_redimensionar, ab_pode_fechar, ab_pode_maximizar, ab_pode_iconificar, true );
	}
	
	/**
	* Construtor
	*/
	public VeSWindowChild( final String as_nome, final int an_x, final int an_y, final int an_largura, final int an_altura, final boolean ab_pode_redimensionar, final boolean ab_pode_fechar, final boolean ab_pode_maximizar, final boolean ab_pode_iconificar, final boolean ab_visivel )
	{
		// The title always carries the application name as a prefix.
		super( VBIWindowMain.ApplicationNameGet() + " - " + as_nome, ab_pode_redimensionar, ab_pode_fechar, ab_pode_maximizar, ab_pode_iconificar );

		setFrameIcon( VBIWindowMain.ImageGet() );
		setBounds( an_x, an_y, an_largura, an_altura );
		// Registered here and removed again in dispose; the two must stay paired, or the
		// shown-windows list keeps closed frames.
		VBIWindowMain.io_dtp.add( this );
		VBIWindowMain.io_arl_show_windows.add( this );
		io_ctn = getContentPane();
		io_ctn.setLayout( null );
		
		// A vetoed selection is only logged, so construction goes on.
		try
		{ setSelected( true ); }
		catch( Exception e )
		{ e.printStackTrace(); }
		
		// Action para fechar a janela através do ESC
		final Action closeThis = new AbstractAction()
		{ public void actionPerformed( final ActionEvent ae ) { doDefaultCloseAction(); }};
		// doDefaultCloseAction is used so the frame's default close operation applies to Escape as
		// well.
		getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), "closeThis" );
		getActionMap().put( "closeThis", closeThis );
		
		// Action para abrir Ajuda através do F1
		final Action help = new AbstractAction()
		{ public void actionPerformed( final ActionEvent ae ) { Help( as_nome.replaceAll( " ", "" ) + ".html" ); }};
		getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ), "help" );
		getActionMap().put( "help", help );
		
		// Action para submitar
		final Action submit = new AbstractAction()
		{ public void actionPerformed( final ActionEvent ae ) { Submit(); }};
		// Enter does nothing at window level until SubmitButtonSet has supplied a button.
		getInputMap( WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "submit" );
		getActionMap().put( "submit", submit );
		
		setVisible( ab_visivel );
	}
	
	/**
	* Ignorado; use <code>TitleSet</code> para alterar o T&iacute;tulo da Janela
	*/
	public final void setTitle( final String as_title )
	{
	}
	
	/**
	* Altera o Texto de T&iacute;tulo da Janela
	*/
	public final void TitleSet( final String as_title )
	{
		// Calls super directly, because the override of setTitle drops its argument.
		super.setTitle( as_title );
	}
	
	/**
	* Abre Tela de Ajuda com o Conte&uacute;dos Referente a esta Janela/Campo
	*/
	private final void Help( final String as_aplicacao )
	{
		// A focused component with a name adds it as a page anchor, e.g.
		// "CadastroCliente.html#codigo"; no focus or no name opens the plain page.
		final String ls_campo = ( getFocusOwner() == null ? null : getFocusOwner().getName() );
		
		if ( ls_campo == null )
			new VBIWindowHelp( as_aplicacao );
		else
			new VBIWindowHelp( as_aplicacao + "#" + ls_campo );
	}
	
	/**
	* Passa o foco ao bot&atilde;o definido pelo m&eacute;todo
	*  <code>SubmitButtonSet</code>.
	*/
	private final void Submit()
	{
		if ( io_btn_submit != null )
			io_btn_submit.requestFocus();
	}

	/**
	* Seta o bot&atilde;o que contem a chamada para o ActionListener
	*/
	public final void SubmitButtonSet( final VeSButton ao_btn_submit )
	{
		io_btn_submit = ao_btn_submit;
	}
	
	/**
	* Realiza a A&ccedil;&atilde;o Referente a Seleção do Menu Relacionado a esta Janela
	*/
	public void actionPerformed( final ActionEvent ae )
	{
	}
	
	/**
	* Fecha a Janela
	*/
	public void dispose()
	{
		// Unregisters before the frame is released, mirroring the add in the constructor.
		VBIWindowMain.io_arl_show_windows.remove( this );
		super.dispose();
	}
}
