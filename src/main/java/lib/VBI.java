package lib;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rastro de execução, na saída de erro
 */
public final class VBI
{
	private VBI()
	{
	}

	public final static void Trace( String as_text )
	{
		System.err.println( new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss.SSS" ).format( new Date() ) + " [" + Thread.currentThread().getName() + "] " + as_text );
	}
}
