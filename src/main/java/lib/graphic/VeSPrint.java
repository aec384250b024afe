/*
 * Prints a block of text through an AWT print job as soon as it is constructed; the job is owned
 * by this Frame. The constructor turns CRLF line ends into LF, records the length and calls Print.
 * Print asks the user for a job, draws the text line by line onto page graphics, then disposes the
 * frame. isPrinted tells afterwards whether a job was obtained.
 */
package lib.graphic;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

import lib.graphic.window.VBIWindowMain;
import lib.type.VeSString;

public final class VeSPrint
	extends Frame
  {
	
  //=======================================================================

  private final String is_to_print;
  /**
   * Length of the normalized text; the print loop runs until its start index reaches it.
   */
  private final int    in_to_print_length;
  private final Font   io_ft;
  
  /**
   * Page layout in pixels: first baseline at 40, left margin 20, 10 per row and 70 rows per page,
   * so row 69 sits at 40 + 69 * 10 = 730.
   */
  private final int MARGIM_TOP      = 40;
  private final int MARGIM_LEFT     = 20;
  private final int ROW_HEIGTH      = 10;
  private final int ROW_QUANTITY    = 70;
  
  private boolean   ib_printed      = false;

  //=======================================================================
  
  private VeSPrint()
  {
    this.is_to_print = null;
    this.io_ft       = null;
    
    this.in_to_print_length = 0;
  }

  //=======================================================================
  
  public VeSPrint(String as_to_print)
  {
    this(as_to_print,
        VBIWindowMain.FONTE_FIXA
        );
  }
  
  //=======================================================================
  
  public VeSPrint(String as_to_print,
                  Font   ao_ft)
  {
    super("VBIPrint - Configura\u00e7\u00e3o de Impress\u00e3o");
    this.is_to_print = VeSString.Replace(as_to_print,
                                         "\r\n",
                                         "\n"
                                         );
    this.in_to_print_length = this.is_to_print.length();
    this.io_ft              = ao_ft;

    Print();
  }

  //=======================================================================

  public final void Print()
    {
    this.pack();
    
    // Shows the print dialog; cancelling returns null, leaving ib_printed false and skipping all
    // drawing.
    PrintJob lo_print_job = this.getToolkit().getPrintJob(this,
                                                          "V&SPrint Queue",
                                                          null
                                                          );
    
    this.ib_printed = (lo_print_job != null);
    if(this.ib_printed)
      {
      int     ln_row         = 0,
              ln_index_start = 0,
              ln_index_end   = 0,
              ln_index_ff    = 0;
      Graphics g             = null;
  
      while(ln_index_start < this.in_to_print_length)
        {
        if(ln_row == 0)
          {
          // Each page starts with a fresh Graphics from the job, set to the chosen font.
          g = lo_print_job.getGraphics();
          g.setFont(this.io_ft);
          }
        ln_index_end = this.is_to_print.indexOf("\n",
                                                ln_index_start
                                                );
        if(ln_index_end == -1)
          {
          ln_index_end = this.in_to_print_length;
          }
        // A form feed inside the line cuts it there and ends the page after this row. For example,
        // the text ab, form feed, cd, newline prints ab, ends the page, then prints cd at the top
        // of the next.
        if((ln_index_ff = this.is_to_print.substring(ln_index_start,
                                                     ln_index_end
                                                     ).indexOf("\f"
                                                               )) != -1
            )
          {
          ln_index_end = ln_index_start + ln_index_ff;
          }
        // An empty line draws nothing but still uses up a row.
        if(ln_index_start == ln_index_end)
          {
          g.drawString("",
                       MARGIM_LEFT,
                       MARGIM_TOP + ln_row * ROW_HEIGTH
                       );
          }
        else
          {
          g.drawString(this.is_to_print.substring(ln_index_start,
                                                  ln_index_end
                                                  ),
                       MARGIM_LEFT,
                       MARGIM_TOP + ln_row * ROW_HEIGTH
                       );
          }
        // Skips the newline or form feed that ended the segment, so a final newline adds no extra
        // row.
        ln_index_start = ln_index_end + 1;
        
        // Disposing the Graphics ends the page; the next pass fetches a new one.
        if(++ln_row >= ROW_QUANTITY || ln_index_ff > -1)
          {
          g.dispose();
          ln_row = 0;
          }
        }
      // A last page that no row count or form feed ended is finished here.
      if(ln_row > 0)
        {
        g.dispose();
        }
      lo_print_job.end();
      }
    // The frame is disposed whether or not anything was printed.
    this.dispose();
    }
  
  //=======================================================================
  
  public final boolean isPrinted()
    {
    return this.ib_printed;
    }
  
  //=======================================================================
  
  }
