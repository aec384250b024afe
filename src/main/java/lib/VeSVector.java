/*
 * A Vector with only the default and initial-capacity constructors added.
 */
package lib;

import java.util.Vector;

public class VeSVector<E> extends Vector<E>
{
	private static final long serialVersionUID = 4632163740384524618L;

	public VeSVector()
	{
		super();
	}

	public VeSVector( int an_capacity )
	{
		super( an_capacity );
	}
}
