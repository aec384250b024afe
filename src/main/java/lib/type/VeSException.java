package lib.type;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exceção da biblioteca, com um código de erro
 */
public class VeSException extends Exception
{
	private static final long serialVersionUID = -3391826470571943652L;

	private final int in_code;

	public VeSException( String as_message, Throwable ao_cause, int an_code )
	{
		super( as_message, ao_cause );
		in_code = an_code;
	}

	public VeSException( String as_message, Throwable ao_cause )
	{
		this( as_message, ao_cause, 0 );
	}

	public VeSException( String as_message, int an_code )
	{
		this( as_message, null, an_code );
	}

	/**
	 * A pilha inteira como texto, com as causas
	 */
	public final static String StackGet( Throwable ao_throwable )
	{
		StringWriter lo_stack = new StringWriter();

		ao_throwable.printStackTrace( new PrintWriter( lo_stack ) );
		return lo_stack.toString();
	}

	/**
	 * A mensagem, vazia quando não há
	 */
	public final static String MessageGet( Throwable ao_throwable )
	{
		return ao_throwable.getMessage() == null ? "" : ao_throwable.getMessage();
	}
}
