/*
 * The Image reference is public and mutable, and is null after the no-argument constructor.
 */
import javax.microedition.lcdui.Image;

/**
 * Holder for an image.
 */
public final class SpriteImage {

    public Image image;

    public SpriteImage() {
        image = null;
    }

    public SpriteImage(Image i) {
        image = i;
    }
}
