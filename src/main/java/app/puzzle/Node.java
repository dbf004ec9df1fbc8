package app.puzzle;

public final class Node
{

	public int			count;
	public float		offset;
	public int			value;
	public Region2		region;
	public int index;

	public Node()
	{
		super();
	}

}
