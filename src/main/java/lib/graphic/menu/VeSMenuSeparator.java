/*
 * Marks a separator position in a menu, with no label and null permissions.
 */
package lib.graphic.menu;

public final class VeSMenuSeparator extends VBIMenuAbstract
  {
    public VeSMenuSeparator(int[] an_position)
    {
  	  super(an_position, null);
    }
  }
