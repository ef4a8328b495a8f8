public interface Flaggable {
	/**
	 * Reports whether the object is marked; Evidence returns its found field.
	 */
	boolean isFlagged();
}
