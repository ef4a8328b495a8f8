public interface Flaggable {
	/**
	 * Reports whether the object is marked; Clue2 returns its found field.
	 */
	boolean isFlagged();
}
