/*
 * Plain mutable holder for a count, offset, value, index and a SliderTrack.
 */
package app.puzzle;

public final class Node
{

	public int			count;
	public float		offset;
	public int			value;
	public SliderTrack		region;
	public int index;

	public Node()
	{
		super();
	}

}
