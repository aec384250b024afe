/*
 * Shows a plain-text report in a child window with buttons to print it and to save it to a file.
 * The constructor stores the text, and Window lays out the buttons and a read-only, fixed-font
 * text area at absolute positions. The two actions are field initializers, so they already exist
 * when the constructor calls Window and hands them to the buttons. Printing goes through VeSPrint
 * after a yes/no question, and saving writes the stored text to a chosen file.
 */
package lib.graphic;

import image.VBIImage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;

import lib.file.VBIFile;
import lib.graphic.button.VeSButtonImprimir;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowChild;

public final class VeSReportTextChild
	extends VeSWindowChild
  {
  
  private String             is_relatorio;
  private VeSTextArea        io_ta_relatorio;
  private JScrollPane        io_sp_relatorio;
  private VeSButtonImprimir  io_bt_imprimir;
  private VeSButton          io_bt_salvar;
  
  //===========================================================================
  
  public VeSReportTextChild(String as_titulo,
                            String as_relatorio
                            )
    {
    super(as_titulo,
          25,
          25,
          760,
          465,
          false,
          true,
          true,
          true
          );
    this.is_relatorio  = as_relatorio;
    
    Window();
    }
  
  //===========================================================================
  
  private final void Window()
    {
    // Buttons and the scroll pane get absolute bounds inside the content container; the text area
    // sits below the button row from y 50.
    this.io_bt_imprimir = new VeSButtonImprimir(10, 15, io_ae_imprimir);
    this.io_ctn.add(this.io_bt_imprimir);
    
    this.io_bt_salvar = new VeSButton(120, 15, 100, 30,
                                      "Salvar",
                                      VBIImage.salvar_22x22,
                                      io_ae_salvar
                                      );
    this.io_ctn.add(this.io_bt_salvar);
    
    this.io_ta_relatorio = new VeSTextArea(this.is_relatorio);
    this.io_ta_relatorio.setFont(FONTE_FIXA);
    // Because the text cannot be edited, is_relatorio always matches what is shown, which lets
    // Save and printing use the field directly.
    this.io_ta_relatorio.setEditable(false);
    
    this.io_sp_relatorio = new JScrollPane(this.io_ta_relatorio);
    this.io_sp_relatorio.setBounds(10, 50, 740, 385);
    this.io_ctn.add(this.io_sp_relatorio);
    }
  
  //===========================================================================

  private final void Save()
    {
    JFileChooser jfc_file_chooser = new JFileChooser();
    // Cancelling or closing the dialog saves nothing; otherwise the chosen path receives
    // is_relatorio.
    if(jfc_file_chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
      try
        {
        VBIFile.StringToFile(jfc_file_chooser.getSelectedFile().getAbsolutePath(),
                             this.is_relatorio,
                             true
                             );
        }
      catch(Exception ex)
        {
        // Write failures are shown to the user.
        VBIWindowMessage.ErrorShow("Salvar Relat\u00f3rio", ex);
        }
      
      }
    }
  
  //===========================================================================
  
  ///////////////
  // Listeners //
  ///////////////

  //===========================================================================

  Action io_ae_imprimir = new AbstractAction()
    {
    public void actionPerformed(ActionEvent e)
      {
      if(VBIWindowMessage.QuestionShow("Impress\u00e3o de Relat\u00f3rio",
                                       "Deseja realmente imprimir o relat\u00f3rio ?"
                                       ) ==
                                       VBIWindowMessage.YES_OPTION
                                           )
        {
        // VeSPrint prints inside its constructor, so creating it is the whole print step; the
        // area's font, FONTE_FIXA as set in Window, is used on paper.
        new VeSPrint(VeSReportTextChild.this.is_relatorio,
                     VeSReportTextChild.this.io_ta_relatorio.getFont()
                     );
        }
      }
    };
  
  //===========================================================================

  Action io_ae_salvar = new AbstractAction()
    {
    public void actionPerformed(ActionEvent e)
      {
      VeSReportTextChild.this.Save();
      }
    };
  
  //===========================================================================
  }
