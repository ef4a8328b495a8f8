/*
 * Wrapped text view that also draws an extra image on top. The image is placed at a fixed offset
 * from the view's top-left corner, after the text has been painted.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PagedTextView extends WrappedText
{
	public ImageDescriptor overlay;
	public Point offset;
	
	public PagedTextView( SpriteImage inpageImage, Point inimageOffset, Font infont, Point intextOffset, Viewport inview, Point inoffset2 )
	{
		super( inpageImage, inimageOffset, infont, intextOffset, inview );
		// The offset is copied, so the caller can reuse its Point.
		offset = new Point( inoffset2 );
	}
	
	public final void paint( Graphics g )
	{
		// The text is painted first so the overlay ends up on top. overlay has to be assigned
		// before paint is called, because the constructor leaves it unset.
		super.paint( g );
		
		Point overlayOffset = new Point();
		overlayOffset.set( bounds.topLeft.x + offset.x, bounds.topLeft.y + offset.y );
		overlay.draw( g, overlayOffset );
	}
}
