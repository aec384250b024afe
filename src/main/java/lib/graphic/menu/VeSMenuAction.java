/*
 * Describes a clickable menu entry. The constructor stores label, mnemonic, icon and an arbitrary
 * object, and builds the matching JMenuItem at once.
 */
package lib.graphic.menu;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public final class VeSMenuAction extends VBIMenuAbstract
  {
	public final String is_label;
	public final char is_mnemonic;
    public final Icon io_icon;
    public final Object io_object;
    public final JMenuItem io_mnu_action; 
	
    public VeSMenuAction(int[] an_position, String as_label, char as_mnemonic, Icon ao_icon, Object ao_object)
    {
  	  // Entries built this way have null permissions.
  	  this(an_position, as_label, as_mnemonic, ao_icon, ao_object, null);
    }

    public VeSMenuAction(int[] an_position, String as_label, char as_mnemonic, Icon ao_icon, Object ao_object, String[] as_permission)
    {
  	  super(an_position, as_permission);
  	  this.is_label = as_label;
  	  this.is_mnemonic = as_mnemonic;
  	  this.io_icon     = ao_icon;
  	  this.io_object   = ao_object;
  	  this.io_mnu_action = new JMenuItem(this.is_label, this.io_icon);
  	  this.io_mnu_action.setMnemonic(this.is_mnemonic);
  	  this.io_mnu_action.setMargin(new Insets(3, -15, 3, 0));
  	  // ib_enabled is still its initial true here. Changing the field later does not reach the
  	  // already built item.
  	  this.io_mnu_action.setEnabled(this.ib_enabled);
    }
  }
