package lib.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import lib.VBIMain;

/**
 * Consulta da lista de valores no Banco de Dados da aplicação.
 */
public class VeSListOfValues
{
	public final ResultSet Select(final String as_query) throws VeSDatabaseSqlException
	{
		return VBIMain.DatabaseGet().select(as_query);
	}

	/**
	 * Fecha o ResultSet e o seu Statement; chamado num finally, por isso não lança exceção.
	 */
	public final void Close(final ResultSet ao_rst)
	{
		try
		{
			if(ao_rst != null)
				ao_rst.getStatement().close();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
}
