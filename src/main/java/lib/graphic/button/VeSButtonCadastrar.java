/*
 * Preset 100x25 button labeled "Gravar" with the confirm image, wired to the given action.
 */
package lib.graphic.button;

import image.VBIImage;

import java.awt.event.ActionListener;

import lib.graphic.VeSButton;

public class VeSButtonCadastrar extends VeSButton
{
	public VeSButtonCadastrar( int an_x, int an_y, ActionListener ao_action )
	{
		super( an_x, an_y, 100, 25, "Gravar", VBIImage.confirmar_22x22, ao_action ) ;
	}
}
