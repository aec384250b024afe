/*
 * Runs a query once, stores every row as strings in memory and shows them in a table that the user
 * narrows by typing in a text field, with a combo box choosing which column is searched. The
 * public constructors all delegate to one private constructor. It loads the data first and builds
 * and shows the window only when at least one row came back. Confirming by the OK button, Enter or
 * a double click runs one shared action. That action records the combo index and copies the
 * selected row into the caller's text fields or into cells of another table, then closes the
 * window. Escape closes it without copying.
 */
package lib.graphic;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import lib.graphic.button.VeSButtonCadastrar;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowResponse;

/** lista de valores - pesquisa em objetos parametrizados
 */
public class VeSListOfValues extends VeSWindowResponse {
   private static final String  TITLE         = "Selecionar uma linha da lista";
   private static final int     DEFAULT_WIDTH = 430;
   private static final int     DEFAULT_HEIGHT= 365;
   private VeSTextField         io_txf_pesquisa;
   private VeSButtonCadastrar   io_btn_confirmar;
   /**
    * Destination table, null for the text-field constructors; Load checks io_vct_campos first, so
    * this table is written only when no fields were given.
    */
   private final VeSTable       io_tbl_externa;
   private VeSTable             io_tbl_pesquisa;
   private VeSComboBox          io_cbx_pesquisa;
   /**
    * Every query row, one inner Vector per row with one String per column and SQL NULL stored as
    * ""; Filtrar builds subsets from it without changing it.
    */
   private final Vector<Vector<Object>>
                                io_vct_dados = new Vector<Vector<Object>>();
   /**
    * Destination fields, null when the table constructor is used.
    */
   private final Vector<VeSTextField>
                                io_vct_campos;
   /**
    * One row per query column with six slots: [0] column name, [2] Boolean false, [3] the caller's
    * width, the rest null; it is handed to VeSTable as the column description.
    */
   private Object[][]           io_coluna_tabela = null;
   /**
    * Row and column of io_tbl_externa that receive column 0 of the chosen row.
    */
   private final int            in_linha;
   private final int            in_coluna;
   /**
    * 0 copies columns 0..n-1 into fields 0..n-1; any other value copies only that column into the
    * first field.
    */
   private final int            in_coluna_retorno;
   /**
    * Not final: starts as the constructor value, is overwritten with the combo index on each
    * confirmation and is read back through ColunaPesquisaGet.
    */
   private int                  in_coluna_pesquisa;
   /**
    * Entry i is the io_tbl_externa column that receives query column i+1; the field constructors
    * pass {0}, which Load never reaches because the field branch comes first.
    */
   private final int            in_coluna_adicional[];
   /**
    * @param as_query query que será utilizada na criação da lista
    * @param ao_vct_campos um conjunto de campos da pesquisa
    * @param an_colunas_tamanho vetor com os tamanhos de cada coluna no formato de objeto
    * @param an_width largura da janela
    * @param an_height altura da janela
    * @param an_coluna_retorno coluna onde se encontrará a informação
    */
   public VeSListOfValues(String             as_query,
                          Vector<VeSTextField> ao_vct_campos,
                      int[]            an_colunas_tamanho,
                      int              an_width,
                      int              an_height,
                      int              an_coluna_retorno) {
       // -1 leaves the combo on its first column, since only values above 0 change the selection.
       this(as_query,
            ao_vct_campos,
            an_colunas_tamanho,
            an_width,
            an_height,
            an_coluna_retorno,
            -1);
       }
   /**
    * @param as_query query que será utilizada na criação da lista
    * @param ao_vct_campos um conjunto de campos da pesquisa
    * @param an_colunas_tamanho vetor com os tamanhos de cada coluna no formato de objeto
    * @param an_width largura da janela
    * @param an_height altura da janela
    * @param an_coluna_retorno coluna onde se encontrará a informação
    * @param an_coluna_pesquisa identifica a coluna que irá aparecer como default no combobox
    */
   public VeSListOfValues(String     as_query,
                          Vector<VeSTextField>
                          ao_vct_campos,
                      int[]  an_colunas_tamanho,
                      int    an_width,
                      int    an_height,
                      int    an_coluna_retorno,
                      int    an_coluna_pesquisa) {
       // No destination table, row and column 0 and a dummy {0} for extra columns, because Load
       // uses the field vector whenever it is not null.
       this(as_query,
                          ao_vct_campos,
                          null,
                          0,
                          0,
                          an_colunas_tamanho,
                          new int[] {0},
                          an_width,
                          an_height,
                          an_coluna_retorno,
                          an_coluna_pesquisa);
       }
   /**
    *
    * @param as_query query que será utilizada na criação da lista
    * @param ao_tb_table objeto <code>VeSTable</code> com informação a ser carregada
    * @param an_linha linha a ser preenchida
    * @param an_coluna coluna a ser preenchida
    * @param an_colunas_tamanho vetor com os tamanhos de cada coluna no formato de objeto
    * @param an_colunas_adicionais colunas de destino na <code>VeSTable</code> para as colunas seguintes da lista
    */
   public VeSListOfValues(String     as_query,
                          VeSTable         ao_tb_table,
                      int              an_linha,
                      int              an_coluna,
                      int[]            an_colunas_tamanho,
                      int[]            an_colunas_adicionais) {
       // Null fields force Load onto the table branch; return and search column are 0 and the
       // window takes the default size.
       this(as_query,
            null,
            ao_tb_table,
            an_linha,
            an_coluna,
            an_colunas_tamanho,
            an_colunas_adicionais,
             DEFAULT_WIDTH,
             DEFAULT_HEIGHT,
            0,
            0);
       }
   /** constructor completo */
   private VeSListOfValues(String as_query,
                           Vector<VeSTextField>
                           ao_vct_campos,
                          VeSTable ao_tbl_externa,
                          int an_linha,
                          int an_coluna,
                          int[] an_colunas_tamanho,
                          int[] an_colunas_adicionais,
                      int      an_width,
                      int      an_height,
                      int      an_coluna_retorno,
                      int      an_coluna_pesquisa
       ) {
       // The window frame exists from here on, but components are added only when rows were
       // loaded.
       super(TITLE, an_width, an_height);
       this.io_vct_campos = ao_vct_campos;
       this.io_tbl_externa= ao_tbl_externa;
       this.in_linha      = an_linha;
       this.in_coluna     = an_coluna;
       this.in_coluna_adicional
                          = an_colunas_adicionais;
       this.in_coluna_retorno
                          = an_coluna_retorno;
       this.in_coluna_pesquisa
                          = an_coluna_pesquisa;
                                                         // Carrega a matriz "io_coluna_tabela", incluindo
       this.ParameterTableLoad(as_query, an_colunas_tamanho);
                                                         //  os nomes dos campos, a propriedade
       if(io_vct_dados.size() > 0)                       //  editável e os respectivos tamanhos, em pixel
          this.WindowComponentCreate(an_width, an_height);
       else
          VBIWindowMessage.ErrorShow("Lista de Valores",
                                  "ATENÇÃO: Não há lista de valores disponível");
       }
   /** cria todos os componentes que irão compor a guia e a TableRender específica */
   private final void WindowComponentCreate(int an_width, int an_height) {
       // Key handling is split: keyPressed handles Enter and the arrows, keyReleased refilters on
       // every other key.
       io_txf_pesquisa = new VeSTextField(20, 11, 140, 25);
       io_txf_pesquisa.addKeyListener(new KeyListener() {
                     public void keyPressed(KeyEvent ao_evt) {
                          // io_btn_confirmar is created further down this method, but it exists
                          // before any key event can arrive.
                          if(ao_evt.getKeyCode() == KeyEvent.VK_ENTER) // Pode-se trocar o code por getKeyChar
                             io_btn_confirmar.doClick();
                          else
                          if(    ao_evt.getKeyCode() == KeyEvent.VK_DOWN
                                 || ao_evt.getKeyCode() == KeyEvent.VK_UP) {
                             // The arrows move the table selection while focus stays in the search
                             // field.
                             TabelaLinhaSelecionar(ao_evt.getKeyCode());
                             }
                          }
                     public void keyTyped(KeyEvent evt) {
                          }
                     public void keyReleased(KeyEvent ao_evt) {
                          // Enter and the arrows are excluded so that confirming or moving does
                          // not refilter and reset the selection to the first row.
                          if(ao_evt.getKeyCode() != KeyEvent.VK_ENTER
                              && ao_evt.getKeyCode() != KeyEvent.VK_DOWN
                              && ao_evt.getKeyCode() != KeyEvent.VK_UP) {
                             io_tbl_pesquisa.removeAll();
                             // After filtering the first match is selected, so Enter confirms the
                             // top row; with no match nothing is selected and Load reports the
                             // missing selection.
                             Filtrar();
                             if (io_tbl_pesquisa.getRowCount() > 0)
                                 io_tbl_pesquisa.setRowSelectionInterval(0, 0);
                             }
                          }
                     }
       );                   
       getContentPane().add(io_txf_pesquisa);
                                                         // The names come in query order, so the combo's
                                                         // selected index is also the position in each row
                                                         // vector that Filtrar reads.
                                                         io_cbx_pesquisa = new VeSComboBox(165, 10, 130, 25
                                                                          ,this.ColumnTableNameGet());
                                                         // The search column given to the constructor is
                                                         // the one the combo starts on.
                                                         if(this.in_coluna_pesquisa > 0)
                                                            io_cbx_pesquisa.setSelectedIndex(this.in_coluna_pesquisa);
                                                         // Changing the column refilters with the text
                                                         // already typed.
                                                         io_cbx_pesquisa.addActionListener(
                                                                new AbstractAction() {
                                                                   public void actionPerformed(
                                                                                ActionEvent e) {
                                                                      Filtrar();
                                                                      }
                                                                   });
       getContentPane().add(io_cbx_pesquisa);

       // The table starts with the full, unfiltered data.
       io_tbl_pesquisa = new VeSTable(io_vct_dados, this.io_coluna_tabela);
                                                         // Bound at the root pane so Escape works whichever
                                                         // component inside the window has focus.
                                                         getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
                                                          ).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)
                                                               , "lo_act_table"
                                                          );
                                                         getRootPane().getActionMap().put("lo_act_table"
                                                           ,new AbstractAction() {
                                                                   public void actionPerformed(
                                                                           ActionEvent ao_evt
                                                                    ){
                                                                      // Closes without copying anything to the
                                                                      // destination.
                                                                      dispose();
                                                                      }
                                                                 }
                                                           );
                                                         // Enter inside the table runs the same action as OK;
                                                         // io_act_generic is a field initializer, so it is
                                                         // already set when this constructor body runs.
                                                         io_tbl_pesquisa.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
                                                          ).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)
                                                               , "io_act_table"
                                                          );
                                                         io_tbl_pesquisa.getActionMap().put("io_act_table", io_act_generic
                                                           );
                                                         // A double click confirms through the button, so it
                                                         // follows the same path as OK.
                                                         io_tbl_pesquisa.addMouseListener(
                                                              new MouseAdapter() {
                                                                   public final void mouseClicked(
                                                                                     MouseEvent evt) {
                                                                      if (evt.getClickCount() > 1)
                                                                         io_btn_confirmar.doClick();
                                                                      }
                                                                   });
       // Sized from the window: for the default 430x365 the bounds are 20, 45, 390, 250.
       JScrollPane lo_scp_pesquisa = new JScrollPane(io_tbl_pesquisa);
                                                         lo_scp_pesquisa.setBounds(20
                                                                    , 45
                                                                    , an_width - 40
                                                                    , an_height - 115
                                                                    );
       getContentPane().add(lo_scp_pesquisa);

       // For the default size the button sits at 310, 300; it shares io_act_generic with the Enter
       // binding.
       io_btn_confirmar = new VeSButtonCadastrar(an_width - 120
                                              ,   an_height - 65
                                              ,   io_act_generic
                                                  );
       io_btn_confirmar.setText("OK");
       getContentPane().add(io_btn_confirmar);

       // Shown only after every component has been added.
       this.setVisible(true);
       }
   /** carrega a descrição das colunas da query e as suas linhas; cada coluna segue a estrutura
    *  io_coluna_tabela[NUMERO DE COLUNAS RETORNADAS][6]
    */
   private final void ParameterTableLoad(
                             String as_query
                          ,  int[]  an_colunas_tamanho
                                           ) throws IllegalArgumentException {
      // Declared outside the try so the finally block can reach it.
      lib.database.VeSListOfValues lo_list_of_values = null;
      ResultSet    lo_rst_pesquisa = null;
      try {
         lo_list_of_values = new lib.database.VeSListOfValues();
         lo_rst_pesquisa = lo_list_of_values.Select(as_query);
         int ln_coluna_select = lo_rst_pesquisa.getMetaData().getColumnCount();
         // Allocated before the size check; on a mismatch the exception leaves it half built.
         io_coluna_tabela = new Object[ln_coluna_select][6];
                                        // Criação da matriz com descrição das colunas da Lista Pesquisada
         if (an_colunas_tamanho.length != ln_coluna_select) {
                 throw new IllegalArgumentException("Cada coluna deve ter o seu tamanho."
                                              +"\nNúmero de colunas notificadas no select: " + ln_coluna_select
                                              +"\n"
                                              +"Número de colunas com tamanho informado: " + an_colunas_tamanho.length
                                                   );
                 }
         for(int ln_coluna = 0; ln_coluna<ln_coluna_select; ln_coluna++){
             // JDBC columns are 1-based while the array is 0-based, hence ln_coluna+1.
             io_coluna_tabela[ln_coluna][0] = lo_rst_pesquisa.getMetaData().getColumnName(ln_coluna+1);
             io_coluna_tabela[ln_coluna][1] = null;
             io_coluna_tabela[ln_coluna][2] = new Boolean(false);
             io_coluna_tabela[ln_coluna][3] = new Integer(an_colunas_tamanho[ln_coluna]);
             io_coluna_tabela[ln_coluna][4] = null;
             io_coluna_tabela[ln_coluna][5] = null;
             }
                                        // Alimentação do vector de dados para a  lista de valores
         while(lo_rst_pesquisa.next()){
                Vector<Object> lo_vct_dados_auxiliar = new Vector<Object>();
             for(int ln_coluna = 0; ln_coluna < ln_coluna_select; ln_coluna++){
                      // Storing "" for NULL lets Filtrar and Load call toString on any cell.
                      lo_vct_dados_auxiliar.add(
                                    lo_rst_pesquisa.getString(ln_coluna+1) == null
                                       ? ""
                                       : lo_rst_pesquisa.getString(ln_coluna+1)
                                                );
                      }
             io_vct_dados.add(lo_vct_dados_auxiliar);
             }
         }
      catch (IllegalArgumentException ex) {
          // Rethrown unchanged so the column-size message reaches the caller unwrapped.
          throw ex;
          }
      catch (Exception ex) {
          // Any other failure, such as a SQLException, is wrapped in the one exception type the
          // method declares.
          throw new IllegalArgumentException(ex);
          }
      finally {
         // The result set is closed on success and on failure.
         lo_list_of_values.Close(lo_rst_pesquisa);
         }
      }
   /** retorna o nome das colunas da tabela <code>io_coluna_tabela</code> */
   private final String[] ColumnTableNameGet() {
       // Names are returned in query order, matching the indices used by Filtrar.
       String[] ls_column_name = new String[this.io_coluna_tabela.length];
       for (int ln_coluna = 0; ln_coluna < this.io_coluna_tabela.length; ln_coluna++)
           ls_column_name[ln_coluna] = this.io_coluna_tabela[ln_coluna][0].toString();
       return ls_column_name;
       }
   /** carrega uma determinada linha da <code>JTable</code> da lista para o módulo de origem */
   private final void Load(int an_row) {
      // getSelectedRow gives -1 when nothing is selected; the window stays open, shows a message
      // and puts focus back in the search field.
      if(an_row < 0 || this.io_tbl_pesquisa.getRowCount() <= 0) {
         VBIWindowMessage.ErrorShow("Lista de Valores"
             , "Selecione a linha com a informação a ser copiada");
         io_txf_pesquisa.requestFocus();
         return;
         }
      // The field vector takes precedence over the external table.
      if(this.io_vct_campos != null) {
         if(in_coluna_retorno == 0) {
            // Field i gets column i. Example: with 2 fields and 3 columns, columns 0 and 1 are
            // copied and column 2 is ignored.
            for(int ln_campo = 0; ln_campo < io_vct_campos.size(); ln_campo++) {
                if (this.io_tbl_pesquisa.getValueAt(an_row, ln_campo) != null) {
                    io_vct_campos.elementAt(ln_campo
                         ).setText(this.io_tbl_pesquisa.getValueAt(an_row, ln_campo).toString());
                    }
                }
            }
         else
            io_vct_campos.elementAt(0
                    ).setText(this.io_tbl_pesquisa.getValueAt(an_row, in_coluna_retorno).toString());
         }
      else if (io_tbl_externa != null) {
         // Column 0 of the chosen row goes to the fixed cell (in_linha, in_coluna).
         this.io_tbl_externa.setValueAt(this.io_tbl_pesquisa.getValueAt(an_row, 0).toString()
                                        , in_linha
                                        , this.in_coluna
                                              );
         // Example: extra columns {4, 5} copy query column 1 to table column 4 and query column 2
         // to table column 5, all in row in_linha.
         for(int ln_adicional = 0; ln_adicional < this.in_coluna_adicional.length; ln_adicional++) {
            this.io_tbl_externa.setValueAt(this.io_tbl_pesquisa.getValueAt(an_row
                                                                 , ln_adicional + 1).toString()
                                         , in_linha
                                         , this.in_coluna_adicional[ln_adicional]
                                           );
            }
         }
      // Also reached when neither destination was given, which just closes the window.
      this.dispose();
      }
   /** filtra a consulta da lista de valores */
   private final void Filtrar() {
         // Wait cursor during the scan, restored in finally even if the scan throws.
         try {
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Vector<Object> lo_vct_dados_pesquisa = new Vector<Object>();
            for(int ln_linha = 0; ln_linha<io_vct_dados.size(); ln_linha++) {
               // Values shorter than the search text cannot contain it and are skipped; the match
               // is a case-insensitive contains, so "ana" matches "Mariana" and empty text matches
               // every row.
               if (this.io_vct_dados.elementAt(ln_linha).elementAt(io_cbx_pesquisa.getSelectedIndex()).toString().length()
                                                          >= this.io_txf_pesquisa.getText().length())
                  if(this.io_vct_dados.elementAt(ln_linha).elementAt(io_cbx_pesquisa.getSelectedIndex()
                        ).toString().toUpperCase().contains(this.io_txf_pesquisa.getText().toUpperCase())) {
                        // The row vector itself is added, not a copy.
                        lo_vct_dados_pesquisa.add(this.io_vct_dados.elementAt(ln_linha));
                        }
               }
            // The table's data is replaced with the matching rows only.
            this.io_tbl_pesquisa.setDataVector(lo_vct_dados_pesquisa);
            this.io_tbl_pesquisa.repaint();
            }
         finally {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
         }
   /** seleciona uma determinada linha da <code>io_tbl_pesquisa</code> */
   private final void TabelaLinhaSelecionar(int an_tecla) {
                                                         // Runs only when the search field, not the table,
                                                         // holds focus; the table handles its own arrows
                                                         // otherwise.
                                                         if(!this.io_tbl_pesquisa.isFocusOwner()) { // Verificar um método melhor de validação
                                                            // -1 when nothing is selected: Up then does nothing,
                                                            // while Down selects row 0 when the table has at
                                                            // least one row.
                                                            int an_linha_atual = this.io_tbl_pesquisa.getSelectedRow();
                                                            switch(an_tecla) {
                                                               // Stops at the first row.
                                                               case KeyEvent.VK_UP   : if(an_linha_atual > 0)
                                                                                          this.io_tbl_pesquisa.getSelectionModel(
                                                                                                ).setSelectionInterval(an_linha_atual - 1, an_linha_atual - 1);
                                                                                        break;
                                                               // Stops at the last row.
                                                               case KeyEvent.VK_DOWN : if(an_linha_atual < (this.io_tbl_pesquisa.getRowCount() - 1))
                                                                                          this.io_tbl_pesquisa.getSelectionModel(
                                                                                                ).setSelectionInterval(an_linha_atual + 1, an_linha_atual + 1);
                                                                                        break;
                                                               }
                                                            // Scrolls the table so the newly selected row stays
                                                            // in view.
                                                            VeSTable.ScrollToVisible(io_tbl_pesquisa
                                                                                    , this.io_tbl_pesquisa.getSelectedRow(), io_tbl_pesquisa.getSelectedColumn());
                                                            }
                                                         }
   /** retorna a coluna do "pesquisar por" da lista */
   public final int ColunaPesquisaGet() {
       // The combo index at the last confirmation, or the constructor value if the user never
       // confirmed.
       return in_coluna_pesquisa;
       }
   /**
    * Shared by the OK button and the Enter binding on the table.
    */
   private final Action io_act_generic = new AbstractAction() {
                          public final void actionPerformed(ActionEvent ao_evt) {
                             // Recorded before Load, so even a confirmation with no row selected
                             // updates the search column.
                             in_coluna_pesquisa = io_cbx_pesquisa.getSelectedIndex();
                             Load (
                                 io_tbl_pesquisa.getSelectedRow()
                                 );
                             }
                     };
   }
