/*
 * Draws a chosen region of an image inside a target rectangle, and loads images from a resource
 * path, returning null after printing a message when loading fails.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {

	public final static void drawClipped(Graphics g,
			Image i, int _drawX, int _drawY, int targetWidth, int targetHeight,
			int clipOffsetX, int clipOffsetY) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.setClip(_drawX, _drawY, targetWidth, targetHeight);
		// Drawing at the target corner minus the clip offsets puts source pixel (clipOffsetX,
		// clipOffsetY) at the rectangle's top-left, and the caller's clip is put back afterward.
		g.drawImage(i, _drawX - clipOffsetX, _drawY - clipOffsetY, Graphics.LEFT | Graphics.TOP);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 *
	 * @param _path - name of image to retrieve
	 * @return Image retrieved from path - null if unsuccessful
	 */
	public final static Image loadImage(String _path) {
		Image _image = null;
		try {
			_image = Image.createImage(_path);
		} catch (Exception e) {
			System.out.println("Image load error");
		}
		return _image;
	}
}
