import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Class that controls the layout and painting of text within a viewport.
 * The text is split into lines of a fixed number of characters.
 */
public class TextView {

    /**
     * Offset of text relative to top-left coordinate of viewport.
     */
    public Point textOffset;
    /**
     * Offset of the drawn region within the background image.
     */
    public Point imageOffset;
    /**
     * Region for view's content (background image).
     */
    public Viewport bounds;
    /**
     * Defines the background image for the view.
     */
    public SpriteImage image;
    /**
     * Font used to display text.
     */
    public Font font;
    /**
     * Text displayed by the view.
     */
    public String text;
    /**
     * Number of characters per each line.
     */
    public int charsPerLine;
    /**
     * Length of the text.
     */
    public int textLength;

    /**
     * Number of lines the text occupies.
     */
    public int lineCount;

    /**
     * Sets up initial values.
     *
     * @param i - background image
     * @param _offset - text offset within viewport
     * @param _font - font which will be used to render text
     * @param _imageOffset - offset of the drawn region within the background image
     * @param _bounds - viewport - region of screen occupied by widget
     */
    public TextView(SpriteImage i, Point _offset, Font _font, Point _imageOffset, Viewport _bounds) {
        image = i;
        // New objects are allocated, so the view never shares the caller's Point or Viewport
        // instances.
        imageOffset = new Point();
        bounds = new Viewport();
        textOffset = new Point();
        imageOffset.copyFrom(_imageOffset);
        bounds.copyFrom(_bounds);
        textOffset.copyFrom(_offset);
        // A null font leaves the field null, and painting then uses whatever font g already has.
        if (_font != null) {
            font = _font;
        }
    }

    public final void setBounds(Viewport _bounds) {
        bounds.copyFrom(_bounds);
    }

    public void setText(String _text, int _chars) {
        text = _text;
        textLength = _text.length();
        charsPerLine = _chars;
        // This rounds textLength / charsPerLine up. For example, 15 characters at 7 per line gives
        // 1 + 14 / 7 = 3 lines, and empty text gives 1 line. charsPerLine must not be zero.
        lineCount = 1 + (textLength - 1) / charsPerLine;
    }

    private void paintImage(Graphics g) {
        // Clipping to the viewport means only the region chosen by imageOffset shows.
        g.setClip(bounds.topLeft.x, bounds.topLeft.y, bounds.size.width, bounds.size.height);
        // Shifting the image up and left by imageOffset selects which part of it lands in the
        // viewport.
        g.drawImage(image.image, bounds.topLeft.x - imageOffset.x, bounds.topLeft.y - imageOffset.y, Graphics.LEFT | Graphics.TOP);
    }

    public void paint(Graphics g) {
        // The clip is saved because paintImage narrows it, and restored at the end so later
        // drawing on g is unaffected.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        paintImage(g);
        paintText(g);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public void paintText(Graphics g) {
        if (font != null) {
            g.setFont(font);
        }
        Font f = g.getFont();
        int lineHeight = f.getHeight();
        int i;
        // All lines but the last are full charsPerLine slices; the last is drawn separately
        // because it may be shorter.
        for (i = 0; i < lineCount - 1; i++) {
            g.drawString(text.substring(i * charsPerLine, (i + 1) * charsPerLine),
                    bounds.topLeft.x + textOffset.x,
                    bounds.topLeft.y + textOffset.y + i * lineHeight,
                    Graphics.LEFT | Graphics.TOP);
        }
        g.drawString(text.substring(i * charsPerLine),
                bounds.topLeft.x + textOffset.x,
                bounds.topLeft.y + textOffset.y + i * lineHeight,
                Graphics.LEFT | Graphics.TOP);
    }
}
