/**
 * Holds a 176 by 144 view size and a 16 by 16 tile size.
 */
public final class Sizes {

    public static final Size viewSize;

    public static final Size tileSize;

    static {
        viewSize = new Size(176, 144);
        tileSize = new Size(16, 16);
    }
}
