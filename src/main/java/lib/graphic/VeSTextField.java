/*
 * Filters what a text field accepts through its own document model, which checks every insert
 * against a length limit and a character class and converts its case. Inserts that fail a check
 * are dropped whole. Limit, class and case live in fields that the document reads on each insert,
 * so the setters affect only later input and existing text is not rechecked. An UndoManager
 * records document edits, and a key listener maps Ctrl+Z to undo and Ctrl+Y to redo.
 */
package lib.graphic;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.undo.UndoManager;

import lib.VeSUtil;
import lib.graphic.window.VeSWindowChild;

public class VeSTextField extends JTextField
{
	private static final long	serialVersionUID	= 6315316999785024908L;
	/**
	 * Maximum text length; -1 or any negative value means no limit, and 0 blocks all input.
	 */
	private int					in_length;
	/**
	 * One of the TYPE_ constants; any other value makes Format reject every insert.
	 */
	private int					in_type;
	private int					in_text_case;
	public static final int		TYPE_DEFAULT		= 0;
	public static final int		TYPE_NUMERIC		= 1;
	public static final int		TYPE_ALFA_NUMERIC	= 2;
	public static final int		TYPE_ALFA			= 3;
	public static final int		TEXT_DEFAULT		= 0;
	public static final int		TEXT_UPPER_CASE		= 1;
	public static final int		TEXT_LOWER_CASE		= 2;
	private UndoManager			io_undo_manager;

	public VeSTextField()
	{
		this(0, 0, 0, 0, -1, null, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( String as_texto )
	{
		this(0, 0, 0, 0, -1, as_texto, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height )
	{
		this(an_x, an_y, an_width, an_height, -1, null, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, String as_texto )
	{
		this(an_x, an_y, an_width, an_height, -1, as_texto, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, int an_colunas )
	{
		this(an_x, an_y, an_width, an_height, an_colunas, null, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, int an_colunas, String as_texto )
	{
		this(an_x, an_y, an_width, an_height, an_colunas, as_texto, TYPE_DEFAULT, TEXT_DEFAULT);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, String as_texto, int an_tipo, int an_text_case )
	{
		this(an_x, an_y, an_width, an_height, -1, as_texto, an_tipo, an_text_case);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, int an_colunas, int an_tipo, int an_text_case )
	{
		this(an_x, an_y, an_width, an_height, an_colunas, null, an_tipo, an_text_case);
	}

	public VeSTextField( int an_x, int an_y, int an_width, int an_height, int an_colunas, String as_texto, int an_tipo, int an_text_case )
	{
		// The limits are stored before setText so the initial text passes through the filter.
		// While the JTextField constructor runs they are still 0, but it inserts no text.
		in_text_case = an_text_case;
		in_length = an_colunas;
		in_type = an_tipo;
		this.setText(as_texto);
		this.setSize(an_width, an_height);
		this.setLocation(an_x, an_y);
		this.setFont(VeSWindowChild.FONTE_TEXTFIELD);
		this.setBorder(VeSWindowChild.BORDA_TEXTFIELD);
		this.setBackground(VeSWindowChild.COR_BRANCO);
		// Attached after setText, so the initial text is not an undoable edit.
		this.getDocument().addUndoableEditListener(io_undo_manager = new UndoManager());
		addKeyListener(new KeyListener()
		{
			@Override public void keyTyped( KeyEvent e )
			{
			}

			@Override public void keyReleased( KeyEvent e )
			{
			}

			public void keyPressed( KeyEvent ao_event )
			{
				// The modifiers must equal Ctrl alone, so combinations such as Ctrl+Shift+Z do
				// nothing.
				if (ao_event.getModifiers() == KeyEvent.CTRL_MASK)
				{
					try
					{
						switch (ao_event.getKeyCode())
						{
							// Undo or redo with nothing left throws, and the empty catch ignores
							// that.
							case KeyEvent.VK_Z:
								io_undo_manager.undo();
								break;
							case KeyEvent.VK_Y:
								io_undo_manager.redo();
								break;
						}
					}
					catch (Exception e)
					{
					}
				}
			}
		});
	}

	public void MaximumLengthSet( int an_length )
	{
		in_length = an_length;
	}

	public void TextCaseSet( int an_text_case )
	{
		in_text_case = an_text_case;
	}

	public void TypeSet( int an_tipo )
	{
		in_type = an_tipo;
	}

	/**
	 * JTextField calls this while it is being built, so every field uses ModelDocument.
	 */
	protected Document createDefaultModel()
	{
		return new ModelDocument();
	}

	private class ModelDocument extends PlainDocument
	{
		private static final long	serialVersionUID	= 7160054068838031392L;
		private String				ls_formated;

		/**
		 * Checks the whole inserted string, such as a paste, at once. Example: limit 5 with 3
		 * characters present rejects "abc" (3+3 > 5) entirely rather than cutting it short.
		 */
		public void insertString( int an_position, String as_toinsert, AttributeSet ao_attribute ) throws BadLocationException
		{
			if (as_toinsert != null && ((in_length <= -1) || (this.getLength() + as_toinsert.length() <= in_length)))
			{
				if (Format(as_toinsert))
				{
					super.insertString(an_position, new String(ls_formated), ao_attribute);
				}
			}
		}

		/**
		 * Validity depends only on in_type. The case conversion is stored in ls_formated for
		 * insertString to use, and it runs even when the string is rejected.
		 */
		private boolean Format( String as_toFormat )
		{
			boolean lb_formated = false;
			if (in_type == TYPE_DEFAULT)
			{
				lb_formated = true;
			}
			else if (in_type == TYPE_NUMERIC)
			{
				if (VeSUtil.Decimal(as_toFormat))
				{
					lb_formated = true;
				}
			}
			else if (in_type == TYPE_ALFA_NUMERIC)
			{
				if (VeSUtil.Alphanumeric(as_toFormat))
				{
					lb_formated = true;
				}
			}
			else
			{
				if (in_type == TYPE_ALFA)
				{
					if (VeSUtil.Alphabetic(as_toFormat))
					{
						lb_formated = true;
					}
				}
			}
			if (in_text_case == TEXT_DEFAULT)
			{
				ls_formated = as_toFormat;
			}
			else if (in_text_case == TEXT_UPPER_CASE)
			{
				ls_formated = as_toFormat.toUpperCase();
			}
			else if (in_text_case == TEXT_LOWER_CASE)
			{
				ls_formated = as_toFormat.toLowerCase();
			}
			return lb_formated;
		}
	}
}
