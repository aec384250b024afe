/*
 * Holds a dotted version string, keeping the trimmed text for display and each part as an int for
 * numeric ordering.
 */
package lib.version;

/**
 * Versão no formato "1.10.2", comparada número a número
 */
public class VBIVersion implements Comparable<VBIVersion>
{
	private final String	is_version;
	private final int[]		in_parts;

	public VBIVersion( String as_version )
	{
		String[] ls_parts = as_version.trim().split( "\\." );

		is_version	= as_version.trim();
		in_parts	= new int[ ls_parts.length ];
		for( int ln_1 = 0; ln_1 < ls_parts.length; ln_1++ )
		{
			// A part that is not a number throws NumberFormatException, and so does an empty part
			// such as the middle one in "1..2".
			in_parts[ ln_1 ] = Integer.parseInt( ls_parts[ ln_1 ] );
		}
	}

	/**
	 * A parte que falta vale zero: "1.10" é igual a "1.10.0"
	 */
	public int compareTo( VBIVersion ao_version )
	{
		// The parts compare as numbers, not as text, so 1.10 comes after 1.9 because 10 > 9.
		for( int ln_1 = 0; ln_1 < Math.max( in_parts.length, ao_version.in_parts.length ); ln_1++ )
		{
			int ln_compare = Integer.compare( ln_1 < in_parts.length ? in_parts[ ln_1 ] : 0,
					ln_1 < ao_version.in_parts.length ? ao_version.in_parts[ ln_1 ] : 0 );
			if( ln_compare != 0 )
			{
				return ln_compare;
			}
		}
		return 0;
	}

	/**
	 * Texto da janela Sobre
	 */
	public String AboutGet()
	{
		return "Versão " + is_version;
	}

	public String toString()
	{
		return is_version;
	}
}
