/*
 * Button that, once given a wait count through TimerWaitSet, starts a background countdown the
 * first time it gains focus. The countdown runs on a VBIThread that executes this object's own run
 * method, and it ends by clicking and then disabling the button. It also stops early once the
 * thread that built the button is no longer alive.
 */
package lib.graphic.button;

import image.VBIImage;

import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import lib.VBI;
import lib.graphic.VeSButton;
import lib.graphic.VeSGui;
import lib.thread.VBIThread;
import lib.type.VeSInteger;

abstract public class VBIButtonTimer extends VeSButton implements Runnable
{
	private VeSInteger in_wait_timer ;
	/**
	 * Initialized after the superclass constructor returns, with this button as the Runnable and a
	 * name built from the concrete subclass.
	 */
	private final VBIThread io_thd_timer    = ThreadTimerWaitCreate() ;
	/**
	 * Captures the thread that constructs the button; run keeps counting only while that thread is
	 * alive.
	 */
	private final Thread    io_thd_current  = Thread.currentThread()  ;

	public VBIButtonTimer( int an_x, int an_y, int an_width, int an_height, String as_label, VBIImage ao_image, ActionListener ao_action )
	{
		super( an_x, an_y, an_width, an_height, VeSGui.FONTE_BUTTON, as_label, ao_image, ao_action );
	}

	final private void EventoFocoAdicionar()
	{
		if( in_wait_timer != null )
		{
			addFocusListener( new FocusListener()
			{
				public final void focusLost( final FocusEvent ao_event )
				{
				}

				public final void focusGained( final FocusEvent ao_event )
				{
					VBI.Trace( io_thd_timer + "" );

					// Skips starting while the timer thread is still running, so repeated focus
					// changes do not restart the count.
					if( ! io_thd_timer.Alive() )
					{
						io_thd_timer.Start() ;
					}
				}
			} ) ;
		}
	}

	// Counts down (only while the button has focus), then clicks and disables the button
	public void run()
	{
		try
		{
			int ln_time        = in_wait_timer.intValue() ;
			// The label is read once, so a count of 3 shows "Ok [2]", "Ok [1]" and "Ok [0]"
			// instead of stacking suffixes.
			String ls_label    = getText() ;

			while( io_thd_current.isAlive() && ln_time > 0 )
			{
				if( isFocusOwner() )
				{
					setText( ls_label + " [" + --ln_time + "]" ) ;
				}

				Thread.sleep( 1000 ) ;
			}
		}
		catch( Throwable ae_error )
		{
		}
		finally
		{
			// Runs on interruption or error too, so the click happens even when the countdown is
			// cut short.
			doClick() ;
			setEnabled( false ) ;
		}
	}

	final private VBIThread ThreadTimerWaitCreate()
	{
		return new VBIThread( getClass().getSimpleName() + ".ThreadTimerWaitCreate", false, false, true, false, this ) ;
	}

	@Override
	protected void finalize() throws Throwable
	{
		io_thd_timer.Interrupt( null ) ;
		super.finalize() ;
	}

	final protected void TimerWaitSet( VeSInteger an_wait_timer )
	{
		in_wait_timer = an_wait_timer ;
		// With a null count no listener is added, so the timer never starts.
		EventoFocoAdicionar() ;
	}
}
