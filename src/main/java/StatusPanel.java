import javax.microedition.lcdui.Graphics;

/**
 * Class used to show the current amount of money.
 */
public final class StatusPanel {

    /**
     * Amount of money shown.
     */
    public int money;
    /**
     * Background image of the panel.
     */
    public SpriteImage background;
    public static ImageDescriptor[] digitImages;

    static {
        // Digit n is cut from Images.number at x = 11 * n as an 11x12 cell, so 7 is at 77.
        digitImages = new ImageDescriptor[10];
        digitImages[0] = new ImageDescriptor(Images.number, new Point(0, 0), new Size(11, 12));
        digitImages[1] = new ImageDescriptor(Images.number, new Point(11, 0), new Size(11, 12));
        digitImages[2] = new ImageDescriptor(Images.number, new Point(22, 0), new Size(11, 12));
        digitImages[3] = new ImageDescriptor(Images.number, new Point(33, 0), new Size(11, 12));
        digitImages[4] = new ImageDescriptor(Images.number, new Point(44, 0), new Size(11, 12));
        digitImages[5] = new ImageDescriptor(Images.number, new Point(55, 0), new Size(11, 12));
        digitImages[6] = new ImageDescriptor(Images.number, new Point(66, 0), new Size(11, 12));
        digitImages[7] = new ImageDescriptor(Images.number, new Point(77, 0), new Size(11, 12));
        digitImages[8] = new ImageDescriptor(Images.number, new Point(88, 0), new Size(11, 12));
        digitImages[9] = new ImageDescriptor(Images.number, new Point(99, 0), new Size(11, 12));
    }

    /**
     * Sets image to display and the starting amount of money.
     */
    public StatusPanel() {
        // Every new panel starts with 1000.
        money = 1000;
        background = Images.statusBar;
    }

    /**
     * Paints the background image and the amount of money at the bottom of
     * the screen.
     *
     * @param g - graphics context to use for drawing
     */
    public final void paint(Graphics g) {
        int[] d = new int[4];
        // Splits money into ten-thousands, thousands, hundreds and tens. For example, 1230 gives
        // 0, 1, 2, 3.
        d[0] = money / 10000;
        d[1] = money % 10000 / 1000;
        d[2] = money % 1000 / 100;
        d[3] = money % 100 / 10;
        // The panel occupies the 240x80 strip starting at y = 240.
        g.setClip(0, 240, 240, 80);

        // draws background image
        g.drawImage(background.image, 0, 240, Graphics.LEFT | Graphics.TOP);

        // draws on digits if needed
        Point c = new Point();
        c.y = 248;
        boolean passedZeros = false;

        for (int i = 0; i < 4; i++) {
            // Leading zeros are skipped, but positions stay fixed. For 1230, 1 is drawn at x =
            // 167, 2 at 178, 3 at 189 and the final 0 at 200.
            if (!passedZeros && d[i] <= 0) {
                // skips drawing zeroes at beginning
            } else {
                // draws the numeral itself
                passedZeros = true;
                c.x = 156 + i * 11;
                digitImages[d[i]].draw(g, c);
            }
        }
        // the units digit is always zero
        digitImages[0].draw(g, new Point(200, 248));
    }

    public final void add200() {
        // These methods change money directly, with no limits applied.
        money += 200;
    }

    public final void add500() {
        money += 500;
    }

    public final void add2000() {
        money += 2000;

    }

    public final void add1000() {
        money += 1000;

    }

    public final void subtract1000() {
        money -= 1000;

    }

    public final void deduct500() {
        money -= 500;

    }

    public final void subtract100() {
        money -= 100;

    }

    public final void deduct500Fine() {
        money -= 500;
    }
}
