public final class Sizes {

    public static final Size viewSize;

    public static final Size tileSize;

    static {
        new Size(176, 208);
        // Visible play area: 11 by 9 tiles of tileSize (176/16, 144/16).
        viewSize = new Size(176, 144);
        new Size(128, 128);
        tileSize = new Size(16, 16);
        new Point(80, 96);
        new Point(80, 64);
        new Point(64, 64);
    }
}
