/**
 * A rectangle given by its top-left point and size. It keeps its own Point and Size objects and
 * fills them with copyFrom instead of storing the caller's objects. toString prints both parts.
 */
public final class Viewport {

    public Point topLeft;

    public Size size;

    public Viewport() {
        topLeft = new Point();
        size = new Size();
    }

    public Viewport(Point topLeft, Size size) {
        this.topLeft = new Point();
        this.size = new Size();
        this.topLeft.copyFrom(topLeft);
        this.size.copyFrom(size);
    }

    public final void copyFrom(Viewport another) {
        this.topLeft.copyFrom(another.topLeft);
        this.size.copyFrom(another.size);
    }

    public final String toString() {
        return new StringBuffer()
                .append("TL is: ").append(topLeft)
                .append(". Size is: ").append(size)
                .append(".").toString();
    }
}
