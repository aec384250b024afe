package lib.graphic;

import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.swing.text.NumberFormatter;

import lib.graphic.window.VeSWindowChild;

/**
 * TextField formatado. Guarda um objeto MaskFormatter para indicação de sua mascara.
 */
public class VeSFormattedTextField extends JFormattedTextField {

	/**
	 * setNumberFormatter never clears io_mf_formato, so after both kinds of call, the mask setters
	 * below still act on the MaskFormatter. is_mascara holds whichever pattern was installed last.
	 */
	protected MaskFormatter io_mf_formato = null;
	protected DecimalFormat io_df_formato = null;
	protected NumberFormatter io_nf_formato = null;
	
	private String is_mascara;
	
	/**
	 * Construtor
	 * 
	 * @param an_x          Posição x do componente na tela
	 * @param an_y          Posição y do componente na tela
	 * @param an_width    Largura da componente
	 * @param an_height   Altura da componente
	 */
	public VeSFormattedTextField(int an_x, int an_y, int an_width, int an_height) {
		this(an_x, an_y, an_width, an_height, null);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x          Posição x do componente na tela
	 * @param an_y          Posição y do componente na tela
	 * @param an_width    Largura da componente
	 * @param an_height   Altura da componente
	 * @param as_mascara  A mascara para a formatação dos dados
	 */
	public VeSFormattedTextField(int an_x, int an_y, int an_width, int an_height, String as_mascara) {
		this(an_x, an_y, an_width, an_height, null, as_mascara);
	}
	
	
	/**
	 * Construtor
	 * 
	 * @param an_x          Posição x do componente na tela
	 * @param an_y          Posição y do componente na tela
	 * @param an_width    Largura da componente
	 * @param an_height   Altura da componente
	 * @param as_texto    O texto inicialmente mostrado no componente
	 * @param as_mascara  A mascara para a formatação dos dados
	 */
	public VeSFormattedTextField(int an_x, int an_y, int an_width, int an_height, String as_texto, String as_mascara) {
		
		super(as_texto);
			
		setSize(an_width, an_height);
		setLocation(an_x, an_y);
		
		setFont(VeSWindowChild.FONTE_TEXTFIELD);
		setBorder(VeSWindowChild.BORDA_TEXTFIELD);
		
		// With a null mask, no formatter is installed here.
		if (as_mascara != null)
			setMaskFormatter(as_mascara);
	}

	
	/**
	 * Atribui uma nova mascara para o componente
	 * 
	 * @param as_mascara  A mascara
	 */
	public void setMaskFormatter(String as_mascara) {
		
		try {
			
			// A bad pattern throws before the assignment, so the previous formatter and is_mascara
			// stay. If install fails, io_mf_formato is already replaced but is_mascara is not.
			io_mf_formato = new MaskFormatter(as_mascara);
			io_mf_formato.install(this);
			
			is_mascara = as_mascara;
		
		} catch (Exception e) {
			System.out.println(getClass().toString() + " - Mascara inv\u00e1lida: " + e.toString());
		}
	}
	
	
	/**
	 * Recupera a mascara usada para formatação atual
	 * 
	 * @return  A máscara
	 */
	public MaskFormatter getMaskFormatter() {
		return io_mf_formato;
	}
	
	
	public String getMask() {
		return is_mascara;
	}
	
	
	/**
	 * Atribui uma mascara para formatação
	 * 
	 * @param as_mascara  A mascara para formatação
	 */
	public void setNumberFormatter(String as_mascara) {
		
		try {
			
			// DecimalFormat throws IllegalArgumentException for a bad pattern. It is caught below
			// and the previous state is kept.
			io_df_formato = new DecimalFormat(as_mascara);
			io_nf_formato = new NumberFormatter(io_df_formato);
			
			// Edits that do not parse under the pattern are rejected while typing instead of being
			// reverted on commit.
			io_nf_formato.setAllowsInvalid(false);
			
			setFormatterFactory(new DefaultFormatterFactory(io_nf_formato));
			
			is_mascara = as_mascara;
		
		} catch (Exception e) {
			System.out.println(getClass().toString() + " - Mascara inv\u00e1lida: " + e.toString());
		}
	}

	
	/**
	 * Recupera o formatador de números utilizado
	 * @return  O formatador de números
	 */
	public NumberFormatter getNumberFormatter() {
		return io_nf_formato;
	}
	
	
	/**
	 * Define se o formatador deve sobrescrever os caracteres existentes em vez de inserir novos
	 * 
	 * @param ab_over_write  O status desta propriedade (true ou false)
	 */
	public void setOverwriteMode(boolean ab_over_write) {
		// Without a MaskFormatter, this and the two setters below do nothing.
		if (io_mf_formato != null)
			io_mf_formato.setOverwriteMode(ab_over_write);
	}

	
	/**
	 * Define quais os caracteres válidos para a máscara atual
	 * 
	 * @param as_caracteres  Os caracteres
	 */
	public void setValidCharacters(String as_caracteres) {
		
		if (io_mf_formato != null) {
			io_mf_formato.setValidCharacters(as_caracteres);
			revalidate();
		}
	}
	
	
	/**
	 * Define quais os caracteres não válidos para a máscara atual
	 * 
	 * @param as_caracteres  Os caracteres
	 */
	public void setInvalidCharacters(String as_caracteres) {
		
		if (io_mf_formato != null) {
			io_mf_formato.setInvalidCharacters(as_caracteres);
			revalidate();
		}
	}

	
	/**
	 * Recupera o texto do componente sem espaços nas extremidades
	 * @return  O texto
	 */
	public String getTextTrim() {
		return getText().trim();
	}
}
