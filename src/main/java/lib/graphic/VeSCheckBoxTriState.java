package lib.graphic;

import image.VBIImage;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * CheckBox com três estágio: Checked, Uncheked e Undefined
 * @see VeSCheckBox
 */
public class VeSCheckBoxTriState extends JComponent {
    // Estado atual do componente
    private Boolean ib_state;

    // Estado especial NULO habilitado ?
    private boolean ib_special_state = true;

    // Guarda o ícone padrão do componente para apresentar na repintura...
    private Icon io_icon;

    // Eventos a disparar
    private final ChangeEvent io_change_event = new ChangeEvent(this);

    // Objetos que observam as ações no componente
    private final ArrayList io_events_list = new ArrayList();

    /**
     * Definir um componente, basta especificar a posição e o estado inicial
     * @param an_x Posição horizontal
     * @param an_y Posição vertical
     * @param ab_state Estado inicial
     */
    public VeSCheckBoxTriState(int an_x, int an_y, Boolean ab_state) {
        // The null state is allowed by default.
        this(an_x, an_y, ab_state, true);
    }
    
    /**
     * Definir um componente, especificar posição, estado inicial e situação de opção especial
     * @param an_x Posição horizontal
     * @param an_y Posição vertical
     * @param ab_state Estado inicial
     * @param ab_special_state Permitir ou não a existência do estado especial (NULL)
     */
    public VeSCheckBoxTriState(int an_x, int an_y, Boolean ab_state, boolean ab_special_state) {
        // The size is fixed at 13 x 13, so the state icons are expected to fit that area.
        setBounds(an_x, an_y, 13, 13);
        setBorder(null); // Sem bordas
        setBackground(null); // Transparente
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Every click notifies listeners through setState. Cycle with null allowed: null,
                // TRUE, FALSE, null. Without it: TRUE, FALSE, TRUE.
                setState(nextState());
            }
        });

        // Guardar o estado especial
        this.ib_special_state = ab_special_state;

        // Inicializar no estado desejado
        setState(ab_state);
    }

    /**
     * Escutar o component para revisar estado de mudança
     * @param ao_listener Objeto que agirá ao mudar o estado
     */
    public void addChangeListener(ChangeListener ao_listener) {
        // Duplicates are kept. A listener added twice is notified twice, and all notifications
        // share one ChangeEvent.
        io_events_list.add(ao_listener);
    }

    /**
     * Obter o estado do componente
     * @return Estado atual do componente
     */
    public Boolean getState() {
        return ib_state;
    }

    /**
     * Obter o próximo estado
     * @return Próximo estado do componente
     */
    public Boolean nextState() {
        // null always moves to TRUE, even when the null state is disabled, so a null state set in
        // code is left on the first click.
        return ib_state == null ?
                // Se a situação é nula, então retornar TRUE
                Boolean.TRUE :
                ib_state ? // Se a situação atual é TRUE
                Boolean.FALSE : // então retornar FALSE
                ib_special_state ? // Se permitido estado especial
                null : // então retornar nulo
                Boolean.TRUE; // senão retornar TRUE
    }

    /**
     * Alterar o estado do componente
     * @param ab_state Novo estado
     */
    public void setState(Boolean ab_state) {
        // Inserir o ícone adequado...
        if (ab_state != null)
            if (ab_state)
                setIcon(VBIImage.checkbox_checked);
            else
                setIcon(VBIImage.checkbox_unchecked);
        else
            setIcon(VBIImage.checkbox_check);

        // Repintar o componente...
        repaint();

        // Guardar o estado novo do componente
        ib_state = ab_state;

        // Notificar os observadores da mudança de estado do CheckBox
        for (int ln = 0; ln < io_events_list.size(); ln++)
            ((ChangeListener)io_events_list.get(ln)).stateChanged(io_change_event);
    }

    /**
     * Repintar o componente
     * @param ao_graphics Objeto gráfico para pintar o componente
     */
    @Override
    protected void paintComponent(Graphics ao_graphics) {
        // io_icon is set by setState in the constructor before any paint. No background or border
        // is drawn here.
        io_icon.paintIcon(this, ao_graphics, 0, 0);
    }

    /**
     * Definir o ícone do componente
     * @param ao_icon Ícone com a figura que representa o componente
     */
    private void setIcon(Icon ao_icon) {
        this.io_icon = ao_icon;
    }

    /**
     * Definir um estado especial
     * @param ab_special_state Habilitar ou não o estado especial
     */
    public void setSpecialState(boolean ab_special_state) {
        // The current state is not changed. A null state stays null until the next click moves it
        // to TRUE.
        this.ib_special_state = ab_special_state;
    }
}
