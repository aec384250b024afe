package lib.type;

import java.text.DecimalFormat;

/**
 * Formatação de números com máscara de DecimalFormat, nos separadores do local padrão, como VeSFormattedTextField
 */
public final class VeSNumber
{
	private VeSNumber()
	{
	}

	public final static String format( Number ao_number, String as_mask )
	{
		return new DecimalFormat( as_mask ).format( ao_number );
	}
}
