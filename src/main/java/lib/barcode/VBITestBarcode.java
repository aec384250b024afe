package lib.barcode;

import image.VBIImage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import lib.file.VBIFile;
import lib.graphic.VeSButton;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPanel;
import lib.graphic.VeSTextArea;
import lib.graphic.window.VBIWindowException;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowChild;
import lib.type.VeSInteger;

/**
 * Classe de Tests para classe [lib.barcode.VBIBarcode].
 *
 */
@SuppressWarnings("serial")
public final class VBITestBarcode extends VeSWindowChild {

    /** Label do Parâmetro (linhas de entrada [nome-de-arquivo] e [número-para-gerar] */
    private VeSLabel io_lb_parametro = new VeSLabel("Parâmetro");
    /** Campo de parametro, linhas de entrada [nome-de-arquivo] e [número-para-gerar] */
    private VeSTextArea  io_ta_parametro;
    /** ScrollPane do VeSTextArea para o campo de parametro */
    private JScrollPane  io_sp_parametro;

    /** Label do Resultado */
    private VeSLabel io_lb_resultado;
    /** Campo do Resultado */
    private VeSTextArea  io_ta_resultado;
    /** ScrollPane do VeSTextArea para o campo de resultado */
    private JScrollPane io_sp_resultado;

    /** Painel do Barcode */
    private VeSPanel io_pnl_barcode;
    /** Label do Barcode */
    private VeSLabel io_lbl_barcode;


    /**
     * Construtor.
     */
    public VBITestBarcode() {
        super("Tests to lib.barcode classes (VBIBarcode)",40,20,750,550,true,true,true,true);


        // Label Parametro
        io_lb_parametro.setBounds(12, 10, 105, 20);
        io_lb_parametro.setFont(FONTE_LABEL);
        io_lb_parametro.setHorizontalAlignment(SwingConstants.LEFT);
        io_ctn.add(io_lb_parametro);

        // Instanciando e preparando o campo de Parametro
        io_ta_parametro = new VeSTextArea();
        io_sp_parametro = new JScrollPane(io_ta_parametro);
        io_sp_parametro.setBounds(10, 30, 290, 160);
        io_ta_parametro.setFont(FONTE_FIXA);
        io_ctn.add(io_sp_parametro);
        io_ta_parametro.requestFocus();


        // Label Resultado
        io_lb_resultado = new VeSLabel("Resultado");
        io_lb_resultado.setBounds(310, 10, 105, 20);
        io_lb_resultado.setFont(FONTE_LABEL);
        io_lb_resultado.setHorizontalAlignment(SwingConstants.LEFT);
        io_ctn.add(io_lb_resultado);

        // Instanciando e preparando o campo de Resultado
        io_ta_resultado = new VeSTextArea();
        io_sp_resultado = new JScrollPane(io_ta_resultado);
        io_sp_resultado.setBounds(310, 30, 410, 160);
        io_ta_resultado.setFont(FONTE_FIXA);
        io_ctn.add(io_sp_resultado);


        // Painel do Barcode
        io_pnl_barcode = new VeSPanel();
        io_pnl_barcode.setBounds(10, 190, 750, 250);
        io_pnl_barcode.setFont(FONTE_FIXA);
        io_ctn.add(io_pnl_barcode);

        // Instanciando e preparando o Label do Barcode
        io_pnl_barcode.add(io_lbl_barcode = new VeSLabel(0,0,750,600,SwingConstants.CENTER,SwingConstants.TOP,VBIImage.ImageGet("VBI"),"Código de Barras"));
        io_lbl_barcode.setHorizontalTextPosition(SwingConstants.LEADING);

        
        // Botões
        io_ctn.add(new VeSButton(10, 440, 230, 30, "Interleaved2of5 Generate", 'i', null, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                String   ls_file_name;
                String   ls_text;
                byte []  lh_image;
                
                try {
                    // The first line is the output file name and everything after the first
                    // newline is the input, extra lines included. A newline at position 0 or a
                    // blank remainder shows the hint instead. For example, "out\n12345" gives
                    // ls_file_name "out" and ls_text "12345". Both are assigned inside the
                    // short-circuit test, so they hold values only in the true branch.
                    if (io_ta_parametro.getText().indexOf("\n")>0 && !(ls_file_name = io_ta_parametro.getText().substring(0, io_ta_parametro.getText().indexOf("\n"))).isEmpty() && !(ls_text = io_ta_parametro.getText().substring(io_ta_parametro.getText().indexOf("\n")+ 1)).isEmpty()) {
                        // The input is echoed before generation, so it stays visible even if
                        // generation or writing fails.
                        io_ta_resultado.setText(ls_file_name + "\n" + ls_text);

                        // Any exception from building the number, generating the image or writing
                        // the file ends up in the catch below.
                        lh_image = VBIBarcode.Interleaved2of5Generate(new VeSInteger(ls_text));
                        io_lbl_barcode.setIcon(VBIImage.ImageCreate(lh_image));

                        // The file is written after the image is shown, so a write failure still
                        // leaves the barcode on screen. ".png" is always appended to the first
                        // line.
                        VBIFile.ByteToFile(ls_file_name + ".png", lh_image);

                    }
                    else {
                        VBIWindowMessage.InformationShow("Preencha na 1ª linha o nome do arquivo a ser gravado com a imagem e\nna 2ª linha o número que será utilizado pra gerar o código de barras.");
                        io_ta_parametro.requestFocus();
                    }
                } 
                catch (Exception ex) {
                    // Every failure in this handler goes to the exception window instead of
                    // leaving the listener.
                    new VBIWindowException(ex);
                }
            }
        }));
        io_ctn.add(new VeSButton(250, 440, 230, 30, "QRCode Generate", 'q', null, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                String   ls_file_name;
                String   ls_text;
                byte []  lh_image;
                
                try {
                    // Same parsing as the Interleaved2of5 button, but ls_text is passed as raw text,
                    // and any further lines become part of the encoded data.
                    if (io_ta_parametro.getText().indexOf("\n")>0 && !(ls_file_name = io_ta_parametro.getText().substring(0, io_ta_parametro.getText().indexOf("\n"))).isEmpty() && !(ls_text = io_ta_parametro.getText().substring(io_ta_parametro.getText().indexOf("\n")+ 1)).isEmpty()) {
                        io_ta_resultado.setText(ls_file_name + "\n" + ls_text);

                        lh_image = VBIBarcode.QuickResponseCodeGenerate(ls_text);
                        io_lbl_barcode.setIcon(VBIImage.ImageCreate(lh_image));

                        VBIFile.ByteToFile(ls_file_name + ".png", lh_image);

                    }
                    else {
                        VBIWindowMessage.InformationShow("Preencha na 1ª linha o nome do arquivo a ser gravado com a imagem e\nna 2ª linha os dados que serão utilizados pra gerar o código de barras.");
                        io_ta_parametro.requestFocus();
                    }
                } 
                catch (Exception ex) {
                    new VBIWindowException(ex);
                }
            }
        }));
        // Both Read buttons load the image file named on the first line.
        ActionListener lo_read;
        io_ctn.add(new VeSButton(250, 470, 230, 30, "QRCode Read", 'Q', null, lo_read = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                String   ls_file_name;
                
                try {
                    // Only the first line is used, but it must still be followed by a newline. A
                    // single line with no line break shows the hint.
                    if (io_ta_parametro.getText().indexOf("\n")>0 && !(ls_file_name = io_ta_parametro.getText().substring(0, io_ta_parametro.getText().indexOf("\n"))).isEmpty()) {
                        io_ta_resultado.setText("Carregando a imagem do arquivo " + ls_file_name);
                        
                        // The first line is taken as the full path with nothing appended. To
                        // reload a file generated above as "out", type "out.png" followed by a
                        // newline.
                        byte [] lh_image = VBIFile.FileToByte(ls_file_name);
                        io_lbl_barcode.setIcon(VBIImage.ImageCreate(lh_image));

                    }
                    else {
                        VBIWindowMessage.InformationShow("Preencha na 1ª linha o nome do arquivo a ser carregado na imagem.");
                        io_ta_parametro.requestFocus();
                    }
                } 
                catch (Exception ex) {
                    new VBIWindowException(ex);
                }
            }
        }));
        io_ctn.add(new VeSButton(10, 470, 230, 30, "Interleaved2of5 Read", 'I', null, lo_read));
    }

}
