/*
 * A Date made from epoch milliseconds that can also print itself with any SimpleDateFormat
 * pattern.
 */
package lib.type;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VeSDate extends Date
{
	private static final long serialVersionUID = -1650932205446512915L;

	public VeSDate( long an_time )
	{
		super( an_time );
	}

	public String toString( String as_pattern )
	{
		return new SimpleDateFormat( as_pattern ).format( this );
	}
}
