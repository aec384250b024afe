package lib.graphic;

import java.awt.Component;

import javax.swing.JPanel;

/** classe de recurso extra sobre outra <code>JPanel</code>
 */
public class VeSPanel extends JPanel {
    /**
     * Kept for callers; the panel itself never reads it.
     */
    private int                  in_index = 0;
    /** construtor default - para construção visual no <strong>Netbeans</strong>
     */
    public  VeSPanel() {
        this(0, 0, 0, 0);
        }
    /** construtor primário */
    public VeSPanel(int an_x, int an_y, int an_width, int an_height) {
        super();
        this.setBounds(an_x, an_y, an_width, an_height);
        // A null layout means children are placed only by their own setBounds.
        this.setLayout(null);
    }
   /** getter da propriedade para controle externo.
    * @return índice da classe
    */
    public int getIndex() {
        return in_index;
        }
   /** setter da propriedade para controle externo.
    * @param an_index índice da classe
    */
    public void setIndex(int an_index) {
        this.in_index = an_index;
        }
    /** <b>Hack</b> para substituição do <code>isFocusOwner()</code>, agora
     * com suporte a <code>focusless components</code>.
     * @see Component#setFocusable(boolean focusable)
     */
   @Override
    public boolean isFocusOwner() {
        // The panel also counts as focused when any direct child owns focus. Nested children are
        // not searched.
        boolean lb_focalizado = super.isFocusOwner();
        if (!lb_focalizado) {
           Component[] lo_components = this.getComponents();
           int ln_index = lo_components.length;
           while (ln_index > 0) {
               --ln_index;
               // The assignment inside the condition is deliberate: it returns true at the first
               // focused child.
               if (lb_focalizado = lo_components[ln_index].isFocusOwner())
                  return lb_focalizado;
               }
           }
        return lb_focalizado;
        }
}
