/*
 * Asks for a login and password and hands them to a subclass, all inside the constructor. It
 * builds the fields and the Autenticar/Cancelar buttons and shows the window. It then reads the
 * fields right after setVisible(true), so it relies on that call returning only once the window is
 * closed. The flag ib_cancel starts true and only accepting (Enter in the password field, or
 * Autenticar) clears it. After Escape, Cancelar or closing the window it stays set, and the
 * constructor throws instead of calling LoginAuthenticate.
 */
package lib.graphic.window;

import image.VBIImage;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import lib.type.VeSException;

/**
* Janela de Autentica&ccedil;&atilde;o de Usu&aacute;rio
*/
public abstract class VeSWindowAuthenticate extends VeSWindowResponse
{
    private final JTextField io_user;
    private final JPasswordField io_password;
    /**
     * True until the user accepts; read once after the window closes to choose between throwing
     * and authenticating.
     */
    private boolean ib_cancel = true;
    
    public VeSWindowAuthenticate( final String as_title ) throws VeSWindowAuthenticateException
    {
        // A null title falls back to "Authentication"; the GridBagLayout panel passed up matches
        // the GridBagConstraints that WindowUI uses with io_ctn.
        super( ( as_title == null ? "Authentication" : as_title ), 300, 120, new JPanel( new GridBagLayout() ) );
        
        // Bound on the root pane for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, Escape works from any
        // focused field or button and closes without clearing ib_cancel, so it ends as a cancel.
        getRootPane().getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), "close" );
        getRootPane().getActionMap().put( "close", new AbstractAction()
        {
            public void actionPerformed( final ActionEvent ao_event )
            {
                dispose();
            }
        } );
        
        io_user = new JTextField()
        {
            {
                getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "action" );
                getActionMap().put( "action", new AbstractAction()
                {
                    public void actionPerformed( final ActionEvent ao_event )
                    {
                        // Enter in the login field moves focus on only when the trimmed text is
                        // non-empty, so with "  " it stays put; Autenticar still submits whatever
                        // the field holds.
                        if ( getText().trim().length() > 0 )
                            transferFocus();
                    }
                });
            }
        };
        io_password = new JPasswordField()
        {
            {
                getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "action" );
                getActionMap().put( "action", new AbstractAction()
                {
                    public void actionPerformed( final ActionEvent ao_event )
                    {
                        // Enter in the password field accepts at once, even with an empty
                        // password.
                        ib_cancel = false;
                        dispose();
                    }
                });
            }
        };

        WindowUI();
        // pack's size request passes through the setBounds override below, so the window ends up
        // at least 300 by 120.
        pack();
        ToCenter();
        getRootPane().setWindowDecorationStyle( JRootPane.PLAIN_DIALOG );
        setVisible( true );

        if ( ib_cancel )
            throw new VeSWindowAuthenticateException( "Falha na autenticação: Login cancelado." );
        
        // The char array is turned into a String; any exception LoginAuthenticate throws leaves
        // the constructor, so no window object reaches the caller.
        LoginAuthenticate( io_user.getText(), new String( io_password.getPassword() ) );
    }

    /**
     * Lays out a three-column grid. The icon spans rows 0 and 1 in column 0 and the labels sit in
     * column 1. The fields in column 2 take all extra width through weightx 100. Row 2 holds the
     * buttons, pushed to the right edge by BorderLayout.EAST.
     */
    private final void WindowUI()
    {
        io_ctn.add( new JLabel( VBIImage.dialog_security_48x48 ), new GridBagConstraints( 0, 0, 1, 2, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        io_ctn.add( new JLabel( "Usuario : " ), new GridBagConstraints( 1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets( 10, 0, 0, 0 ), 0, 0 ) );
        io_ctn.add( io_user, new GridBagConstraints( 2, 0, 1, 1, 100, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets( 10, 0, 0, 10 ), 0, 0 ) );

        io_ctn.add( new JLabel( "Senha : " ), new GridBagConstraints( 1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets( 5, 0, 0, 0 ), 0, 0 ) );
        io_ctn.add( io_password, new GridBagConstraints( 2, 1, 1, 1, 100, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets( 5, 0, 0, 10 ), 0, 0 ) );

        io_ctn.add( new JPanel( new BorderLayout() )
        {
            {
                add( new JPanel()
                {
                    {
                        add( new JButton( new AbstractAction( "Autenticar" )
                        {
                            public void actionPerformed( final ActionEvent e )
                            {
                                ib_cancel = false;
                                dispose();
                            }
                        } )
                        {
                            {
                                // These keys sit on the button itself, which has no children, so
                                // Enter triggers it only while it has focus; getAction() reuses
                                // the click action, so both paths set the same state.
                                getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "action" );
                                getActionMap().put( "action", getAction() );
                            }
                        } );

                        add( new JButton( new AbstractAction( "Cancelar" )
                        {
                            public void actionPerformed( final ActionEvent e )
                            {
                                dispose();
                            }
                        } )
                        {
                            {
                                getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "action" );
                                getActionMap().put( "action", getAction() );
                            }
                        } );
                    }
                }, BorderLayout.EAST );
            }
        }, new GridBagConstraints( 2, 2, 1, 1, 0, 0, GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    }

    @Override
    public final void setBounds( final int an_x, final int an_y, final int an_width, final int an_height )
    {
        // Clamps to a minimum of 300 by 120: a request for 250 by 90 becomes 300 by 120, while 400
        // by 150 passes unchanged.
        super.setBounds( an_x, an_y, ( an_width < 300 ? 300 : an_width ), ( an_height < 120 ? 120 : an_height ) );
    }
    
    /**
     * Called once with the raw, untrimmed login text; throwing here makes the constructor fail
     * with that exception.
     */
    protected abstract void LoginAuthenticate( final String as_login, final String as_password ) throws VeSWindowAuthenticateException;
    
    @SuppressWarnings( "javadoc" )
    public static final class VeSWindowAuthenticateException extends VeSException
    {
        public VeSWindowAuthenticateException( final String as_message, final Throwable ao_th_cause, final int an_code )
        {
            super( as_message, ao_th_cause, an_code );
        }

        public VeSWindowAuthenticateException( final String as_message, final VeSWindowAuthenticateException ao_ex_authenticate )
        {
            super( as_message, ao_ex_authenticate );
        }
        
        public VeSWindowAuthenticateException( final String as_message, final int an_code )
        {
            super( as_message, an_code );
        }

        public VeSWindowAuthenticateException( final Throwable ao_th_cause, final int an_code )
        {
            this( null, ao_th_cause, an_code );
        }

        public VeSWindowAuthenticateException( final String as_message )
        {
            // A message alone gets code 8, the code the cancel case above ends up with.
            this( as_message, 8 );
        }
    }
}
