/*
 * Shared base for menu entries: a mutable enabled flag plus a position array and permissions fixed
 * at construction.
 */
package lib.graphic.menu;

public abstract class VBIMenuAbstract
{
	public boolean ib_enabled       = true;
	public final int[] in_position;
	public final String[] is_permission;
	
	public VBIMenuAbstract(int[] an_position, String[] as_permission)
	  {
	  	this.in_position = an_position;
	  	this.is_permission = as_permission;
	  }
}
