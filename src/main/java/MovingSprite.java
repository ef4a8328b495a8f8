/**
 * Mutable state of a sprite moving over a cell map: its cell coordinate, its pixel position on
 * screen, direction, speeds and animation frame. setup adds the sprite sheet, sheet row, bounds
 * and state. The accessor methods copy Point values in and out instead of sharing the objects.
 */
public final class MovingSprite
{
	public Point coordInMap;		//coordinate inside map
	public Point pixelOnScreen;	//pixel coordinate on screen
	public String name;
	/**
	 * Codes follow toString: -1 unmoved, 0 up, 1 down, 2 left, 3 right. The default of 0 therefore
	 * reads as up.
	 */
	public byte moveDirection;
	public byte state;
	public byte animSpeed;
	public byte moveSpeed;
	public byte curFrame;
	public int[] solidLayers;
	public SpriteImage image;
	public int sheetY;
	public Size bounds;
	
	public MovingSprite( String name )
	{
		this.name = name;
		coordInMap = new Point( 0, 0 );
		pixelOnScreen = new Point();
		animSpeed = 1;
		moveSpeed = 1;
	}
	
	public final void setup( SpriteImage inimage, int insheetY, Size inbounds, byte instate )
	{
		image = inimage;
		sheetY = insheetY;
		bounds = inbounds;
		state = instate;
	}
	
	public final Point getCoordInMap()
	{
		// Returns a copy, so a caller that changes it does not move the sprite.
		return new Point( coordInMap );
	}
	
	public final void setPixelOnScreen( Point point )
	{
		pixelOnScreen.copyFrom( point );
	}
	
	public final void setCoordInMap( Point point )
	{
		coordInMap.copyFrom( point );
	}
	
	public final String toString()
	{
		String dir = null;
		// A value outside -1 to 3 leaves dir null, and the output then prints "null".
		switch( moveDirection )
		{
			case -1:
				dir = "UNMOVED";

				break;
			case 0:
				dir = "UP";

				break;
			case 1:
				dir = "DOWN";

				break;
			case 2:
				dir = "LEFT";

				break;
			case 3:
				dir = "RIGHT";

				break;
		}
		return "Name: " + name + ",\n" + 
		"Move Dir: " + dir + ",\n" + 
		"Cur Frame: " + curFrame + "" + ",\n" + 
		"Coord In Map:" + coordInMap + ",\n" + 
		"Pixel On Screen: " + pixelOnScreen + "\n";
	}
	
	
}
