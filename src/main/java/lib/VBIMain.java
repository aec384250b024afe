package lib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import lib.database.VeSDatabase;
import lib.type.VeSException;
import lib.version.VBIVersion;

/**
 * Estado da aplicação, definido uma única vez pela chamada de início que a aplicação faz.
 */
public final class VBIMain
{
	private static String is_application_name;
	private static VBIVersion io_application_version;
	private static String[] is_arguments;
	private static VeSDatabase io_database;
	private static FileLock io_lock;

	private VBIMain()
	{
	}

	/**
	 * Trava a aplicação como instância única (arquivo "nome.lock" no diretório temporário) e
	 * conecta o Banco de Dados da aplicação. Recusa o início enquanto a trava estiver tomada.
	 */
	public static synchronized void ApplicationStart(final String as_name, final VBIVersion ao_version, final String[] as_arguments, final VeSDatabase.VeSDatabaseConnection ao_dbc_connection) throws VeSException
	{
		FileLock lo_lock;
		try
		{
			lo_lock = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), as_name + ".lock"), "rw").getChannel().tryLock();
		}
		catch(IOException | OverlappingFileLockException ex)
		{
			lo_lock = null;
		}
		if(lo_lock == null)
			throw new VeSException("A aplicação " + as_name + " já está em execução", 1);
		io_lock = lo_lock;
		is_application_name = as_name;
		try
		{
			io_database = new VeSDatabase(ao_dbc_connection);
		}
		catch(VeSException ex)
		{
			ApplicationUnlock(as_name);
			throw ex;
		}
		io_application_version = ao_version;
		is_arguments = as_arguments;
	}

	public static String[] ArgumentsGet()
	{
		return is_arguments;
	}

	public static String ApplicationNameGet()
	{
		return is_application_name;
	}

	public static VBIVersion ApplicationVersionGet()
	{
		return io_application_version;
	}

	public static VeSDatabase DatabaseGet()
	{
		return io_database;
	}

	/**
	 * Usuário do Banco de Dados da aplicação.
	 */
	public static String UserGet()
	{
		return io_database.ConnectionGet().is_user;
	}

	/**
	 * Libera a trava de instância única da aplicação de nome dado.
	 */
	public static synchronized void ApplicationUnlock(final String as_name)
	{
		if(io_lock != null && as_name.equals(is_application_name))
		{
			try
			{
				io_lock.channel().close();
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			io_lock = null;
		}
	}
}
