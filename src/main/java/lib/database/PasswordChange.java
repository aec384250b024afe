/*
 * Asks for a new database password twice and applies it through the given VeSDatabase. The shared
 * processing handler, run by the Change button or by an action event in either field, sends focus
 * to an empty field, clears both fields on a mismatch, and on a match calls PasswordChange with
 * the user, the new password and the current password from the connection. A success updates the
 * connection's stored password. A failure, the Cancel button or closing the window leaves a
 * VeSDatabaseSqlException in io_exception, which the constructor throws once setVisible returns.
 */
package lib.database;

import image.VBIImage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingConstants;

import lib.graphic.VeSButton;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPasswordField;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowResponse;

/**
 * Troca de senha de usuário no servidor do Banco de Dados.
 *
 */
@SuppressWarnings("serial")
public final class PasswordChange extends VeSWindowResponse {

    /** Conexão do Banco de Dados */
    private final VeSDatabase.VeSDatabaseConnection io_dbc_prompt;

    /** Label Senha */
    private final VeSLabel io_lb_password = new VeSLabel(10, 10, 140, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "New password:");
    /** Campo Senha */
    private final VeSPasswordField io_tf_password = new VeSPasswordField( 160, 10, 160, 25);

    /** Label Confirmação de Nova Senha */
    private final VeSLabel io_lb_password_confirm = new VeSLabel(10, 40, 140, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "Confirm password:"); 
    /** Campo Confirmação de Nova Senha */
    private final VeSPasswordField io_tf_password_confirm = new VeSPasswordField( 160, 40, 160, 25);

    /** Possivel Exceção encontrada no processo de troca de senha */
    private VeSDatabaseSqlException io_exception = null;




    /**
     * Construtor.
     * 
     * @param veSDatabase banco de dados onde a senha será trocada
     * @param databaseConnection conexão com o usuário e a senha atual
     * @throws VeSDatabaseSqlException troca cancelada ou recusada pelo banco
     */
    public PasswordChange(final VeSDatabase veSDatabase, final VeSDatabase.VeSDatabaseConnection databaseConnection) throws VeSDatabaseSqlException {
        super("Changing Password ...", 340, 140);

        io_dbc_prompt = databaseConnection;

        // ActionListener
        final ActionListener lo_al_processar = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                 // Empty fields are checked first, the new password and then the confirmation;
                 // focus moves to the first empty one and the window stays open.
                 if (io_tf_password.getPassword().length == 0) {
                     io_tf_password.requestFocusInWindow();
                 }
                 else if (io_tf_password_confirm.getPassword().length == 0) {
                     io_tf_password_confirm.requestFocusInWindow();
                 }
                 else if ((new String(io_tf_password.getPassword())).equals((new String(io_tf_password_confirm.getPassword())))) {
                     try {
                        // Arguments go as the user, then the new password, then the current
                        // password held by the connection.
                        veSDatabase.PasswordChange(io_dbc_prompt.is_user, (new String(io_tf_password.getPassword())), io_dbc_prompt.is_password);
                        // Runs only when the call above returns without exception, so a refused
                        // change leaves the old password in the connection.
                        io_dbc_prompt.is_password = (new String(io_tf_password.getPassword()));
                        VBIWindowMessage.InformationShow("Changing Password ...", "Password changed sucessfull");
                     } 
                     catch (VeSDatabaseSqlException ex) {
                         io_exception = ex;
                     }

                     // Closes the window on success and on a database refusal alike; after a
                     // refusal, io_exception carries the error out of the constructor.
                     dispose();
                 }
                 else {
                     // On a mismatch both fields are cleared and focus returns to the first, so
                     // the operator types both again.
                     VBIWindowMessage.ErrorShow("Changing Password ...", "Password confirmation not match");
                     io_tf_password.setText("");
                     io_tf_password.requestFocusInWindow();
                     io_tf_password_confirm.setText("");
                 }
            }
        };
        
        // Campo Password e Campo Confirmação
        io_tf_password.addActionListener(lo_al_processar);
        io_ctn.add(io_lb_password);
        io_ctn.add(io_tf_password);
        io_tf_password_confirm.addActionListener(lo_al_processar);
        io_ctn.add(io_lb_password_confirm);
        io_ctn.add(io_tf_password_confirm);


        // Botões
        io_ctn.add(new VeSButton(80, 70, 110, 25, "Cancel", 'l', VBIImage.cancelar_22x22, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                MessageAndDispose();
            }
        }));

        io_ctn.add(new VeSButton(210, 70, 110, 25, "Change", 'C', VBIImage.confirmar_22x22, lo_al_processar));


        // WindowClosing
        for (int ln_1 = 0; ln_1 < getWindowListeners().length; ln_1++) {
            removeWindowListener(getWindowListeners()[ln_1]);
        }
        
        // Closing the window counts as cancelling, the same as the Cancel button.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent ev) {
                MessageAndDispose();
            }
        });


        this.setVisible(true);
        // Throws either the cancellation from MessageAndDispose or the exception from the database
        // call; a successful change leaves it null.
        if (io_exception != null) throw io_exception;
    }


    /**
     * Registra a operação como cancelada e fecha a janela.
     * 
     */
    private void MessageAndDispose() {
        // A cancellation reaches the caller as a VeSDatabaseSqlException, the same type as a
        // database refusal, so callers handle both in one catch.
        io_exception = new VeSDatabaseSqlException("Password change cancelled");
        dispose();
    }
}
