package lib.xml;

/**
 * Falha na montagem da interface gráfica a partir das anotações.
 */
public class VBIXmlException extends Exception
{
	public VBIXmlException( String as_message )
	{
		super( as_message );
	}

	public VBIXmlException( Throwable ao_cause )
	{
		super( ao_cause );
	}
}
