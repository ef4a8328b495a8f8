/**
 * The cell a move goes to, and its value in the layer with the fixed index.
 */
public final class TargetCell {

    /**
     * Null until setPoint is called, and toString then prints null.
     */
    public Point point;

    /**
     * Value of the target cell in the layer numbered index; 0 until set.
     */
    public byte value;

    public int index;

    public TargetCell(int index) {
        this.index = index;
    }

    public final void setPoint(Point point) {
        // Keeps a new Point instance, not the caller's object.
        this.point = new Point(point);
    }

    /**
     * Prints as Point: followed by the point, then Value: and the value; index is left out.
     */
    public final String toString() {
        return new StringBuffer()
                .append("Point: ").append(point)
                .append(", Value: ").append(value)
                .toString();
    }
}
