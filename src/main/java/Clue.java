/**
 * Holds fixed lines of text as Clue objects, each shown only once its prerequisites are flagged.
 * initClues builds the placeholder, the lists of lines and the keyClues selection, and linkClues
 * then attaches prerequisites to some of them, including entries from DialogueScript.scripts and
 * Evidence.clues. getText first runs tryResolve, which walks the clue's singly linked list of
 * DependencyNode entries. If every prerequisite reports isFlagged, the clue marks itself resolved
 * and returns its own text; otherwise it falls back to the placeholder's text. Because only that
 * walk sets resolved, a clue unlocks the clues that depend on it only after its own getText or
 * tryResolve has succeeded.
 */
public final class Clue implements Flaggable {
	/**
	 * placeholderClue is the fallback that each clue built after it captures as its parent. The
	 * two empty clues carry null text and act only as gates whose state is exposed through
	 * isFlagged.
	 */
	public static Clue placeholderClue, emptyClueOne, emptyClueTwo;
	/**
	 * Each clueListN is filled by initClues and has the same length as the matching optionsN
	 * array, so an index that is valid in one is valid in the other.
	 */
	public static Clue[] clueListOne, clueListTwo, clueListThree, clueListFour, clueListFive,
			clueListSix, clueListSeven, clueListEight, clueListNine, clueListTen, clueListEleven;
	private String text;
	/**
	 * Only a successful tryResolve sets this to true, and nothing in this class resets it. Because
	 * the field is public, outside code can still change it.
	 */
	public boolean resolved;
	/**
	 * Fallback whose text getText returns while this clue is unresolved.
	 */
	private Clue parent;
	/**
	 * When both are null the clue has no prerequisites, so tryResolve succeeds on its first call.
	 * tail lets each append run without walking the list.
	 */
	private DependencyNode head, tail;
	/**
	 * Holds the same objects as the lists, not copies, so a clue resolved through either reference
	 * shows as resolved in both.
	 */
	public static Clue[] keyClues;
	/**
	 * Label arrays filled by the static blocks below, each sized to match its clue list.
	 */
	public static String[] optionsOne = new String[12];
	public static String[] optionsTwo = new String[9];
	public static String[] optionsThree = new String[8];
	public static String[] optionsFour = new String[8];
	public static String[] optionsFive = new String[4];
	public static String[] optionsSix = new String[6];
	public static String[] optionsSeven = new String[6];
	public static String[] optionsEight = new String[6];
	public static String[] optionsNine = new String[5];
	public static String[] optionsTen = new String[8];
	public static String[] optionsEleven = new String[7];

	static {
		// Indices 0 and 1 hold identical labels here and in most of these arrays, so look up
		// entries by index, not by label.
		optionsOne[0] = "询问";
		optionsOne[1] = "询问";
		optionsOne[2] = "威吓";
		optionsOne[3] = "佛像";
		optionsOne[4] = "林鹏举";
		optionsOne[5] = "林福";
		optionsOne[6] = "林安";
		optionsOne[7] = "包氏";
		optionsOne[8] = "林之平";
		optionsOne[9] = "画像";
		optionsOne[10] = "胭脂";
		optionsOne[11] = "草药";
	}

	static {
		optionsTwo[0] = "询问";
		optionsTwo[1] = "询问";
		optionsTwo[2] = "人参";
		optionsTwo[3] = "黄氏";
		optionsTwo[4] = "林福";
		optionsTwo[5] = "林之平";
		optionsTwo[6] = "王小顺";
		optionsTwo[7] = "银两";
		optionsTwo[8] = "胭脂";
	}

	static {
		optionsThree[0] = "询问";
		optionsThree[1] = "询问";
		optionsThree[2] = "威吓";
		optionsThree[3] = "画像";
		optionsThree[4] = "黄氏";
		optionsThree[5] = "林安";
		optionsThree[6] = "林福";
		optionsThree[7] = "包氏";
	}

	static {
		optionsFour[0] = "询问";
		optionsFour[1] = "询问";
		optionsFour[2] = "打猎工具";
		optionsFour[3] = "林鹏举";
		optionsFour[4] = "黄氏";
		optionsFour[5] = "包氏";
		optionsFour[6] = "林之平";
		optionsFour[7] = "林安";
	}

	static {
		optionsFive[0] = "询问";
		optionsFive[1] = "询问";
		optionsFive[2] = "林鹏举";
		optionsFive[3] = "林之平";
	}

	static {
		// Unlike the other arrays, this one holds the first label only once, at index 0, and index
		// 1 holds a different label.
		optionsSix[0] = "询问";
		optionsSix[1] = "威吓";
		optionsSix[2] = "林鹏举";
		optionsSix[3] = "草药";
		optionsSix[4] = "玉雕";
		optionsSix[5] = "帐簿";
	}

	static {
		optionsSeven[0] = "询问";
		optionsSeven[1] = "询问";
		optionsSeven[2] = "葛忠";
		optionsSeven[3] = "草药";
		optionsSeven[4] = "郭千";
		optionsSeven[5] = "胭脂";
	}

	static {
		optionsEight[0] = "询问";
		optionsEight[1] = "询问";
		optionsEight[2] = "威吓";
		optionsEight[3] = "玉雕";
		optionsEight[4] = "草药";
		optionsEight[5] = "孙友财";
	}

	static {
		optionsNine[0] = "询问";
		optionsNine[1] = "询问";
		optionsNine[2] = "威吓";
		optionsNine[3] = "银两";
		optionsNine[4] = "包氏";
	}

	static {
		optionsTen[0] = "询问";
		optionsTen[1] = "询问";
		optionsTen[2] = "威吓";
		optionsTen[3] = "胭脂";
		optionsTen[4] = "病人记录";
		optionsTen[5] = "林鹏举";
		optionsTen[6] = "葛展飞";
		optionsTen[7] = "草药";
	}

	static {
		optionsEleven[0] = "询问";
		optionsEleven[1] = "询问";
		optionsEleven[2] = "威吓";
		optionsEleven[3] = "帐簿";
		optionsEleven[4] = "葛忠";
		optionsEleven[5] = "林鹏举";
		optionsEleven[6] = "葛展飞";
	}


	/**
	 * Captures whatever placeholderClue holds at this moment as the parent. Reassigning
	 * placeholderClue later does not change clues that already exist.
	 */
	public Clue(String text) {
		this.text = text;
		resolved = false;
		head = tail = null;
		parent = placeholderClue;
	}

	/**
	 * Has a side effect: it calls tryResolve, so reading a clue is what can flag it. While the
	 * clue is unresolved it delegates to the placeholder, which has no prerequisites and so
	 * resolves at once. For example, clueListFour[6] depends on clueListOne[2]. If clueListOne[2]
	 * has never been read, this returns the placeholder's text. A resolved clue that was built
	 * with null text returns null.
	 */
	public final String getText() {
		return tryResolve() ? text : parent.getText();
	}

	/**
	 * Reports the stored flag only and does not re-check prerequisites. A clue whose prerequisites
	 * are all met still reads false until tryResolve runs on it.
	 */
	public final boolean isFlagged() {
		return resolved;
	}

	/**
	 * Checks only each dependency's isFlagged and does not recurse, so a chain unlocks one link at
	 * a time as each link is read. The list is walked again on every call, even when resolved is
	 * already true. If a dependency now reports unflagged, this returns false and leaves resolved
	 * true.
	 */
	public final boolean tryResolve() {
		for (DependencyNode node = head; node != null; node = DependencyNode.getNext(node))
			if (!DependencyNode.getDependency(node).isFlagged()) return false;
		// The assignment evaluates to true, so the flag is set and returned in one step.
		return resolved = true;
	}

	/**
	 * Appends at the tail, so tryResolve checks dependencies in the order they were added.
	 * Duplicates are kept.
	 */
	public final void addDependency(Flaggable dependency) {
		// An empty list needs head and tail set together. Otherwise setNext links the new node and
		// returns it, and that node becomes the new tail.
		if (head == null) head = tail = new DependencyNode(this, dependency);
		else tail = DependencyNode.setNext(tail, new DependencyNode(this, dependency));
	}

	/**
	 * Must run before linkClues, which indexes these arrays. Each call replaces every static clue
	 * with fresh, unresolved objects.
	 */
	public static final void initClues() {
		// Built first so that every later constructor captures it as parent. The placeholder
		// itself captures the previous value, which is null on the first call. That is harmless
		// because the placeholder has no prerequisites and so always resolves.
		placeholderClue = new Clue("我没什么好说的。");
		emptyClueOne = new Clue(null);
		emptyClueTwo = new Clue(null);
		clueListOne = new Clue[12];
		clueListOne[0] = new Clue("黄氏：出事那天，我一直待在家里，快天黑了看老爷还没回来，就去码头找老爷，遇到了林安。");
		clueListOne[1] = new Clue("黄氏：老天是公平的，恶人必有恶报！");
		clueListOne[2] = new Clue("黄氏：这话说起来可长了，这个女孩本来是城中一个卖唱的，不知怎么之平就看上她了，我们林家哪能要这样的媳妇？我和老爷怎么劝他他都不听，还因此狠狠打了他一顿，他表面上断绝了和那个女孩的关系，可暗地里还偷偷来往，有一次不小心被林安看到告诉了老爷，老爷给了那女孩些银子，威胁她不许再和之平来往，那女孩从此就不知去向了。之平还为此和我们大闹了一番…");
		clueListOne[3] = new Clue("黄氏：老爷生前每天都在此祷告，嘴里还念念有词，不知道在说些什么。");
		clueListOne[4] = new Clue("黄氏：老爷平时待人和善，从不与人结怨，和葛老爷相交多年了，我不相信是他会下此毒手。");
		clueListOne[5] = new Clue("黄氏：老爷平时生意很忙，林家大大小小的事都是林福打点的。");
		clueListOne[6] = new Clue("黄氏：这孩子忠厚老实，对老爷的话从来都是言听计从。");
		clueListOne[7] = new Clue("黄氏：我看她整天和那个船夫王小顺眉来眼去的，肯定心怀不轨，老爷没准就是他们害死的！");
		clueListOne[8] = new Clue("黄氏：我儿子可是城中有名的才子，将来林家就指望他了。");
		clueListOne[9] = new Clue("黄氏：大概是之平自己画的吧…");
		clueListOne[10] = new Clue("黄氏：我从来不用这种东西！");
		// linkClues gives prerequisites to every null-text clue built here, so each one works as a
		// gate. Before it resolves, getText returns the placeholder's text; afterwards it returns
		// null.
		clueListOne[11] = new Clue(null);
		clueListTwo = new Clue[9];
		clueListTwo[0] = new Clue("包氏：出事那天，我去逛集市了，回来就听到老爷遇害的噩耗。");
		clueListTwo[1] = new Clue("包氏：听说是郭大夫与金氏私通害死了葛老爷，不知道是真是假。");
		clueListTwo[2] = new Clue("包氏：我前段时间身体不好，这是老爷的好友郭大夫送给我的。");
		clueListTwo[3] = new Clue("包氏：她不就是给林家生了个儿子嘛！要是老爷在，我也…");
		clueListTwo[4] = new Clue("包氏：自以为在林家待了多年，就倚老卖老，连老爷也不放在眼里，上次因为算错账老爷说了他几句他竟然差点和老爷翻脸。");
		clueListTwo[5] = new Clue("包氏：整天就知道喝酒耍闹，好像别人都欠他什么似的！");
		clueListTwo[6] = new Clue("包氏：小顺机灵又勤快，老爷平时做生意都是雇他的船的。");
		clueListTwo[7] = new Clue("包氏：这…是我给小顺的，那又怎么了？我和小顺青梅竹马，要不是为了我爹娘过上好日子我才不会嫁到林家！");
		clueListTwo[8] = new Clue("包氏：看起来不错嘛！你从哪里弄来的？");
		clueListThree = new Clue[8];
		clueListThree[0] = new Clue("林之平：当天我去和几个朋友喝酒了，后来喝醉了，很晚才回家。");
		clueListThree[1] = new Clue("林之平：我看姓葛的是畏罪自杀吧！");
		clueListThree[2] = new Clue(null);
		clueListThree[3] = new Clue("林之平：过去的事我不想再提。");
		clueListThree[4] = new Clue("林之平：怎么，你连我妈也怀疑吗？");
		clueListThree[5] = new Clue("林之平：别看他表面上老实巴交，其实很有心计。他肯定是为了那五百两银子，害死了我爹！");
		clueListThree[6] = new Clue("林之平：这家伙总是以权谋私，不知道骗了我们家多少钱呢！");
		clueListThree[7] = new Clue("林之平：她以为有点姿色就想取代我妈的位置，做梦！");
		clueListFour = new Clue[8];
		clueListFour[0] = new Clue("林福：我一整天都待在家里处理家务。");
		clueListFour[1] = new Clue("林福：两件案子会不会有什么关联呢。");
		clueListFour[2] = new Clue("林福：我平时家务繁忙，唯一的业余爱好就是打猎。 ");
		clueListFour[3] = new Clue("林福：姓葛的实在太心狠手辣了，妄老爷那么信任他！");
		clueListFour[4] = new Clue("林福：自从二太太过门后，老爷对大太太就越来越冷漠了。");
		clueListFour[5] = new Clue("林福：听说包氏和那个船夫王小顺有染，不知道是真是假。不过我有一次看到包氏偷偷拿了包银子去港口。");
		clueListFour[6] = new Clue("林福：自从那个女子被老爷赶走后，少爷的脾气就变得很古怪了，和老爷、太太的关系也一直不好");
		clueListFour[7] = new Clue("林福：这孩子很聪明，从小就跟我学习打猎，那些打猎工具比我用的还熟练。");
		clueListFive = new Clue[4];
		clueListFive[0] = new Clue("林安：老爷走后，我在附近逛了逛，就到旁边的茶馆喝茶，一直到太太来。");
		clueListFive[1] = new Clue("林安：难道杀害老爷的不是葛老爷？");
		clueListFive[2] = new Clue("林安：老爷是个大好人！为什么好人总是不得好报！");
		clueListFive[3] = new Clue("林安：老爷不在了，今后我要好好照顾少爷和太太。");
		clueListSix = new Clue[6];
		clueListSix[0] = new Clue("葛展飞：那天我带著葛忠按时到达见面地点，等了一段时间没见林兄，我们就自己去进货了。");
		clueListSix[1] = new Clue(null);
		clueListSix[2] = new Clue("葛展飞：我和林兄相交多年，怎么会害他呢！一定是有人故意陷害我！");
		clueListSix[3] = new Clue("葛展飞：我患有头痛病，常年离不开这些药。");
		clueListSix[4] = new Clue("葛展飞：果然是稀世珍宝，你从哪里弄来的？");
		clueListSix[5] = new Clue("葛展飞：最近生意好，我就多进了些货，我可没看到林兄的银子。");
		clueListSeven = new Clue[6];
		clueListSeven[0] = new Clue("金氏：我家老爷连杀鸡都不敢，更别提杀人了！");
		clueListSeven[1] = new Clue("金氏：是谁这么狠心，非要制老爷于死地呢？");
		clueListSeven[2] = new Clue("金氏：葛忠是老爷当年在街上捡回来的，我们把他当成自己的儿子一样。");
		clueListSeven[3] = new Clue("金氏：这药是我亲自给老爷熬好并送去的，怎么会有毒呢？");
		clueListSeven[4] = new Clue("金氏：郭大夫不会下毒的，老爷的药一直是他开的，从来都没有过问题。");
		clueListSeven[5] = new Clue("金氏：你怎么会有我的胭脂呢？");
		clueListEight = new Clue[6];
		clueListEight[0] = new Clue("葛忠：我和老爷没等到林老爷，就去进货了。");
		clueListEight[1] = new Clue("葛忠：老爷死的真冤枉！");
		clueListEight[2] = new Clue(null);
		clueListEight[3] = new Clue("葛忠：这…是我的家传之宝。");
		clueListEight[4] = new Clue("葛忠：这药都是济世堂的郭大夫给老爷开的。");
		clueListEight[5] = new Clue("葛忠：他跟我们老爷和林老爷相交多年，经常在一起喝酒聊天。");
		clueListNine = new Clue[5];
		clueListNine[0] = new Clue("王小顺：那天我亲眼看著林老爷上岸的。");
		clueListNine[1] = new Clue("王小顺：一定是杀害林老爷的凶手嫁祸给葛老爷，现在又杀人灭口。");
		clueListNine[2] = new Clue(null);
		clueListNine[3] = new Clue("王小顺：这些银子可是我的全部家底，是我辛辛苦苦赚来的！");
		clueListNine[4] = new Clue("王小顺：她…与我有什么关系吗？你不要听信外面的风言风语！林家我可得罪不起。");
		clueListTen = new Clue[8];
		clueListTen[0] = new Clue("郭千：林老爷的死让感到很痛心，大人您可要尽快抓到凶手啊！");
		clueListTen[1] = new Clue("郭千：剩下葛太太一个人孤苦伶仃的，真可怜！");
		clueListTen[2] = new Clue(null);
		clueListTen[3] = new Clue("郭千：这…是上次一个病人忘在这里的。");
		clueListTen[4] = new Clue("郭千：我一直把它放在外屋的桌上。");
		clueListTen[5] = new Clue("郭千：林老爷平时身体很好，不过好像有些晕船。");
		clueListTen[6] = new Clue("郭千：葛老爷有很严重的头痛病，如果不定期服药就会发作。");
		clueListTen[7] = new Clue("郭千：是我开的药，可是我与葛老爷无冤无仇，为什么要害他呢？");
		clueListEleven = new Clue[7];
		clueListEleven[0] = new Clue("孙友财：林鹏举的死是本城一大损失啊！那天葛展飞确实是一个人来的。");
		clueListEleven[1] = new Clue("孙友财：没了林葛二人，我的生意可差多了！");
		clueListEleven[2] = new Clue(null);
		clueListEleven[3] = new Clue("孙友财：以前都是他和林鹏举每人各进五百两的货，这次他自己进了一千两，不知道是不是与林鹏举的死有关…");
		clueListEleven[4] = new Clue("孙友财：葛展飞来见我时只有他自己，不过也许葛忠在外面等他。");
		clueListEleven[5] = new Clue("孙友财：他比葛展飞为人诚信，林家的生意也一直比葛家好。");
		clueListEleven[6] = new Clue("孙友财：我和他只有生意往来，不是特别熟。");
		// Eighteen entries drawn from ten of the lists; none comes from clueListFive.
		keyClues = new Clue[18];
		keyClues[0] = clueListOne[2];
		keyClues[1] = clueListOne[3];
		keyClues[2] = clueListOne[7];
		keyClues[3] = clueListOne[9];
		keyClues[4] = clueListTwo[7];
		keyClues[5] = clueListThree[3];
		keyClues[6] = clueListThree[5];
		keyClues[7] = clueListFour[5];
		keyClues[8] = clueListSix[4];
		keyClues[9] = clueListSix[5];
		keyClues[10] = clueListSeven[3];
		keyClues[11] = clueListEight[3];
		keyClues[12] = clueListEight[4];
		keyClues[13] = clueListEight[5];
		keyClues[14] = clueListNine[3];
		keyClues[15] = clueListTen[7];
		keyClues[16] = clueListEleven[3];
		keyClues[17] = clueListEleven[6];
	}

	/**
	 * Needs initClues to have run, and DialogueScript.scripts and Evidence.clues to be populated
	 * first. Otherwise the dependencies added here would be null and tryResolve would throw.
	 */
	public static final void linkClues() {
		// Several prerequisites chain together, so the order in which clues are read matters.
		// clueListFour[6] and clueListThree[2] wait on clueListOne[2], which itself waits until
		// clueListThree[3] and clueListOne[9] have been read.
		clueListOne[2].addDependency(clueListThree[3]);
		clueListOne[2].addDependency(clueListOne[9]);
		clueListFour[6].addDependency(clueListOne[2]);
		clueListThree[2].addDependency(clueListThree[5]);
		clueListThree[2].addDependency(clueListOne[2]);
		clueListTwo[6].addDependency(clueListOne[7]);
		clueListTwo[7].addDependency(clueListFour[5]);
		clueListNine[2].addDependency(clueListTwo[7]);
		clueListNine[2].addDependency(clueListNine[3]);
		clueListEight[2].addDependency(clueListEight[3]);
		clueListEight[2].addDependency(clueListSix[4]);
		// This forms a three-step chain: clueListSix[1] needs clueListSix[5] resolved, and
		// clueListSix[5] needs clueListEleven[3].
		clueListSix[5].addDependency(clueListEleven[3]);
		clueListSix[1].addDependency(DialogueScript.scripts[3]);
		clueListSix[1].addDependency(clueListSix[5]);
		// emptyClueTwo depends only on script entries, so it flips once all three report flagged
		// and it is checked.
		emptyClueTwo.addDependency(DialogueScript.scripts[1]);
		emptyClueTwo.addDependency(DialogueScript.scripts[2]);
		emptyClueTwo.addDependency(DialogueScript.scripts[4]);
		// scripts[5] gates clueListEight[4]. clueListEight[4] in turn gates clueListSeven[4] and
		// clueListTen[7], and clueListTen[7] then gates clueListTen[2] together with
		// clueListSeven[5].
		clueListEight[4].addDependency(DialogueScript.scripts[5]);
		clueListSeven[3].addDependency(DialogueScript.scripts[5]);
		clueListSeven[4].addDependency(clueListEight[4]);
		clueListTen[7].addDependency(clueListEight[4]);
		clueListTen[2].addDependency(clueListSeven[5]);
		clueListTen[2].addDependency(clueListTen[7]);
		clueListEight[5].addDependency(DialogueScript.scripts[5]);
		// clueListEleven[2] needs three clues, and one of them, clueListEight[5], is itself gated
		// by scripts[5].
		clueListEleven[2].addDependency(clueListOne[3]);
		clueListEleven[2].addDependency(clueListEight[5]);
		clueListEleven[2].addDependency(clueListEleven[6]);
		clueListOne[11].addDependency(DialogueScript.scripts[6]);
		clueListOne[11].addDependency(DialogueScript.scripts[7]);
		// emptyClueOne is the only clue here that depends on Evidence.clues, so that array must
		// have entries at indexes 7 and 11.
		emptyClueOne.addDependency(Evidence.clues[7]);
		emptyClueOne.addDependency(Evidence.clues[11]);
		emptyClueOne.addDependency(DialogueScript.scripts[8]);
	}
}
