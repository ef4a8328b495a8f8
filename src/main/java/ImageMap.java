/**
 * Maps byte keys to image descriptors using two parallel arrays filled in insertion order. add
 * appends at slot count, and find scans the filled slots in order.
 */
public final class ImageMap 
{
	public byte[] keys;
	public ImageDescriptor[] images;
	public int count = 0;
	
	public ImageMap( int size )
	{
		keys = new byte[ size ];
		images = new ImageDescriptor[ size ];
	}
	
	public final void add( byte key, ImageDescriptor value )
	{
		if( count >= keys.length )
		{
			System.out.println( ">>>>ERROR--need more space when creating ImageMapping" );
		}
		
		keys[ count ] = key;
		images[ count ++ ] = value;
	}
	
	public final ImageDescriptor find( byte key )
	{
		ImageDescriptor result = null;
		// Only the first count slots are searched. With duplicate keys the earliest one added
		// wins, and a missing key leaves result null.
		for( int i = 0; i < count; i ++ )
		{
			if( keys[ i ] == key )
			{
				result = images[ i ];
				break;
			}
		}
		
		return result;
	}
}
