package lib.graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import lib.VeSUtil;
import lib.graphic.menu.VBIMenuAbstract;
import lib.graphic.menu.VeSMenuAction;
import lib.graphic.menu.VeSMenuItem;
import lib.graphic.menu.VeSMenuSeparator;
import lib.graphic.window.VBIWindowMain;

/** Classe responsável por carregar menus nas interfaces gráficas a partir
 * de vários objetos do tipo <code>lib.graphic.menu.VBIMenuAbstract</code>.
 * Cada menu especificado deve ser validado para que somente seja incluídos
 * aqueles autorizados.
 * @see #MenuInsert(VBIMenuAbstract[])
 * @see lib.graphic.menu.VBIMenuAbstract
 * @see lib.graphic.menu.VeSMenuAction
 * @see lib.graphic.menu.VeSMenuItem
 * @see lib.graphic.menu.VeSMenuSeparator
 * @see VBIWindowMain#is_permission
 */
public final class VeSMenu extends JMenuBar
            implements VeSGui, ActionListener {
   /** classe utilizada para construção de sub-menus */
   private class SubMenus {
      /**
       * A tree that mirrors the menu structure. Child i corresponds to component position i, and
       * plain items and separators hold null so the later indexes stay aligned.
       */
      public MenuElement        io_menu;
      public Vector<SubMenus>   io_submenus = new Vector<SubMenus>();
      }
   /**
    * The root node is the menu bar itself, set in the constructor.
    */
   private SubMenus     io_mnu = new SubMenus(); // Navegador usado para criar "sub-menus"
   /**
    * Both fields are outputs of MenuPositionSearch, read by the insert method that calls it.
    */
   private int          in_position;      // Guarda a posição de inserção no vetor de itens presentes
   private SubMenus     io_mnu_position;  // Objeto que identifica o menu-bar/menu
                                                                 /* Criado para poder amarrar corretamente a chamada do objeto
                                                                  *  com menu util quando do clique no item do menu
                                                                  *  Somente itens de último nível podem ser guardados aqui
                                                                  */
   private Vector       io_vct_menuitem = new Vector();
   /**
    * Parallel to io_vct_menuitem: the same index holds the class name to instantiate for that
    * item.
    */
   private Vector       io_vct_object = new Vector();
    public VeSMenu() {
       this.io_mnu.io_menu = this;
       }

   /** instancia a classe associada ao item de menu acionado */
   public void actionPerformed(ActionEvent ae) {
      // Only items routed to this listener are in the vector. Any other source is just logged.
      int ln_indice = this.io_vct_menuitem.indexOf((JMenuItem) ae.getSource());
      if(ln_indice >= 0) {
         try {
                        // Every click creates a new instance through the no-argument constructor.
                        // Failures are only printed.
                        Class.forName((String) this.io_vct_object.get(ln_indice)).newInstance();
                        }
         catch (Exception ex) {
             ex.printStackTrace();
             }
         }
      else
         System.err.println(this.getClass().getName(
                           ).substring(this.getClass().getName().lastIndexOf('.') + 1)
                                    + " - ActionEvent executado para objeto não identificado: "
                                    + ae);
       }

   /** Carrega vários parâmetros de menus.
    * @param ao_mnu array de parâmetros de menus
    */
   public final void MenuInsert(VBIMenuAbstract[] ao_mnu) {
      // A null or empty array is rejected before anything is inserted.
      if(ao_mnu == null || ao_mnu.length <= 0)
         throw new IllegalArgumentException("Array de menus inválido");

                                                                // Verificar propriedade "Permission" do Menu
      for(int ln_mnu = 0; ln_mnu < ao_mnu.length; ln_mnu++) {
         // Items without a permission list keep their current enabled flag. Those with one are
         // disabled unless some system permission equals some item permission. This changes the
         // caller's objects.
         if(ao_mnu[ln_mnu].ib_enabled && ao_mnu[ln_mnu].is_permission != null
                           && ao_mnu[ln_mnu].is_permission.length > 0) {
            ao_mnu[ln_mnu].ib_enabled = false;
            // With no system permissions set, restricted items stay disabled.
            if(VBIWindowMain.is_permission != null) {
               for(int ln_perm_sistema = 0; ln_perm_sistema<VBIWindowMain.is_permission.length; ln_perm_sistema++) {
                  for(int ln_perm_menu = 0; ln_perm_menu < ao_mnu[ln_mnu].is_permission.length; ln_perm_menu++) {
                     if(VBIWindowMain.is_permission[ln_perm_sistema].equals(ao_mnu[ln_mnu].is_permission[ln_perm_menu])) {
                        ao_mnu[ln_mnu].ib_enabled = true;
                        break;
                        }
                     }
                  if(ao_mnu[ln_mnu].ib_enabled)
                     break;
                  }
               }
            // A denied item also disables every other enabled item for which VeSUtil.ArrayIndexOf
            // of its position against this position returns 0.
            if(!ao_mnu[ln_mnu].ib_enabled) {
                                 // Bloquear qualquer outro item do menu se não tiver acesso a ele
               for(int ln_outro = 0; ln_outro < ao_mnu.length; ln_outro++) {
                  if(ln_outro != ln_mnu && ao_mnu[ln_outro].ib_enabled
                      && VeSUtil.ArrayIndexOf(ao_mnu[ln_outro].in_position,
                                                  ao_mnu[ln_mnu].in_position) == 0)
                     ao_mnu[ln_outro].ib_enabled = false;
                  }
               }
            }
         }
                                                                // Realiza a inclusão propriamente dita
      for(int ln_mnu = 0; ln_mnu < ao_mnu.length; ln_mnu++) {
         // Items are inserted in array order, so a parent must come before anything positioned
         // inside it. On an unknown type, the items before it are already inserted.
         if(ao_mnu[ln_mnu] instanceof VeSMenuItem)
            this.MenuInsert((VeSMenuItem) ao_mnu[ln_mnu]);
         else if(ao_mnu[ln_mnu] instanceof VeSMenuAction)
            this.MenuItemInsert((VeSMenuAction) ao_mnu[ln_mnu]);
         else if(ao_mnu[ln_mnu] instanceof VeSMenuSeparator)
            this.MenuSeparatorInsert((VeSMenuSeparator) ao_mnu[ln_mnu]);
         else
            throw new IllegalArgumentException("Objeto a inserir no menu inválido");
         }
      this.validate();
      }
   /** insere um item de menu do tipo JMenu
    * @param ao_menu objeto do tipo <code>VBIMenuAbstract</code>
    * (entende-se como um alternativa válida)
    */
   private final void MenuInsert(VeSMenuItem ao_menu) {
      // The enabled flag is applied only when the parent is a menu, not the bar.
      this.MenuPositionSearch(ao_menu.in_position);
      if(this.io_mnu_position.io_menu instanceof JMenu) {
         ao_menu.io_mnu_item.setEnabled(ao_menu.ib_enabled);
         ((JMenu) this.io_mnu_position.io_menu).add(ao_menu.io_mnu_item, this.in_position);
         }
      else
         ((JMenuBar) this.io_mnu_position.io_menu).add(ao_menu.io_mnu_item, this.in_position);
      // A child node is recorded at the same index so later positions can descend into this menu.
      this.io_mnu_position.io_submenus.add(this.in_position, new SubMenus());
      this.io_mnu_position.io_submenus.get(this.in_position).io_menu = ao_menu.io_mnu_item;
      }
                                 // Insere um item do tipo JMenuItem
   private final void MenuItemInsert(VeSMenuAction ao_mnu_action) {
      // A class name is checked at build time, so a bad name fails here rather than on click.
      if(ao_mnu_action.io_object instanceof String) {
         try {
            Class.forName((String) ao_mnu_action.io_object);
            }
         catch (ClassNotFoundException ex) {
             throw new IllegalArgumentException(
            "Classe especificada no argumento \"ao_object\" (" + ao_mnu_action.io_object + ") inexistente");
            }
         }
      else if (!(ao_mnu_action.io_object instanceof ActionListener)) {
         // An empty label leaves the option name out of the message.
         String ls_opcao_nome = ao_mnu_action.is_label.length() == 0
                                                   ? ""
                                                   : " para a opção \"" + ao_mnu_action.is_label + "\"";
         throw new IllegalArgumentException(
               "Objeto especificado em \"ao_objeto\" (" + ao_mnu_action.io_object.getClass()
               + ") " + ls_opcao_nome + " deve implementar a interface \"ActionListener\"");
                                                                              }
      this.MenuPositionSearch(ao_mnu_action.in_position);
      if(this.io_mnu_position.io_menu instanceof JMenu) {
         ao_mnu_action.io_mnu_action.setEnabled(ao_mnu_action.ib_enabled);
         ((JMenu) this.io_mnu_position.io_menu).add(ao_mnu_action.io_mnu_action, this.in_position);
         // A null placeholder keeps the tree indexes equal to the menu positions.
         this.io_mnu_position.io_submenus.add(this.in_position, null);

                                                         // Listener objects are attached directly. Class
                                                         // names, and this menu bar itself, go through
                                                         // actionPerformed via the parallel vectors.
                                                         if(!(ao_mnu_action.io_object instanceof String)
                                                          && ao_mnu_action.io_object != this) {
                                                            ao_mnu_action.io_mnu_action.addActionListener((ActionListener) ao_mnu_action.io_object);
                                                            }
                                                         else {
                                                            ao_mnu_action.io_mnu_action.addActionListener(this);
                                                            this.io_vct_menuitem.add(ao_mnu_action.io_mnu_action);
                                                            this.io_vct_object.add(ao_mnu_action.io_object);
                                                            }
         }
      else
         throw new IllegalArgumentException("Não é permitido inserir itens de menus na barra de menus");
      }
                                 // Insere separadores
   private final void MenuSeparatorInsert(VeSMenuSeparator ao_menuseparator) {
      this.MenuPositionSearch(ao_menuseparator.in_position);
      if(this.io_mnu_position.io_menu instanceof JMenu) {
         ((JMenu) this.io_mnu_position.io_menu).insertSeparator(this.in_position);
         this.io_mnu_position.io_submenus.add(this.in_position, null);
         }
      else
         throw new IllegalArgumentException("Não é permitido inserir separadores na barra de menus");
      }
   /** localizar a posição de inserção do menu, verificar se o objeto mencionado existe e populando também
    * os vetores do item
    */
   private final void MenuPositionSearch(int[] an_posicao) {
      // All elements but the last pick child indexes level by level from the bar, and the last is
      // the insertion index. Example: {1,2} inserts at index 2 inside child 1 of the bar, or at
      // its end if it has fewer than 2 children.
      if(an_posicao.length > 0) {
         // Builds the "1.2" form used in error messages.
         String ls_posicao_editada = ""; // Variável usada para montar a associação do usuário para a posição do sistema
         int ln_nivel;
         for(ln_nivel = 0; ln_nivel < an_posicao.length; ln_nivel++) {
            ls_posicao_editada += Integer.toString(an_posicao[ln_nivel]) + ".";
            if(ln_nivel == 0)
               this.io_mnu_position = this.io_mnu;
            else {
               if(an_posicao[ln_nivel - 1] >= io_mnu_position.io_submenus.size())
                  throw new IllegalArgumentException("Posição ("
                                    + ls_posicao_editada.substring(0, ls_posicao_editada.length() - 1)
                                    + ") fora do limite");
               this.io_mnu_position = this.io_mnu_position.io_submenus.get(an_posicao[ln_nivel - 1]);
               // Only menus and the bar can hold children; plain items and separators have a null node.
               if(this.io_mnu_position == null || !(this.io_mnu_position.io_menu instanceof JMenu)
                  && !(this.io_mnu_position.io_menu instanceof JMenuBar))
                  throw new IllegalArgumentException("Posição ("
                                    + ls_posicao_editada.substring(0, ls_posicao_editada.length() - 1)
                                    + ") especificada para inserção não aceita submenus");
               }
            }
         // After the loop, ln_nivel equals the array length, so an_posicao[ln_nivel - 1] is the
         // last element. An index past the end is clamped to an append.
         this.in_position = this.io_mnu_position.io_submenus.size();
         // Define se a posição de inserção será no final do menu da posição solicitada (variável
         //   <code>in_position</code> ou posição desejada pela opção de menu)
         if(this.in_position > an_posicao[ln_nivel - 1]) this.in_position = an_posicao[ln_nivel - 1];
         }
      else
         throw new IllegalArgumentException(
               "Posição de inserção não especificada");
      }
}
