/*
 * Close button labeled "Fechar" with the cancel image; the short constructor delegates with a
 * default 100x25 size, and the long one takes any size.
 */
package lib.graphic.button;

import image.VBIImage;

import java.awt.event.ActionListener;

import lib.graphic.VeSButton;

public class VeSButtonFechar extends VeSButton
{
	public VeSButtonFechar( int an_x, int an_y, ActionListener ao_action )
	{
		this( an_x, an_y, 100, 25, ao_action ) ;
	}

	public VeSButtonFechar( int an_x, int an_y, int an_width, int an_height, ActionListener ao_action )
	{
		super( an_x, an_y, an_width, an_height, "Fechar", VBIImage.cancelar_22x22, ao_action ) ;
	}
}
