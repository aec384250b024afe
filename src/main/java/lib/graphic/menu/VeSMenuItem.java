/*
 * Describes a submenu entry, building a JMenu with label, icon and mnemonic during construction.
 */
package lib.graphic.menu;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JMenu;

public final class VeSMenuItem extends VBIMenuAbstract
  {
  	public final String is_label;
  	public final char is_mnemonic;
  	public final Icon io_icon;
    public final JMenu io_mnu_item;

    public VeSMenuItem(int[] an_position, String as_label, char as_mnemonic, Icon ao_ic_icon)
  	{
  		this(an_position, as_label, as_mnemonic, ao_ic_icon, null);
  	}

    public VeSMenuItem(int[] an_position, String as_label, char as_mnemonic, Icon ao_icon, String[] as_permission)
    {
  	  super(an_position, as_permission);
  	  this.is_label = as_label;
  	  this.is_mnemonic = as_mnemonic;
  	  this.io_icon = ao_icon;
  	  this.io_mnu_item = new JMenu(this.is_label);
  	  this.io_mnu_item.setIcon(this.io_icon);
  	  if(this.io_icon != null)
  		  this.io_mnu_item.setMargin(new Insets(3, -15, 3, 0));
  	  this.io_mnu_item.setMnemonic(this.is_mnemonic);
  	  // As with actions, this copies the flag's current value (true) once.
  	  this.io_mnu_item.setEnabled(this.ib_enabled);
    }
  }
