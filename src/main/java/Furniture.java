/**
 * Scenery object that can hold a clue or a suspect profile.
 */
public final class Furniture extends Placeable {

    public static Furniture[] types;

    /**
     * Typed as Profile so it can hold an Evidence or a Suspect.
     */
    public Profile item;

    public Furniture(String name, String description, ImageDescriptor image,
                     Profile item) {
        super(name, description, image);
        this.item = item;
    }

    /**
     * Overrides Placeable, whose getItem always returns null.
     */
    public final Profile getItem() {
        if (item != null) {
            return item;
        } else {
            return null;
        }
    }

    /**
     * Must run after Evidence.clues and Suspect.suspects are filled, or entries hold null profiles.
     * placeForLevel refers to these slots by index.
     */
    public static final void initTypes() {
        types = new Furniture[13];
        types[0] = new Furniture("桌子", null, null, Evidence.clues[0]);
        types[1] = new Furniture("桌子", null, null, Evidence.clues[1]);
        types[2] = new Furniture("画像", null, null, Evidence.clues[2]);
        types[3] = new Furniture("柜子", null, null, Evidence.clues[3]);
        types[4] = new Furniture("箱子", null, null, Evidence.clues[4]);
        types[5] = new Furniture("梳妆台", null, null, Evidence.clues[5]);
        types[6] = new Furniture("箱子", null, null, Evidence.clues[6]);
        types[7] = new Furniture("桌子", null, null, Evidence.clues[7]);
        types[8] = new Furniture("床头柜", null, null, Evidence.clues[8]);
        types[9] = new Furniture("床头", null, null, Evidence.clues[9]);
        types[10] = new Furniture("花丛", null, null, Evidence.clues[10]);
        types[11] = new Furniture("树桩", null, null, Evidence.clues[11]);
        // The last slot holds a suspect instead of a clue.
        types[12] = new Furniture("河边", null, null, Suspect.suspects[11]);
    }
}
