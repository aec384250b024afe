package lib;

import java.lang.reflect.Array;

/**
 * Utilitários de vetores e de validação de texto digitado
 */
public final class VeSUtil
{
	private VeSUtil()
	{
	}

	public final static String ArrayToString( Object[] ao_array )
	{
		return ArrayToString( ao_array, ", " );
	}

	public final static String ArrayToString( Object[] ao_array, String as_separator )
	{
		StringBuilder ls_text = new StringBuilder();

		for( int ln_1 = 0; ln_1 < ao_array.length; ln_1++ )
		{
			ls_text.append( ln_1 > 0 ? as_separator : "" ).append( ao_array[ ln_1 ] );
		}
		return ls_text.toString();
	}

	/**
	 * Os elementos não nulos, num vetor do mesmo tipo de componente do original
	 */
	public final static Object[] ArrayNullRemove( Object[] ao_array )
	{
		int ln_count = 0;

		for( Object lo_element : ao_array )
		{
			ln_count += lo_element != null ? 1 : 0;
		}
		Object[] lo_array = (Object[]) Array.newInstance( ao_array.getClass().getComponentType(), ln_count );

		ln_count = 0;
		for( Object lo_element : ao_array )
		{
			if( lo_element != null )
			{
				lo_array[ ln_count++ ] = lo_element;
			}
		}
		return lo_array;
	}

	/**
	 * Primeira posição de an_array em que an_part aparece inteiro, -1 se em nenhuma
	 */
	public final static int ArrayIndexOf( int[] an_array, int[] an_part )
	{
		for( int ln_start = 0; ln_start <= an_array.length - an_part.length; ln_start++ )
		{
			int ln_1 = 0;

			while( ln_1 < an_part.length && an_array[ ln_start + ln_1 ] == an_part[ ln_1 ] )
			{
				ln_1++;
			}
			if( ln_1 == an_part.length )
			{
				return ln_start;
			}
		}
		return -1;
	}

	/**
	 * Cada inserção é testada sozinha: sinal no início, dígitos e um separador decimal
	 */
	public final static boolean Decimal( String as_text )
	{
		return as_text.matches( "[+-]?[0-9]*([.,][0-9]*)?" );
	}

	public final static boolean Alphanumeric( String as_text )
	{
		return as_text.matches( "[\\p{L}\\p{Nd} ]*" );
	}

	public final static boolean Alphabetic( String as_text )
	{
		return as_text.matches( "[\\p{L} ]*" );
	}
}
