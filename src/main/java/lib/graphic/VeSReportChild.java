/*
 * Opens a child window that fills a compiled JasperReports report and shows it in a report viewer.
 * Each constructor stores the report path, a short class label and the caller's parameter map,
 * plus either a JDBC connection or a list of beans as the data source, then calls Window. Window
 * checks that the file exists, adds the label to the parameters, fills the report from whichever
 * source is set and places the viewer in the window. Any failure shows an error and disposes the
 * window.
 */
package lib.graphic;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.swing.JRViewer;

import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowChild;

public final class VeSReportChild
	extends VeSWindowChild
  {
  
  private String                is_relatorio;
  private String                is_classe;
  private Map                   io_mp_argumentos;
  private File                  io_fl_arquivo_relatorio;
  private FileInputStream       io_fi_arquivo_relatorio;
  /**
   * Only one of these two is set, depending on the constructor; Window picks the connection
   * whenever it is not null.
   */
  private Connection            io_cn_conexao   = null;
  private List                  io_ls_lista     = null;

  //===========================================================================
  
  public VeSReportChild(Object ao_classe,
                        String as_titulo,
                        String as_relatorio,
                        Map    ao_mp_argumentos,
                        Connection ao_cn_conexao
                        )
    {
    super(as_titulo,
          10,
          10,
          780,
          575,
          false,
          true,
          true,
          true
          );
    this.is_relatorio = as_relatorio;
    // A String is used as the label directly; any other object gives its class name after the last
    // dot. For example, an instance of a.b.Cadastro yields Cadastro.
    this.is_classe =
    (
    ao_classe instanceof String ? ao_classe.toString()
                                : ao_classe.getClass().getName().substring(ao_classe.getClass().getName().lastIndexOf('.') + 1)
    );
    // The caller's map itself is kept, so the is_classe entry that Window adds stays in it
    // afterwards.
    this.io_mp_argumentos = ao_mp_argumentos;
    this.io_cn_conexao    = ao_cn_conexao;
    
    Window();
    }
  
  //===========================================================================
  
  public VeSReportChild(Object ao_classe,
                        String as_titulo,
                        String as_relatorio,
                        Map    ao_mp_argumentos,
                        List   ao_ls_lista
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
    this.is_classe =
    (
    ao_classe instanceof String ? ao_classe.toString()
                                : ao_classe.getClass().getName().substring(ao_classe.getClass().getName().lastIndexOf('.') + 1)
    );
    this.io_mp_argumentos = ao_mp_argumentos;
    this.io_ls_lista      = ao_ls_lista;
    
    Window();
    }
  
  //===========================================================================
  
  private final void Window()
    {
    try
      {
      this.io_fl_arquivo_relatorio = new File(this.is_relatorio);
      // A missing file ends with an error message and the window disposed, before the parameter
      // map is touched.
      if(! this.io_fl_arquivo_relatorio.exists())
        {
        VBIWindowMessage.ErrorShow("Carregando o Relat\u00f3rio ...",
                                    "Arquivo de relat\u00f3rio nao encontrado."
                                    );
        dispose();
        }
      else
        {
        // Atribuindo o nome da classe aos argumentos do relatório
        this.io_mp_argumentos.put("is_classe", this.is_classe);
        // The viewer is placed in the centre so it fills the whole content area.
        this.io_ctn.setLayout(new BorderLayout());
        // Fills the compiled report from the connection, or from the list as beans, and shows it.
        this.io_fi_arquivo_relatorio = new FileInputStream(this.io_fl_arquivo_relatorio);
        // The stream must hold a compiled report, not its XML design.
        this.io_ctn.add(new JRViewer(this.io_cn_conexao != null
                        ? JasperFillManager.fillReport(this.io_fi_arquivo_relatorio, this.io_mp_argumentos, this.io_cn_conexao)
                        : JasperFillManager.fillReport(this.io_fi_arquivo_relatorio, this.io_mp_argumentos, new JRBeanCollectionDataSource(this.io_ls_lista))),
                        BorderLayout.CENTER);
        this.io_fi_arquivo_relatorio.close();
        // Lays out the viewer, which was added after the window had been built.
        this.io_ctn.validate();
        }
      }
    catch(Exception ex)
      {
      VBIWindowMessage.ErrorShow("Carregando o Relat\u00f3rio ...",
                                 ex
                                 );
      // Any exception from reading or filling is shown with its details and also closes the
      // window.
      dispose();
      }
    }

  //===========================================================================

  }
