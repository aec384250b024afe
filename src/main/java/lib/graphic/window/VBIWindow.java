/*
 * Static helpers for the application's windows, built around one shared always-on-top flag and the
 * main window's list of open children. VisibleSet raises a window and, when the flag is off, pins
 * it on top only until it is showing. AlwaysOnTopSet changes the flag and reapplies it to the main
 * window through VisibleSet. Organize walks the open children once, setting each one's iconified
 * state and its location from offsets carried between iterations.
 */
package lib.graphic.window;

import java.awt.EventQueue;
import java.awt.Window;

public final class VBIWindow
{
    /********************************************************************/
	private     static  boolean         ALWAYS_ON_TOP       = false;
	/********************************************************************/
	public      static  final   char    ORGANIZE_HORIZONTAL = 'H';
	/**
	 * In Organize only ORGANIZE_ICONIFIED and ORGANIZE_VERTICAL change the outcome; the other
	 * modes place windows identically.
	 */
	public      static  final   char    ORGANIZE_VERTICAL   = 'V';
	public      static  final   char    ORGANIZE_LAYER      = 'L';
	public      static  final   char    ORGANIZE_CASCADE    = 'C';
	public      static  final   char    ORGANIZE_ICONIFIED  = 'I';
    /********************************************************************/
	/**
     * <i>Construtor</i> prevalente. Esta classe não pode ser istaciada, não possui atributos
     * e todos os seus métodos são <code>static</code>.
     */
	private VBIWindow()
	{
	}
	/********************************************************************/
	public static final void VisibleSet(final Window ao_window)
	{
		ao_window.toFront();
		ao_window.setAlwaysOnTop(ALWAYS_ON_TOP);
		if (!ALWAYS_ON_TOP)
		{
			// Mantém a janela no topo até que seja exibida, trazendo-a para frente
			ao_window.setAlwaysOnTop(true);
			// Runs on the event thread: it sleeps 100 ms at least once, then again while the
			// window is visible but not yet showing.
			EventQueue.invokeLater(new Runnable()
			{
				public void run()
				{
					try
					{
						do
						{
							Thread.sleep(100);
						}
						while(ao_window.isVisible() && !ao_window.isShowing());
					}
					catch(InterruptedException e)
					{
					}
					// Runs once the wait ends, whether the window showed, was hidden or the sleep
					// was interrupted.
					ao_window.setAlwaysOnTop(ALWAYS_ON_TOP);
				}
			});
		}
	}
	/********************************************************************/
	public static final synchronized void AlwaysOnTopSet(boolean ab_always_on_top)
	{
		// Passing the current value does nothing, not even raising the main window.
		if (ALWAYS_ON_TOP!=ab_always_on_top)
		{
			// This is the only write of the flag; VisibleSet reads it both when called and later
			// on the event thread.
			ALWAYS_ON_TOP = ab_always_on_top;
			VBIWindow.VisibleSet(VBIWindowMain.VBIWindowMainGet());
		}
	}
	/********************************************************************/
	public static final void Organize(VBIWindowMain.VBIWindowMainInternal ao_window, char as_organize)
	{
		// Places each open child window in list order. The first goes at the origin and ln_resto
		// tracks the space left. The following windows go below it while they fit, then beside
		// it, and the rest are cascaded.
		boolean lb_first_window = true, lb_organizar_x = false, lb_organizar_y = false;
		// ln_resto first takes the main window's full height and is replaced once the first child
		// is placed.
		int ln_resto = 0, ln_plano_x = 0, ln_plano_y = 0;
    	int ln_controlador_horizontal_x = 0, ln_controlador_horizontal_x2 = 0, ln_contador_vetical_y = 0;
        /*****************************************************************/
		ln_resto   = ao_window.getSize().height;
		for (VeSWindowChild lo_windows : VBIWindowMain.io_arl_show_windows)
    	{
        	try
        	{
        	    // Every child is iconified in ORGANIZE_ICONIFIED mode and restored in any other;
        	    // an exception from this or any later step is printed and the loop goes on with
        	    // the next child.
        	    lo_windows.setIcon(as_organize==VBIWindow.ORGANIZE_ICONIFIED);
        	    if (lb_first_window)
        	    {
        	    	/****************************************************/
        	    	lb_first_window = false;
        	    	lo_windows.setLocation(0,0);
                    // ln_plano_y holds a width, the next x offset; ln_plano_x holds the heights
                    // stacked in the first column, the next y offset.
                    ln_plano_y = lo_windows.getWidth();
                    ln_plano_x = lo_windows.getHeight();
                    ln_resto   = ao_window.getSize().height-lo_windows.getHeight();
                    lb_organizar_x = true;
        	    }
        	    /****************************************************/
        	    else
        	    {
        	    	if (lb_organizar_x)
        	    	{
        	    		// For example, with a 600-high main window and children 200, 250 and 200
        	    		// high: the first sits at (0,0) leaving 400, the second fits at (0,200)
        	    		// leaving 150, and the third, taller than 150, starts a column at the
        	    		// first child's width with y 0.
        	    		if (lo_windows.getHeight()>ln_resto)
        	    		{
        	    	        lo_windows.setLocation(ln_plano_y,0);
        	    	        /*********************************************/
        	    	        ln_controlador_horizontal_x = ln_plano_y;
        	    	        ln_plano_y 	  = lo_windows.getWidth();
        	    	        ln_resto   	  = ln_resto-lo_windows.getWidth();
    	    	        	lb_organizar_x = false;
        	    	        lb_organizar_y = true;
        	    	        /*********************************************/
        	    		}
        	    		else
        	    		{
        	    			lo_windows.setLocation(0,ln_plano_x);
        	    	        /*********************************************/
        	    			ln_plano_x += lo_windows.getHeight();
        	    	        ln_resto   = ln_resto-lo_windows.getHeight();
                            lb_organizar_x = true;
                            lb_organizar_y = false;
        	    	        /*********************************************/
        	    		}
        	    	}
        	    	/************************************************/
        	    	else if (lb_organizar_y)
        	    	{
        	    		if (lo_windows.getWidth()<ln_resto)
        	    		{
        	    	        lo_windows.setLocation(ln_plano_y,0);
        	    	        /*********************************************/
        	    	        ln_plano_y = lo_windows.getWidth();
        	    	        ln_resto   = ao_window.getSize().width-lo_windows.getWidth();
    	    	        	lb_organizar_x = false;
        	    	        lb_organizar_y = true;
        	    	        /*********************************************/
        	    		}
        	    		else
        	    		{
        	    	        // Cascaded windows drop 25 px each; only ORGANIZE_VERTICAL also shifts
        	    	        // them 15 px right each time.
        	    	        ln_controlador_horizontal_x2 = as_organize==VBIWindow.ORGANIZE_VERTICAL ?
        	    	        		ln_controlador_horizontal_x2 + 15 : ln_controlador_horizontal_x2;
        	    	        ln_contador_vetical_y += 25;
        	    	        lo_windows.setLocation(ln_controlador_horizontal_x2,ln_contador_vetical_y);
        	    	        lb_organizar_y = false;
        	    	        lb_organizar_x = false;
        	    		}
        	    	}
        	    	/************************************************/
        	    	else
        	    	{
        	    		// Reached after a cascaded window: this one goes to the x where the second
        	    		// column started, at the current cascade y, and the next child is again
        	    		// tried against the space left.
        	    		ln_controlador_horizontal_x = as_organize==VBIWindow.ORGANIZE_VERTICAL ?
        	    				ln_controlador_horizontal_x+15 : ln_controlador_horizontal_x;
        	    		lo_windows.setLocation(ln_controlador_horizontal_x,ln_contador_vetical_y);
        	    		ln_plano_y 	   = lo_windows.getHeight();
        	    		lb_organizar_y = true;
        	    		lb_organizar_x = false;
        	    	}
        	        /*********************************************/
        	    }
        	    /****************************************************/
         	}
         	catch (Exception e)
         	{
         		e.printStackTrace();
         	}
         	// Runs even when placement threw, so every child is laid out and redrawn.
         	lo_windows.validate();
         	lo_windows.repaint();
    	}
	}
	/********************************************************************/
}
