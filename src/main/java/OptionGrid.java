/*
 * Lets the user pick one profile from an array, skipping null slots and one excluded index, and
 * paints portraits in 16-pixel cells, six per row. setOptions must run before the other methods,
 * since it supplies the array. Each change of selection replaces the text with that profile's
 * description.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Grid of selectable profiles, six per row, with the selected one's
 * description shown as text.
 */
public final class OptionGrid extends WrappedText {

    public int selectedIndex;
    public int excludedIndex;
    public Profile[] options;
    public Point labelOffset;
    public Point gridOffset;

    public OptionGrid(SpriteImage _background, Point _textOffset, Font _font, Point _bgOffset, Viewport b,
            Point _labelOffset, Point _gridOffset) {
        super(_background, _textOffset, _font, _bgOffset, b);
        labelOffset = new Point(_labelOffset);
        gridOffset = new Point(_gridOffset);
        selectedIndex = -1;
    }

    /**
     * Selects the first slot that is non-null and not avoid. If there is none, selectedIndex stays
     * -1 and the text is emptied, so the select methods do nothing and getSelected returns null.
     */
    public final void setOptions(Profile[] p, int avoid) {
        options = p;
        excludedIndex = avoid;
        selectedIndex = -1;
        for (int i = 0; i < p.length; i++) {
            if (p[i] != null && i != avoid) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            setText(p[selectedIndex].description, 7);
        } else {
            setText("", 7);
        }
    }

    public final void selectPrevious() {
        if (selectedIndex == -1) {
            return;
        }
        int start = selectedIndex;
        // Steps backward and wraps around; options.length is added before the modulo so that index
        // 0 steps to the last slot. If no other slot qualifies, the loop ends back at start and
        // the selection stays unchanged.
        for (int i = (selectedIndex - 1 + options.length) % options.length; i != start; i = (i - 1 + options.length) % options.length) {
            if (options[i] != null && i != excludedIndex) {
                selectedIndex = i;
                setText(options[selectedIndex].description, 7);
                return;
            }
        }
    }

    public final void selectNext() {
        if (selectedIndex == -1) {
            return;
        }
        // Steps forward and wraps around; with 6 options and index 5 selected, the first slot
        // tried is 0.
        for (int i = (selectedIndex + 1) % options.length; i != selectedIndex; i = (i + 1) % options.length) {
            if (options[i] != null && i != excludedIndex) {
                selectedIndex = i;
                setText(options[selectedIndex].description, 7);
                return;
            }
        }
    }

    public final Profile getSelected() {
        if (selectedIndex == -1) {
            return null;
        }
        return options[selectedIndex];
    }

    public final void paint(Graphics g) {
        super.paint(g);
        for (int i = 0; i < options.length; i++) {
            if (options[i] != null && i != excludedIndex) {
                // Slot i is drawn at column i % 6 and row i / 6 of the grid, so index 7 lands at
                // column 1, row 1.
                options[i].portrait.draw(g, new Point(bounds.topLeft.x + gridOffset.x + (i % 6) * 16, bounds.topLeft.y + gridOffset.y + (i / 6) * 16));
            }
        }
        // The clip is reset to the background image's size, and every slot gets a black outline,
        // empty or excluded ones included.
        g.setClip(bounds.topLeft.x, bounds.topLeft.y, image.image.getWidth(), image.image.getHeight());
        g.setColor(0x000000);
        for (int i = 0; i < options.length; i++) {
            g.drawRect(bounds.topLeft.x + gridOffset.x + (i % 6) * 16, bounds.topLeft.y + gridOffset.y + (i / 6) * 16, 16, 16);
        }
        if (selectedIndex != -1) {
            // The name's x position moves 6 pixels left per character, so a 3-character name
            // starts 18 pixels left of labelOffset.x.
            g.drawString(options[selectedIndex].name, bounds.topLeft.x + labelOffset.x - options[selectedIndex].name.length() * 6,
                    bounds.topLeft.y + labelOffset.y, Graphics.LEFT | Graphics.TOP);
            g.setColor(0xff0000);
            g.drawRect(bounds.topLeft.x + gridOffset.x + (selectedIndex % 6) * 16, bounds.topLeft.y + gridOffset.y + (selectedIndex / 6) * 16, 16, 16);
        }
    }
}
