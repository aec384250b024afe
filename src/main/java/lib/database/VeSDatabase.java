/*
 * Wraps one JDBC connection opened at construction, asking the operator first when the URL, user
 * or password is missing. Queries and statements run on that connection with auto-commit off, so
 * changes stay pending until Commit and are dropped by Rollback. ConnectionGet returns the same
 * connection data object that the connection was opened from.
 */
package lib.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import lib.type.VeSDate;

/**
 * Banco de Dados acessado por JDBC, com auto-commit desligado: cada alteração vale a partir do Commit.
 */
public class VeSDatabase
{
	/**
	 * Dados de uma conexão. URL, usuário ou senha ausentes são pedidos ao operador pelo ConnectPrompt.
	 */
	public static class VeSDatabaseConnection
	{
		public String is_name;
		public String is_database;
		public String is_url;
		public String is_user;
		public String is_password;

		public VeSDatabaseConnection(final String as_name, final String as_database, final String as_url, final String as_user, final String as_password)
		{
			is_name = as_name;
			is_database = as_database;
			is_url = as_url;
			is_user = as_user;
			is_password = as_password;
		}
	}

	private final VeSDatabaseConnection io_dbc_connection;
	private final Connection io_cnn;

	public VeSDatabase(final VeSDatabaseConnection ao_dbc_connection) throws VeSDatabaseSqlException
	{
		io_dbc_connection = ao_dbc_connection;
		// The connection below reads the fields of this same object after the prompt returns.
		if(Empty(ao_dbc_connection.is_url) || Empty(ao_dbc_connection.is_user) || Empty(ao_dbc_connection.is_password))
			new ConnectPrompt(ao_dbc_connection);
		try
		{
			io_cnn = DriverManager.getConnection(ao_dbc_connection.is_url, ao_dbc_connection.is_user, ao_dbc_connection.is_password);
			io_cnn.setAutoCommit(false);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	private static boolean Empty(final String as_text)
	{
		return as_text == null || as_text.length() == 0;
	}

	public final VeSDatabaseConnection ConnectionGet()
	{
		return io_dbc_connection;
	}

	/**
	 * O Statement fecha junto com o ResultSet devolvido.
	 */
	public final ResultSet select(final String as_sql) throws VeSDatabaseSqlException
	{
		try
		{
			final Statement lo_stm = io_cnn.createStatement();
			// With closeOnCompletion, closing the returned ResultSet also closes its Statement, so
			// callers must close the ResultSet to free both.
			lo_stm.closeOnCompletion();
			return lo_stm.executeQuery(as_sql);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	public final int Insert(final String as_sql) throws VeSDatabaseSqlException
	{
		return Execute(as_sql);
	}

	public final int Update(final String as_sql) throws VeSDatabaseSqlException
	{
		return Execute(as_sql);
	}

	public final int Delete(final String as_sql) throws VeSDatabaseSqlException
	{
		return Execute(as_sql);
	}

	public final int Other(final String as_sql) throws VeSDatabaseSqlException
	{
		return Execute(as_sql);
	}

	private final int Execute(final String as_sql) throws VeSDatabaseSqlException
	{
		try(Statement lo_stm = io_cnn.createStatement())
		{
			lo_stm.execute(as_sql);
			// Under JDBC this is the number of affected rows, or -1 when the statement produced a
			// result set or no count.
			return lo_stm.getUpdateCount();
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	public final void Commit() throws VeSDatabaseSqlException
	{
		try
		{
			io_cnn.commit();
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	/**
	 * Chamado dentro de tratamentos de erro: uma falha aqui apenas é registrada.
	 */
	public final void Rollback()
	{
		try
		{
			io_cnn.rollback();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}

	public final void Disconnect() throws VeSDatabaseSqlException
	{
		try
		{
			io_cnn.close();
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	/**
	 * A senha atual é conferida abrindo uma conexão com ela antes da troca.
	 */
	public final void PasswordChange(final String as_user, final String as_password_new, final String as_password_current) throws VeSDatabaseSqlException
	{
		try
		{
			// A wrong current password makes this connection fail with an SQLException, so the
			// ALTER USER below never runs.
			DriverManager.getConnection(io_dbc_connection.is_url, as_user, as_password_current).close();
			// Doubling any double quote keeps the user name a single quoted identifier, and the
			// new password is bound as a parameter rather than joined into the SQL.
			try(PreparedStatement lo_pst = io_cnn.prepareStatement("ALTER USER \"" + as_user.replace("\"", "\"\"") + "\" SET PASSWORD ?"))
			{
				lo_pst.setString(1, as_password_new);
				lo_pst.execute();
			}
			// This commit applies any other pending change made on the shared connection as well.
			io_cnn.commit();
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}

	/**
	 * Data e hora do relógio do Banco de Dados.
	 */
	public final VeSDate TimestampGet() throws VeSDatabaseSqlException
	{
		try(ResultSet lo_rst = select("SELECT CURRENT_TIMESTAMP"))
		{
			// The query yields a single row, so one next() positions on it.
			lo_rst.next();
			return new VeSDate(lo_rst.getTimestamp(1).getTime());
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException(ex);
		}
	}
}
