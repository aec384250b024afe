/*
 * Keeps a right-aligned money field in a fixed display form by rebuilding the whole text on every
 * edit. VeSMoneyDocument strips the text plus the new input down to digits and parses them as a
 * Long. It then puts a comma before the last in_decimal_places digits and a dot every three
 * integer digits. Deletions also go back through insertString. Because new digits are always
 * appended, a caret listener keeps the caret at the end. getVeSDecimal reads the digits back with
 * the document's decimal places.
 */
package lib.graphic.field;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFormattedTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.SimpleAttributeSet;

import lib.type.VeSDecimal;
import lib.type.VeSNumber;
import lib.type.VeSString;

//Custom NumberField

public class VeSFieldMoney extends JFormattedTextField
  {
    /**
     * Compared by reference, so only this exact instance is treated as the marker meaning "empty
     * document, insert the default value"; any other attribute set, even an empty one, is normal
     * input.
     */
    private static final SimpleAttributeSet c_null_attribute = new SimpleAttributeSet();

    private String is_default_mask   = "#,##0.00";
    private String is_default_value  = VeSNumber.format(0L, is_default_mask);

    public static final int DEFAULT_DECIMAL_PLACES = 2;

    public VeSFieldMoney(int an_x, int an_y, int an_width, int an_height)
    {
      this(an_x, an_y, an_width, an_height, DEFAULT_DECIMAL_PLACES);
    }

    public VeSFieldMoney(int an_x, int an_y, int an_width, int an_height, int an_decimal_places)
    {
      setHorizontalAlignment(RIGHT);
      setDocument(new VeSMoneyDocument(an_decimal_places));
      this.MaskChange(an_decimal_places);

      addFocusListener(new MoneyFieldFocusListener());
      setText(is_default_value);
      setBounds(an_x, an_y, an_width, an_height);
      addCaretListener(new CaretListener()
      {
        public void caretUpdate(CaretEvent e)
        {
        	// Moving the dot from inside caretUpdate fires this listener again, but the dot then
        	// equals the length, so it stops. selectAll also leaves the dot at the end, so focus
        	// selection survives.
        	if (e.getDot() != getText().length())
        		getCaret().setDot(getText().length());
        }
      });
    }

    public void setVeSDecimal(VeSDecimal ao_value)
    {
    	this.setText((ao_value != null) ? VeSNumber.format(ao_value, is_default_mask) : this.is_default_value);
    }

    public VeSDecimal getVeSDecimal()
    {
        // Every non-digit, including separators and any sign, is dropped. The cast requires the
        // document installed at construction to still be in place.
        return new VeSDecimal(this.getText().replaceAll("[^0-9]", ""), false, ((VeSMoneyDocument) getDocument()).in_decimal_places);
    }
    
    public String getMask()
    {
    	return this.is_default_mask;
    }

    private final class MoneyFieldFocusListener extends FocusAdapter
    {
        public MoneyFieldFocusListener()
        {
        }

        public void focusGained(FocusEvent evt)
        {
            selectAll();
        }
    }

	private final void MaskChange(int an_decimal_places)
	{
		// Recomputes the default value from the new mask so the two stay consistent. insertString
		// reads is_default_value whenever it needs a blank reset.
		this.is_default_mask  = "#,"+VeSString.Align("#", an_decimal_places,  2,  "#")+
                                  "0."+VeSString.Align("0", an_decimal_places,  2,  "0");
        this.is_default_value = VeSNumber.format(0L, is_default_mask);
	}

    private class VeSMoneyDocument extends PlainDocument
    {
    	private final int in_decimal_places;

        public VeSMoneyDocument(int an_decimal_places)
        {
        	this.in_decimal_places = an_decimal_places;
        }
        
        /**
         * The offset is ignored: the input is appended to the end of the current digits. With 2
         * places, typing 1, 2, 3 gives "0,01", "0,12", "1,23".
         */
        public void insertString(int an_deslocamento_inicial, String as_proximo_valor, AttributeSet ao_attribute)
            throws BadLocationException
        {
            StringBuffer ls_mascara;
            Long ln_number;
            
            String ls_valor_original = getText(0, getLength());

            // Input is dropped once the formatted text, separators included, is 16 characters or
            // longer.
            if (MaximoDigitosPermitido(ls_valor_original))
            {
                ls_mascara = new StringBuffer();
                if(ao_attribute != c_null_attribute)
                {
                    ls_mascara.append((ls_valor_original + as_proximo_valor).replaceAll("[^0-9]", ""));

                    for (int ln = 0; ln < ls_mascara.length(); ln++)
                    {
                        if(!Character.isDigit(ls_mascara.charAt(ln)))
                            ls_mascara.deleteCharAt(ln);
                    }

                    // Pasted digits that no Long holds leave the text as it was.
                    try
                    {
                        // Input with no digits at all, such as "abc" into an empty field, also
                        // fails here, and nothing changes.
                        ln_number = new Long(ls_mascara.toString());
                    } catch (NumberFormatException ex)
                    {
                        return;
                    }

                    // Offset -1 tells the remove override not to re-insert the default value into
                    // the emptied document.
                    remove(-1, getLength());

                    ls_mascara.replace(0, ls_mascara.length(), ln_number.toString());

                    // Example with 2 places: 5 is padded to "05" and prefixed, giving "0,05".
                    if(ls_mascara.length() < in_decimal_places + 1)
                    {
                    	 for (int ln_place = ls_mascara.length(); ln_place < in_decimal_places; ln_place++)
                        {
                            ls_mascara.insert(0, "0");
                        }

                         ls_mascara.insert(0, ",").insert(0, "0");
                    } else
                    {
                        ls_mascara.insert(ls_mascara.length() - in_decimal_places, ",");

                        // The thresholds count the comma and the decimals, so 123456 with 2 places
                        // gives "1234,56" and then "1.234,56". Each later test adds four for the
                        // previous group plus its dot.
                        if (ls_mascara.length() > (4 + in_decimal_places))
                        {
                            ls_mascara.insert(ls_mascara.length() - (4 + in_decimal_places), '.');

                            if (ls_mascara.length() > (8 + in_decimal_places))
                            {
                                ls_mascara.insert(ls_mascara.length() - (8 + in_decimal_places), '.');

                                if (ls_mascara.length() > (12 + in_decimal_places))
                                {
                                    ls_mascara.insert(ls_mascara.length() - (12 + in_decimal_places), '.');
                                }
                            }
                        }
                    }
                    super.insertString(0, ls_mascara.toString(), ao_attribute);
                } else if (ls_valor_original.length() == 0)
                {
                    super.insertString(0, is_default_value, ao_attribute);
                }
            }
        }

        public void remove(int an_deslocamento_inicial, int an_tamanho)
            throws BadLocationException
        {
            // A full-length remove from outside (offset other than -1) resets to the default
            // value, so clearing shows zero rather than blank.
            if (an_tamanho == getLength())
            {
                super.remove(0, an_tamanho);
                if (an_deslocamento_inicial != -1)
                    insertString(0, "", c_null_attribute);
            } else
            {
                // Partial deletes are reparsed: removing the final "6" from "1.234,56" leaves
                // digits 12345 and gives "123,45". If no digit remains, the parse fails and the
                // field stays empty.
                String ls_conteudo_original = getText(0, getLength()).substring(0, an_deslocamento_inicial) +
                getText(0, getLength()).substring(an_deslocamento_inicial + an_tamanho);

                super.remove(0, getLength());
                insertString(0, ls_conteudo_original, null);
            }
        }
    }

    protected boolean MaximoDigitosPermitido(String as_valor_original)
    {
        return as_valor_original.length() < 16;
    }
  }
