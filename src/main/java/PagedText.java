import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text view that shows its text one page at a time.
 */
public class PagedText extends TextView {

    /**
     * Number of lines per page.
     */
    public int linesPerPage = 1;
    /**
     * Number of lines advanced per page.
     */
    public int linesPerStep = 1;
    /**
     * Total number of pages required to display paragraph.
     */
    public int pageCount;
    /**
     * Index of currently displayed page.
     */
    public int pageIndex;
    /**
     * Offset of the page image relative to top-left coordinate of viewport.
     */
    public Point pageImageOffset;
    /**
     * Image drawn while more pages follow.
     */
    public SpriteImage pageImage;

    /**
     * Sets up initial values.
     *
     * @param i - background image
     * @param _offset - text offset within viewport
     * @param _font - font which will be used to render text
     * @param _imageOffset - offset of the drawn region within the background image
     * @param _bounds - viewport - region of screen occupied by widget
     */
    public PagedText(SpriteImage i, Point _offset, Font _font, Point _imageOffset, Viewport _bounds) {
        super(i, _offset, _font, _imageOffset, _bounds);
        pageImageOffset = new Point();
        pageImage = null;
        linesPerPage = 1;
        linesPerStep = 1;
    }

    /**
     * Indicates whether the last page is shown.
     */
    public final boolean isLastPage() {
        // With a single page, the first page is also the last.
        if (pageIndex == pageCount - 1) {
            return true;
        }
        return false;
    }

    public final void setPageImage(SpriteImage _pageImage, Point _imageOffset) {
        pageImage = _pageImage;
        pageImageOffset.copyFrom(_imageOffset);
    }

    /**
     * Sets pagination variables.
     */
    public final void setLayout(int _lines, int _step) {
        linesPerPage = _lines;
        linesPerStep = _step;
        pageCount = 1 + (lineCount - 1 - (linesPerPage - linesPerStep)) / linesPerStep;
    }

    public void setText(String _text, int _chars) {
        // Reset before the new text is laid out so the index never points past the new page count.
        pageIndex = 0;
        super.setText(_text, _chars);
        // Recomputed after super.setText because lineCount only changes there; the formula is the
        // same as in setLayout.
        pageCount = 1 + (lineCount - 1 - (linesPerPage - linesPerStep)) / linesPerStep;
    }

    /**
     * Advances text to next page.
     */
    public final boolean nextPage() {
        // Returns false on the last page so callers can tell that no page turn happened.
        if (pageIndex < pageCount - 1) {
            pageIndex++;
            return true;
        }
        return false;
    }

    /**
     * Returns text to previous page.
     */
    public final boolean prevPage() {
        if (pageIndex > 0) {
            pageIndex--;
            return true;
        }
        return false;
    }

    public void paintText(Graphics g) {
        if (font != null) {
            g.setFont(font);
        }
        Font f = g.getFont();
        int lineHeight = f.getHeight();
        int i = 0;
        // Character offset of the page's first line. For example, page 2 with a step of 3 and 7
        // characters per line starts at 42.
        int pageStart = pageIndex * linesPerStep * charsPerLine;
        // A line running past the end of the text throws; the handler then draws the rest of the
        // text from that line and ends the page.
        try {
            for (i = 0; i < linesPerPage; i++) {
                g.drawString(text.substring(i * charsPerLine + pageStart, (i + 1) * charsPerLine + pageStart),
                        bounds.topLeft.x + textOffset.x,
                        bounds.topLeft.y + textOffset.y + i * lineHeight,
                        Graphics.LEFT | Graphics.TOP);
            }
        } catch (StringIndexOutOfBoundsException e) {
            // the last line of the text is shorter than a full line
            g.drawString(text.substring(i * charsPerLine + pageStart),
                    bounds.topLeft.x + textOffset.x,
                    bounds.topLeft.y + textOffset.y + i * lineHeight,
                    Graphics.LEFT | Graphics.TOP);
        }
        paintPageImage(g);
    }

    public final void paintPageImage(Graphics g) {
        // The page image is drawn only while more pages follow.
        if (!isLastPage() && pageImage != null) {
            g.drawImage(pageImage.image, bounds.topLeft.x + pageImageOffset.x, bounds.topLeft.y + pageImageOffset.y, Graphics.LEFT | Graphics.TOP);
        }
    }
}
