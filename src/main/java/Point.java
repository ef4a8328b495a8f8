/**
 * Mutable integer 2D coordinate. sameAs compares by value, while the copy constructor and copyFrom
 * duplicate coordinates so points are not shared.
 */
public final class Point
{
	public int x;
	public int y;
	
	public Point()
	{
		x = 0;
		y = 0;
	}

	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public Point(Point direct)
	{
		this.x = direct.x;
		this.y = direct.y;
	}
	
	public final void copyFrom( Point source )
	{
		set( source.x, source.y );
	}
	
	public final void set( int ix, int iy )
	{
		x = ix;
		y = iy;
	}
	
	public final boolean sameAs( Point a )
	{
		if( x == a.x && y == a.y )
		{
			return true;
		}
		
		return false;
	}
	
	public final String toString()
	{
		return "(" + x + ","+ y + ")";
	}
}
