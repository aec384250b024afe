package lib.file;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Leitura e gravação de arquivos
 */
public class VBIFile
{
	/**
	 * Recebe o rastro das operações de arquivo
	 */
	public interface VBIFileTrace
	{
		void Trace( String as_operation, String as_value );
	}

	private static VBIFileTrace io_trace = null;

	/**
	 * Grava o texto em UTF-8
	 * @param ab_overwrite true substitui o conteúdo do arquivo, false acrescenta ao fim
	 */
	public final static void StringToFile( String as_path, String as_text, boolean ab_overwrite ) throws IOException
	{
		try( Writer lo_writer = new OutputStreamWriter( new FileOutputStream( as_path, ! ab_overwrite ), "UTF-8" ) )
		{
			lo_writer.write( as_text );
		}
	}

	public final static void ByteToFile( String as_path, byte[] ah_bytes ) throws IOException
	{
		Files.write( Paths.get( as_path ), ah_bytes );
	}

	public final static byte[] FileToByte( String as_path ) throws IOException
	{
		return Files.readAllBytes( Paths.get( as_path ) );
	}

	/**
	 * Grava o texto do objeto (toString), substituindo o arquivo
	 */
	public final static void ObjectToFile( String as_path, Object ao_object ) throws IOException
	{
		StringToFile( as_path, String.valueOf( ao_object ), true );
	}

	public final static void TraceSet( VBIFileTrace ao_trace )
	{
		io_trace = ao_trace;
	}

	protected final static VBIFileTrace getTrace()
	{
		return io_trace;
	}

	/**
	 * Nome da classe que chamou, para o rastro
	 */
	protected final static String getName()
	{
		return new Throwable().getStackTrace()[ 1 ].getClassName();
	}
}
