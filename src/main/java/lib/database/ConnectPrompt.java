/*
 * Shows a small window that fills a database connection's URL, user and password from operator
 * input. The constructor copies the connection's name, database, URL and user into text fields,
 * locks any that already hold text, and leaves the password empty. Connect, or an action event in
 * the user or password field, writes URL, user and password back into the same connection object
 * and closes the window. Cancel records an exception instead. Once setVisible returns, the
 * constructor rethrows that exception, so the caller sees a cancellation as a
 * VeSDatabaseSqlException and a success as the passed connection now holding the entered values.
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
import lib.graphic.VeSTextField;
import lib.graphic.window.VeSWindowResponse;

/**
 * Prompt para Conexão ao Banco de Dados.
 *
 */
public class ConnectPrompt extends VeSWindowResponse {

    /** Conexão do Banco de Dados */
    private final VeSDatabase.VeSDatabaseConnection io_dbc_prompt;

    /** Label Nome */
    private VeSLabel io_lb_name     = new VeSLabel(10, 10, 65, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "Name :");
    /** Campo Nome */
    private final VeSTextField io_tf_name = new VeSTextField( 80, 10, 240, 25);
    /** Label Base de Dados */
    private VeSLabel io_lb_database = new VeSLabel(10, 40, 65, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "Database :");
    /** Campo Base de Dados */
    private final VeSTextField io_tf_database = new VeSTextField( 80, 40, 240, 25);
    /** Label URL */
    private VeSLabel io_lb_url      = new VeSLabel(10, 70, 65, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "URL :");
    /** Campo URL */
    private final VeSTextField io_tf_url  = new VeSTextField( 80, 70, 240, 25);
    /** Label Usuário */
    private VeSLabel io_lb_user     = new VeSLabel(10, 100, 65, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "User :");
    /** Campo Usuário */
    private final VeSTextField io_tf_user = new VeSTextField( 80, 100, 240, 25);
    /** Label Senha */
    private VeSLabel io_lb_password = new VeSLabel(10, 130, 65, 20, SwingConstants.RIGHT, SwingConstants.CENTER, null, "Password :");
    /** Campo Senha */
    private final VeSPasswordField io_tf_password = new VeSPasswordField( 80, 130, 240, 25);

    /** Possivel Exceção encontrada no processo de conexão */
    private VeSDatabaseSqlException io_ex_connect = null;


    /**
     * Construtor.
     * 
     * @param databaseConnection conexão a ser preenchida com URL, usuário e senha
     * @throws VeSDatabaseSqlException erro de conexão
     */
    public ConnectPrompt(final VeSDatabase.VeSDatabaseConnection databaseConnection) throws VeSDatabaseSqlException {
        super("Connecting to database ...", 340, 240);
    

        io_dbc_prompt = databaseConnection;
        // Only the Cancel action sets this afterwards, so a non-null value when setVisible returns
        // means the operator cancelled.
        io_ex_connect = null;

        
        // Campos
        io_tf_name.setText(io_dbc_prompt.is_name);
        io_ctn.add(io_lb_name);
        io_ctn.add(io_tf_name);
        // A field is editable only while it is empty, so values supplied by the caller are fixed:
        // with is_name "main", the field shows "main" and stays disabled.
        io_tf_name.setEnabled(io_tf_name.getText().length() == 0);

        io_tf_database.setText(io_dbc_prompt.is_database);
        io_ctn.add(io_lb_database);
        io_ctn.add(io_tf_database);
        io_tf_database.setEnabled(io_tf_database.getText().length() == 0);

        io_tf_url.setText(io_dbc_prompt.is_url);
        io_ctn.add(io_lb_url);
        io_ctn.add(io_tf_url);
        io_tf_url.setEnabled(io_tf_url.getText().length() == 0);

        io_tf_user.setText(io_dbc_prompt.is_user);
        io_ctn.add(io_lb_user);
        io_ctn.add(io_tf_user);
        io_tf_user.setEnabled(io_tf_user.getText().length() == 0);

        io_ctn.add(io_lb_password);
        io_ctn.add(io_tf_password);

        final ActionListener lo_al_processar = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Only URL, user and password are written back; name and database keep the values
                // the caller passed in, even if typed here.
                io_dbc_prompt.is_url = io_tf_url.getText();
                io_dbc_prompt.is_user = io_tf_user.getText();
                // getPassword returns a char array, which is turned into a String for the
                // connection's is_password field.
                io_dbc_prompt.is_password = (new String(io_tf_password.getPassword()));
                dispose();
            }
        };
        // The user and password fields share the Connect handler, so an action event there, such
        // as Enter, submits the prompt.
        io_tf_user.addActionListener(lo_al_processar);
        io_tf_password.addActionListener(lo_al_processar);


        // Botões
        io_ctn.add(new VeSButton(210, 165, 110, 30, "Connect", 'C', VBIImage.confirmar_22x22, lo_al_processar));
        io_ctn.add(new VeSButton(80, 165, 110, 30, "Cancel", 'l', VBIImage.cancelar_22x22, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                io_ex_connect = new VeSDatabaseSqlException("Connection cancelled by operator");
                dispose();
            }
        }));


        // WindowFocusGained
        this.addWindowFocusListener(new WindowAdapter() {
            @Override
            public void windowGainedFocus(WindowEvent e) {
                // Focus goes to the first empty field in URL, user, password order; with the URL
                // filled and the user empty, the user field gets focus.
                if (io_tf_url.getText().length() == 0) {
                    io_tf_url.requestFocusInWindow();
                }
                else {
                    if (io_tf_user.getText().length() == 0) {
                        io_tf_user.requestFocusInWindow();
                    }
                    else {
                        io_tf_password.requestFocusInWindow();
                    }
                }
            }

        });

        this.setVisible(true);
        // Rethrows the cancellation from the Cancel button if it was set by the time setVisible
        // returned; otherwise the constructor ends normally.
        if (io_ex_connect != null) throw io_ex_connect;
    }

}
