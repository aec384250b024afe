/*
 * Window exception whose shorter constructors each fill in one default and call the next: null
 * title and message, visibility Boolean.TRUE and timer VeSInteger.ZERO, ending in
 * VBIWindowException.
 */
package lib.graphic.window;

import lib.type.VeSInteger;

public class VeSWindowException extends VBIWindowException
{
	/**
	 * Internal Class Version
	 */
	private static final long serialVersionUID = -6274857063516866872L;
	
    public VeSWindowException( final Throwable ao_throwable )
    {
        this( null, ao_throwable );
    }

    public VeSWindowException( final String as_message, final Throwable ao_throwable )
    {
        this( null, as_message, ao_throwable );
    }
    
    public VeSWindowException( final String as_title, final String as_message, final Throwable ao_throwable )
    {
        this( as_title, as_message, ao_throwable, Boolean.TRUE, VeSInteger.ZERO );
    }
    
    public VeSWindowException( final String as_title, final String as_message, final Throwable ao_throwable
                             , final Boolean ab_visible, final VeSInteger timerMessage )
    {
        // The Boolean is unboxed here, so passing null for ab_visible throws NullPointerException.
        super( as_title, as_message, ao_throwable, ab_visible.booleanValue(), timerMessage );
    }
}
