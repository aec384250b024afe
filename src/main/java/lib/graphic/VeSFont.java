package lib.graphic;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lib.graphic.window.VeSWindowResponse;

/**
 * Classe que encapsula e permite o controle sobre todas as atributos de 'Font', ao separar 'Foreground' e 'Background' da mesma.<BR>
 * Possui m&aacute;todos est&aacute;ticos para a cria&ccedil;&atilde;o de uma janela que permita a
 * sele&ccedil;&atilde;o de uma fonte.
 */
public class VeSFont {
	
	/**
	 * Every field is final, so a VeSFont never changes after construction. io_font must not be
	 * null, because toString and the selection window call its methods.
	 */
	private final boolean ib_underlined;
	private final Color io_background;
	private final Color io_foreground;
	private final Font io_font;
	
	/**
	 * Construtor
	 * 
	 * @param ao_font  A fonte para o encapsulamento (necess&aacute;rio).
	 */
	public VeSFont(Font ao_font) {
		// Defaults to black text on a white background, not underlined.
		this(ao_font, Color.BLACK, Color.WHITE, false);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param ao_font          A fonte para o encapsulamento (necess&aacute;rio).
	 * @param ab_underlined  Se a fonte possui o atributo "Underlined"
	 */
	public VeSFont(Font ao_font, boolean ab_underlined) {
		this(ao_font, Color.BLACK, Color.WHITE, ab_underlined);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param ao_font        A fonte para o encapsulamento (necess&aacute;rio).
	 * @param ao_foreground  A cor da fonta ('Foreground').
	 * @param ao_background  A cor de fundo
	 * @param ab_underlined  Se a fonte possui o atributo "Underlined"
	 */
	public VeSFont(Font ao_font, Color ao_foreground, Color ao_background, boolean ab_underlined) {
		io_font = ao_font;
		io_foreground = ao_foreground;
		io_background = ao_background;
		ib_underlined = ab_underlined;
	}
	
	
	/**
	 * Recupera o encapsulamento
	 * 
	 * @return  A fonte
	 */
	public Font FontGet() {
		return io_font;
	}
	
	
	/**
	 * Recupera a cor da fonta ('Foreground').
	 * 
	 * @return  A cor da fonta ('Foreground').
	 */
	public Color ForegroundGet() {
		return io_foreground;
	}
	
	
	/**
	 * Recupera a cor de fundo ('Background').
	 * 
	 * @return  A cor de fundo ('Background').
	 */
	public Color BackgroundGet() {
		return io_background;
	}
	
	
	/**
	 * Recupera se a fonte possui o atributo "Underlined"
	 * 
	 * @return  Se a fonte possui o atributo "Underlined"
	 */
	public boolean Underlined() {
		return ib_underlined;
	}
	
	
	/**
	 * Recupera a String final do objeto
	 * 
	 * @return  A String final do objeto
	 */
	public String toString() {
		// Italic shows as "ITALIC" and anything else as "PLAIN", and then "BOLD" is appended. For
		// example, bold italic prints "ITALICBOLD" and bold alone prints "PLAINBOLD".
		return new StringBuffer(io_font.getFamily())
			.append(" - ").append(io_font.getName())
			.append("\nSize  = ").append(io_font.getSize())
			.append("\nStyle = ").append((io_font.getStyle() & Font.ITALIC) == Font.ITALIC ? "ITALIC" : "PLAIN")
			.append((io_font.getStyle() & Font.BOLD) == Font.BOLD ? "BOLD" : "")
			.append("\nForeground = ").append(io_foreground)
			.append("\nBackground = ").append(io_background)
			.append("\nUnderlined : ").append(ib_underlined)
			.toString();
	}
	
	
	/**
	 * Mostra uma janela de sele&ccedil;&atilde;o de fonte.
	 *
	 * @return   A fonte selecionada
	 */
	public static VeSFont SelectFont() {
		return SelectFont(null);
	}
	
	
	/**
	 * Mostra uma janela de sele&ccedil;&atilde;o de fonte.
	 * 
	 * @param ao_base_font    A fonte inicial
	 * @return   A fonte selecionada
	 */
	public static VeSFont SelectFont(VeSFont ao_base_font) {
		// A null base starts the window from VeSGui.FONTE_TEXTFIELD with the default colours. The
		// result is read after the constructor returns, so it is null unless Selecionar or
		// Cancelar ran before then.
		return (ao_base_font == null ? new FontSelectWindow(new VeSFont(VeSGui.FONTE_TEXTFIELD)) : new FontSelectWindow(ao_base_font)).io_choice_font;
	}
	
	
	
	// ########
	// # Janela
	// ########
	
	
	private final static class FontSelectWindow extends VeSWindowResponse {
		
		/**
		 * Only the two action buttons assign this field. Selecionar stores a new VeSFont, and
		 * Cancelar stores the base object itself.
		 */
		private VeSFont io_choice_font;
		private VeSFont io_base_font;
		private Font io_font;
		private Color io_foreground;
		private Color io_background;
		
		private boolean ib_italic;
		private boolean ib_bold;
		private boolean ib_underline;
		
		private int in_size;
		
		private JLabel io_exemple;
		
		public FontSelectWindow(VeSFont ao_base_font) {
			
			super("Select a Font", 373, 190);
			
			io_base_font = ao_base_font;
			
			io_font = ao_base_font.FontGet();
			io_foreground = ao_base_font.ForegroundGet();
			io_background = ao_base_font.BackgroundGet();
			
			ib_bold = io_font.isBold();
			ib_italic = io_font.isItalic();
			in_size = io_font.getSize();
			
			ib_underline = ao_base_font.Underlined();
			
			final Container io_ct = getContentPane();
			// With a null layout, every child below is placed by setBounds inside the 373x190
			// window.
			io_ct.setLayout(null);
			
			// Cria uma lista com as fontes disponíveis para o usuário
			{
				io_ct.add(new JLabel("Fonte :") {{
				    setBounds(5, 0, 100, 20);
				}});
				io_ct.add(new JScrollPane() {{
					setBounds(5, 20, 150, 100);
					setViewportView(new JList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {{
						// JList has no window listener methods, so this registers on the enclosing
						// window. It preselects the current font once, on opening, and then
						// removes itself. The list holds family names, so an entry is selected
						// only when getName() equals one of them.
						addWindowListener(new WindowAdapter() {
							
							public void windowOpened(WindowEvent e) {
								setSelectedValue(io_font.getName(), true);
								
								removeWindowListener(this);
							}
						});
						addListSelectionListener(new ListSelectionListener() {
							
							public void valueChanged(ListSelectionEvent e) {
								
								// Rebuilds the font from the chosen family plus the current style
								// flags and size. Font.PLAIN is 0, so bold italic gives
								// ITALIC|BOLD = 2|1 = 3. Underline is never part of Font and is
								// kept in ib_underline.
								io_font = new Font(getSelectedValue().toString(), (ib_italic ? Font.ITALIC : Font.PLAIN) | (ib_bold ? Font.BOLD : Font.PLAIN), in_size);
								
								UpdateExemple();
							}
						});
					}});
				}});
			}
			
			// Cria um seletor com os tamanhos disponíveis para o usuário
			{
				io_ct.add(new JLabel("Tamanho :") {{
				    setBounds(160, 0, 100, 20);
				}});
				// SpinnerNumberModel throws IllegalArgumentException when the start value is
				// outside 6..128, so a base font smaller than 6 or larger than 128 fails here.
				io_ct.add(new JSpinner(new SpinnerNumberModel(in_size, 6, 128, 1)) {{
					setBounds(160, 20, 80, 25);
					addChangeListener(new ChangeListener() {
						
						public void stateChanged(ChangeEvent e) {
							
							// The model holds an Integer, read back through its string form.
							in_size = Integer.parseInt(String.valueOf(getValue()));
							
							UpdateFont();
						}
					});
				}});
			}
			
			// Cria um JCheckBox para Bold
			{
				io_ct.add(new JCheckBox() {{
					setSelected(ib_bold);
					setAction(new AbstractAction("Negrito") {

						public void actionPerformed(ActionEvent e) {
							
							// By the time the action runs, isSelected() already reflects the
							// click.
							ib_bold = isSelected();
							
							UpdateFont();
						}
					});
					setBounds(160, 50, 100, 20);
				}});
			}
			
			// Cria um JCheckBox para Italic
			{
				io_ct.add(new JCheckBox() {{
					setSelected(ib_italic);
					setAction(new AbstractAction("Italico") {

						public void actionPerformed(ActionEvent e) {
							
							ib_italic = isSelected();
							
							UpdateFont();
						}
					});
					setBounds(160, 70, 100, 20);
				}});
			}
			
			// Cria um JCheckBox para Underline
			{
				io_ct.add(new JCheckBox() {{
					setSelected(ib_underline);
					// This box drives ib_underline. It is shown only through the HTML <u> tag in
					// the preview and kept in the returned VeSFont.
					setAction(new AbstractAction("Sobreescrito") {

						public void actionPerformed(ActionEvent e) {
							
							ib_underline = isSelected();
							
							UpdateFont();
						}
					});
					setBounds(160, 90, 100, 20);
				}});
			}
			
			// Cria caixa para seleção da cor nova
			{
				io_ct.add(new JPanel(null) {{
					
					setBorder(BorderFactory.createTitledBorder("Cores"));
					setBounds(260, 2, 100, 60);
					
					// JLabel à esquerda
					add(new JLabel("Fonte : "){{
						setBounds(12, 12, 50, 25);
					}});
					
					// JButton para capturar a cor
					add(new JButton(new AbstractAction(){
						
						public void actionPerformed(ActionEvent e) {
							
							// showDialog returns null when the user cancels, and the current
							// colour is then kept.
							Color lo_color = JColorChooser.showDialog(FontSelectWindow.this, "Select a font color", io_foreground);
							
							if (lo_color != null) {
								io_foreground = lo_color;
								
								UpdateExemple();
							}
						}
					}){{
						setBounds(60, 18, 15, 15);
					}
					    
					    // The whole button is painted in the chosen colour as a swatch. super is
					    // not called, so no text or default button look is drawn.
					    public void paintComponent(Graphics ao_graphic){
					    	
					        ao_graphic.setColor(io_foreground);
					        ((Graphics2D) ao_graphic).fill(getVisibleRect());
					    }
					});
					
					// JLabel à esquerda
					add(new JLabel("Fundo : "){{
						setBounds(12, 32, 50, 25);
					}});
					
					// JButton para capturar a cor
					add(new JButton(new AbstractAction(){
						
						public void actionPerformed(ActionEvent e) {
							
							Color lo_color = JColorChooser.showDialog(FontSelectWindow.this, "Select a background color", io_background);
							
							if (lo_color != null) {
								io_background = lo_color;
								
								UpdateExemple();
							}
						}
					}){{
						setBounds(60, 38, 15, 15);
					}
					    
					    public void paintComponent(Graphics ao_graphic){
					    	
					        ao_graphic.setColor(io_background);
					        ((Graphics2D) ao_graphic).fill(getVisibleRect());
					    }
					});
				}});
			}
			
			// Cria um componente JLabel onde será definido o exemplo
			{
				io_ct.add(io_exemple = new JLabel("", JLabel.CENTER) {{
						
					setVerticalAlignment(JLabel.CENTER);
					setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
					setBounds(262, 65, 96, 50);
				}
				
				    // The background is filled by hand before super draws the text, so the text
				    // lands on top. The antialias hint is set first so that super uses it.
				    public void paintComponent(Graphics ao_graphic) {
				    	
				    	ao_graphic.setColor(io_background);
				        ((Graphics2D) ao_graphic).fill(getVisibleRect());
				        
					    ((Graphics2D) ao_graphic).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				        
				        super.paintComponent(ao_graphic);
				    }
				});
			}
			
			// Atualiza o exemplo
			UpdateExemple();
			
			// Cria a caixa com os botões de ação
			{
				io_ct.add(new JPanel(){{
					setBounds(5, 120, 355, 30);
					
					add(new JButton(new AbstractAction("Selecionar") {
						
						public void actionPerformed(ActionEvent e) {
							
							io_choice_font = new VeSFont(io_font, io_foreground, io_background, ib_underline);
							
							FontSelectWindow.this.setVisible(false);
						}
					}));
					add(new JButton(new AbstractAction("Cancelar") {
						
						public void actionPerformed(ActionEvent e) {
							
							io_choice_font = io_base_font;
							
							FontSelectWindow.this.setVisible(false);
						}
					}));
				}});
			}
			
			setVisible(true);
		}
		
		
		// ###########
		// # Métodos #
		// ###########
		
		
		private void UpdateExemple() {
			
			io_exemple.setFont(io_font);
			io_exemple.setForeground(io_foreground);
			// HTML lets the label show underline. Underlined, this gives
			// "<html><u>TeXtO</u></html>".
			io_exemple.setText(new StringBuffer("<html>").append(ib_underline ? "<u>" : "").append("TeXtO").append(ib_underline ? "</u>" : "").append("</html>").toString());
			// A background chosen alone changes no property of the label, so it is repainted here.
			io_exemple.repaint();
		}
		
		
		/**
		 * deriveFont keeps the current family and replaces only style and size. The int size is
		 * widened to the float argument.
		 */
		private void UpdateFont() {
			
			io_font = io_font.deriveFont((ib_italic ? Font.ITALIC : Font.PLAIN) | (ib_bold ? Font.BOLD : Font.PLAIN), in_size);
			
			// Atualiza o Exemplo para mostrar adequadamente a fonte
			UpdateExemple();
			
			// Reexibe a janela após a alteração
			setVisible(true);
		}
	}
}
