/*
 * Provides a scroll pane whose view is a panel stacking components vertically (BoxLayout on the Y
 * axis). A container listener on that panel recomputes its preferred size after each addition and
 * removal, and keeps in_componentes as a running count for getLength. setDataVector adds each
 * element of a caller's vector and keeps that vector, which the data-vector getters then read.
 * Removing single components touches only the panel, while removeAllElements clears both the panel
 * and the vector. Only vertical scrolling is enabled.
 */
package lib.graphic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VeSPanelScroll 
		extends JScrollPane
{
	/**
	 * Points at this pane itself; the listener reads the pane's current width through it.
	 */
	private JScrollPane io_sp_scrollpane;
	private JPanel      io_pn_panel;
	/**
	 * Null until setDataVector receives a non-empty vector, and again after removeAllElements; it
	 * is the caller's object, not a copy.
	 */
	private Vector      io_vt_componentes;
	/**
	 * Changed only by the container listener: up on each addition, down on each removal.
	 */
	private int         in_componentes = 0;
	

    //==========================================================================

	public VeSPanelScroll()
	{
		io_pn_panel = new JPanel();
		io_pn_panel.setLayout(new BoxLayout(io_pn_panel, BoxLayout.Y_AXIS));
		io_pn_panel.addContainerListener(io_cl_container);
    	setViewportView(io_pn_panel);
    	setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
    	setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
    	setAutoscrolls(true);
    	// Made before the pane has a size, so this preferred size is 0 by 0 until the listener
    	// replaces it on the first addition.
    	io_pn_panel.setPreferredSize(new Dimension(getWidth(),
    											   getHeight()));
    	io_pn_panel.setAutoscrolls(true);
    	io_sp_scrollpane = this;
	}

    //==========================================================================
	
	/**
     * Método utilizado para adicionar componentes
     * 
     * @param ac_componente
     */
    public void addVeSComponent(Component ac_componente)
    {
		// Adding fires componentAdded, which resizes the panel and counts the component;
		// revalidate then lays the stack out again.
		io_pn_panel.add(ac_componente);
		io_pn_panel.revalidate();
	}

    //==========================================================================
	
	public Vector getDataVector()
	{
		return (io_vt_componentes);
	}

    //==========================================================================
	
	public Vector getDataVector(int an_posicao)
	{
		Vector lv_componente = new Vector();
		try
		{
			// Wraps the one element at an_posicao in a new vector; an index outside the stored
			// vector gives null.
			lv_componente.add(io_vt_componentes.elementAt(an_posicao));
			return (lv_componente);
		}
		catch(ArrayIndexOutOfBoundsException ex)
		{
		}
		return (null);
	}

    //==========================================================================
	
	public Vector getLastElement()
	{
		Vector lv_componente = new Vector();
		try
		{
			// With no vector stored, the NullPointerException is caught and the method returns
			// null.
			lv_componente.add(io_vt_componentes.lastElement());
			return (lv_componente);
		}
		catch(NullPointerException ex)
		{
		}
		return (null);
	}

    //==========================================================================
	
	/**
	 * Método utilizado para retornar o "lenght" dos componentes 
	 * da VeSScrollPane
	 * 
	 * @return
	 */
	public int getLength()
	{
		return (in_componentes);
	}
	
    //==========================================================================
	
	public int getVectorSize()
	{
		return (io_vt_componentes.size());
	}
	
    //==========================================================================
	
	public void setDataVector(Vector av_vetor)
	{
		try
		{
			// Null or empty input is ignored, leaving any earlier vector and components in place.
			if(av_vetor != null && ! av_vetor.isEmpty())
			{
				io_vt_componentes = av_vetor;
				
				for(int i = 0; i < av_vetor.size(); i++)
				{
					// Each element must be a JComponent; the first one that is not stops the loop
					// with a printed stack trace, and the elements already added stay.
					JComponent lc_component = (JComponent) av_vetor.elementAt(i);
					addVeSComponent(lc_component);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	//==========================================================================
	
	public void setVeSBounds(int an_x, int an_y, int an_width, int an_height)
	{
		setLocation(an_x, an_y);
    	setSize(an_width, an_height);
	}
	
	//==========================================================================

    public void removeAllElements()
    {
	    try
	    {
	        // Clears the caller's own vector too, since setDataVector kept the reference. The panel
	        // is cleared also when no vector was set.
	        if (io_vt_componentes != null)
	            io_vt_componentes.removeAllElements();
	        io_vt_componentes = null;
	        // removeAll fires componentRemoved for each child, which brings in_componentes back to
	        // zero.
	        io_pn_panel.removeAll();
	        io_pn_panel.revalidate();
	    }
	    catch(NullPointerException e)
	    {
	    }
    }


	//==========================================================================
	
	/**
	 * Método utilizado para remover componentes
	 */
	public void removeVeSComponent()
	{
		// Index of the last child; on an empty panel it is -1, and the
		// ArrayIndexOutOfBoundsException from remove is caught so the call only repaints.
		int ln_posicao_component = io_pn_panel.getComponentCount() - 1; 
		try
		{
	        // Limpando a tela
	        io_pn_panel.repaint();
			io_pn_panel.remove(ln_posicao_component);
    		io_pn_panel.revalidate();
		}
		catch(ArrayIndexOutOfBoundsException ex)
		{
			// Limpando a tela
	        io_pn_panel.repaint();
			io_pn_panel.revalidate();
		}
	}

    //==========================================================================
	
	public void removeVeSComponent(int an_posicao)
	{
		try
		{
	        // Limpando a tela
	        io_pn_panel.repaint();
			// An index outside 0 to getComponentCount()-1 is caught the same way and leaves the
			// panel unchanged.
			io_pn_panel.remove(an_posicao);
    		io_pn_panel.revalidate();
		}
		catch(ArrayIndexOutOfBoundsException ex)
		{
			// Limpando a tela
	        io_pn_panel.repaint();
			io_pn_panel.revalidate();
		}
	}

    //==========================================================================
	
	public void removeVeSComponent(Component ao_component)
	{
		// Unlike the index variants, this one repaints and validates the scroll pane rather than
		// revalidating the inner panel.
		io_pn_panel.remove(ao_component);
		repaint();
		validate();
	}

    //==========================================================================
	
	ContainerListener io_cl_container = new ContainerListener()
	{
    	public void componentAdded(ContainerEvent ev)
		{
			try
			{
				// Preferred height is the child count times the last child's height; for example,
				// 4 children with the last one 25 pixels tall give 100. The width follows the
				// pane.
				io_pn_panel.setPreferredSize(new Dimension(io_sp_scrollpane.getWidth(),
			    										   io_pn_panel.getComponentCount() * 
			    										   io_pn_panel
			    										   .getComponent(io_pn_panel.getComponentCount() - 1)
			    										   .getHeight()));
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
			}
			
			in_componentes++;
		}

    	public void componentRemoved(ContainerEvent ev)
		{
			try
			{
				// After the last child leaves, getComponent(-1) throws and is caught, so the old
				// preferred size stays while the count still drops.
				io_pn_panel.setPreferredSize(new Dimension(io_sp_scrollpane.getWidth(),
						 								   io_pn_panel.getComponentCount() * 
						 								   io_pn_panel
				     									   .getComponent(io_pn_panel.getComponentCount() - 1)
				     									   .getHeight()));
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
			}
			in_componentes = in_componentes - 1;
		}
    };	
	
}
