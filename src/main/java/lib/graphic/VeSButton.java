package lib.graphic;

import image.VBIImage;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;

/** Alteracoes visuais do botao padrao<br><br>
 * Botao com borda elevada, fonte padrao e tratamento de eventos por ActionListener.
 * O tamanho padrao e 100 x 30.<br>
 * Faz o papel de <B>JButton</B>
 * @see lib.graphic.VeSGui
 */
public class VeSButton extends JButton {
    /**
     * Construtor padrão para botão. O botão resposniderá clique de mouse e tecla com eventos de ActionListener.
     * @param ao_action Ação a ser tratada para um botão
     */
    public VeSButton(ActionListener ao_action) {
    	// Default is a 100 x 30 button at the origin with no label or image. A null label sends
    	// ao_action to the Action path below.
    	this(0, 0, 100, 30, null, null, ao_action);
    }

    /**
     * Construtor de botão com instrução de tratamento de eventos embutidos. O botão resposniderá
     * clique de mouse e tecla com eventos de ActionListener.
     * @param an_x Coluna onde o botão será inserido
     * @param an_y Linha onde o botão será inserido
     * @param an_width Largura do botão
     * @param an_height Altura do botão
     * @param as_label Título do botão (a tecla de atalho padrão é `?`)
     * @param ao_image Imagem do botão (Icone)
     * @param ao_action Ação a ser tratada para um botão
     */
    public VeSButton(int an_x, int an_y, int an_width, int an_height, String as_label, VBIImage ao_image, ActionListener ao_action) {
        // Uses the shared VeSGui.FONTE_BUTTON font.
        this(an_x, an_y, an_width, an_height, VeSGui.FONTE_BUTTON, as_label, ao_image, ao_action);
    }
    /**
     * Construtor de botão com instrução de tratamento de eventos embutidos. O botão resposniderá
     * clique de mouse e tecla com eventos de ActionListener.
     * @param an_x Coluna onde o botão será inserido
     * @param an_y Linha onde o botão será inserido
     * @param an_width Largura do botão
     * @param an_height Altura do botão
     * @param as_label Título do botão
     * @param as_mnemonic Tecla que dispara uma ação no botão
     * @param ao_image Imagem do botão (Icone)
     * @param ao_action Ação a ser tratada para um botão
     */
    public VeSButton(int an_x, int an_y, int an_width, int an_height, String as_label, char as_mnemonic, VBIImage ao_image, ActionListener ao_action) {
        this(an_x, an_y, an_width, an_height, VeSGui.FONTE_BUTTON, as_label, as_mnemonic, ao_image, ao_action);
    }
    /**
     * Construtor de botão com instrução de tratamento de eventos embutidos. O botão resposniderá
     * clique de mouse e tecla com eventos de ActionListener.
     * @param an_x Coluna onde o botão será inserido
     * @param an_y Linha onde o botão será inserido
     * @param an_width Largura do botão
     * @param an_height Altura do botão
     * @param ao_font Fonte a ser usada pelo botão
     * @param as_label Título do botão (a tecla de atalho padrão é `?`)
     * @param ao_image Imagem do botão (Icone)
     * @param ao_action Ação a ser tratada para um botão
     */
    public VeSButton(int an_x, int an_y, int an_width, int an_height, Font ao_font, String as_label, VBIImage ao_image, ActionListener ao_action) {
        // The label-only overloads fall back to '?' as the mnemonic.
        this(an_x, an_y, an_width, an_height, ao_font, as_label, '?', ao_image, ao_action);
    }
    /**
     * Construtor de botão com instrução de tratamento de eventos embutidos. O botão resposniderá
     * clique de mouse e tecla com eventos de ActionListener.
     * @param an_x Coluna onde o botão será inserido
     * @param an_y Linha onde o botão será inserido
     * @param an_width Largura do botão
     * @param an_height Altura do botão
     * @param ao_font Fonte a ser usada pelo botão
     * @param as_label Título do botão
     * @param as_mnemonic Tecla que dispara uma ação no botão
     * @param ao_image Imagem do botão (Icone)
     * @param ao_action Ação a ser tratada para um botão
     */
    public VeSButton(int an_x, int an_y, int an_width, int an_height, Font ao_font, String as_label, char as_mnemonic, VBIImage ao_image, ActionListener ao_action) {
        super(as_label, ao_image);
        // The mnemonic is set before the bounds and font, and it applies to the label given to
        // super.
        setMnemonic(as_mnemonic);
        setBounds(an_x, an_y, an_width, an_height);
        setFont(ao_font);
        // The raised border replaces the look-and-feel border, for every constructor.
        setBorder(BorderFactory.createRaisedBevelBorder());
        // The listener is registered before setAction runs.
        addActionListener(ao_action);
        
        // Botão com método de ação?
	    if (as_label == null && ao_action != null) try { // Action? Usar como Method
	        // A plain ActionListener fails this cast. The exception is ignored, and the button
	        // keeps the listener added above.
	        setAction((Action)ao_action);
	    } catch (Exception lex_ignore) { }
    }
}
