/*
 * Reads a text into a BigDecimal in one of two ways, chosen by ab_formatted: it parses the text
 * with a DecimalFormat built from a mask or from a count of places, or it takes bare digits and
 * scales them by that format's maximum fraction digits. ValueRead produces the decimal string
 * before the superclass constructor runs, and format writes the value back out through VeSNumber.
 */
package lib.type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * Decimal lido de um texto: formatado (ab_formatted true), ou só dígitos com a vírgula implícita antes das últimas casas
 */
public class VeSDecimal extends BigDecimal
{
	private static final long serialVersionUID = -5203637402418872147L;

	public VeSDecimal( String as_text, boolean ab_formatted, String as_mask )
	{
		this( as_text, ab_formatted, new DecimalFormat( as_mask ) );
	}

	public VeSDecimal( String as_text, boolean ab_formatted, int an_places )
	{
		this( as_text, ab_formatted, PlacesFormat( an_places ) );
	}

	private VeSDecimal( String as_text, boolean ab_formatted, DecimalFormat ao_format )
	{
		super( ValueRead( as_text, ab_formatted, ao_format ) );
	}

	public String format( String as_mask )
	{
		return VeSNumber.format( this, as_mask );
	}

	private final static DecimalFormat PlacesFormat( int an_places )
	{
		DecimalFormat lo_format = new DecimalFormat();

		lo_format.setMinimumFractionDigits( an_places );
		lo_format.setMaximumFractionDigits( an_places );
		return lo_format;
	}

	// Texto vazio é zero; o texto formatado tem de ser lido inteiro
	private final static String ValueRead( String as_text, boolean ab_formatted, DecimalFormat ao_format )
	{
		if( as_text.isEmpty() )
		{
			return "0";
		}
		if( ! ab_formatted )
		{
			// The decimal comma is implied here. With 2 places, "12345" becomes unscaled 12345 at
			// scale 2, which gives "123.45". Signs and separators are handed straight to
			// BigInteger.
			return new BigDecimal( new BigInteger( as_text ), ao_format.getMaximumFractionDigits() ).toString();
		}
		ParsePosition lo_position = new ParsePosition( 0 );

		ao_format.setParseBigDecimal( true );
		Number lo_number = ao_format.parse( as_text, lo_position );
		// A parse that stops early is rejected instead of truncated. With "12,3x" the position
		// stops at the x, which is before the end, so the text is reported as invalid.
		if( lo_number == null || lo_position.getIndex() < as_text.length() )
		{
			throw new NumberFormatException( "Número inválido para a máscara " + ao_format.toPattern() + ": \"" + as_text + "\"" );
		}
		return lo_number.toString();
	}
}
