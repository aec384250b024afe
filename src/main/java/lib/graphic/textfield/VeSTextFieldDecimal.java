/*
 * Right-aligned decimal input field. The shorter constructors default to no text, mask "0.00" and
 * two fraction digits, and '.' is forced as the decimal separator.
 */
package lib.graphic.textfield;

import java.text.DecimalFormatSymbols;

import javax.swing.JTextField;

import lib.graphic.VeSFormattedTextField;

public class VeSTextFieldDecimal extends VeSFormattedTextField
  {
	public VeSTextFieldDecimal(int an_x, int an_y, int an_width, int an_height)
    {
      this(an_x, an_y, an_width, an_height, null);
    }

    public VeSTextFieldDecimal(int an_x, int an_y, int an_width,
                               int an_height, String as_texto)
    {
      this(an_x, an_y, an_width, an_height, as_texto, null);
    }

    public VeSTextFieldDecimal(int an_x, int an_y, int an_width,
                               int an_height, String as_texto, String as_mascara)
    {
      this(an_x, an_y, an_width, an_height, as_texto, as_mascara, 2);
    }

    public VeSTextFieldDecimal(int an_x, int an_y, int an_width,
                               int an_height, String as_texto, String as_mascara,
                               int an_casas_decimais)
    {
      super(an_x, an_y, an_width, an_height, null, as_texto);
      if (as_mascara == null)
        this.setNumberFormatter("0.00");
      else
        this.setNumberFormatter(as_mascara);

      DecimalFormatSymbols lo_separador = io_df_formato.getDecimalFormatSymbols();
      // Forced regardless of the default locale, so "3.5" is read the same on a machine whose
      // locale uses a comma.
      lo_separador.setDecimalSeparator('.');
      io_df_formato.setDecimalFormatSymbols(lo_separador);
      io_df_formato.setMaximumFractionDigits(an_casas_decimais);
      this.setHorizontalAlignment(JTextField.RIGHT);
    }
  }
