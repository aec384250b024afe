package lib.graphic;

import javax.swing.JCheckBox;
import javax.swing.UIManager;

import lib.graphic.window.VBIWindowMain;

/**
 * Facilitar a utilização do JCheckBox
 * @see JCheckBox
 * @see VeSCheckBoxTriState
 */
public class VeSCheckBox extends JCheckBox {
    /**
     * Criar uma opção desmarcada e sem título
     */
    public VeSCheckBox() {
        // No bounds, no border and no background are set. Everything is left to JCheckBox
        // defaults.
    }

    /**
     * Criar uma opção
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     */
    public VeSCheckBox(int an_x, int an_y) {
        this(an_x, an_y, false);
    }

    /**
     * Criar uma opção sem título e desmarcada
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     * @param an_width Largura da área da opção
     * @param an_height Altura da área da opção
     */
    public VeSCheckBox(int an_x, int an_y, int an_width, int an_height) {
        this(an_x, an_y, an_width, an_height, false);
    }

    /**
     * Criar uma opção sem título
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     * @param ab_checked Opção está marcada?
     */
    public VeSCheckBox(int an_x, int an_y, boolean ab_checked) {
        this(an_x, an_y, ab_checked, null, false);
    }

    /**
     * Criar uma opção sem título
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     * @param an_width Largura da área da opção
     * @param an_height Altura da área da opção
     * @param ab_checked Opção está marcada?
     */
    public VeSCheckBox(int an_x, int an_y, int an_width, int an_height, boolean ab_checked) {
        this(an_x, an_y, an_width, an_height, ab_checked, null, false);
    }

    /**
     * Criar uma opção com título
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     * @param ab_checked Opção está marcada?
     * @param as_label Título para a opção
     * @param ab_visibled Exibir o título?
     */
    public VeSCheckBox(int an_x, int an_y, boolean ab_checked, String as_label, boolean ab_visibled) {
        // The box defaults to 13 x 13, the size of the check mark without a label.
        this(an_x, an_y, 13, 13, ab_checked, as_label, ab_visibled);
    }

    /**
     * Criar uma opção com título e definir suas propriedades
     * @param an_x Posição horizontal do componente
     * @param an_y Posição vertical do componente
     * @param an_width Largura da área da opção
     * @param an_height Altura da área da opção
     * @param ab_checked Opção está marcada?
     * @param as_label Título para a opção
     * @param ab_visibled Exibir o título?
     */
    public VeSCheckBox(int an_x, int an_y, int an_width, int an_height, boolean ab_checked, String as_label, boolean ab_visibled) {
        setBounds(an_x, an_y, an_width, an_height);
        setHorizontalAlignment(JCheckBox.CENTER);
        setVerticalAlignment(JCheckBox.CENTER);
        // The fixed border and white background apply to every sized constructor. LabelSet may
        // later replace the background.
        setBorder(VBIWindowMain.BORDA_FIXA);
        setBackground(VBIWindowMain.COR_BRANCO);
        setSelected(ab_checked);

        // A null label keeps the text empty and the size exactly as given.
        if (as_label != null)
            LabelSet(as_label, ab_visibled);
    }

    /**
     * O melhor Label para o CheckBox padrão
     * @param as_label Título para a opção
     * @param ab_visible Exibir o título?
     */
    public final void LabelSet(String as_label, boolean ab_visible) {
        LabelSet(new String[]{as_label}, new boolean[]{ab_visible});
    }

    /**
     * O melhor Label para o CheckBox padrão com vários elementos
     * @param as_label Títulos para as opções
     * @param ab_visible Exibir os títulos?
     */
    public final void LabelSet(String[] as_label, boolean[] ab_visible) {
        // ab_visible must be at least as long as as_label, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String ls_label = "";

        // An empty array sets the text to "" and leaves size and background as they were.
        if (as_label.length > 0) {
            for (int ln_1 = 0; ln_1 < as_label.length; ln_1++)
                if (ab_visible[ln_1])
                    ls_label += as_label[ln_1] + " ";

            // Width is 10 px per character, trailing space included. Visible "Ok" and "Sim" give
            // "Ok Sim ", which is 7 characters, so 70 x 25. This replaces the constructor size. If
            // every label is hidden, the result is 0 x 25.
            setSize(ls_label.length() * 10, 25); // 25 é a altura primária...
            // The look-and-feel label background replaces the white set by the constructor.
            setBackground(UIManager.getColor("Label.textBackground"));
        }

        setText(ls_label);
    }
}
