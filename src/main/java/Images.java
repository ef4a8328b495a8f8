/**
 * Shared sprite sheets kept as static constants, so every screen draws from the same loaded
 * instances. Each one is built from the image resource at its path when the class is first
 * initialised, which loads all of them at once. Callers reach the raw image through the wrapper's
 * image field.
 */
public final class Images 
{
	public static final SpriteImage logo = new SpriteImage( GraphicsUtil.loadImage( "/logo.png" ));
	public static final SpriteImage logo1 = new SpriteImage(GraphicsUtil. loadImage( "/logo1.png" ));
	/**
	 * Selector draws this at the screen origin as the menu background.
	 */
	public static final SpriteImage menu = new SpriteImage(GraphicsUtil. loadImage( "/menu.png" ));		//Menu image
	/**
	 * Selector draws this as the highlight marker beside the selected menu entry.
	 */
	public static final SpriteImage head = new SpriteImage(GraphicsUtil. loadImage( "/head.png" ));
	public static final SpriteImage gov = new SpriteImage(GraphicsUtil. loadImage( "/gov.png" ));
	public static final SpriteImage map = new SpriteImage(GraphicsUtil. loadImage( "/map.png" ));
	public static final SpriteImage ding = new SpriteImage(GraphicsUtil. loadImage( "/ding.png" ));
	/**
	 * Suspect cuts a 16x16 portrait from its top row for each character, at x = 16 times the
	 * character's index.
	 */
	public static final SpriteImage witness = new SpriteImage(GraphicsUtil. loadImage( "/witness.png" ));			//Witness portraits
	public static final SpriteImage evidence = new SpriteImage(GraphicsUtil. loadImage( "/evidence.png" ));	//Clue images	
	public static final SpriteImage scene = new SpriteImage(GraphicsUtil. loadImage( "/scene.png" ));
	public static final SpriteImage board = new SpriteImage(GraphicsUtil. loadImage( "/board.png" ));
	public static final SpriteImage arrow = new SpriteImage(GraphicsUtil. loadImage( "/arrow.png" ));		//Arrow image		
	public static final SpriteImage statusBar = new SpriteImage(GraphicsUtil. loadImage( "/statusBar.png" ));//Status bar
	public static final SpriteImage number = new SpriteImage(GraphicsUtil. loadImage( "/number.png" ));	//Number image
}
