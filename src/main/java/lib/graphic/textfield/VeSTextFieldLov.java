/*
 * Text field that opens a list of values when F9 is pressed. It either builds a VeSListOfValues
 * from a query and columns, or clicks a button wrapping a given Action. setQuery and setLov each
 * clear the other, so only one source is active. The field vector starts with this field, and
 * addField appends further fields handed to the list.
 */
package lib.graphic.textfield;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import lib.graphic.VeSButton;
import lib.graphic.VeSListOfValues;
import lib.graphic.VeSTextField;

public class VeSTextFieldLov extends VeSTextField
  {
	private final String PRESSIONE_F9 = "Pressione F9";

	private Vector<VeSTextField> io_vct_campos = new Vector<VeSTextField>();
	private String       is_query    = null;
	/**
	 * Null until setQuery is called.
	 */
	private int[]        in_colunas;
	private int          in_width    = 430;
    private int          in_height   = 365;
    /**
     * Column index handed to the list; it defaults to the first column.
     */
    private int          in_coluna_retorno = 0;
    private VeSButton    io_btn_lov   = null;

    public VeSTextFieldLov(int an_x, int an_y, int an_width, int an_height)
    {
      this(an_x, an_y, an_width, an_height, null);
    }

    public VeSTextFieldLov(int an_x, int an_y, int an_width, int an_height, String as_texto)
    {
      super(an_x, an_y, an_width, an_height, as_texto);

      this.io_vct_campos.add(this);

      this.setToolTipText(PRESSIONE_F9);
      // Registered for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so F9 also fires while focus is on a
      // component inside this one.
      this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9,0), "lo_act_values");
      this.getActionMap().put("lo_act_values", new AbstractAction()
      {
    	  @Override
          public void actionPerformed(ActionEvent ao_evt)
          {
            // With neither a query nor an Action set, F9 does nothing.
            if(is_query != null)
              new VeSListOfValues(is_query, io_vct_campos, in_colunas, in_width, in_height, in_coluna_retorno);
            else if(io_btn_lov != null)
              io_btn_lov.doClick();
          }
      });
    }

    public void addField(VeSTextField ao_txf_field)
    {
    	this.io_vct_campos.add(ao_txf_field);
    }

    public void setQuery(String as_query, int[] an_colunas)
    {
    	this.is_query = as_query;
    	this.in_colunas = an_colunas;
    	this.io_btn_lov = null;
    }

    public void setLovSize(int an_width, int an_height)
    {
    	this.in_width = an_width;
    	this.in_height = an_height;
    }

    public void setLovColumn(int an_coluna_retorno)
    {
    	this.in_coluna_retorno = an_coluna_retorno;
    }

    public void setLov(Action ao_act_action)
    {
    	// The button is used only for doClick in the F9 action, which fires ao_act_action.
    	this.io_btn_lov = new VeSButton(ao_act_action);
    	this.is_query = null;
    }
  }
