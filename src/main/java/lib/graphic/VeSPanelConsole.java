/*
 * Builds a console-like panel from two children: an auto-scrolling text area that fills the centre
 * and shows output, and a one-line text field along the bottom that takes input. The shorter
 * constructors chain to the last one. Along the way they fill in zero bounds, no initial text, an
 * always-shown vertical scroll bar and no horizontal one. Callers write output through setText,
 * append and clear, and read or reset input through the input methods. Enter presses in the field
 * reach the action listener given at construction. The colour and font setters are passed on to
 * both children so the two stay styled alike.
 */
package lib.graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ScrollPaneConstants;

/**
 * Painel para efeitos de console.
 * 
 */
public final class VeSPanelConsole
	extends VeSPanel
	implements VeSGui
  {
	
	/**
	 * Created in the last constructor with the caller's length maximum and scroll-bar policies; it
	 * is still null while the superclass constructor runs, which the style setters below check
	 * for.
	 */
	private final VeSTextAreaAutoScroll io_txa_output;
	/**
	 * Initialized right after super(...) returns, together with io_txa_output, so the two are
	 * either both null or both set whenever a setter runs.
	 */
	private final VeSTextField          io_txf_input = new VeSTextField();
	
	public VeSPanelConsole(int an_text_length_maximum)
	{
		this(an_text_length_maximum, null);
	}
	
	// ========================================================================
	
	public VeSPanelConsole(int              an_text_length_maximum,
                           ActionListener   ao_input_action)
	{
		// Zero position and size leave the panel without bounds of its own until a layout or
		// setBounds gives them.
		this(an_text_length_maximum, 0, 0, 0, 0, ao_input_action);
	}
	
	// ========================================================================
	
	public VeSPanelConsole(int              an_text_length_maximum,
                           int              an_x,
                           int              an_y,
                           int              an_width,
                           int              an_height,
                           ActionListener   ao_input_action)
	{
		this(an_text_length_maximum,
			 an_x, an_y,
			 an_width, an_height,
			 null, ao_input_action);
	}
	
	// ========================================================================
	
	public VeSPanelConsole(int              an_text_length_maximum,
                           int              an_x,
                           int              an_y,
                           int              an_width,
                           int              an_height,
						   String as_text,
                           ActionListener   ao_input_action)
	{
		// Default scroll policies: vertical bar always shown, no horizontal scrolling.
		this(an_text_length_maximum,
			 an_x, an_y,
			 an_width, an_height,
			 as_text,
			 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
			 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER,
			 ao_input_action);
	}

	// ========================================================================
	
    public VeSPanelConsole(int              an_text_length_maximum,
                           int              an_x,
                           int              an_y,
                           int              an_width,
                           int              an_height,
                           String           as_text,
                           int              an_vertical_police,
                           int              an_horizontal_police,
                           ActionListener   ao_input_action)
	{
    	super(an_x,
    		  an_y,
    		  an_width,
    		  an_height);
    	
        // BorderLayout sizes both children, which is why they are created with zero bounds; the
        // output area takes all the space the input field's preferred height leaves.
        setLayout(new BorderLayout());
        
        io_txa_output = new VeSTextAreaAutoScroll(an_text_length_maximum,
                                                  0, 0,
                                                  0, 0,
                                                  as_text,
                                                  false,
                                                  an_vertical_police,
                                                  an_horizontal_police);
        
        add(io_txa_output, BorderLayout.CENTER);
        
        // Enter in the field fires ao_input_action; the null listener passed by the shorter
        // constructors adds nothing.
        io_txf_input.addActionListener(ao_input_action);
        add(io_txf_input, BorderLayout.SOUTH);

	}

    public final String getText()
    {
        return (io_txa_output.getText());
    }

    //=======================================================================
    
    public final void setText(String as_text)
    {
        io_txa_output.setText(as_text);
    }

    //=======================================================================

    public final void append(String as_text)
    {
        io_txa_output.append(as_text);
    }
    
    //=======================================================================
    
    public final String getInputText()
    {
        return(io_txf_input.getText());
    }
    
	//==========================================================================
	
    public final void clear()
    {
        // Empties only the output area; the input field keeps its text (see ClearInputText).
        io_txa_output.setText("");
    }
    
  //==========================================================================
	
    public final void ClearInputText()
    {
        io_txf_input.setText("");
    }
    
	//==========================================================================
	
    public final void setInputText(String as_text)
    {
        io_txf_input.setText(as_text);
    }
    
    //=======================================================================
    
    public final void setCaretColor(Color ao_color)
    {
        io_txf_input.setCaretColor(ao_color);
    }
    
	//==========================================================================
	
	public final void setForeground(Color ao_color)
	{
		super.setForeground(ao_color);
		// Calls that arrive while the superclass constructor is still running find no children yet
		// and style only the panel itself.
		if(io_txa_output != null)
		{
			io_txa_output.setForeground(ao_color);
			io_txf_input.setForeground(ao_color);
		}
	}
	
	// ========================================================================
	
	public final void setBackground(Color ao_color)
	{
		super.setBackground(ao_color);
		
		// Same constructor-time guard as in setForeground.
		if(io_txa_output != null)
		{
			io_txa_output.setBackground(ao_color);
			io_txf_input.setBackground(ao_color);
		}
	}
	
	//=======================================================================

	public final void setFont(Font ao_font)
	{
        super.setFont(ao_font);

        // Same constructor-time guard; both children get the font so output and input match.
        if(io_txa_output != null)
        {
            io_txa_output.setFont(ao_font);
        	io_txf_input.setFont(ao_font);
        }
	}
	
    //=======================================================================
    
}
