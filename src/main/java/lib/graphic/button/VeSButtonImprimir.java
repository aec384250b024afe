/*
 * Preset 100x30 button labeled "Imprimir" with the print image, wired to the given action.
 */
package lib.graphic.button;

import image.VBIImage;

import java.awt.event.ActionListener;

import lib.graphic.VeSButton;

public class VeSButtonImprimir extends VeSButton
{
	public VeSButtonImprimir( int an_x, int an_y, ActionListener ao_action )
	{
		super( an_x, an_y, 100, 30, "Imprimir", VBIImage.imprimir_22x22, ao_action ) ;
	}
}
