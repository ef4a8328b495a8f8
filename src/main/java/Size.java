/**
 * Holds an integer width and height, with copying and a text form. divide splits each dimension by
 * the other size's, truncating toward zero and throwing ArithmeticException when a divisor is
 * zero.
 */
public final class Size {

    public int width;
    public int height;

    public Size() {
        width = 0;
        height = 0;
    }

    public Size(int l, int h) {
        width = l;
        height = h;
    }

    public Size(Size _size) {
        width = _size.width;
        height = _size.height;
    }

    public final void copyFrom(Size _size) {
        width = _size.width;
        height = _size.height;
    }

    public static final Size divide(Size a, Size b) {
        Size c = new Size();
        c.width = a.width / b.width;
        c.height = a.height / b.height;
        return c;
    }

    public final String toString() {
        return "L:" + width + ",H:" + height;
    }
}
