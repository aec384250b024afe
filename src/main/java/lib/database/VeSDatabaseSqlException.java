package lib.database;

import java.sql.SQLException;

import lib.type.VeSException;

/**
 * Falha de acesso ao Banco de Dados; carrega o código de erro do banco quando vem de uma SQLException.
 */
public class VeSDatabaseSqlException extends VeSException
{
	private static final long serialVersionUID = 2380775913045377610L;

	public VeSDatabaseSqlException(final String as_message)
	{
		super(as_message, 0);
	}

	public VeSDatabaseSqlException(final SQLException ao_ex_sql)
	{
		super(ao_ex_sql.getMessage(), ao_ex_sql, ao_ex_sql.getErrorCode());
	}
}
