/**
 * Found clues and suspects, each stored at the index given by its name.
 */
public final class ItemRegistry {

    public Evidence[] items;

    public Suspect[] tiles;

    public ItemRegistry(int numberOfClues, int numberOfTiles) {
        this.items = new Evidence[numberOfClues];
        this.tiles = new Suspect[numberOfTiles];
    }

    /**
     * Slot comes from the name, not arrival order; adding the same clue twice fills one slot.
     */
    public final void addItem(Evidence item) {
        item.found = true;
        this.items[Evidence.indexOfClue(((Profile) item).name)] = item;
    }

    /**
     * The array must be long enough for every index indexByName can return.
     */
    public final void addTile(Suspect tile) {
        tile.alive = true;
        this.tiles[Suspect.indexByName(((Profile) tile).name)] = tile;
    }
}
