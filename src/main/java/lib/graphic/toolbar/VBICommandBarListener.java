/*
 * Callbacks the command bar invokes when its buttons are clicked, passing its component at index 1
 * and the current row, only while the row total is nonzero; the adapter gives all of them empty
 * bodies.
 */
package lib.graphic.toolbar;

import java.awt.Component;

public interface VBICommandBarListener
{
    public void Add (Component ao_pnl_internal, int an_page_current);
            
    public void Update (Component ao_pnl_internal, int an_page_current);
    
    /**
     * Called on a plain F5 press, with no row check.
     */
    public void Update ();
    
    public void Delete (Component ao_pnl_internal, int an_page_current);
    
    public void Save (Component ao_pnl_internal, int an_page_current);
    
    public void Search (Component ao_pnl_internal, int an_page_current);
    
    /**
     * Receives the row before the move; the bar then sets row 1 itself, as it sets the total after
     * Last.
     */
    public void First (Component ao_pnl_internal, int an_page_current);
    
    public void PageUp (Component ao_pnl_internal, int an_page_current);
    
    public void Up (Component ao_pnl_internal, int an_page_current);
    
    public void Down (Component ao_pnl_internal, int an_page_current);
    
    public void PageDown (Component ao_pnl_internal, int an_page_current);
    
    public void Last (Component ao_pnl_internal, int an_page_current);
    
} // end of interface
