/*
 * Renders numbers as Interleaved 2 of 5 barcodes and text as QR codes, each returned as PNG bytes
 * held in memory. Both go through one ZXing encode-and-write step at a fixed pixel size.
 */
package lib.barcode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import lib.type.VeSInteger;

/**
 * Geração de códigos de barras em imagens PNG
 */
public class VBIBarcode
{
	private final static int	INTERLEAVED_2_OF_5_WIDTH	= 400;
	private final static int	INTERLEAVED_2_OF_5_HEIGHT	= 100;
	private final static int	QUICK_RESPONSE_CODE_SIZE	= 250;

	/**
	 * Os dígitos são codificados aos pares: uma quantidade ímpar ganha um zero à esquerda
	 */
	public final static byte[] Interleaved2of5Generate( VeSInteger an_number ) throws WriterException, IOException
	{
		String ls_digits = an_number.toString();

		// An odd count is padded: 12345 becomes 012345, while 1234 is kept as it is.
		if( ls_digits.length() % 2 != 0 )
		{
			ls_digits = "0" + ls_digits;
		}
		return PngGet( BarcodeFormat.ITF, ls_digits, INTERLEAVED_2_OF_5_WIDTH, INTERLEAVED_2_OF_5_HEIGHT );
	}

	public final static byte[] QuickResponseCodeGenerate( String as_text ) throws WriterException, IOException
	{
		return PngGet( BarcodeFormat.QR_CODE, as_text, QUICK_RESPONSE_CODE_SIZE, QUICK_RESPONSE_CODE_SIZE );
	}

	private final static byte[] PngGet( BarcodeFormat ao_format, String as_text, int an_width, int an_height ) throws WriterException, IOException
	{
		ByteArrayOutputStream lo_png = new ByteArrayOutputStream();

		// The bit matrix is drawn at the requested width and height and written as PNG into the
		// byte buffer, so nothing touches the disk.
		MatrixToImageWriter.writeToStream( new MultiFormatWriter().encode( as_text, ao_format, an_width, an_height ), "PNG", lo_png );
		return lo_png.toByteArray();
	}
}
