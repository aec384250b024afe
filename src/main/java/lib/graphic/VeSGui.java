package lib.graphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Interface que define um conjunto geral de Cores, Fontes e Temas constantes para as Interfaces Gráficas.
 */
public interface VeSGui {
	
	// #########
	// # Cores #
	// #########
	
	
	/**
	 * Amarelo
	 */
	public static final Color COR_AMARELO = new Color(255, 255, 0);
	
	/**
	 * Amarelo Claro
	 */
	public static final Color COR_AMARELO_CLARO = new Color(255, 255, 204);
	
	/**
	 * Azul
	 */
	public static final Color COR_AZUL = new Color(0, 0, 255);
	
	/**
	 * Azul Claro
	 */
	public static final Color COR_AZUL_CLARO = new Color(153, 204, 255);
	
	/**
	 * Branco
	 */
	public static final Color COR_BRANCO = new Color(255, 255, 255);
	
	/**
	 * Cinza
	 */
	public static final Color COR_CINZA = new Color(128, 128, 128);
	
	/**
	 * Cinza Claro
	 */
	public static final Color COR_CINZA_CLARO = new Color(192, 192, 192);
	
	/**
	 * Cinza Escuro
	 */
	public static final Color COR_CINZA_ESCURO = new Color(64, 64, 64);
	
	/**
	 * Preto
	 */
	public static final Color COR_PRETO = new Color(0, 0, 0);
	
	/**
	 * Verde
	 */
	public static final Color COR_VERDE = new Color(0, 255, 0);
	
	/**
	 * Verde Claro
	 */
	public static final Color COR_VERDE_CLARO = new Color(153, 255, 153);
	
	/**
	 * Verde Escuro
	 */
	public static final Color COR_VERDE_ESCURO = new Color(64, 175, 31);
	
	/**
	 * Vermelho
	 */
	public static final Color COR_VERMELHO = new Color(255, 0, 0);
	
	/**
	 * Vermelho Claro
	 */
	public static final Color COR_VERMELHO_CLARO = new Color(255, 128, 128);
	
	/**
	 * Salmom
	 */
	public static final Color COR_SALMOM = new Color(255, 204, 153);
	
	/**
	 * Cor usada para caixas de texto obrigatórias
	 */
	public static final Color COR_TEXTFIELD_OBRIGATORIO = COR_AMARELO;
	
	
	// #########
	// # Fontes #
	// #########
	
	
	/**
	 * Helvetica 9
	 */
	public static final Font HELVETICA_9 = new Font("SansSerif", Font.PLAIN, 9);
	
	/**
	 * Helvetica 10
	 */
	public static final Font HELVETICA_10 = new Font("SansSerif", Font.PLAIN, 10);
	
	/**
	 * Helvetica 11
	 */
	public static final Font HELVETICA_11 = new Font("SansSerif", Font.PLAIN, 11);
	
	/**
	 * Helvetica 12
	 */
	public static final Font HELVETICA_12 = new Font("SansSerif", Font.PLAIN, 12);

	/**
	 * Helvetica 12 Bold
	 */
	public static final Font HELVETICA_12_BOLD = new Font("SansSerif", Font.BOLD, 12);

	/**
	 * Helvetica 13
	 */
	public static final Font HELVETICA_13 = new Font("SansSerif", Font.PLAIN, 13);
	
	/**
	 * Helvetica 14
	 */
	public static final Font HELVETICA_14 = new Font("SansSerif", Font.PLAIN, 14);
	
	/**
	 * Helvetica 15
	 */
	public static final Font HELVETICA_15 = new Font("SansSerif", Font.PLAIN, 15);
	
	/**
	 * Helvetica 16
	 */
	public static final Font HELVETICA_16 = new Font("SansSerif", Font.PLAIN, 16);
	
	/**
	 * Helvetica 17
	 */
	public static final Font HELVETICA_17 = new Font("SansSerif", Font.PLAIN, 17);
	
	/**
	 * Helvetica 18
	 */
	public static final Font HELVETICA_18 = new Font("SansSerif", Font.PLAIN, 18);
	
	/**
	 * Helvetica 20
	 */
	public static final Font HELVETICA_20 = new Font("SansSerif", Font.PLAIN, 20);
	
	/**
	 * Helvetica 22
	 */
	public static final Font HELVETICA_22 = new Font("SansSerif", Font.PLAIN, 22);
	
	/**
	 * Helvetica 24
	 */
	public static final Font HELVETICA_24 = new Font("SansSerif", Font.PLAIN, 24);
	
	/**
	 * Helvetica 26
	 */
	public static final Font HELVETICA_26 = new Font("SansSerif", Font.PLAIN, 26);
	
	
	/**
	 * Times New Roman 9
	 */
	public static final Font TIMESROMAN_9 = new Font("Serif", Font.PLAIN, 9);
	
	/**
	 * Times New Roman 10
	 */
	public static final Font TIMESROMAN_10 = new Font("Serif", Font.PLAIN, 10);
	
	/**
	 * Times New Roman 11
	 */
	public static final Font TIMESROMAN_11 = new Font("Serif", Font.PLAIN, 11);
	
	/**
	 * Times New Roman 12
	 */
	public static final Font TIMESROMAN_12 = new Font("Serif", Font.PLAIN, 12);
	
	/**
	 * Times New Roman 12 Bold
	 */
	public static final Font TIMESROMAN_12_BOLD = new Font("Serif", Font.BOLD, 12);
	
	/**
	 * Times New Roman 13
	 */
	public static final Font TIMESROMAN_13 = new Font("Serif", Font.PLAIN, 13);
	
	/**
	 * Times New Roman 14
	 */
	public static final Font TIMESROMAN_14 = new Font("Serif", Font.PLAIN, 14);
	
	/**
	 * Times New Roman 15
	 */
	public static final Font TIMESROMAN_15 = new Font("Serif", Font.PLAIN, 15);
	
	/**
	 * Times New Roman 16
	 */
	public static final Font TIMESROMAN_16 = new Font("Serif", Font.PLAIN, 16);
	
	/**
	 * Times New Roman 17
	 */
	public static final Font TIMESROMAN_17 = new Font("Serif", Font.PLAIN, 17);
	
	/**
	 * Times New Roman 18
	 */
	public static final Font TIMESROMAN_18 = new Font("Serif", Font.PLAIN, 18);
	
	
	/**
	 * Fonte utilizada para textFields
	 */
	public static final Font FONTE_TEXTFIELD = HELVETICA_12;
	
	/**
	 * Fonte utilizada para textFields em negrito
	 */
	public static final Font FONTE_TEXTFIELD_NEGRITO = HELVETICA_12_BOLD;
	
	/**
	 * Fonte utilizada para JLabels
	 */
	public static final Font FONTE_LABEL = HELVETICA_12;
	
	/**
	 * Fonte utilizada para JButtons
	 */
	public static final Font FONTE_BUTTON = HELVETICA_12;

	/**
	 * Fonte utilizada para JButtons em Negrito
	 */
	public static final Font FONTE_BUTTON_BOLD = HELVETICA_12_BOLD;
	
	
	/**
	 * Fonte utilizada para textFields fixas
	 */
	public static final Font FONTE_FIXA = new Font("Monospaced", Font.PLAIN, 12);
	
	/**
	 * Fonte utilizada para textFields fixas (pequena)
	 */
	public static final Font FONTE_FIXA_PEQUENA = new Font("Monospaced", Font.PLAIN, 10);
	
	/**
	 * Fonte utilizada para textFields fixas (grande)
	 */
	public static final Font FONTE_FIXA_GRANDE = new Font("Monospaced", Font.PLAIN, 16);
	
	
	// ##########
	// # Bordas #
	// ##########
	
	
	/**
	 * Borda etched utilizada em algumas componentes que necessitam de bordas fixas
	 */
	public static final EtchedBorder BORDA_FIXA = new EtchedBorder(null, COR_PRETO);
	
	/**
	 * Borda plana
	 */
	public static final EtchedBorder CONTORNO_PLANO = new EtchedBorder(null, COR_PRETO);
	
	/**
	 * Borda plana (Ambas se referem ao mesmo objeto)
	 */
	public static final EtchedBorder BORDA_TEXTFIELD = CONTORNO_PLANO;
	
	
	// ###########
	// # Themes #
	// ###########
	
	
	/**
	 * Tema Metal em sua configuração normal
	 */
	public static final MetalTheme NORMAL_THEME = new DefaultMetalTheme();
	
	
	/**
	 * Tema Metal padrão em verde
	 */
	public static final MetalTheme GREEN_THEME = new DefaultMetalTheme(){

		// Only the three primary colours are overridden. Secondary and all other colours come from
		// DefaultMetalTheme.
		private final ColorUIResource io_primary1 = new ColorUIResource(51, 102, 51);
	 	private final ColorUIResource io_primary2 = new ColorUIResource(102, 153, 102);
	 	private final ColorUIResource io_primary3 = new ColorUIResource(153, 204, 153);

	 	protected ColorUIResource getPrimary1(){ return io_primary1; }
	 	protected ColorUIResource getPrimary2(){ return io_primary2; }
	 	protected ColorUIResource getPrimary3(){ return io_primary3; }
	};
	
	
	/**
	 * Tema Metal padrão em Vermelho
	 */
	public static final MetalTheme RED_THEME = new DefaultMetalTheme(){

		private final ColorUIResource io_primary1 = new ColorUIResource(153, 51, 51);
	 	private final ColorUIResource io_primary2 = new ColorUIResource(204, 102, 102);
	 	private final ColorUIResource io_primary3 = new ColorUIResource(255, 153, 153);

	 	protected ColorUIResource getPrimary1(){ return io_primary1; }
	 	protected ColorUIResource getPrimary2(){ return io_primary2; }
	 	protected ColorUIResource getPrimary3(){ return io_primary3; }
	};
	
	
	/**
	 * Tema Metal padrão em Amarelo
	 */
	public static final MetalTheme YELLOW_THEME = new DefaultMetalTheme(){

		private final ColorUIResource io_primary1 = new ColorUIResource(153, 153, 0);
	 	private final ColorUIResource io_primary2 = new ColorUIResource(204, 204, 51);
	 	private final ColorUIResource io_primary3 = new ColorUIResource(255, 255, 102);

	 	protected ColorUIResource getPrimary1(){ return io_primary1; }
	 	protected ColorUIResource getPrimary2(){ return io_primary2; }
	 	protected ColorUIResource getPrimary3(){ return io_primary3; }
	};
	
	
	// #################
	// # Classe Utils. #
	// #################


	/**
	 * Classe Util.
	 */
	public final class VeSGuiUtil {
		
		/**
		 * Null until ThemeSet is first called. After that it holds the last theme passed, even if
		 * it was null.
		 */
		private static MetalTheme THEME;
		
		
		public final static MetalTheme ThemeGet() {
			return THEME;
		}
		
		
		/**
		 * The theme must be set before LookUpdate, because reinstalling the look and feel is what
		 * picks it up. It only has a visible effect while a Metal look and feel is current.
		 */
		public final static void ThemeSet(MetalTheme ao_theme) {
			
			// Guarda o tema desejado
			THEME = ao_theme;
			
			// Define o tema
			MetalLookAndFeel.setCurrentTheme(ao_theme);
			
			// Inicializa a atualização global da aparência
			LookUpdate();
		}
		
		
		/**
		 * Components that LookUpdate brings up to the new look and feel besides the frames, such
		 * as dialogs. A component left registered is dropped once nothing else holds it.
		 */
		private final static Set<Component> COMPONENTS = Collections.newSetFromMap(new WeakHashMap<Component, Boolean>());


		public final static void RegisterComponentForLookUpdate(Component ao_component) {

			COMPONENTS.add(ao_component);
		}
		
		
		public final static void UnregisterComponentForLookUpdate(Component ao_component) {

			COMPONENTS.remove(ao_component);
		}
		
		
		/**
		 * The decoration defaults set here only affect frames and dialogs created afterwards.
		 * Existing frames are handled in the loop.
		 */
		private final static void LookUpdate() {
			
			// Reapply the current look and feel.
			try {
				
				// Update look
				UIManager.setLookAndFeel(UIManager.getLookAndFeel());
				// Update default decoration
				JFrame.setDefaultLookAndFeelDecorated(UIManager.getLookAndFeel().getSupportsWindowDecorations());
				JDialog.setDefaultLookAndFeelDecorated(UIManager.getLookAndFeel().getSupportsWindowDecorations());
				
				// Apply changes in all the frames
				Frame lo_frame[] = Frame.getFrames();
				
				for(int ln_1 = 0 ; ln_1 < lo_frame.length ; ln_1 ++) {
					
					synchronized (lo_frame[ln_1].getTreeLock()) {

						// This is true when the frame's decoration disagrees with the look and
						// feel. When the look and feel draws decorations, the native frame must be
						// undecorated, and the other way round.
						if(
								// Checks if Decoration Status was changed
								((lo_frame[ln_1].isUndecorated()) && (! UIManager.getLookAndFeel().getSupportsWindowDecorations())) ||
								// Checks if Decoration Status was changed
								((! lo_frame[ln_1].isUndecorated()) && (UIManager.getLookAndFeel().getSupportsWindowDecorations()))
						) {
							
							// setUndecorated throws IllegalComponentStateException on a
							// displayable frame. A showing frame is therefore disposed, changed
							// and shown again, and a frame that is not displayable is changed
							// directly. A displayable but hidden frame keeps its decoration.
							if(lo_frame[ln_1].isShowing()) {

								// Reset Decoration Status
								lo_frame[ln_1].dispose();
								lo_frame[ln_1].setUndecorated(UIManager.getLookAndFeel().getSupportsWindowDecorations());
								lo_frame[ln_1].setVisible(true);
								
							} else if(! lo_frame[ln_1].isDisplayable()) {

								lo_frame[ln_1].setUndecorated(UIManager.getLookAndFeel().getSupportsWindowDecorations());
							}
							
							// An undecorated frame keeps a title bar only from the look and feel.
							if(lo_frame[ln_1] instanceof JFrame)
								((JFrame) lo_frame[ln_1]).getRootPane().setWindowDecorationStyle(lo_frame[ln_1].isUndecorated() ? JRootPane.FRAME : JRootPane.NONE);
						}

						// Runs for every frame, whether or not its decoration changed, so existing
						// components take the new UI defaults.
						SwingUtilities.updateComponentTreeUI(lo_frame[ln_1]);
						
					}
				}

				// Apply changes in the registered components
				for(Component lo_component : COMPONENTS)
					SwingUtilities.updateComponentTreeUI(lo_component);
				
			} catch (Exception ao_e) {
				// One failure stops the loop, and the remaining frames are not updated.
				ao_e.printStackTrace();
			}
			
		}
	}
}
