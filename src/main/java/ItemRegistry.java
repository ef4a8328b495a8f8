/**
 * Holds found clues and suspects in arrays sized at construction. Each add marks the object found
 * and stores it at the slot returned by its class's static name lookup.
 */
public final class ItemRegistry {

    public Evidence[] clues;

    public Suspect[] suspects;

    public ItemRegistry(int numberOfClues, int numberOfSuspects) {
        this.clues = new Evidence[numberOfClues];
        this.suspects = new Suspect[numberOfSuspects];
    }

    public final void addClue(Evidence clue) {
        clue.found = true;
        this.clues[Evidence.indexOfClue(clue.name)] = clue;
    }

    public final void addSuspect(Suspect suspect) {
        suspect.found = true;
        this.suspects[Suspect.indexByName(suspect.name)] = suspect;
    }
}
