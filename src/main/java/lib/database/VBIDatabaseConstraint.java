package lib.database;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Explicações das constraints do Banco de Dados. A aplicação as fornece no recurso
 * "VBIDatabaseConstraint.properties" da raiz do classpath: nome da constraint = explicação.
 */
public final class VBIDatabaseConstraint
{
	private static Properties io_prp_explanation;

	private VBIDatabaseConstraint()
	{
	}

	private static synchronized Properties ExplanationsGet()
	{
		if(io_prp_explanation == null)
		{
			io_prp_explanation = new Properties();
			try(InputStream lo_ips = VBIDatabaseConstraint.class.getResourceAsStream("/VBIDatabaseConstraint.properties"))
			{
				if(lo_ips != null)
					io_prp_explanation.load(lo_ips);
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
		}
		return io_prp_explanation;
	}

	/**
	 * Nome da constraint conhecida que inicia uma palavra do texto do erro (o banco pode citar o índice
	 * dela, como "UK_NOME_INDEX_5"); havendo várias, a de nome mais longo. Null quando nenhuma aparece.
	 */
	public static String ConstraintNameGet(final String as_text)
	{
		String ls_found = null;
		if(as_text != null)
		{
			for(String ls_name : ExplanationsGet().stringPropertyNames())
			{
				if((ls_found == null || ls_name.length() > ls_found.length())
						&& Pattern.compile("\\b" + Pattern.quote(ls_name), Pattern.CASE_INSENSITIVE).matcher(as_text).find())
					ls_found = ls_name;
			}
		}
		return ls_found;
	}

	public static String ExplanationGet(final String as_name)
	{
		return as_name == null ? null : ExplanationsGet().getProperty(as_name);
	}
}
