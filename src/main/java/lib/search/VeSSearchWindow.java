package lib.search;

import image.VBIImage;

import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import lib.VeSUtil;
import lib.VeSVector;
import lib.graphic.VeSButton;
import lib.graphic.VeSComboBox;
import lib.graphic.VeSGui;
import lib.graphic.VeSList;
import lib.graphic.VeSPanel;
import lib.graphic.VeSTable;
import lib.graphic.window.VBIWindowMessage;
import lib.graphic.window.VeSWindowException;
import lib.graphic.window.VeSWindowResponse;

/**
 * This layer receives the data from the search fields.
 * 
 */
public abstract class VeSSearchWindow extends VeSWindowResponse
{
  //--Variáveis de classe-----------------------------------------------------------------------------
  private static final long serialVersionUID = 5311188566862404668L;

  private static final String TITLE = "Seleção dos Valores para Pesquisa";
  
  //Define a posição da coluna do ComboBox na tabela
  private static final int COLUMN_COMBOBOX = 0;

  //Define a posição da coluna do resutado na tabela
  private static final int COLUMN_RESULT = 1;

  //JScrollPane para possibilitar o uso do scroll na tabela (scroll principal)
  private JScrollPane io_scp_scroll;

  //Objeto para acessar e adicionar dados na tela como desejar
  private VeSComboBox io_cbx_lista;

  //Define onde serão colocados os objetos na tela
  private VeSPanel io_pnl_dados;

  //Botão para remover os itens selecionados da tabela
  private VeSButton io_btn_remover;
  
  //Botão de navegação permitindo retornar ao item anterior
  private VeSButton io_btn_previous;

  //Botão de navegação permitindo avançar ao próximo item
  private VeSButton io_btn_next;

  //Botão para iniciar a pesquisa
  private VeSButton io_btn_search;

  //Botão para confirmar a ação de buscar os filtros escolhidos
  private VeSButton io_btn_ok;

  //Lista com todos os nomes e seus respectivos valores que foram adicionados na classe inicialmente
  private HashMap<String, VeSSearchInterface> io_hmp_list = new LinkedHashMap();

  //Clona a lista de filtros para manipulá-la separadamente
  private HashMap<String, VeSSearchInterface> io_hmp_list_clone = new LinkedHashMap();

  //Lista que contém o conteúdo escolhido pelo usuário sob a chave, em outras palavras contém a lista de itens
  //escolhida que será retornada
  public HashMap io_hmp_objeto_retornar = new LinkedHashMap();

  //Lista que guarda as opções da combobox que foram selecionadas
  private HashSet io_hst_opcoes_selecionadas = new HashSet();

  //Lista que guarda o conteúdo da coluna de opções(que é um objeto)
  private ArrayList io_arl_opcoes = new ArrayList();

  //Objeto obtido do item selecionado na lista
  public static Object[] io_item = null;

  //Verdadeiro para poder abrir a tela de itens e falso para não permitir.
  public static boolean ib_window_visible = true;

  //Verdadeiro se a pessoa confirmar a realização de uma nova pesquisa, ou falso para cancelar
  public boolean ib_window_search_close_ok;

  /**
   * Static, so shared by every instance. It is set to null before each option panel and each
   * SearchValueAdd entry.
   */
  public static Object[] is_list_data = null;

  //Container da tabela de obtenção de pesquisas
  private Object[][] io_ob_search =
  {
      {"", "", true, 200, null, SwingConstants.LEFT, null},
      {"", "Alterar", false, 200, null, SwingConstants.LEFT, null}
  };

  /*Tabela onde é alocado o item selecionado, que passa a action performed para abrir
     uma tela com todas as opções disponíveis inseridas de acordo com a seleção da combo box*/
  private VeSTable io_tbl_search = new VeSTable(1, io_ob_search)
  {
    public boolean isCellEditable(int an_row, int an_column)
    {
      // Taken together, the two clauses allow editing exactly when the column is the combo column
      // and the cell is still null, so a key once chosen cannot be changed in place.
      return (((an_column == COLUMN_COMBOBOX) && (an_row == io_tbl_search.getRowCount() - 1) && (io_tbl_search.getValueAt(an_row,
          an_column) == null))
          || (an_column == COLUMN_COMBOBOX) && (io_tbl_search.getValueAt(an_row, an_column) == null));
    }
  };

  /**
   * Define a parent window as modal
   * 
   * @param ast_options is a array of string with same length of ao_list 
   * @param ao_list is a collection of interface object that can return a Strings for all options selected 
   */
  public VeSSearchWindow(String[] ast_options, VeSSearchInterface[] ao_list)
  {
    this(ast_options, ao_list, true);
  }

  /**
   * Create a Dialog to select search options
   * 
   * @param ast_options is a array of string with same length of ao_list 
   * @param ao_list is a collection of interface object that can return a Strings for all options selected 
   * @param ab_modal define if parent window is modal 
   */
  public VeSSearchWindow(String[] ast_options, VeSSearchInterface[] ao_list, boolean ab_modal)
  {
    this(ast_options, ao_list, null, ab_modal);
  }

  /**
   * Create a Dialog to select search options
   * 
   * @param ast_options is a array of string with same length of ao_list 
   * @param ao_list is a collection of interface object that can return a Strings for all options selected 
   * @param ab_modal define if parent window is modal 
   */
  public VeSSearchWindow(String[] ast_options, VeSSearchInterface[] ao_list, HashMap ao_hmp_objeto_retornar, boolean ab_modal)
  {
    super(TITLE, 460, 310);

    setModal(ab_modal);

    /*Define que o parâmetro é obrigatório, ou seja, o programa só será criado se a lista for
    preenchida com elementos, caso for vazia, será lançado um throw*/
    if (ast_options == null || ao_list == null || ast_options.length <= 0 || ao_list.length <= 0
            || ast_options.length != ao_list.length)
    {
      // Both arrays must be non-null, non-empty and of equal length; name i is paired with list
      // entry i. A repeated name keeps its first position but takes the later list entry.
      throw new IllegalArgumentException("Os argumentos devem ser fornecidos maiores que zero e com o mesmo tamanho");
    }

    //Colocar os itens na lista para serem manipulados separadamente
    for (int i = 0; i < ast_options.length; io_hmp_list.put(ast_options[i], ao_list[i++]))
    {
    }

    //Clonando a lista para conseguir manipular ela caso seja novamente aberta, podendo alterar sem perder o conteúdo inicial
    io_hmp_list_clone = (HashMap) io_hmp_list.clone();

    // UIManager defaults are application-wide, so this renames the yes and no buttons of every
    // option pane opened afterwards, not only this window's.
    UIManager.put("OptionPane.yesButtonText", "Sim");
    UIManager.put("OptionPane.noButtonText", "Não");

    io_pnl_dados = new VeSPanel(5, 5, 438, 263);
    io_pnl_dados.setLayout(null);
    io_pnl_dados.setBorder(new TitledBorder(BorderFactory.createLineBorder(VeSGui.COR_CINZA_ESCURO),
        " Dados da pesquisa ", TitledBorder.LEFT, TitledBorder.TOP));

    //Definindo o scroll principal onde todos os itens serão colocados
    io_scp_scroll = new JScrollPane(io_tbl_search, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    io_scp_scroll.setBounds(10, 20, 418, 200);

    //Criando a comboBox onde estarão as opções a serem selecionadas
    io_cbx_lista = new VeSComboBox(io_hmp_list.keySet().toArray());
    // io_ae_action is a field initializer, so it is already set when this constructor body runs,
    // even though it is declared further down.
    io_cbx_lista.addActionListener(io_ae_action);
    io_cbx_lista.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT); //Inverte a ordem dos itens do ComboBox, a contar do último para o primeiro.

    /*Adicionar a coluna ao objeto que controla a tabela registrando a comboBox SearchWindow coluna que 
        se referencia a classe que é para ser visível na tela*/
    io_tbl_search.setComboBox(COLUMN_COMBOBOX, io_cbx_lista);
    // Criando o botão de remover uma linha da tabela com actionPerformed(ActionEvent ao_event)
    io_btn_remover = new VeSButton(10, 225, 50, 30, "", VBIImage.remover_22x22, new AbstractAction()
    {
      public void actionPerformed(ActionEvent ao_event)
      {
        LinhaRemover();
      }
    });

    // Modal windows get only Ok; non-modal windows get previous, next and search. The buttons of
    // the other mode stay null.
    if (!ab_modal)
    {
      //Criando o botão Anterior indicado pela seta para a cima com actionPerformedPrevious
      io_btn_previous = new VeSButton(170, 225, 50, 30, "", VBIImage.subir_22x22, new AbstractAction()
      {
        public void actionPerformed(ActionEvent ao_event)
        {
          Previous();
        }
      });
      //Criando o botão Próximo indicado pela seta para a baixo como actionPerformed
      io_btn_next = new VeSButton(220, 225, 50, 30, "", VBIImage.descer_22x22, new AbstractAction()
      {
        public void actionPerformed(ActionEvent ao_event)
        {
          Next();
        }
      });
      // Criando o botão de realizar a pesquisa com actionPerformed(ActionEvent ao_event)
      io_btn_search = new VeSButton(377, 225, 50, 30, "", VBIImage.localizar_22x22, new AbstractAction()
      {
        public void actionPerformed(ActionEvent ao_event)
        {
          Search();
        }
      });
      io_pnl_dados.add(io_btn_previous);
      io_pnl_dados.add(io_btn_next);
      io_pnl_dados.add(io_btn_search);
    }
    else
    {
      io_btn_ok = new VeSButton(327, 227, 100, 25, "Ok", VBIImage.confirmar_22x22, new AbstractAction()
      {
        public void actionPerformed(ActionEvent ao_event)
        {
          // Only this button sets the flag to true. ESC on the table sets it false, and the
          // root-pane ESC closes without touching it. It is set before the question, and set
          // false again when the user answers no and the window stays open.
          ib_window_search_close_ok = true;
          
          // With nothing chosen, the user must confirm searching without filters; otherwise the
          // window closes at once.
          if (io_hmp_objeto_retornar.isEmpty())
          {
            if(VBIWindowMessage.QuestionShow("Deseja concluir a pesquisa sem filtros ?")
                    == VBIWindowMessage.YES_OPTION)
              dispose();
            else ib_window_search_close_ok = false;
          }
          else dispose();
        }
      });
      io_pnl_dados.add(io_btn_ok);
    }

    // ENTER clicks Ok, ESC closes with ib_window_search_close_ok false, and TAB moves focus to the
    // remove button.
    TableENTERAction(io_tbl_search, this, null);
    TableESCAction(io_tbl_search, null);
    TableTABAction(io_tbl_search, io_btn_remover);

    //Adicionando ao panel dados conforme enunciado na criação de cada um
    io_pnl_dados.add(io_scp_scroll);
    io_pnl_dados.add(io_btn_remover);

    //Adiciona o panel ao container
    io_ctn.add(io_pnl_dados);

    io_tbl_search.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Opens the value list only on a double click in the result column of a row that already
        // has a key.
        if ((e.getClickCount() == 2) && (io_tbl_search.getSelectedColumn() == COLUMN_RESULT)
                && (io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX) != null))
        {
          new WindowValues();
        }
      }
    });

    // Ação de fechar a janela chamando o método dispose
    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
        KeyEvent.VK_ESCAPE, 0), "lo_act_esc");

    // This ESC closes without changing ib_window_search_close_ok. While the table has focus, its
    // own ESC binding takes precedence.
    getRootPane().getActionMap().put("lo_act_esc", new AbstractAction()
    {
      public void actionPerformed(ActionEvent ao_evt)
      {
        dispose();
      }
    });

    // Values given to the constructor are chosen as SearchValueAdd chooses them; null gives none.
    SearchValueAdd(ao_hmp_objeto_retornar);
  } //Fim construtor SearchWindow

  //Classe para mostrar o item da lista selecionada pelo usuário para escolher o calor de dados 
  private class WindowValues extends VeSWindowResponse
  {
    //Scroll da tabela que exibe os itens selecionados
    JScrollPane no_scroll;

    //Tabela refere-se aos itens coletados
    private Object[][] no_search =
    {
        {"", "", false, 240, null, SwingConstants.CENTER, null}
    };

    //Tabela que possui os itens escolhidos conforme critérios e mostrados na tela para o usuário
    VeSTable no_table = new VeSTable(0, no_search);
    //Botão que se encarrega de remover os itens selecionados da tabela de itens
    private VeSButton no_btn_remover;
    
    private VeSButton no_btn_ok;
    
    private WindowValues()
    {
      this("Itens");
    }

    //Construtor preparado para receber um título
    private WindowValues(String as_title)
    {
      super(as_title, 280, 280);

      no_scroll = new JScrollPane(no_table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      no_scroll.setBounds(5, 5, 258, 200);
      
      no_btn_remover = new VeSButton(5, 215, 80, 25, "Remover", VBIImage.remover_22x22,
          new AbstractAction()
          {
            public void actionPerformed(ActionEvent ao_event)
            {
              ItemSelecionadoRemover();
            }
          });
      
      no_btn_ok = new VeSButton(183, 215, 80, 25, "Ok", VBIImage.confirmar_22x22, new AbstractAction()
      {
        public void actionPerformed(ActionEvent ao_event)
        {
          dispose();  
        }
      });
      
      // ENTER and ESC both click Ok, which only closes; TAB moves focus to Remover.
      TableENTERAction(no_table, this, no_btn_ok);
      TableESCAction(no_table, no_btn_ok);
      TableTABAction(no_table, no_btn_remover);
      
      io_ctn.add(no_scroll);
      io_ctn.add(no_btn_remover);
      io_ctn.add(no_btn_ok);

      //Condição para verificar se a chave escolhida já existe 
      if (io_hmp_objeto_retornar.containsKey(io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX)))
      {
        TabelaItensSelecionadosMontar();
        setVisible(true); 
      }
    }///Fim construtor WindowValues()

    private void TabelaItensSelecionadosMontar()
    {
      VeSVector lo_vct_principal = new VeSVector();
      VeSVector lo_vct_auxiliar = new VeSVector();

      VeSVector lo_vct_selecionados = new VeSVector();
      // The value stored under the key must be a VeSVector, or this cast fails.
      lo_vct_selecionados = (VeSVector) io_hmp_objeto_retornar.get(io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX));

      //Colocar cada item do objeto dentro de cada vetor dentro do vetor principal
      for (int ln_1 = 0; ln_1 < lo_vct_selecionados.size(); ln_1++)
      {
        lo_vct_auxiliar = new VeSVector();
        lo_vct_auxiliar.add(lo_vct_selecionados.get(ln_1));
        lo_vct_principal.add(lo_vct_auxiliar);
      }

      // An empty list is handed to the table as null rather than as an empty vector.
      no_table.setDataVector((lo_vct_principal.isEmpty()) ? null : lo_vct_principal);
      no_table.repaint();
    }

    //Remover um ou mais valores, usa a tabela para realizar este procedimento
    private void ItemSelecionadoRemover()
    {
      // This is the same map object as io_hmp_objeto_retornar, not a copy, so removals here change
      // the returned selection directly.
      Map<String, List<String>> lo_hm_objetos = io_hmp_objeto_retornar;

      //Descobrir e remover a amostra conforme sua chave retornando seus View Vectores
      if (no_table.getSelectedRows().length > 0)
      {
        // Walks backwards so removing a row does not shift the indices still to be checked. It
        // starts at getRowCount(), one past the last row, which JTable reports as not selected.
        for (int ln_1 = no_table.getRowCount(); ln_1 >= 0; ln_1--)
        {
          if (no_table.isRowSelected(ln_1))
          {
            // A key with more than one value loses only the chosen value. Removing its last value
            // drops the whole key, removes the row from the search table and closes this window,
            // so no key is kept with an empty list.
            if (lo_hm_objetos.get(io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX)).size() > 1)
            {
              lo_hm_objetos.get(io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX)).remove(
                  no_table.getValueAt(ln_1, 0));

              no_table.removeRow(ln_1);
              
              TabelaItensSelecionadosMontar();

              VeSVector lo_vct_dados = ((VeSVector) io_hmp_objeto_retornar.get(io_tbl_search.getValueAt(
                  io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX)));

              // Rewrites the result cell from the remaining values, separated by ", ".
              io_tbl_search.setValueAt(VeSUtil.ArrayToString(lo_vct_dados.toArray(), 
                      ", "), io_tbl_search.getSelectedRow(), COLUMN_RESULT);
            }
            else
            {
              io_hmp_objeto_retornar.remove(io_tbl_search.getValueAt(io_tbl_search.getSelectedRow(), COLUMN_COMBOBOX));
              LinhaRemover();
              dispose();
            }
          }
        }
        no_table.clearSelection();
      }
    }//Fim ItemSelecionadoRemover
  }//fim class WindowValues

  private Action io_ae_action = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      if (io_cbx_lista.getSelectedItem() != null)
        new CreatingPanel();
    }
  };

  /**
   * A row is appended only when the last one has both a key and a result. The combo is then
   * rebuilt so the key just used is no longer offered.
   */
  private void LinhaAdicionar()
  {
    //Adiciona uma nova linha somente quando a última linha já está preenchida
    if ((io_tbl_search.getValueAt(io_tbl_search.getRowCount() - 1, COLUMN_COMBOBOX) != null)
        && (io_tbl_search.getValueAt(io_tbl_search.getRowCount() - 1, COLUMN_RESULT) != null))
    {
      io_tbl_search.addRow();
      ListaReorganizar();
    }
  }

  //Remove as linhas selecionadas da tabela de pesquisa
  private void LinhaRemover()
  {
    //Somente remove quando a combobox não está aberta e há linhas selecionadas
    if (((!io_cbx_lista.isShowing())) && (io_tbl_search.getSelectedRows().length > 0))
    {
      // With several rows, each selected row that has a key is removed together with its stored
      // values and its used-key mark; a row with a null key stays. A single row is never removed
      // outright: it is replaced by a blank row and all selections and used keys are cleared, so
      // the table always keeps one row.
      if (io_tbl_search.getRowCount() > 1)
      {
        for (int ln_1 = io_tbl_search.getRowCount();ln_1 >= 0; ln_1--)
        {
          if ((io_tbl_search.isRowSelected(ln_1))
                  && (io_tbl_search.getValueAt(ln_1, COLUMN_COMBOBOX) != null))
          {
            //Remove a chave dos valores a serem retornados
            io_hmp_objeto_retornar.remove(io_tbl_search.getValueAt(ln_1, COLUMN_COMBOBOX));

            //Remove a opção da combobox para limpar os itens já selecionados
            io_hst_opcoes_selecionadas.remove(io_tbl_search.getValueAt(ln_1, COLUMN_COMBOBOX));

            io_tbl_search.removeRow(ln_1);
          }
        }
      }
      else
      {
        io_tbl_search.removeRow(0);
        io_tbl_search.addRow();
        io_hmp_objeto_retornar.clear();
        io_hst_opcoes_selecionadas.clear();
      }
      // Rebuilds the combo so freed keys are offered again.
      ListaReorganizar();
    }
  }

  //Classe para mostrar todos as opções disponíveis para o usuário de acordo com a seleção da pesquisa
  private final class CreatingPanel extends VeSWindowResponse
  {
    private VeSList no_lst_resultado;

    //Criação do painel para adicionar a tabela com as opções de itens
    private VeSPanel no_pnl_resultado;

    //ScrollPane para ser usado na tabela de resultados possibilitando a navegação
    private JScrollPane no_scp_resultado;

    //Botão para marcar todos os itens da lista
    private VeSButton no_btn_todos_marcar;

    private VeSButton no_btn_todos_desmarcar;

    private VeSButton no_btn_ok;

    /**
     * Needs a non-null combo selection, which the action listener checks before creating the
     * panel.
     */
    private CreatingPanel()
    {
      super(io_cbx_lista.getSelectedItem().toString(), 230, 270);

      // windowClosing fires only when the user closes the window frame, not on dispose(), so the
      // Ok and ESC paths do their own cleanup. Closing here drops pending snapshots and removes
      // the selected row, cancelling the choice.
      addWindowListener(new WindowAdapter()
      {
        @Override
        public void windowClosing(WindowEvent e)
        {
          //Limpando o conteúdo da ArrayList para evitar cópia não intencional dos dados
          io_arl_opcoes.clear();

          //Cancelar a inserção
          LinhaRemover();
        }
      });
      try
      {
        is_list_data = null;
        
        //Abre a lista de opções somente quando há dados disponíveis para seleção
        if (io_hmp_list.get(io_cbx_lista.getSelectedItem()) != null
                && (io_hmp_list.get(io_cbx_lista.getSelectedItem()).ListDataGet().length > 0)
                && (ib_window_visible))
        {
          // Criando uma tabela para colocar os valores obtidos
          no_pnl_resultado = new VeSPanel();
          no_pnl_resultado.setLocation(10, 10);
          no_pnl_resultado.setSize(200, 185);
          no_pnl_resultado.setBorder(new TitledBorder(null, io_cbx_lista.getSelectedItem().toString(), TitledBorder.LEFT,
              TitledBorder.TOP));
 
          no_lst_resultado = new VeSList();
          no_lst_resultado.CheckBoxRendererSet(ItemSelecionadoConsultar(), true);
          no_lst_resultado.addMouseListener(new MouseAdapter()
          {
            @Override
            public void mouseClicked(MouseEvent e)
            {
              CheckboxOpcoesSelecionadasMostrar();
            }
          });
          
          //Adicionando a tabela de itens ao scrollPane
          no_scp_resultado = new JScrollPane(no_lst_resultado);
          no_scp_resultado.setLocation(5, 15);
          no_scp_resultado.setSize(190, 130);
          no_pnl_resultado.add(no_scp_resultado);
          
          //Marcar todos os itens da tabela como selecionados
          no_btn_todos_marcar = new VeSButton(75, 25, 75, 25, "Marcar todos", null, new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              try
              {
                if (no_lst_resultado != null)
                {
                  no_lst_resultado.ListBoxCheckAll();
                  CheckboxOpcoesSelecionadasMostrar();
                }
              }
              catch (Exception ex)
              {
                new VeSWindowException(ex);
              }
            }
          });
          no_btn_todos_marcar.setLocation(5, 150);
          no_pnl_resultado.add(no_btn_todos_marcar);
          
          //Desmarcar todos os itens da tabela como falso(desmarcado)
          no_btn_todos_desmarcar = new VeSButton(75, 25, 100, 25, "Desmarcar todos", null, new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              try
              {
                if (no_lst_resultado != null)
                {
                  no_lst_resultado.ListBoxUncheckAll();
                  CheckboxOpcoesSelecionadasMostrar();
                }
              }
              catch (Exception ex)
              {
                new VeSWindowException(ex);
              }
            }
          });
          no_btn_todos_desmarcar.setLocation(95, 150);
          no_pnl_resultado.add(no_btn_todos_desmarcar);
          
          //Botão ok para confirmar a opção de pesquisa
          no_btn_ok = new VeSButton(130, 200, 75, 25, "Ok", VBIImage.confirmar_16x16, new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              // Ok needs at least one checked value.
              if (!no_lst_resultado.CheckedValuesGet().isEmpty())
              {
                CheckboxOpcoesSelecionadasMostrar();
                ChaveConteudoInserir();
                ListaReorganizar();
                dispose();
              }//fim if
              else VBIWindowMessage.InformationShow("Selecione ao menos um valor para concluir a pesquisa");
            }
          });

          //Insere a ação de close com o pressionar de ESC para fechar a tela
          no_lst_resultado.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
              KeyEvent.VK_ESCAPE, 0), "io_ae_close");

          // ESC cancels: the selected row is removed and a blank row is ensured.
          no_lst_resultado.getActionMap().put("io_ae_close", new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              LinhaRemover();
              LinhaAdicionar();
              dispose();
            }
          });
          
          //Insere a tecla enter como sendo a tecla do botão OK
          no_lst_resultado.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
              KeyEvent.VK_ENTER, 0), "io_ae_enter");

          no_lst_resultado.getActionMap().put("io_ae_enter", new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              // Enter does what this window's own Ok does.
              no_btn_ok.doClick();
            }
          });
          
          // Adiciona os dados encontrados no panel JTable ao panel que será mostrado na tela
          io_ctn.add(no_btn_ok);
          io_ctn.add(no_pnl_resultado);
          
          //Solicita o foco para o botão Ok
          no_btn_ok.requestFocus();

          setVisible(true);
        }//fim IF
        else if (io_hmp_list.get(io_cbx_lista.getSelectedItem()).ListDataGet().length == 0)
        {
          // Siga o fluxo normal e escolha uma opção válida para continuar com o processo
          VBIWindowMessage.InformationShow("Lista sem ítens a selecionar");

          LinhaRemover();
        }
        else
        {
          // Reached when the option has values but ib_window_visible is false.
          ItemColetadoMostrar();
        }

        LinhaAdicionar();
      }
      catch (Exception ex)
      {
        // Any exception is shown, cancels the row and, as in the normal path, ends with
        // LinhaAdicionar.
        new VeSWindowException(ex);
        LinhaRemover();

        //Adiciona uma nova linha à tabela de pesquisas
        LinhaAdicionar();
      }
    } //Fim construtor CreatingPanel

    /**
     * Runs on every click in the list and on the mark and unmark buttons. Each run appends a
     * snapshot of the checked values to io_arl_opcoes, so the list grows until
     * ChaveConteudoInserir or windowClosing clears it. The result cell of the selected row is
     * updated at once, before Ok.
     */
    private void CheckboxOpcoesSelecionadasMostrar()
    {
      //Adiciona os valores marcados a arraylist
      io_arl_opcoes.add(no_lst_resultado.CheckedValuesGet(0));
      
      //Número de itens selecionados na tabela
      String[] ls_opcoes = new String[no_lst_resultado.CheckedValuesGet().size()];

      //Transforma a ArrayList em Vetor que será utilizado para setar e será apresentado na tabela
      no_lst_resultado.CheckedValuesGet(0).toArray(ls_opcoes);

      //Adiciona os valores marcados a tabela
      io_tbl_search.setValueAt(VeSUtil.ArrayToString(no_lst_resultado.CheckedValuesGet(
          0).toArray(), ", "), io_tbl_search.getSelectedRow(), COLUMN_RESULT);
    }

    /**
     * Used when the option list is not shown. The row gets all of the option's ListDataGet values,
     * deduplicated in order, not the contents of io_item; io_item only has to be non-empty.
     * Example: data A, B, A stores [A, B], and the cell shows them joined with ", ".
     */
    private void ItemColetadoMostrar()
    {
      ib_window_visible = true;
      /*caso o item coletado seja nulo ou menor que zero significa que não foi selecionado nenhum item e por isso a 
       * linha deverá ser removida*/
      if ((io_item != null) && (io_item.length > 0)
              && (io_cbx_lista.getSelectedItem() != null)
              && (io_hmp_list.get(io_cbx_lista.getSelectedItem()) != null))
      {
        VeSVector lo_vt_item = new VeSVector();//Obtém todos os itens salvos na tabela individual se resultado
        LinkedHashSet lo_hs_select = new LinkedHashSet();

        lo_hs_select.addAll(Arrays.asList(io_hmp_list.get(io_cbx_lista.getSelectedItem())
                .ListDataGet()));
        
        //Adiciona toda a lista à coluna de resultados concatenando as strings
        io_tbl_search.setValueAt(VeSUtil.ArrayToString(lo_hs_select.toArray(), ", "),
            io_tbl_search.getSelectedRow(), COLUMN_RESULT);

        //Preencher o container e suas informações com os itens selecionados pelo usuário
        int ln_1 = 0;

        //Inserção dos itens via iteração para mostrar todos os resultados
        while (ln_1 < lo_hs_select.size())
        {
          lo_vt_item.add(lo_hs_select.toArray()[ln_1++]);
        }

        io_hmp_objeto_retornar.put(io_cbx_lista.getSelectedItem(), lo_vt_item);
        ListaReorganizar();
      }
      else LinhaRemover();
    }//Fim ItemColetadoMostrar
  }///Fim class CreatingPanel 

  //Colocar todos os itens da coluna para ser exibidos em formato de view vector
  private VeSVector ItemSelecionadoConsultar()
  {
    // Builds one row per distinct option value, in first-seen order, shaped [[value], [true,
    // true]]. Example: A, B, A gives two rows, one for A and one for B.
    VeSVector lo_vct_resultado = new VeSVector(0);

    LinkedHashSet lo_hst_select = new LinkedHashSet();
    lo_hst_select.addAll(Arrays.asList(io_hmp_list.get(io_cbx_lista.getSelectedItem()).ListDataGet()));

    for (int ln_1 = 0; ln_1 < lo_hst_select.size(); ln_1++)
    {
      VeSVector lo_vct_tabela_auxiliar = new VeSVector(2);
      VeSVector lo_vct_tabela_principal = new VeSVector(2);
      VeSVector lo_vct_tabela_flag = new VeSVector(2);
      lo_vct_tabela_auxiliar.add(lo_hst_select.toArray()[ln_1]);

      lo_vct_tabela_principal.add(lo_vct_tabela_auxiliar);
      lo_vct_tabela_flag.add(new Boolean(true)); //deixar verdadeiro pois todos os itens da tabela estão habilitados
      lo_vct_tabela_flag.add(new Boolean(true));

      lo_vct_tabela_principal.add(lo_vct_tabela_flag);
      lo_vct_resultado.add(lo_vct_tabela_principal);
    }
    return lo_vct_resultado;
  }

  //define o conteúdo para a tabela principal
  private void ChaveConteudoInserir()
  {
    for (int ln_1 = 0; ln_1 < io_arl_opcoes.size(); ln_1++)
    {
      // Every entry is put under the same key, so each one replaces the previous and only the last
      // survives. The list gets one snapshot per click plus one from Ok, so the last one is the
      // checked state at the moment Ok was pressed.
      io_hmp_objeto_retornar.put(io_cbx_lista.getSelectedItem(), io_arl_opcoes.get(ln_1));
    }
    io_arl_opcoes.clear();
  }

  //comparar a opção selecionbada com outra e removê-la, atualizando a lista com os itens restantes
  private void ListaReorganizar()
  {
    //Copiando para a lista que será trabalhada todos os itens originais
    ArrayList lo_arl_options = new ArrayList();
    // A key counts as used only once a value is stored for it. Only LinhaRemover and
    // SearchValueAdd take keys out of io_hst_opcoes_selecionadas again.
    if ((io_cbx_lista.getSelectedItem() != null)
            && (io_hmp_objeto_retornar.get(io_cbx_lista.getSelectedItem()) != null))
      io_hst_opcoes_selecionadas.add(io_cbx_lista.getSelectedItem());

    // The clone keeps the constructor's insertion order, so free keys are offered in that order.
    for (int ln_1 = 0; ln_1 < io_hmp_list_clone.keySet().toArray().length; ln_1++)
    {
      if (!io_hst_opcoes_selecionadas.contains(io_hmp_list_clone.keySet().toArray()[ln_1]))
        lo_arl_options.add(io_hmp_list_clone.keySet().toArray()[ln_1]);
    }

    // A DefaultComboBoxModel built from an array selects its first element. After each rebuild the
    // selected item is the first unused key, or null when all keys are used. Example: keys A, B, C
    // with B used gives A, C, with A selected.
    io_cbx_lista.setModel(new DefaultComboBoxModel(lo_arl_options.toArray()));
  }

  /**
   * What ENTER does depends on the window passed: the search window clicks its Ok, a WindowValues
   * clicks the given button, and anything else does nothing.
   */
  private void TableENTERAction(VeSTable ao_table, Object ao_class, VeSButton ao_bt_button)
  {
    ao_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
        KeyEvent.VK_ENTER, 0), "enterAction");
    ao_table.getActionMap().put("enterAction", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        // A window built non-modal has no Ok, so there ENTER does nothing.
        if (ao_class instanceof VeSSearchWindow && io_btn_ok != null)
          io_btn_ok.doClick();
        else if ((ao_bt_button != null) && (ao_class instanceof WindowValues))
        {
          ao_bt_button.doClick();
        }
      }
    });
  }

  /**
   * With no button given, this closes the enclosing search window, whatever window owns the table,
   * and sets ib_window_search_close_ok to false. With a button, ESC just clicks it.
   */
  private void TableESCAction(VeSTable ao_table, final VeSButton ao_btn_button)
  {
    ao_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
        KeyEvent.VK_ESCAPE, 0), "escAction");
    ao_table.getActionMap().put("escAction", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (ao_btn_button != null)
        {
          ao_btn_button.doClick();
        }
        else
        {
          ib_window_search_close_ok = false;
          dispose();
        }
      }
    });
  }

  /**
   * Binding Tab here overrides the table's own Tab handling, so Tab moves focus to the given
   * button instead of to the next cell. With a null button, Tab does nothing.
   */
  private void TableTABAction(VeSTable ao_table, final VeSButton ao_bt_button)
  {
    ao_table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
        "tabAction");
    ao_table.getActionMap().put("tabAction", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Move o foco para o botão informado
        if (ao_bt_button != null)
          ao_bt_button.requestFocus();
      }
    });
  }

  /**
   * Inclua atributos a serem alterados de acordo com a chave através de um HashMap
   * 
   * @param ao_hmp_objeto_retornar deve conter todos os elementos de acordo com a chave e seus valores
   */
  public void SearchValueAdd(HashMap ao_hmp_objeto_retornar)
  {
    //Verificar se o hashmap não é nulo
    if (ao_hmp_objeto_retornar != null)
    {
      // Replaces any earlier selection: stored values, used keys and pending snapshots are cleared
      // first. Rows already in the table are left as they are. A null map does nothing.
      io_hmp_objeto_retornar.clear();
      io_hst_opcoes_selecionadas.clear();
      io_arl_opcoes.clear();

      ArrayList<Object[]> lo_arl_key = new ArrayList();
      ArrayList<String> lo_arl_value = new ArrayList();

      for (Object lo_key : ao_hmp_objeto_retornar.keySet().toArray())
      {
        lo_arl_value.clear();
        // Each value must be a VeSVector; every element is turned into its toString() text.
        for (Object lo_value : ((VeSVector)ao_hmp_objeto_retornar.get(lo_key)).toArray())
        {
          lo_arl_value.add(lo_value.toString());
        }
        // toArray with a sized array makes a new array each time, so reusing lo_arl_value for the
        // next key does not alter this one.
        lo_arl_key.add(new Object[]
        {
            lo_key, lo_arl_value.toArray(new String[lo_arl_value.size()])
        });
      }
      
      Object[][] lo_return = new Object[lo_arl_key.size()][];
      lo_arl_key.toArray(lo_return);

      // Example: a map of "X" to [1, 2] becomes {{"X", {"1", "2"}}}, the key and String[] pairs
      // the array overload reads.
      SearchValueAdd(lo_return);
    }
  }

  /**
   * Devem ser informados os atributos a serem alterados através da primeira coluna chave, cujo valor deve corresponder
   * a um elemento existente em cada campo da lista, sendo o valor uma lista de dados alterados
   * 
   * @param ao_objeto deve conter todos os elementos de acordo com a chave respectiva
   */
  public void SearchValueAdd(Object[][] ao_objeto)
  {
    // At most one entry per option is allowed. Each key must be an existing option not already
    // used, and every value must be a non-null, non-empty string; otherwise
    // IllegalArgumentException is thrown. Entries before a failing one stay applied.
    if (ao_objeto.length <= io_hmp_list.size())
    {
      for (int ln_1 = 0; ln_1 < ao_objeto.length; ln_1++)
      {
        // Each entry fills the blank last row, and LinhaAdicionar then appends the next blank row.
        int ln_index_row = io_tbl_search.getRowCount() - 1;

        //Verifica na coluna 0, que é a chave da tabela 
        if ((!io_hmp_list.containsKey(ao_objeto[ln_1][0]))
                || io_hst_opcoes_selecionadas.contains(ao_objeto[ln_1][0]))
        {
          throw new IllegalArgumentException("A chave '" + ao_objeto[ln_1][0]
                  + "' não existe ou já foi utilizada");
        }
        else
        {
          VeSVector lo_vct_itens = new VeSVector();
          is_list_data = null;

          //Verifica cada item da coluna 1
          for (int ln_2 = 0; ln_2 < ((String[])ao_objeto[ln_1][1]).length; ln_2++)
          {
            if ((((String[])ao_objeto[ln_1][1])[ln_2] != null)
                    && (!((String[])ao_objeto[ln_1][1])[ln_2].isEmpty()))
            {
              lo_vct_itens.add(((String[])ao_objeto[ln_1][1])[ln_2]);
            }
            else
            {
              //Lança o erro de não existir itens
              throw new IllegalArgumentException("Ítem(ns) inválido(s)");
            }
            // The same vector is put again for every value, so the entry exists as soon as the
            // first value passes. An empty value array passes all checks: the row is written and
            // the key marked used, but nothing is stored for it.
            io_hmp_objeto_retornar.put(ao_objeto[ln_1][0], lo_vct_itens);
          }//Fim for para logs da coluna 1

          io_hst_opcoes_selecionadas.add(ao_objeto[ln_1][0]);
          io_tbl_search.setValueAt(ao_objeto[ln_1][0], ln_index_row, COLUMN_COMBOBOX);
          io_tbl_search.setValueAt(VeSUtil.ArrayToString(lo_vct_itens.toArray(), ", "), ln_index_row, COLUMN_RESULT);
          LinhaAdicionar();
        }
      }//Fim for column 0
    }
    else throw new IllegalArgumentException("Argumento vazio ou maior que o tamanho da lista de opções");
  }

  /**
   * These fields are static, so this resets state shared by every search window.
   */
  public static void WindowClosed()
  {
    io_item = null;
    ib_window_visible = true;
  }

  //deve ser implementado para buscar as anotações no próximo item das pesquisas
  public abstract void Next();

  //deve ser implementado para buscar as anotações no item anterior das pesquisas
  public abstract void Previous();

  //deve ser implementado para realizar a pesquisa
  public abstract void Search();
}
