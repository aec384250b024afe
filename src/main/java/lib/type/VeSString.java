package lib.type;

import java.text.Normalizer;

import javax.swing.SwingConstants;

/**
 * Utilitários de texto
 */
public final class VeSString
{
	private VeSString()
	{
	}

	public final static String AcentoTirar( String as_text )
	{
		return Normalizer.normalize( as_text, Normalizer.Form.NFD ).replaceAll( "\\p{M}", "" );
	}

	public final static String Replace( String as_text, String as_from, String as_to )
	{
		return as_text.replace( as_from, as_to );
	}

	/**
	 * Completa com as_fill ou corta até an_length; an_alignment é SwingConstants.LEFT, CENTER ou RIGHT
	 */
	public final static String Align( String as_text, int an_length, int an_alignment, String as_fill )
	{
		StringBuilder ls_text = new StringBuilder( as_text );
		boolean lb_before = an_alignment == SwingConstants.RIGHT;

		while( ls_text.length() < an_length )
		{
			if( lb_before )
				ls_text.insert( 0, as_fill );
			else
				ls_text.append( as_fill );
			// Centralizado: alterna os lados
			lb_before = an_alignment == SwingConstants.CENTER ? ! lb_before : lb_before;
		}
		// Alinhado à direita guarda o fim do texto; os demais, o início
		return an_alignment == SwingConstants.RIGHT ? ls_text.substring( ls_text.length() - an_length ) : ls_text.substring( 0, an_length );
	}
}
