/*
 * Loads the library's PNG icons from the classpath as ImageIcon instances, each held in a
 * constant, and builds icons from raw image bytes. Every constant is filled through ImageGet while
 * the class initializes, so the first use of any icon reads all the listed images. Both
 * constructors are private, so icons come only from ImageGet and ImageCreate.
 */
package image;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Ícones da biblioteca, lidos de image/&lt;nome&gt;.png no classpath.
 */
public class VBIImage extends ImageIcon
{
	/**
	 * The field name matches the resource name passed in, so a new icon needs its PNG placed
	 * beside this class under the same name.
	 */
	public final static VBIImage	VBI							= ImageGet( "VBI" );
	public final static VBIImage	adicionar_22x22				= ImageGet( "adicionar_22x22" );
	public final static VBIImage	alterar_22x22				= ImageGet( "alterar_22x22" );
	public final static VBIImage	avancar_22x22				= ImageGet( "avancar_22x22" );
	public final static VBIImage	avancar_azul_22x22			= ImageGet( "avancar_azul_22x22" );
	public final static VBIImage	avancar_ultimo_22x22		= ImageGet( "avancar_ultimo_22x22" );
	public final static VBIImage	cancelar_22x22				= ImageGet( "cancelar_22x22" );
	public final static VBIImage	checkbox_check				= ImageGet( "checkbox_check" );
	public final static VBIImage	checkbox_checked			= ImageGet( "checkbox_checked" );
	public final static VBIImage	checkbox_unchecked			= ImageGet( "checkbox_unchecked" );
	public final static VBIImage	confirmar_16x16				= ImageGet( "confirmar_16x16" );
	public final static VBIImage	confirmar_22x22				= ImageGet( "confirmar_22x22" );
	public final static VBIImage	dependencia_inserir_22x22	= ImageGet( "dependencia_inserir_22x22" );
	public final static VBIImage	descer_22x22				= ImageGet( "descer_22x22" );
	public final static VBIImage	dialog_error_48x48			= ImageGet( "dialog_error_48x48" );
	public final static VBIImage	dialog_information_48x48	= ImageGet( "dialog_information_48x48" );
	public final static VBIImage	dialog_security_48x48		= ImageGet( "dialog_security_48x48" );
	public final static VBIImage	imprimir_22x22				= ImageGet( "imprimir_22x22" );
	public final static VBIImage	localizar_22x22				= ImageGet( "localizar_22x22" );
	public final static VBIImage	pasta_16x16					= ImageGet( "pasta_16x16" );
	public final static VBIImage	pasta_aberta_16x16			= ImageGet( "pasta_aberta_16x16" );
	public final static VBIImage	remover_22x22				= ImageGet( "remover_22x22" );
	public final static VBIImage	salvar_22x22				= ImageGet( "salvar_22x22" );
	public final static VBIImage	subir_22x22					= ImageGet( "subir_22x22" );
	public final static VBIImage	voltar_22x22				= ImageGet( "voltar_22x22" );
	public final static VBIImage	voltar_azul_22x22			= ImageGet( "voltar_azul_22x22" );
	public final static VBIImage	voltar_primeiro_22x22		= ImageGet( "voltar_primeiro_22x22" );

	private VBIImage( URL ao_url )
	{
		super( ao_url );
	}

	private VBIImage( byte[] ah_image )
	{
		super( ah_image );
	}

	public final static VBIImage ImageGet( String as_name )
	{
		// getResource resolves a name without a leading slash against this class's package, so
		// "VBI" is read from image/VBI.png in the classpath.
		return new VBIImage( VBIImage.class.getResource( as_name + ".png" ) );
	}

	public final static VBIImage ImageCreate( byte[] ah_image )
	{
		// Takes encoded image bytes in any format ImageIcon decodes, for instance the PNG bytes
		// returned by the VBIBarcode generators.
		return new VBIImage( ah_image );
	}
}
