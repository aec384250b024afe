package lib.graphic.toolbar;

import java.awt.Component;

/**
 * Empty implementation of every VBICommandBarListener method, so a subclass overrides only the
 * buttons it handles; an unhandled button does nothing. There are two Update variants. The
 * two-argument one answers the update button, and the no-argument one answers F5 from KeyExec, so
 * a subclass that wants both must override both. A method left empty still lets the bar refresh
 * its buttons, and for First and Last the bar moves the row anyway.
 */
public abstract class VBICommandBarAdapter implements VBICommandBarListener
{
    public void Add (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Add() method.
    } // end of Add (Component ao_pnl_internal, int an_page_current)


    public void Update (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Update() method.    	    	
    } // end of Update (Component ao_pnl_internal, int an_page_current)

    public void Update ()
    {
        // This method is intentionally blank. Subclasses should substitute the Update() method.        
    } // end of Update ()

    public void Delete (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Delete() method.
    } // end of Delete (Component ao_pnl_internal, int an_page_current)

    public void Save (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Save() method.
    } // end of Save (Component ao_pnl_internal, int an_page_current)

    public void Search (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Search() method.
    } // end of Search (Component ao_pnl_internal, int an_page_current)

    public void First (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the First() method.
    } // end of First (Component ao_pnl_internal, int an_page_current)

    public void PageUp (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the PageUp() method.
    } // end of PageUp (Component ao_pnl_internal, int an_page_current)

    public void Up (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Up() method.
    } // end of Up (Component ao_pnl_internal, int an_page_current)

    public void Down (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Down() method.
    } // end of Down (Component ao_pnl_internal, int an_page_current)

    public void PageDown (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the PageDown() method.
    } // end of PageDown (Component ao_pnl_internal, int an_page_current)

    public void Last (Component ao_pnl_internal, int an_page_current)
    {
        // This method is intentionally blank. Subclasses should substitute the Last() method.
    } // end of Last (Component ao_pnl_internal, int an_page_current)
    
} // end of class
