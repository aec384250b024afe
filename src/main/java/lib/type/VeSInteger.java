package lib.type;

import java.math.BigInteger;

/**
 * Inteiro sem limite de dígitos
 */
public class VeSInteger extends BigInteger
{
	private static final long serialVersionUID = 7718063429505132870L;

	public static final VeSInteger ZERO = new VeSInteger( "0" );

	public VeSInteger( String as_digits )
	{
		super( DigitsGet( as_digits ) );
	}

	public int compareTo( long an_value )
	{
		return compareTo( BigInteger.valueOf( an_value ) );
	}

	// Só dígitos: sinal, espaço ou outro caractere não é aceito
	private final static String DigitsGet( String as_digits )
	{
		if( ! as_digits.matches( "[0-9]+" ) )
		{
			throw new NumberFormatException( "Número inválido: \"" + as_digits + "\"" );
		}
		return as_digits;
	}
}
