package lib.graphic.toolbar;

import image.VBIImage;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import lib.graphic.VeSButton;
import lib.graphic.VeSTextField;

/**
 * Toolbar of record buttons plus a "current/total" status field. It only keeps the row counters
 * and the button states; the listener set through PanelEnable does the work for each button.
 */
public class VBICommandBar extends JPanel
{
    private static final int PAGE_LENGTH = 5; // Setting for PageUp and PageDown
    private VeSButton io_bt_search, io_bt_add, io_bt_update, io_bt_delete,
                      io_bt_first, io_bt_pageup, io_bt_up, io_bt_down,
                      io_bt_pagedown, io_bt_last, io_bt_save;
    public VeSTextField io_tf_status;
    private GridBagLayout gridbag = new GridBagLayout(); 
    private GridBagConstraints constraints= new GridBagConstraints();   
    /**
     * Rows are counted from 1. A current row of 0 means no row is selected, and it shows as "0/0".
     */
    private int in_row_total, in_row_current;
    /**
     * One listener serves every button and tells them apart by source identity, so each button
     * must be a distinct object registered with it.
     */
    private StatusUpdate ia_al_status = new StatusUpdate();
    private VBICommandBarListener io_cs_listener;
    /**
     * The shortcut listener of the last KeyExec, registered while the bar is in a shown window.
     */
    private AWTEventListener io_key_listener;
    
    public VBICommandBar()
    {   setLayout (gridbag);
        setSize (245, 30);
        
        //*****************************************************
        //	create the buttons and add them to the panel
        //*****************************************************

        io_bt_search = new VeSButton (0, 0, 0, 0, null,  VBIImage.localizar_22x22,  null);
        // Mnemonics are Alt shortcuts handled by Swing. The Ctrl shortcuts named in the tooltips
        // only work once KeyExec has been called.
        io_bt_search.setMnemonic ('P');
        io_bt_search.setToolTipText ("Pesquisar");
        io_bt_search.addActionListener (ia_al_status);
        add (io_bt_search);
                        
        io_bt_add = new VeSButton  (0, 0, 0, 0, null, VBIImage.adicionar_22x22, null);
        io_bt_add.setMnemonic     ('A');
        io_bt_add.setToolTipText  ("Adicionar [Ctrl + A]");
        io_bt_add.addActionListener (ia_al_status);
        add (io_bt_add);
                
        io_bt_delete = new VeSButton  (0, 0, 0, 0, null, VBIImage.remover_22x22, null);
        io_bt_delete.setMnemonic      ('E');
        io_bt_delete.setToolTipText   ("Excluir [Ctrl + E]");
        io_bt_delete.addActionListener (ia_al_status);
        add (io_bt_delete);
        
        io_bt_update = new VeSButton  (0, 0, 0, 0, null, VBIImage.alterar_22x22, null);
        io_bt_update.setMnemonic      ('T');
        io_bt_update.setToolTipText   ("Alterar");
        io_bt_update.addActionListener (ia_al_status);
        add (io_bt_update);

        io_bt_save = new VeSButton  (0, 0, 0, 0, null, VBIImage.salvar_22x22, null);
        io_bt_save.setMnemonic     ('S');
        io_bt_save.setToolTipText  ("Salvar [Ctrl + S]");
        io_bt_save.addActionListener (ia_al_status);
        add (io_bt_save);
                
        io_bt_first = new VeSButton  (0, 0, 0, 0, null, VBIImage.voltar_primeiro_22x22, null);
        io_bt_first.setMnemonic      ('R');
        io_bt_first.setToolTipText   ("Primeira linha [Ctrl + Home]");
        io_bt_first.addActionListener (ia_al_status);
        add (io_bt_first);
        
        io_bt_pageup = new VeSButton  (0, 0, 0, 0, null, VBIImage.voltar_azul_22x22, null);
        io_bt_pageup.setToolTipText   ("Voltar p\u00e1gina [Ctrl + PageUp]");
        io_bt_pageup.addActionListener (ia_al_status);
        add (io_bt_pageup);

        io_bt_up = new VeSButton  (0, 0, 0, 0, null, VBIImage.voltar_22x22, null);
        io_bt_up.setToolTipText   ("Voltar linha [Ctrl + Up]");
        io_bt_up.addActionListener (ia_al_status);
        add (io_bt_up);
        
        // Status text showing current row / total rows
        io_tf_status = new VeSTextField("0/0");
        io_tf_status.setHorizontalAlignment (SwingConstants.CENTER);
        // Only the status field gets explicit constraints. The buttons use the defaults, so their
        // place in the row follows the order of the add calls. A weight of 1 makes the field take
        // any extra width.
        buildConstraints (constraints, 9, 0, 10, 1, 1, 1);
        // A small preferred width lets the field shrink rather than push buttons out; the fill and
        // the weight then stretch it.
        io_tf_status.setPreferredSize(new Dimension(10, 28));
        constraints.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(io_tf_status, constraints);
        io_tf_status.setEditable(false);
        add(io_tf_status);
          
        io_bt_down = new VeSButton  (0, 0, 0, 0, null, VBIImage.avancar_22x22, null);
        io_bt_down.setToolTipText   ("Pr\u00f3xima linha [Ctrl + Down]");
        io_bt_down.addActionListener (ia_al_status);
        add (io_bt_down);
        
        io_bt_pagedown = new VeSButton  (0, 0, 0, 0, null,VBIImage.avancar_azul_22x22, null);
        io_bt_pagedown.setToolTipText   ("Pr\u00f3xima p\u00e1gina [Ctrl + PageDown]");
        io_bt_pagedown.addActionListener (ia_al_status);
        add (io_bt_pagedown);
        
        io_bt_last = new VeSButton  (0, 0, 0, 0, null, VBIImage.avancar_ultimo_22x22, null);
        io_bt_last.setToolTipText   ("\u00daltima linha (Ctrl + End)");
        io_bt_last.addActionListener (ia_al_status);
        add (io_bt_last);
        
        setBorder (BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // in_row_total is still 0 here, so this goes straight to AllEnabled(false). Every button
        // starts disabled, and no listener is needed yet.
        ia_al_status.actionPerformed (new ActionEvent (io_bt_first, 0, null));
        
    } // end of VBICommandBar ()

    //*****************************************************
    //	Fill grid position, size and weights of a GridBagConstraints
    //*****************************************************
    

    private void buildConstraints (GridBagConstraints gbc, int gx, int gy, int gw, int gh,int wx, int wy)
    {   gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    } // end of buildConstraints (GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy)


    //*****************************************************
    //	Set size and location of the component
    //*****************************************************
    
    @Override
    public void setBounds (int x, int y, int width, int height)
    {   super.setBounds (x, y, width, height);
    } // end of setBounds (int x, int y, int width, int height)


    //*****************************************************
    //	Inform location in general
    //*****************************************************
    
    private class StatusUpdate implements ActionListener
    {
        /**
         * Runs for every button. The first argument passed to the listener is the bar's child at
         * index 1 in add order, so reordering the add calls changes what listeners receive. With a
         * total of 0 no listener is called and all buttons are disabled. Listener exceptions are
         * printed and do not stop the enable checks below.
         */
        public void actionPerformed (ActionEvent e)
        {   if (in_row_total != 0)
				{	if (e.getSource() == io_bt_first)
							try
							{  	io_cs_listener.First (getComponent(1), in_row_current);

								// Move the current position to the first row
								in_row_current = 1;

								// Reached only when First returned normally. The listener was
								// given the row before the move, and an exception leaves the row
								// unchanged.
								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{	ex.printStackTrace(); }
					else if (e.getSource() == io_bt_up)
							try
							{  	io_cs_listener.Up (getComponent(1), in_row_current);

								// The bar does not move the row for Up, Down, PageUp or PageDown.
								// The text shows whatever row the listener left, for example
								// through this bar's Up(), Down() or RowSet().
								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_down)
							try
							{	io_cs_listener.Down (getComponent(1), in_row_current);

								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{	ex.printStackTrace(); }
					else if (e.getSource() == io_bt_last)
							try
							{  	io_cs_listener.Last (getComponent(1), in_row_current);

								// Move the current position to the last row
								in_row_current = in_row_total;

								// As with First, the listener saw the old row, and the move to the
								// last row happens only if it did not throw.
								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_pageup)
							try
							{  	io_cs_listener.PageUp (getComponent(1), in_row_current);

								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_pagedown)
							try
							{  	io_cs_listener.PageDown (getComponent(1), in_row_current);

								io_tf_status.setText (in_row_current + "/" + in_row_total);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_add)
							try
							{  	io_cs_listener.Add (getComponent(1), in_row_current);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_save)
							try
							{  	io_cs_listener.Save (getComponent(1), in_row_current);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_delete)
							try
							{  	io_cs_listener.Delete (getComponent(1), in_row_current);
							}
							catch (Exception ex)
							{   ex.printStackTrace(); }
					else if (e.getSource() == io_bt_update)
							try
							{  	io_cs_listener.Update (getComponent(1), in_row_current);
							}
							catch (Exception el)
							{   el.printStackTrace(); }
					else if (e.getSource() == io_bt_search)
							try
							{  	io_cs_listener.Search (getComponent(1), in_row_current);
							}
							catch (Exception el)
							{   el.printStackTrace(); }

					/***********************/
					/* button toolbar disable or enable */
					/*************************************
					a) se a linha atual é igual a um desabilitar os botões primeiro e anterior (in_row_current == 1)
					b) se a linha atual é igual à linha final desabilitar os botões último e próximo (in_row_current == in_row_total)
					 *************************************/
					if (in_row_current <= 1)
					{	io_bt_first.setEnabled (false);
						io_bt_up   .setEnabled (false);					
					}
					else
					{	io_bt_first.setEnabled (true);					
						io_bt_up   .setEnabled (true);
					}
					// With a single row, both this check and the row-1 check hold, so all four
					// single-step buttons are off; so they are with no row (0) of an empty set. With
					// 20 rows, PageUp is on from row 6 and PageDown is on up to row 15.
					if (in_row_current == in_row_total || in_row_current == 0)
					{	io_bt_last. setEnabled (false);
						io_bt_down. setEnabled (false);
					}
					else
					{	io_bt_last. setEnabled (true);
						io_bt_down. setEnabled (true);
					}
					/* change active options for button pageup from case context */
					if (in_row_current <= PAGE_LENGTH)
						io_bt_pageup  . setEnabled (false);
					else
						io_bt_pageup  . setEnabled (true);
					/* change active options for button pagedown from case context */
					if (in_row_current > (in_row_total - PAGE_LENGTH))
						io_bt_pagedown.setEnabled (false);
					else
						io_bt_pagedown.setEnabled (true);
				}
				else
					AllEnabled (false);
        } // end of actionPerformed (ActionEvent e)
        
    } // end of status update
    
    /**
     * Refreshes every button and the status text from the counters. It is called after each change
     * of total or current row. Add, delete, save, search and update are always enabled here,
     * whatever the counts.
     */
    private void HabilitaBotoesGerenericosPainel ()
    {
        /*******************************************************************
         * ATIVA (ENABLE) BOTÕES INCLUIR, EXCLUIR, GRAVAR, PESQUISAR, ALTERAR,
         * PRIMEIRO e ÚLTIMO
         ******************************************************************/
        io_bt_add.     setEnabled (true);
        io_bt_delete.  setEnabled (true);
        io_bt_save.    setEnabled (true);
        io_bt_search.  setEnabled (true);
        io_bt_update.  setEnabled (true);
		
		io_bt_first.   setEnabled (true);
		io_bt_last.    setEnabled (true);
		
		/* show status */
		io_tf_status.setText (in_row_current + "/" + in_row_total);	
		io_tf_status.repaint ();            
        
        if (in_row_total > 0)
        {	
					io_bt_search.setEnabled (true);

					if (in_row_current < in_row_total)
					{	io_bt_down.setEnabled (true);
						io_bt_last.setEnabled (true);
					}
					else
					{	io_bt_down.setEnabled (false);
						io_bt_last.setEnabled (false);
					}

					// Same limit as in StatusUpdate. With 12 rows, row 7 gives 12 <= 12 and keeps
					// PageDown on; row 8 turns it off.
					if ((in_row_current + PAGE_LENGTH) <= in_row_total)
						io_bt_pagedown.setEnabled (true);
					else
						io_bt_pagedown.setEnabled (false);

					if (in_row_current <= in_row_total && in_row_current > 1)
					{	io_bt_first.setEnabled    (true);
						io_bt_up.setEnabled (true);
					}
					else
					{	io_bt_first.setEnabled    (false);
						io_bt_up.setEnabled (false);
					}

					// PageUp needs a full page above. Row 6 gives 1 and is on; row 5 gives 0 and
					// is off.
					if ((in_row_current - PAGE_LENGTH) <= in_row_total && (in_row_current - PAGE_LENGTH) > 0)
						io_bt_pageup.setEnabled (true);
					else
						io_bt_pageup.setEnabled (false);         
		}
		
		// Checked last so it overrides both the status text and the navigation states set above.
		if (in_row_current == 0)
		{
			io_tf_status.setText ("0/0");
			io_bt_down.setEnabled (false);
			io_bt_last.setEnabled (false);
			io_bt_first.setEnabled    (false);
			io_bt_up.setEnabled (false);			
		}
    } // end of HabilitaBotoesGerenericosPainel ()

    /**	set total rows and current row and refresh the buttons
     */
    
    public void PanelLineCurrent (int an_total_lines, int an_line_selected)
    {	in_row_total   = an_total_lines;
		// Unlike PanelEnable, a total of 0 is kept, so the next button click disables everything
		// instead of calling the listener. The listener is left as it was.
		in_row_current = an_line_selected; 

		HabilitaBotoesGerenericosPainel ();
    } // end of PanelLineCurrent (int an_total_lines, int an_line_selected)
    
    /**	set listener, total rows and current row and refresh the buttons
     */
    
    public void PanelEnable (int an_row_total, int an_row_selected, VBICommandBarListener ao_cs_listener)
    {	in_row_current = 1;

        // An empty total is stored as 1, so the total check in StatusUpdate still lets clicks
        // through. The current row then comes from an_row_selected, and only a 0 there shows "0/0"
        // and turns navigation off.
        if (an_row_total == 0)
        {	an_row_total   = 1;
					in_row_current = 0;
        }

		io_cs_listener = ao_cs_listener;
        in_row_total   = an_row_total;
		in_row_current = an_row_selected;
		
        HabilitaBotoesGerenericosPainel ();
    } // end of PanelEnable (int an_row_total, int an_row_selected, VBICommandBarListener ao_cs_listener)

    /**	set listener and total rows, starting at the first row, and refresh the buttons
     */
    
    public void PanelEnable (int an_row_total, VBICommandBarListener ao_listener)
    {	io_cs_listener = ao_listener;
        in_row_current = 1;

        // An empty total is stored as 1 with current row 0, which HabilitaBotoesGerenericosPainel
        // shows as "0/0" with navigation off. Otherwise the position starts at row 1.
        if (an_row_total == 0)
        {	an_row_total   = 1;
					in_row_current = 0;
        }

        in_row_total = an_row_total;
        HabilitaBotoesGerenericosPainel ();
    } // end of PanelEnable (int an_row_total, VBICommandBarListener ao_listener)

    public VBICommandBarListener VeSCommandBarListenerGet ()
    {	return io_cs_listener;
    } // end of VeSCommandBarListenerGet ()
    
    /* show current position
     */
    
    public int RowGet ()
    {   return in_row_current;
    } // end of RowGet ()
    
    /* set current line
     */
    
    public int RowSet (int ln_page)
    {   in_row_current = ln_page;
		
        // No range check. The value is stored as given, and the buttons are not refreshed until
        // PanelLineCurrent or the next click.
        return in_row_current;
    } // end of RowSet (int ln_page)

	/* down position
	 */
 
    public int Down ()
    {	in_row_current ++;
	
		// The move methods below return the new row as a zero-based index: row 3 becomes 4 and 3
		// is returned. None of them keeps the row within 1..total or refreshes the buttons.
		return in_row_current - 1;
    } // end of Down ()
   
    public int Up ()
    {   in_row_current --;

		// Row 4 becomes 3 and 2 is returned.
		return in_row_current - 1;
    } // end of Up ()
   
    public int PageUp ()
    {   in_row_current -= PAGE_LENGTH;

		// Row 12 becomes 7 and 6 is returned. From a row below 6 the result drops under 1.
		return in_row_current - 1;
    } // end of PageUp ()
   
    public int RowsGet ()
    {
    	// An empty set, stored as a total of 1 by PanelEnable, also gives 0 here.
    	return in_row_total - 1; // como conta desde zero
    }
    
    public int PageDown ()
    {	in_row_current += PAGE_LENGTH;

		return in_row_current - 1;
    } // end of PageDown ()
   
    public int Last ()
    {	in_row_current = in_row_total;

		// With 12 rows, the row becomes 12 and 11 is returned.
		return in_row_current - 1;
    } // end of Last ()
   
    /* enable or disable all function buttons
     */
    
    public void AllEnabled (boolean ab_enable)
    {	io_bt_search  .setEnabled (ab_enable);
        io_bt_first   .setEnabled (ab_enable);
        io_bt_down.setEnabled (ab_enable);

		io_bt_pagedown.setEnabled (ab_enable);
        io_bt_pageup  .setEnabled (ab_enable);
        io_bt_up.setEnabled (ab_enable);

        io_bt_last    .setEnabled (ab_enable);

		io_bt_add     .setEnabled (ab_enable);
		io_bt_delete  .setEnabled (ab_enable);
        io_bt_save    .setEnabled (ab_enable);
		
		io_bt_update  .setEnabled (ab_enable);

		// Enabling does not touch the status text. Call PanelLineCurrent or PanelEnable to show
		// the real position.
		if (!ab_enable) io_tf_status.setText ("0/0");
    } // end of AllEnabled (boolean ab_enable)

    public void SearchEnabled (boolean ab_enable)
    {	io_bt_search.setEnabled (ab_enable);
    } // end of SearchEnabled (boolean ab_enable)

    public void DeleteEnabled (boolean ab_enable)
    {	io_bt_delete.setEnabled (ab_enable);
    } // end of DeleteEnabled (boolean ab_enable)

    public void AddEnabled (boolean ab_enable)
    {	io_bt_add.setEnabled (ab_enable);
    } // end of AddEnabled (boolean ab_enable)
    
    public void FirstEnabled (boolean ab_enable)
    {	io_bt_first.setEnabled (ab_enable);
    } // end of FirstEnabled (boolean ab_enable)
    
    public void DownEnabled (boolean ab_enable)
    {	io_bt_down.setEnabled (ab_enable);
    } // end of DownEnabled (boolean ab_enable)
    
    public void PageDownEnabled (boolean ab_enable)
    {	io_bt_pagedown.setEnabled (ab_enable);
    } // end of PageDownEnabled (boolean ab_enable)
    
    public void UpEnabled (boolean ab_enable)
    {	io_bt_up.setEnabled (ab_enable);
    } // end of UpEnabled (boolean ab_enable)
    
    public void PageUpEnabled (boolean ab_enable)
    {	io_bt_pageup.setEnabled (ab_enable);
    } // end of PageUpEnabled (boolean ab_enable)
    
    public void LastEnabled (boolean ab_enable)
    {	io_bt_last.setEnabled (ab_enable);
    } // end of LastEnabled (boolean ab_enable)
    
    public void SaveEnabled (boolean ab_enable)
    {	io_bt_save.setEnabled (ab_enable);
    } // end of SaveEnabled (boolean ab_enable)

    public void UpdateEnabled (boolean ab_enable)
    {	io_bt_update.setEnabled (ab_enable);
    } // end of UpdateEnabled (boolean ab_enable)
    
    /**
     * Registers a listener with the default Toolkit, so it sees key presses in every window of the
     * application, not only this bar. Each call adds another listener and repeats every shortcut,
     * so call it once per bar. The listener is dropped when the bar leaves its window, as when the
     * window is disposed, and comes back when the bar is shown again.
     */
    public void KeyExec ()
    {	 
        // Modifiers must equal Ctrl alone, so Ctrl+Shift+End does nothing. Any other combination
        // reaches the else branch, so F5 with or without Shift calls the listener's no-argument
        // Update() directly. That call bypasses the button and StatusUpdate, and nothing happens
        // while no listener is set.
        Toolkit.getDefaultToolkit ().addAWTEventListener (io_key_listener = new AWTEventListener()
        {   public void eventDispatched (AWTEvent event)
            {   KeyEvent ev = (KeyEvent)event;

				//Verifica se uma tecla foi pressionada.
				if (ev.getID () == KeyEvent.KEY_PRESSED)
				{	if (ev.getModifiers () == KeyEvent.CTRL_MASK)
					{   switch (ev.getKeyCode ())
						{	case KeyEvent.VK_END:       // Verifica Ctrl + End
								LastExec (); break;
							case KeyEvent.VK_HOME:      // Verifica Ctrl + Home
								FirstExec (); break;
							case KeyEvent.VK_UP:        // Verifica Ctrl + Up
								UpExec (); break;
							case KeyEvent.VK_DOWN:      // Verifica Ctrl + Down
								DownExec (); break;
							case KeyEvent.VK_PAGE_UP:   // Verifica Ctrl + PageUp
								PageUpExec (); break;
							case KeyEvent.VK_PAGE_DOWN: // Verifica Ctrl + PageDown
								PageDownExec (); break;
							case KeyEvent.VK_E:         // Verifica Ctrl + E
								DeleteExec (); break;
							case KeyEvent.VK_A:         // Verifica Ctrl + A
								AddExec (); break;
							case KeyEvent.VK_S:         // Verifica Ctrl + S
								SaveExec (); break;
						}   // end of switch (ev.getKeyCode ())
					}       // end of 'if (ev.getModifiers () == KeyEvent.CTRL_MASK)'
					else
					{  switch (ev.getKeyCode ())
						{  case KeyEvent.VK_F5: // Verifica F5
							if (VeSCommandBarListenerGet () != null)
								VeSCommandBarListenerGet ().Update ();
							break;
						}
					}
				}
            }   // end of eventDispatched (AWTEvent event)
        }       // end of new AWTEventListener ()
        , AWTEvent.KEY_EVENT_MASK);
    } // end of KeyExec ()

    @Override
    public void addNotify ()
    {   super.addNotify ();
        // Taken out first: the Toolkit calls a listener once for each time it was added.
        Toolkit.getDefaultToolkit ().removeAWTEventListener (io_key_listener);
        Toolkit.getDefaultToolkit ().addAWTEventListener (io_key_listener, AWTEvent.KEY_EVENT_MASK);
    } // end of addNotify ()

    @Override
    public void removeNotify ()
    {   super.removeNotify ();
        Toolkit.getDefaultToolkit ().removeAWTEventListener (io_key_listener);
    } // end of removeNotify ()
    
    
    /*************************************************************************************************/
    /**	simulate down function button pressed */
    
    public void DownExec ()
    {	io_bt_down.doClick ();
    }   // end of DownExec ()
    
    
    /**
     * Each *Exec method clicks its button programmatically, so the action runs through
     * StatusUpdate just like a mouse click.
     */
    public void PageDownExec ()
    {   io_bt_pagedown.doClick ();
    }   // end of PageDownExec ()
    
    
    public void UpExec ()
    {
        io_bt_up.doClick ();
    }   // end of UpExec ()
    
    
    public void PageUpExec ()
    {
        io_bt_pageup.doClick ();
    }   // end of PageUpExec ()
    
    
    /**	simulate first function button pressed
     */
    
    public void FirstExec ()
    {
        io_bt_first.doClick ();
    }   // end of FirstExec ()
    
    /**	simulate last function button pressed
     */
    
    public void LastExec ()
    {
        io_bt_last.doClick  ();
    }   // end of LastExec ()
    
    /**	simulate add function button pressed
     */
    
    public void AddExec ()
    {
        io_bt_add.doClick ();
    }   // end of AddExec ()

    /**	simulate delete function button pressed
     */
    
    public void DeleteExec ()
    {
        io_bt_delete.doClick ();
    }   // end of DeleteExec ()
	
	/**	simulate update function button pressed
	 */
	 
	public void UpdateExec ()
	{
		io_bt_update.doClick ();
	}  // end of UpdateExec ()
		
    /**	simulate save function button pressed
     */
    
    public void SaveExec ()
    {
        io_bt_save.doClick ();
    } // end of SaveExec ()

	/**	simulate search function button pressed
	 */

	public void SearchExec ()
	{
		io_bt_search.doClick ();
	}
	
    /********************************************************************************************/
    
} // end of class
