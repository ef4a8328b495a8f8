/**
 * A Profile with a map position. setPosition stores a new Point built from its argument, and
 * getItem returns null here.
 */
public class Placeable extends Profile {

    public Point position;

    public Placeable(String name, String description, ImageDescriptor image) {
        super(name, description, image);
        this.position = new Point();
    }

    public Profile getItem() {
        return null;
    }

    public final void setPosition(Point position) {
        this.position = new Point(position);
    }
}
