/*
 * Shows text in a scrollable text area that keeps the caret at the end and stops the text from
 * growing without bound. The constructors all chain into the nine-argument one, which fills in a
 * default length cap of 102,400,000 characters and as-needed scroll bars where not given. Both
 * setText and append hand off to LengthPositionSet. When the text is over the cap, that method
 * cuts it back to its newest half of the cap and moves the caret to the new end. Colour, font,
 * focus and key-listener calls are passed on to the inner text area.
 */
package lib.graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class VeSTextAreaAutoScroll extends VeSPanel implements VeSGui
{
	/**
	 * Inner text area that holds the text; it is the view of the scroll pane below.
	 */
	private final JTextArea					io_txa_text		= new JTextArea();
	private final JScrollPane				io_spn_pane		= new JScrollPane();
	/**
	 * Cap on the text length; zero turns trimming off, and negative values are rejected by the
	 * constructor.
	 */
	private final int						in_text_length_maximum;
	private static final int				TEXT_LENGTH_MAXIMUM_DEFAULT	= 100 *1024 *1000;

	public VeSTextAreaAutoScroll()
	{
		this(TEXT_LENGTH_MAXIMUM_DEFAULT);
	}

	public VeSTextAreaAutoScroll( int an_text_length_maximum )
	{
		this(an_text_length_maximum, 0, 0, 0, 0);
	}

	public VeSTextAreaAutoScroll( int an_x, int an_y, int an_width, int an_height )
	{
		this(TEXT_LENGTH_MAXIMUM_DEFAULT, an_x, an_y, an_width, an_height);
	}

	public VeSTextAreaAutoScroll( int an_text_length_maximum, int an_x, int an_y, int an_width, int an_height )
	{
		this(an_text_length_maximum, an_x, an_y, an_width, an_height, null, true);
	}

	public VeSTextAreaAutoScroll( int an_x, int an_y, int an_width, int an_height, String as_text, boolean ab_editable )
	{
		this(TEXT_LENGTH_MAXIMUM_DEFAULT, an_x, an_y, an_width, an_height, as_text, ab_editable);
	}

	public VeSTextAreaAutoScroll( int an_text_length_maximum, int an_x, int an_y, int an_width, int an_height, String as_text, boolean ab_editable )
	{
		this(an_text_length_maximum, an_x, an_y, an_width, an_height, as_text, ab_editable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	public VeSTextAreaAutoScroll( int an_x, int an_y, int an_width, int an_height, String as_text, boolean ab_editable, int an_vertical_police, int an_horizontal_police )
	{
		this(TEXT_LENGTH_MAXIMUM_DEFAULT, an_x, an_y, an_width, an_height, as_text, ab_editable, an_vertical_police, an_horizontal_police);
	}

	public VeSTextAreaAutoScroll( int an_text_length_maximum, int an_x, int an_y, int an_width, int an_height, String as_text, boolean ab_editable, int an_vertical_police, int an_horizontal_police )
	{
		super(an_x, an_y, an_width, an_height);
		// A negative cap throws IllegalArgumentException before any child is added.
		if (an_text_length_maximum >= 0)
		{
			in_text_length_maximum = an_text_length_maximum;
			setLayout(new BorderLayout());
			add(io_spn_pane, BorderLayout.CENTER);
			io_spn_pane.setHorizontalScrollBarPolicy(an_horizontal_police);
			io_spn_pane.setVerticalScrollBarPolicy(an_vertical_police);
			// Non-focusable scroll bars keep keyboard focus and Tab traversal on the text area.
			io_spn_pane.getVerticalScrollBar().setFocusable(false);
			io_spn_pane.getHorizontalScrollBar().setFocusable(false);
			// With no horizontal scroll bar, long lines wrap so they stay visible.
			if (an_horizontal_police == JScrollPane.HORIZONTAL_SCROLLBAR_NEVER)
			{
				io_txa_text.setLineWrap(true);
			}
			io_txa_text.setEditable(ab_editable);
			io_spn_pane.setViewportView(io_txa_text);
			io_spn_pane.setAutoscrolls(true);
			// Runs last, once the cap is set, so even the initial text is trimmed and the caret
			// ends up at its end.
			this.setText(as_text);
		}
		else throw new IllegalArgumentException("Maximum text length (" +an_text_length_maximum +") invalid");
	}

	public final void setText( String as_text )
	{
		io_txa_text.setText(as_text);
		LengthPositionSet();
	}

	/**
	 * Any failure while appending or trimming is swallowed, so a bad call leaves the text as it
	 * was or partly updated without raising an error.
	 */
	public final void append( String as_text )
	{
		try
		{
			io_txa_text.append(as_text);
			LengthPositionSet();
		}
		catch (Throwable twb) {}
	}

	public final String getText()
	{
		return(io_txa_text.getText());
	}

	/**
	 * Listeners go on the text area, not the panel, because the text area receives the key events.
	 */
	public final void addKeyListener( KeyListener ao_kl )
	{
		io_txa_text.addKeyListener(ao_kl);
	}

	public final KeyListener[] getKeyListeners()
	{
		return(io_txa_text.getKeyListeners());
	}

	// Guards against re-entry while the text is being trimmed
	boolean	LengthPositionSet	= false;

	private final synchronized void LengthPositionSet()
	{
		if (!LengthPositionSet)
		{
			LengthPositionSet = true;
			try
			{
				StringBuilder ls_text = new StringBuilder(io_txa_text.getText());
				int ln_length = ls_text.length();
				// Past the maximum, keep only the last half of the allowed length
				if (ln_length > in_text_length_maximum)
				{
					if (in_text_length_maximum > 0)
					{
						io_txa_text.setText(ls_text.substring(ln_length - (in_text_length_maximum /2)));
						ln_length = in_text_length_maximum /2;
					}
				}
				// Placing the caret at the end makes the scroll pane follow the newest text.
				io_txa_text.setCaretPosition(ln_length);
			}
			catch (Throwable twb)
			{
				twb.printStackTrace();
			}
			finally
			{
				LengthPositionSet = false;
			}
		}
	}

	@Override
	public final void setForeground( Color ao_color )
	{
		super.setForeground(ao_color);
		// If these overrides run during the superclass constructor, the field initialisers have
		// not run yet and the text area is still null.
		if (io_txa_text != null)
		{
			io_txa_text.setForeground(ao_color);
		}
	}

	@Override
	public final void setBackground( Color ao_color )
	{
		super.setBackground(ao_color);
		if (io_txa_text != null)
		{
			io_txa_text.setBackground(ao_color);
		}
	}

	@Override
	public final void setFont( Font ao_font )
	{
		super.setFont(ao_font);
		if (io_txa_text != null)
		{
			io_txa_text.setFont(ao_font);
		}
	}

	@Override
	public final void setFocusable( boolean ab_focusable )
	{
		// Only the text area's focusability changes; the panel itself keeps its own.
		io_txa_text.setFocusable(ab_focusable);
	}
}
