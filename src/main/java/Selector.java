/*
 * Tracks which of four menu entries is highlighted, using one static index shared by all callers,
 * and draws the menu with a marker at that entry.
 */
import javax.microedition.lcdui.Graphics;

public final class Selector
{
	public static final int[] frames = new int[] { 0, 1, 2, 3 };
	public static int selected = 0;
	
	public static final void previous()
	{
		// Adding the length before the modulo keeps the result non-negative, so stepping back from
		// 0 wraps to 3.
		selected = ( selected - 1 + frames.length ) % frames.length;
	}
	
	public static final void next()
	{
		selected = ( selected + 1 ) % frames.length;
	}
	
	public static final void paint( Graphics g )
	{
		//Select menu
		g.drawImage( Images.menu.image, 0, 0, Graphics.LEFT | Graphics.TOP );
		// Entries are 30 pixels apart, so entry 2 puts the marker at x 183.
		g.drawImage( Images.head.image, 123 + 30 * selected, 195, Graphics.LEFT | Graphics.TOP );
	}
}
