/*
 * Scrolling list box of named entries drawn over a background image, with the selected entry shown
 * in a highlight colour. Items are appended up to a fixed capacity. paint shows up to maxLines
 * rows, starting topOffset rows above the selected entry, and clips all drawing to the
 * background's size.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextBox 
{
	public int capacity;

	/**
	 * Number of filled slots. Slots from size up to capacity stay null.
	 */
	public int size;
	
	public int maxLines;
	
	/**
	 * Number of rows shown above the selected entry. It must not exceed selected, because drawing
	 * starts at index selected - topOffset.
	 */
	public int topOffset;
	
	public int selected;
	
	public Point position;
	
	public Point textOffset;
	
	public NamedHandler[] items;
	
	public SpriteImage background;
	
	public int colorR;
	public int colorG;
	public int colorB;
	
	public int selColorR;
	public int selColorG;
	public int selColorB;
	
	public Font font;
	
	public TextBox( SpriteImage inbackground, int incapacity, int inmaxLines, Font infont )
	{
		background = inbackground;
		capacity = incapacity;
		items = new NamedHandler[ capacity ];
		position = new Point();
		textOffset = new Point();
		selected = 0;
		maxLines = inmaxLines;
		font = infont;
		// The default is black text with a red selection.
		setColors( 0, 0, 0, 255, 0, 0 );
	}
	
	public final void setPosition( Point pos )
	{
		position.copyFrom( pos );
	}
	
	public final void setTextOffset( Point toffset )
	{
		textOffset.copyFrom( toffset );
	}
	
	public final boolean addItem( NamedHandler item )
	{
		// When the box is full the item is not stored and false is returned.
		if( size == capacity )
		{
			return false;
		}
		
		items[ size ++ ] = item;
		
		return true;
	}
	
	public final NamedHandler getSelected()
	{
		// Returns null while the selected slot has not been filled, for example on an empty box.
		return items[ selected ];
	}
	
	public final void setColors( int cR, int cG, int cB, int selR, int selG, int selB )
	{
		colorR = cR;
		colorG = cG;
		colorB = cB;
		selColorR = selR;
		selColorG = selG;
		selColorB = selB;
	}
	
	public final void paint( Graphics g )
	{
		// Rows are spaced at font height plus 2.
		g.setFont( font );
		
		// The caller's clip is saved so drawing can be confined to the box and then restored.
		int oldClipX = g.getClipX();
		int oldClipY = g.getClipY();
		int oldClipWidth = g.getClipWidth();
		int oldClipHeight = g.getClipHeight();
		
		// With a 16-pixel font, rows sit 18 pixels apart, so the third row is drawn 36 pixels
		// below textOffset.y.
		int rowHeight = font.getHeight() + 2;
		
		g.setClip( position.x, position.y, background.image.getWidth(), background.image.getHeight() );
		g.drawImage( background.image, position.x, position.y, Graphics.LEFT | Graphics.TOP );
		
		int lines = 0;
		g.setColor( colorR, colorG, colorB );
		// With selected 5, topOffset 2 and maxLines 4, this draws items 3 to 6 and highlights item
		// 5.
		for( int i = selected - topOffset; i < size; i ++ )
		{
			if( i == selected )
			{
				g.setColor( selColorR, selColorG, selColorB );
				g.drawString( items[ i ].key, position.x + textOffset.x, position.y + textOffset.y + lines * rowHeight, Graphics.LEFT | Graphics.TOP );
				// The normal colour is restored so the rows after the selection are not
				// highlighted.
				g.setColor( colorR, colorG, colorB );
			}
			else
			{
				g.drawString( items[ i ].key, position.x + textOffset.x, position.y + textOffset.y + lines * rowHeight, Graphics.LEFT | Graphics.TOP );
			}
			
			lines ++;
			if( lines == maxLines )
			{
				break;
			}
		}

		g.setClip( oldClipX, oldClipY, oldClipWidth, oldClipHeight );
	}
}
