/*
 * Provides a text area with the library's font, border and white background, word wrapping, an
 * optional line-number gutter and an optional limit on total characters. TAB is bound to the
 * NextFocus action, which trims the text and moves focus on instead of inserting a tab. The limit
 * works by replacing the document: setMaxCaracter stores the limit and installs a fresh document
 * from createDefaultModel. That document's LimitedCaseDocument rejects inserts that would exceed
 * the limit. NumeredBorder draws the line numbers and a divider, and sizes its left inset from the
 * number of digits needed.
 */
package lib.graphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.border.AbstractBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import lib.graphic.window.VeSWindowChild;

public class VeSTextArea
	extends JTextArea
  {
  
  /**
   * Maximum characters in the whole document, counted across all lines; zero means no limit.
   */
  private int in_colunas = 0;
  
  public VeSTextArea()
    {
    this(null, false);
    }
  
  public VeSTextArea(String as_texto)
    {
    this(as_texto, false);
    }

  public VeSTextArea(boolean ab_numered_border)
  {
  this(null, ab_numered_border);
  }

  public VeSTextArea(String   as_texto,
                     boolean  ab_numered_border
                     )
    {
    // Invoca o construtor da classe pai
    super(as_texto);
    
    setFont(VeSWindowChild.FONTE_TEXTFIELD);
    // The numbered border measures rows at a fixed 16 pixels, whatever font is set just above.
    setBorder(ab_numered_border ? new NumeredBorder() :
                                  VeSWindowChild.BORDA_TEXTFIELD
                                  );
    setBackground(VeSWindowChild.COR_BRANCO);
    
    setLineWrap(true);
    setWrapStyleWord(true);
    
    // Pressing TAB runs NextFocus instead of inserting a tab character.
    getInputMap().
    put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                               0,
                               false
                               ),
        "NextFocus"
        );
    getActionMap().put("NextFocus", NextFocus);
    }
  
  //===========================================================================
  
  public void setMaxCaracter(int an_colunas)
    {
    this.in_colunas = an_colunas;
    // The area's document was made before any limit: a new one applies it, keeping the text.
    final String ls_text = getText();
    setDocument(createDefaultModel());
    // setText passes through the new limit as one insert, so text longer than the limit is dropped
    // whole; for example, 8 characters with a limit of 5 leave the area empty.
    setText(ls_text);
    }
  
  //===========================================================================
  
  protected Document createDefaultModel()
    {
    // JTextArea's constructor calls this before in_colunas is assigned, so the area built here
    // starts with a PlainDocument; setMaxCaracter makes the limited one.
    return(this.in_colunas > 0 ? new LimitedCaseDocument() :
                                 new PlainDocument()
                                 );
    }
  
  //===========================================================================
  
  private class LimitedCaseDocument extends PlainDocument
    {
    public void insertString(int           an_offset,
                             String        as_text,
                             AttributeSet  ao_attributes
                             )
                             throws BadLocationException
      {
      // The whole insert is rejected, not cut to fit: with a limit of 5 and 3 characters present,
      // pasting 3 more adds nothing, while 2 would fit.
      if((as_text != null) &
        ((getLength() + as_text.length()) <= in_colunas))
        {
        super.insertString(an_offset,
                           as_text,
                           ao_attributes
                           );
        }
      }
    }
  
  //===========================================================================
  
  public void NextFocus()
    {
    // Strips leading and trailing whitespace before focus leaves the area.
    setText(getText().trim());
    transferFocus();
    }
  
  //===========================================================================
  
  Action NextFocus = new AbstractAction()
    {
    public void actionPerformed(ActionEvent ae)
      {
      NextFocus();
      }
    };
  
  //===========================================================================
  
  public class NumeredBorder
    extends AbstractBorder
    {
    /**
     * Fixed metrics in pixels: 16 per row, 7 per digit for placing numbers, and 8 per digit for
     * the gutter width in calculateLeft.
     */
    private int io_line_height        = 16;
    private int io_character_height   = 8;
    private int io_character_width    = 7;
    private Color  io_color           = new Color(164, 164, 164);
    private JViewport io_viewport;
  
    public void paintBorder(Component    ao_component,
                            Graphics     ao_graphic,
                            int          an_position_x,
                            int          an_position_y,
                            int          an_position_width,
                            int          an_position_height
                            )
      {
      int    ln_max_lenght     = 1,
             ln_rows,
             px,
             py;
      double ln_row;
      String ls_str;
      
      if(this.io_viewport == null)
        {
        searchViewport(ao_component);
        }
      Dimension lo_dimension = null;
      Point lo_point;
      if(this.io_viewport != null)
        {
        lo_point     = this.io_viewport.getViewPosition();
        }
      else
        {
        lo_point = new Point();
        }
      Color lo_old_color = ao_graphic.getColor();
      ao_graphic.setColor(this.io_color);
      // Row count is the component height over 16, rounded half up; for example, 170 pixels gives
      // 10.6, so 11 rows. Its digit count, 2, sets the alignment width.
      ln_row = (double)an_position_height / (double)this.io_line_height;
      ln_rows = (int)(ln_row + 0.5);
      ls_str = String.valueOf(ln_rows);
      ln_max_lenght = ls_str.length();
      int i = 0;
      if(lo_point.y > 0)
        {
        // When scrolled, numbering starts at the first line in view; for example, a view position
        // of 48 gives index 3, label 4.
        i = lo_point.y / this.io_line_height;
        }
      if(lo_dimension != null)
        {
        ln_row = (double)lo_dimension.height / (double)this.io_line_height;
        ln_rows = (int)(ln_row + 0.5);
        ln_rows += (i + 1);
        }
      for(; i < ln_rows; i++)
        {
        ls_str = String.valueOf(i + 1);
        int lenght = ls_str.length();
        lenght = (ln_max_lenght - lenght);
        // Numbers are right-aligned to ln_max_lenght digits: with 2, label 1 is drawn at x 9 and
        // label 10 at x 2, each 14 pixels below its row's top.
        py = io_line_height * i + 14;
        px = io_character_width * lenght + 2;
        ao_graphic.drawString(ls_str, px, py);
        }
      // The divider sits 7 pixels right of the digits' width, 3 pixels left of the inset edge that
      // getBorderInsets reports.
      int left = calculateLeft(an_position_height) + 7;
      ao_graphic.drawLine(left,
                          0,
                          left,
                          an_position_height
                          );
      ao_graphic.setColor(lo_old_color);
      }
  
    public Insets getBorderInsets(Component c)
      {
      // The left inset grows with the digit count of the row total: 10 rows give 8 * 2 + 10 = 26,
      // and 100 rows give 34.
      int left = calculateLeft(c.getHeight()) + 10;
      return new Insets(1,left ,1 ,1);
      }
  
    public Insets getBorderInsets(Component c,
                                  Insets insets
                                  )
      {
      insets.top = 1;
      insets.left = calculateLeft(c.getHeight()) + 10;
      insets.bottom = 1;
      insets.right = 1;
      return insets;
      } 
    /**
     * Uses the same rounding as paintBorder, so the gutter and the drawn numbers agree on the
     * digit count.
     */
    protected int calculateLeft(int height)
      {
      double r = (double)height / (double)io_line_height;
      int rows = (int)(r + 0.5);
      String str = String.valueOf(rows);
      int lenght = str.length();
      return io_character_height * lenght;
      }
  
    protected void searchViewport(Component c)
      {
      Container parent = c.getParent();
      // Only a direct JViewport parent counts, as when the area is placed straight into a
      // JScrollPane.
      if (parent instanceof JViewport)
        {
        io_viewport = (JViewport)parent;
        }
      }
    }

  //===========================================================================
  
  }
