import javax.microedition.lcdui.Graphics;

/**
 * Simple class that wraps an image for display within a defined area.
 *
 */
public final class ImageDescriptor {

	/**
	 * General-purpose image.
	 */
	public SpriteImage image;
	/**
	 * Size of intended display area.
	 */
	public Size size;
	/**
	 * Offset of image within display area.
	 */
	public Point offset;

	/**
	 * Default constructor.
	 *
	 * @param _image - general-purpose image
	 * @param _offset - offset within display area
	 * @param _size - intended size of bounding viewport
	 */
	public ImageDescriptor(SpriteImage _image, Point _offset, Size _size) {
		image = _image;
		offset = new Point(_offset);
		size = new Size(_size);
	}

	/**
	 * Draw image to a fixed position.
	 *
	 * @param g - graphics context to draw to
	 * @param position - top-left corner coordinate of area to draw to
	 */
	public final void draw(Graphics g, Point position) {
		if (image.image == null) {
			System.out.println("Image is null. -- ImageDes.drawImage");
		}
		{
			// Unlike GraphicsUtil.drawClipped, this leaves the clip narrowed to the drawn area.
			g.setClip(position.x, position.y, size.width, size.height);
			// offset selects the part of the sheet shown; for example, offset (16, 0) with a 16x16
			// size shows the second 16-pixel cell.
			g.drawImage(image.image, position.x - offset.x, position.y - offset.y, Graphics.LEFT | Graphics.TOP);
		}
	}
}
