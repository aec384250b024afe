package lib.graphic;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import lib.graphic.window.VeSWindowChild;

/**
 * Campo de Combo
 * @see JComboBox
 */
public class VeSComboBox extends JComboBox {
    // Definir se a troca por seleção ocorre ou não por letras
    private boolean ib_key_char_select = true;
    
    /**
     * Definir um Combo sem nenhuma opção e sem nenhuma localização
     */
    public VeSComboBox() {
    	// No items, bounds, font or background are set here, unlike the other constructors.
    }
    
    /**
     * Criar um combo com valores na posição 0 e 0
     * @param ao_object Array com dados
     */
    public VeSComboBox(Object[] ao_object) {
        // The size is 0 x 0, so a layout manager or a later setBounds must size the combo.
        this(0, 0, 0, 0, ao_object);
    }
    
    /**
     * Criar um combo com valores na posição 0 e 0
     * @param ao_object ComboBoxModel com dados
     */
    public VeSComboBox(ComboBoxModel ao_object) {
        this(0, 0, 0, 0, ao_object);
    }

    /**
     * Criar um VeSCombo setando valores iniciais de posição e da lista
     * @param an_x Localização horizontal
     * @param an_y Localização vertical
     * @param an_width Largura do combo
     * @param an_height Altura do combo
     * @param ao_object Informacoes a serem passadas
     * @see #setBounds(int, int, int, int)
     * @see #VeSComboBox()
     */
    public VeSComboBox(int an_x, int an_y, int an_width, int an_height, Object[] ao_object) {
        super(ao_object);
        setOptions(an_x, an_y, an_width, an_height);
    }

    /**
     * Criar um VeSCombo setando valores iniciais de posição e da lista
     * @param an_x Localização horizontal
     * @param an_y Localização vertical
     * @param an_width Largura do combo
     * @param an_height Altura do combo
     * @param ao_object Informacoes a serem passadas
     * @see #setBounds(int, int, int, int)
     * @see #VeSComboBox()
     */
    public VeSComboBox(int an_x, int an_y, int an_width, int an_height, ComboBoxModel ao_object) {
        super(ao_object);
        setOptions(an_x, an_y, an_width, an_height);
    }
    
    /**
     * Criar um combo com valores na posição 0 e 0
     * @param ao_object Vector com dados
     */
    public VeSComboBox(Vector ao_object) {
        this(0, 0, 0, 0, ao_object);
    }
    
    /**
     * Criar um combo com valores
     * @param an_x Localização horizontal
     * @param an_y Localização vertical
     * @param an_width Largura do combo
     * @param an_height Altura do combo
     * @param ao_object Informações a serem passadas
     */
    public VeSComboBox(int an_x, int an_y, int an_width, int an_height, Vector ao_object) {
        super(ao_object);
        setOptions(an_x, an_y, an_width, an_height);
    }

    /**
     * Shared by every positioned constructor, so all of them get the same font and white
     * background.
     */
    private final void setOptions(int an_x, int an_y, int an_width, int an_height) {
        setBounds(an_x, an_y, an_width, an_height);
        setFont(VeSWindowChild.FONTE_TEXTFIELD);
        setBackground(VeSWindowChild.COR_BRANCO);
    }
    
    /**
     * Selecionar um item que inicie por um determinado prefixo
     * @param as_prefix O prefixo a ser pesquisado
     */
    public final void ItemSelect(String as_prefix) {
        // A null or empty prefix leaves the selection unchanged.
        if (as_prefix != null && as_prefix.length() > 0) {
            int ln_1;

            for (ln_1 = 0 ; ln_1 < getItemCount(); ln_1++) {
                // The first match wins and the test is case-sensitive. A null item throws here.
                if (getItemAt(ln_1).toString().startsWith(as_prefix)) break;
            }

            // When nothing matches, ln_1 equals the item count and the selection stays as it was.
            if (ln_1 < getItemCount())
                setSelectedIndex(ln_1);
        }
    }
    
    /**
     * Definir se a troca por seleção é permitida ou não
     * @param ab_key_char_select true - a troca por seleção é permitida
     */
    public final void KeyCharSelect(boolean ab_key_char_select) {
        this.ib_key_char_select = ab_key_char_select;
    }

    /**
     * Selecionar itens a partir de letras
     * @param as_key Tecla digitada
     * @return Ocorreu mudança na seleção
     */
    @Override
    public final boolean selectWithKeyChar(char as_key) {
        // When this is disabled, typed letters never change the selection. It is enabled by
        // default.
        return ib_key_char_select ? super.selectWithKeyChar(as_key) : false;
    }
}
