/**
 * A piece of evidence that can be found in the game.
 */
public final class Evidence extends Profile implements Flaggable {

	/**
	 * Size of all clue icons.
	 */
	public final static Size clueSize = new Size(16, 16);
	/**
	 * Contains all the clues that can be flagged in the game.
	 */
	public static Evidence[] clues;
	/**
	 * Only clues with found false are rewarded by GameState.findFacingObject.
	 */
	public boolean found = false;

	/**
	 * Hands everything to Profile; found starts false, so a new clue is unflagged and can still be
	 * rewarded.
	 */
	public Evidence(String _name, String _description, ImageDescriptor _imageDes) {
		super(_name, _description, _imageDes);
	}

	/**
	 * A clue counts as flagged exactly when it has been found.
	 */
	public final boolean isFlagged() {
		return found;
	}

	/**
	 *
	 * @param n - name of the object to return
	 * @return the index of the clue - -1 if object cannot be found by the
	 * specified name
	 */
	public final static int indexOfClue(String n) {
		// Returns the first exact name match. initClues must have run, and every slot must be
		// filled.
		for (int i = 0; i < clues.length; i++) {
			// compareTo returning 0 means the strings are equal; a null n throws
			// NullPointerException.
			if (n.compareTo(clues[i].name) == 0) {
				return i;
			}
		}
		// Reached when no clue bears the name, for example any name outside the twelve below.
		return -1;
	}

	/**
	 * Initializes the contents of the Clue array.
	 */
	public static final void initClues() {
		// Clue i uses the 16-pixel icon at x = 16 * i along the top row of Images.evidence, so
		// clue 11 is at 176.
		clues = new Evidence[12];
		// The index of each slot is what indexOfClue returns, so moving a clue to another slot
		// changes its index and its icon's x position together.
		clues[0] = new Evidence("佛像", "佛像：佛像前还有未燃尽的香烛和祭品，发现自林鹏举房间。",
				new ImageDescriptor(Images.evidence, new Point(0, 0), clueSize));
		clues[1] = new Evidence("人参", "人参：品相很好，看起来相当名贵，发现自包氏房间。",
				new ImageDescriptor(Images.evidence, new Point(16, 0), clueSize));
		clues[2] = new Evidence("画像", "画像：画像上是一个年轻貌美的女子，发现自林之平房间。",
				new ImageDescriptor(Images.evidence, new Point(32, 0), clueSize));
		clues[3] = new Evidence("打猎工具", "打猎工具：装备齐全，很专业，发现自林氏厢房。",
				new ImageDescriptor(Images.evidence, new Point(48, 0), clueSize));
		clues[4] = new Evidence("草药", "草药：标签写著“葛老爷”，发现自葛展飞房间。",
				new ImageDescriptor(Images.evidence, new Point(64, 0), clueSize));
		clues[5] = new Evidence("玉雕", "玉雕：晶莹剔透，乃世间珍品，发现自葛氏厢房。",
				new ImageDescriptor(Images.evidence, new Point(80, 0), clueSize));
		clues[6] = new Evidence("银两", "银两：几百两银子，发现自王小顺房间。",
				new ImageDescriptor(Images.evidence, new Point(96, 0), clueSize));
		clues[7] = new Evidence("病人记录", "病人记录：上面可以查到葛老爷的病情记录，发现自郭千房间。",
				new ImageDescriptor(Images.evidence, new Point(112, 0), clueSize));
		clues[8] = new Evidence("胭脂", "胭脂：只剩了一半左右，发现自郭千房间。",
				new ImageDescriptor(Images.evidence, new Point(128, 0), clueSize));
		clues[9] = new Evidence("帐簿", "帐簿：记录著盐商每次进货的情况，发现自孙友财房间。",
				new ImageDescriptor(Images.evidence, new Point(144, 0), clueSize));
		// Each description starts with the clue's name and a full-width colon, then says where it
		// was found.
		clues[10] = new Evidence("木棒",
				"木棒：上面留有血迹，经检验是林鹏举的，发现自案发现场。",
				new ImageDescriptor(Images.evidence, new Point(160, 0), clueSize));
		clues[11] = new Evidence("细绳", "细绳：一根很长的细绳，发现自案发现场。",
				new ImageDescriptor(Images.evidence, new Point(176, 0), clueSize));
	}
}
