/*
 * Right-aligned money input field built on VeSFormattedTextField. A null mask becomes "#,###.00",
 * and values pass in and out as VeSDecimal.
 */
package lib.graphic.textfield;

import javax.swing.JTextField;

import lib.graphic.VeSFormattedTextField;
import lib.type.VeSDecimal;

public class VeSTextFieldMoney extends VeSFormattedTextField
{
	public VeSTextFieldMoney(int an_x, int an_y, int an_width, int an_height)
    {
      this(an_x, an_y, an_width, an_height, null);
    }

    public VeSTextFieldMoney(int an_x, int an_y, int an_width,
                               int an_height, String as_texto)
    {
      this(an_x, an_y, an_width, an_height, as_texto, null);
    }

    public VeSTextFieldMoney(int an_x, int an_y, int an_width,
                               int an_height, String as_texto, String as_mascara)
    {
      super(an_x, an_y, an_width, an_height, null, as_texto);
      if (as_mascara == null)
        this.setNumberFormatter("#,###.00");
      else
        this.setNumberFormatter(as_mascara);

      this.setHorizontalAlignment(JTextField.RIGHT);
    }

	public void setVeSDecimal(VeSDecimal an_decimal)
	{
	  // The conversion to text is left to the formatter installed by setNumberFormatter.
	  this.setValue(an_decimal);
	}
	  
	public VeSDecimal getVeSDecimal()
    {
      // Built from the trimmed text and the current mask, unlike VeSFieldMoney, which passes bare
      // digits and a decimal count.
      return new VeSDecimal(getTextTrim(), true, this.getMask());
    }
}
