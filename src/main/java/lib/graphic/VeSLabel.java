package lib.graphic;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label customizável.
 */
public class VeSLabel extends JLabel {

	/**
	 * Blocks new VeSLabel() from outside. Every public constructor ends in the last one, which
	 * sets bounds, alignment and font.
	 */
	private VeSLabel(){}
	
	
	/**
	 * Construtor
	 * 
	 * @param as_texto  O texto interno
	 */
	public VeSLabel(String as_texto) {
		// The arguments are x, y, width, height, so the default is a 50-pixel-wide, 10-pixel-high
		// label at the origin. Wider text is cut off by JLabel with an ellipsis.
		this(0, 0, 50, 10, as_texto);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x                   Posição x do componente na tela
	 * @param an_y                    Posição y do componente na tela
	 * @param an_width              Largura da componente
	 * @param an_height             Altura da componente
	 * @param as_texto              O texto interno
	 */
	public VeSLabel(int an_x, int an_y, int an_width, int an_height, String as_texto) {
		this(an_x, an_y, an_width, an_height,
			 JLabel.LEFT, null, as_texto);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x                   Posição x do componente na tela
	 * @param an_y                    Posição y do componente na tela
	 * @param an_width              Largura da componente
	 * @param an_height             Altura da componente
	 * @param an_horizontalalignment Alinhamento horizontal do componente
	 * @param ao_icon                  O ícone interno
	 * @param as_texto               O texto interno
	 */
	public VeSLabel(int an_x, int an_y, int an_width, int an_height, int an_horizontalalignment, Icon ao_icon, String as_texto) {
		// Vertically centred by default.
		this(an_x, an_y, an_width, an_height,
			 an_horizontalalignment, JLabel.CENTER, ao_icon, as_texto);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x                   Posição x do componente na tela
	 * @param an_y                    Posição y do componente na tela
	 * @param an_width              Largura da componente
	 * @param an_height             Altura da componente
	 * @param an_horizontalalignment Alinhamento horizontal do componente
	 * @param an_verticalalignment Alinhamento vertical do componente
	 * @param ao_icon                  O icone interno
	 * @param as_texto               O texto interno
	 */
	public VeSLabel(int an_x, int an_y, int an_width, int an_height,
					int an_horizontalalignment, int an_verticalalignment, Icon ao_icon, String as_texto) {
		
		// FONTE_TEXTFIELD is the font whenever none is given.
		this(an_x, an_y, an_width, an_height,
			 an_horizontalalignment, an_verticalalignment,
			 ao_icon, VeSGui.FONTE_TEXTFIELD, as_texto);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x                   Posição x do componente na tela
	 * @param an_y                    Posição y do componente na tela
	 * @param an_width              Largura da componente
	 * @param an_height             Altura da componente
	 * @param an_horizontalalignment Alinhamento horizontal do componente
	 * @param an_verticalalignment Alinhamento vertical do componente
	 * @param ao_icon                  O icone interno
	 * @param ao_font                  A fonte interna
	 * @param as_texto               O texto interno
	 */
	public VeSLabel(int an_x, int an_y, int an_width, int an_height,
			int an_horizontalalignment, int an_verticalalignment,
			Icon ao_icon, Font ao_font, String as_texto) {
		
		// JLabel throws IllegalArgumentException for a horizontal alignment other than LEFT,
		// CENTER, RIGHT, LEADING or TRAILING. setVerticalAlignment likewise accepts only TOP,
		// CENTER or BOTTOM.
		super(as_texto, ao_icon, an_horizontalalignment);
		setVerticalAlignment(an_verticalalignment);
		setBounds(an_x, an_y, an_width, an_height);
		setFont(ao_font);
	}
}
