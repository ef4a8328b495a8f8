/**
 * Found clues and suspects, each stored at the index given by its name.
 */
public final class ItemRegistry {

    public Clue2[] items;

    public Suspect[] tiles;

    public ItemRegistry(int numberOfClues, int numberOfTiles) {
        this.items = new Clue2[numberOfClues];
        this.tiles = new Suspect[numberOfTiles];
    }

    /**
     * Slot comes from the name, not arrival order; adding the same clue twice fills one slot.
     */
    public final void addItem(Clue2 item) {
        item.found = true;
        this.items[Clue2.indexOfClue(((Profile) item).name)] = item;
    }

    /**
     * The array must be long enough for every index indexByName can return.
     */
    public final void addTile(Suspect tile) {
        tile.alive = true;
        this.tiles[Suspect.indexByName(((Profile) tile).name)] = tile;
    }
}
