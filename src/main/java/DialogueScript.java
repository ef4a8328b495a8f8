/**
 * Holds scripted conversations as parallel arrays of speaker codes and text lines. A caller steps
 * through them with one cursor, and a second cursor reads a boolean array once per question. The
 * static initialize method builds the shared characters table, the speakerNames lookup and all ten
 * scripts. It must therefore run before any script, character or speaker lookup is used, and only
 * after Suspect.suspects, Evidence.clues and Images.witness are filled. A caller pulls entries
 * with nextLine until it returns null, calls nextFlag for each question pair it meets, and can
 * rewind both cursors with reset.
 */
final public class DialogueScript implements Flaggable {
	/**
	 * Eighteen profiles indexed by the speaker codes in the scripts: slots 0 to 11 come from
	 * Suspect.suspects and slots 12 to 17 are built in initialize from regions of Images.witness.
	 */
	public static Profile[] characters;
	/**
	 * Each script object keeps its own cursors, so two conversations reading the same entry share
	 * its progress.
	 */
	public static DialogueScript[] scripts;
	/**
	 * Nine names searched by indexOfSpeaker; its slots do not line up with script codes, for
	 * example slot 1 holds Suspect.suspects[2].name.
	 */
	public static String[] speakerNames;
	/**
	 * codes[i] gives the speaker or marker for lines[i]; nextLine checks bounds only against
	 * codes, so lines must be at least as long.
	 */
	public int[] codes;
	public String[] lines;
	/**
	 * Holds one entry per question pair, read in order by nextFlag; it is null for scripts that
	 * have no pair.
	 */
	public boolean[] flags;
	/**
	 * linePos is the index of the next entry nextLine returns, and flagPos the next flag nextFlag
	 * returns; both start at 0 and only move forward until reset.
	 */
	public int linePos, flagPos;
	/**
	 * Neither nextLine nor reset in this class changes it; isFlagged reports it.
	 */
	public boolean finished;

	/**
	 * The arrays are stored by reference, not copied, so later changes to them show through this
	 * script.
	 */
	public DialogueScript(int[] codes, String[] lines, boolean[] flags) {
		this.codes = codes;
		this.lines = lines;
		this.flags = flags;
		linePos = 0;
		flagPos = 0;
		finished = false;
	}

	/**
	 * Reports finished, which the constructor clears; running out of lines in nextLine does not
	 * set it.
	 */
	public final boolean isFlagged() {
		return finished;
	}

	public final Object[] nextLine() {
		// returns null once the script is exhausted, otherwise an array (code, line)
		Object[] result=new Object[2];
		// Once linePos equals codes.length, every call returns null until reset. For scripts[1],
		// which has 11 codes, the eleventh call returns code 13 with its line and moves linePos to
		// 11, and the twelfth returns null.
		if(linePos==codes.length) return null;
		// The code is boxed as an Integer so it can share the Object array with the String;
		// callers cast result[0] back.
		result[0]=new Integer(codes[linePos]);
		// The post-increment advances the cursor only after the current line is read, which keeps
		// the returned code and line from the same index.
		result[1]=lines[linePos++];
		return result;
	}
	
	public final boolean nextFlag() {
		// There is no bounds or null check, so calling this more times than there are flags, or on
		// a script whose flags is null, throws. For scripts[9], three calls return false, false,
		// then true.
		return flags[flagPos++];
	}
	
	public final void reset() {
		// Rewinds both cursors so the script replays from its first entry and first flag; finished
		// keeps its value.
		linePos=0;
		flagPos=0;
	}
	
	/**
	 * A linear search that treats compareTo returning zero as a match, so the first equal name
	 * wins when names repeat. If nothing matches, the loop stops at speakerNames.length and
	 * returns that out-of-range index, which callers must check before indexing.
	 */
	final static public int indexOfSpeaker(String speaker) {
		int index=0;
		while(index<speakerNames.length && speakerNames[index].compareTo(speaker)!=0) ++index;
		return index;
	}

	/**
	 * Reads Suspect.suspects up to index 11 and Evidence.clues up to index 11, so each needs at
	 * least twelve named entries first. Calling it again replaces every static array, which
	 * discards the cursors of scripts already handed out.
	 */
	public static final void initialize() {
		// The first twelve slots reuse the suspects' profiles by index, so a code below 12 refers
		// to the suspect with the same index.
		characters = new Profile[18];
		for (int i = 0; i < 12; ++i)
			characters[i] = Suspect.suspects[i];
		// Each built profile takes a Suspect.cellSize region of Images.witness at the given
		// offset; here x is 6*32 = 192, and the next profile uses 6*32+16 = 208.
		characters[12] = new Profile("县太爷", null, new ImageDescriptor(
				Images.witness, new Point(6 * 32, 0), Suspect.cellSize));
		characters[13] = new Profile("丁聪", null, new ImageDescriptor(
				Images.witness, new Point(6 * 32 + 16, 0), Suspect.cellSize));
		characters[14] = new Profile("衙役", null, new ImageDescriptor(
				Images.witness, new Point(7 * 32, 0), Suspect.cellSize));
		characters[15] = new Profile("吴迪", null, new ImageDescriptor(
				Images.witness, new Point(7 * 32, 0), Suspect.cellSize));
		characters[16] = new Profile("师爷", null, new ImageDescriptor(
				Images.witness, new Point(4 * 32 + 16, 0), Suspect.cellSize));
		characters[17] = new Profile("旁白", null, new ImageDescriptor(
				Images.witness, new Point(7 * 32 + 16, 0), Suspect.cellSize));
		// Ten slots, filled by the blocks below, each of which scopes its own codes, lines and
		// flags locals.
		scripts = new DialogueScript[10];
		speakerNames=new String[9];
		speakerNames[0]="";
		// Names are copied from Suspect.suspects at this point, so those entries must already have
		// their names set.
		speakerNames[1]=Suspect.suspects[2].name;
		speakerNames[2]=Suspect.suspects[8].name;
		speakerNames[3]=Suspect.suspects[7].name;
		speakerNames[4]=Suspect.suspects[5].name;
		speakerNames[5]="";
		speakerNames[6]=Suspect.suspects[9].name;
		speakerNames[7]=Suspect.suspects[10].name;
		speakerNames[8]=Suspect.suspects[0].name;
		// scripts[0]
		{
			// Codes 12 to 17 refer to the profiles built above. The -1 entry at index 9 has a null
			// line and no -2 entry after it, and this script has no flags, so nextFlag must not be
			// called on it.
			int[] codes = new int[] { 12, 13, 16, 13, 12, 13, 15, 13, 16, -1,
					13, 16, 13, };
			String[] lines = new String[] {
					"县太爷：丁捕头，县里盐商林鹏举昨日被害，尸体在河中被人发现。经查死者头部曾遭受过猛烈击打，眼睛瞪得很大，脖子上有轻微勒痕，尸体因在水中浸泡过而显得有些肿胀。",
					"丁聪：大人放心，丁某一定尽快查出真凶。",
					"师爷：案发当日，林鹏举本来是和往常一样约了另一盐商葛展飞一起去盐司孙友财处进货。陪同他去的是林府家仆林安，林鹏举上船后林安便在茶馆等候。船夫王小顺说他送被害人过岸后就离开了，并没看到其他可疑人等。而葛展飞则称他在约定会面地点并没有等到被害人，便自己去进货了。三个时辰后，林鹏举的夫人黄氏出门寻夫，与林安碰头后一起渡河时，在河中央发现了被害人的尸体。值得一提的是，林鹏举所带的五百两银子也不见了踪影。",
					"丁聪：好的，我马上去展开调查。",
					"县太爷：此案事关重大，上头专门派名捕吴迪前来破案，你要好好协助他。",
					"丁聪：是！素闻吴捕头大名，今日能与您合作，丁某甚感荣幸！",
					"吴迪：不必了！吴某向来喜欢单独办案！大人就静候佳音吧！",
					"丁聪（此人如此目中无人，我一定不能输给他！）",
					"师爷：是否需要我再说明一下县衙的一些规矩？", null,
					"丁聪：好啊，多谢师爷。",
					"师爷：请注意你的捕元值，这是衡量作为捕快是否合格的重要指标。当你找到新的人证物证、发现新线索、触发分段推理或结案推理时，都能相应的获得一些捕元。而相反的，当你进行无谓的威吓和追问、在推理中胡言乱语、错误的禀报调查结果时，则会被相应扣除部分捕元。在调查案件的过程中，一旦捕元值用完，就将被取消捕快资格，所以一定要谨慎使用捕元！",
					"丁聪：不用了，多谢师爷。", };
			boolean[] flags = null;
			scripts[0] = new DialogueScript(codes, lines, flags);
		}
		// scripts[1]
		{
			// -1 and -2 are not character indices. The -1 line is a question, and the -2 line is
			// the name of an Evidence clue or a suspect instead of dialogue. Evidence.clues and
			// Suspect.suspects must be filled before initialize reads their names. Each script
			// with such a pair gets one flag per pair, so this one has one.
			int[] codes = new int[] { 13, 2, 13, 2, 13, 2, -1, -2, 13, 2, 13, };
			String[] lines = new String[] { "丁聪：你为什么这么肯定你爹是被林安害死的呢？",
					"林之平：还用问吗？那天是他陪我爹去的，不是他还有谁！",
					"丁聪：他为什么要害你爹呢？", "林之平：当然是为了那五百两银子，他一辈子也赚不到那么多钱！", 
					"丁聪：可有人可以证明林安一直在茶馆喝茶。",
					"林之平：这…反正是他！",
					"问题：林之平要诬陷林安的原因是？",
					Evidence.clues[2].name,
					"丁聪：不要强词夺理了，不就是因为他曾经害你离开心爱的女子，你怀恨在心，就想诬陷他！",
					"林之平：你…怎么会知道我以前的事。",
					"丁聪：若想人不知，除非己莫为，哈哈!",
			};
			// The single pair sits at indexes 6 and 7, so the array holds one flag.
			boolean[] flags = new boolean[] { false };
			scripts[1] = new DialogueScript(codes, lines, flags);
		}
		// scripts[2]
		{
			// The pair sits at indexes 2 and 3, and its answer line is a suspect name rather than
			// a clue name.
			int[] codes = new int[] { 13, 8, -1, -2, 13, 8, 13, 8,
					13, 8, 13, 8, };
			String[] lines = new String[] { "丁聪：你这银子是不是从林鹏举那拿来的？",
					"王小顺：你不要诬陷好人啊，我可没杀林老爷，这钱其实是…",
					"问题：这些银两是谁给的？",
					Suspect.suspects[1].name,
					"丁聪：我替你说吧，是包氏给你的吧？",
					"王小顺：啊？你知道我们的关系了？ ", 
					"丁聪：真是不打自招！你和包氏青梅竹马，没想到包氏却嫁给了林鹏举，你怀恨在心，就杀死了他？",
					"王小顺：天大的冤枉啊！没错，我是嫉妒他，但我可从来没想过要害他。包妹虽然进了林家，但心永远是和我在一起的，只要能经常见到她，我就心满意足了！",
					"丁聪：暂且相信你。那你有没有注意出事那天发生了什么？",
					"王小顺：那天我送林老爷上岸后，就回去渡别的客人了，并没有发生什么意外。对了，林老爷有些晕船，所以我划的比较快。",
					"丁聪：那后来还有别的人去那边了吗？",
					"王小顺：没有，林老爷去的地方很偏僻，很少有人去的。",
			};
			// Holds one flag for the one pair, set to true where scripts[1] uses false.
			boolean[] flags = new boolean[] { true };
			scripts[2] = new DialogueScript(codes, lines, flags);
		}
		// scripts[3]
		{
			// The pair sits at indexes 6 and 7, answered by a suspect name.
			int[] codes = new int[] { 13, 7, 13, 7, 13, 7, -1, -2, 13, 7, 13, };
			String[] lines = new String[] { "丁聪：这玉雕真是你的传家之宝？", 
					"葛忠：是…", 
					"丁聪：大胆刁民，还敢撒谎！我问你，当初你是不是小时候被葛展飞收养的？", 
					"葛忠：是的。", 
					"丁聪：那时候如果你身边有这么名贵的东西，葛老爷怎么会不知道？",
					"葛忠：这个…",
					"问题：是谁指使葛忠说谎的？",
					Suspect.suspects[5].name,
					"丁聪：是不是葛展飞给你的，让你帮他做假的在场证明？",
					"葛忠：大人饶命！小的知错了。确实是老爷给我的，老爷和太太对我有养育之恩，我不能不报！不过我相信老爷是不会杀人的，大人您可要查清楚啊！",
					"丁聪：法网恢恢，疏而不露！清者自清，我不会冤枉好人的！",
			};
			boolean[] flags = new boolean[] { true };
			scripts[3] = new DialogueScript(codes, lines, flags);
		}
		// scripts[4]
		{
			// The pair comes early, at indexes 2 and 3, answered by a clue name.
			int[] codes = new int[] { 13, 5, -1, -2, 13, 5, 13, 5,
					13, 5, 13, 5, 15, 5, 13, 15, };
			String[] lines = new String[] { "丁聪：我已经找到你的罪证，葛忠也已经向我坦白了！",
					"葛展飞：这个没良心的！亏我对他这么好。",
					"问题：证明葛展飞有嫌疑的重要物证是？",
					Evidence.clues[9].name,
					"丁聪：这是事发当天的进货记录。事到如今，你就老实交待你是如何谋财害命的吧！",
					"葛展飞：冤枉啊！当时我来到见面地点，看到地上有包银子，林兄又没来，我一时贪财，就把银子拿走了。后来知道林兄被害了，我怕你们怀疑我，就让葛忠帮我撒了谎。",
					"丁聪：你还不承认杀人？",
					"葛展飞：我真的没有遇到林兄啊！那天我也很奇怪，平时他都是很早就到的。",
					"丁聪：你当时可注意到现场有什么特别的？",
					"葛展飞：当时我贪财心切，拿了银子就走了，没注意什么。现在想想，肯定是有人杀了林兄，故意把银子留下，栽赃给我的！",
					"丁聪：那还不是因为你贪财！",
					"葛展飞：我知错了，银子我一定如数交还，您一定要查出真凶为我洗脱嫌疑啊！",
					"吴迪：大胆凶徒，还在诡言狡辩，我已经掌握了你犯案的充足罪证！来人啊，把葛展飞拿下，带回府衙候审。",
					"葛展飞：冤枉啊！",
					"丁聪：吴大哥，你确信葛展飞就是凶手了？",
					"吴迪：等著瞧，到时候你就知道了。",
			};
			boolean[] flags = new boolean[] { false, };
			scripts[4] = new DialogueScript(codes, lines, flags);
		}
		// scripts[5]
		{
			// No -1 or -2 codes appear, which matches the null flags. Code 17 on the twenty-first
			// entry gives a line to the last profile built above.
			int[] codes = new int[] { 12, 14, 12, 2, 15, 5, 6, 15,
					5, 15, 2, 0, 5, 13, 12, 13, 15, 13, 15, 12, 17, 14, 12,
					13, 15, 12, 13, };
			String[] lines = new String[] { "县太爷：升～堂～",
					"衙役：威武～",
					"县太爷：告诉各位一个好消息，吴捕头已经破了本县盐商林鹏举遇害一案！",
					"林之平：不愧是名捕！到底是谁害死了我爹？",
					"吴迪：这个案子再简单不过了，凶手就是葛展飞！",
					"葛展飞：啊！你血口喷人！",
					"金氏：你们不能冤枉好人啊！",
					"吴迪：此案证据确凿，你谋财害命，还要狡辩吗？",
					"葛展飞：我承认，银子确实是我拿走了，但我并没有遇到林兄，又怎么会杀他呢？就算是银子也顶多算是我捡到的！",
					"吴迪：知道林鹏举行踪的只有他的家人、船夫王小顺和你。他的妻儿不可能害他，管家林福当天都在家里，林安在茶馆喝茶，王小顺一直在渡客人，这从时间上都有人可以作证。唯有你没有人可以证明！你先用木棒将林鹏举打晕，又用绳子将他勒死，将尸体丢入河中，然后拿走了他的银子。经过我精确计算，尸体从河边漂移到被发现的地点的时间与你和林鹏举见面的时间刚好相符，事后你怕事情败露，还让你家家仆葛忠帮你做假证！",
					"林之平：好你个狼心狗肺的东西，妄我爹和你相交多年！",
					"黄氏：老爷啊，你死的好惨啊！",
					"葛展飞：大人，我冤枉！我真的没杀人啊~~",
					"丁聪：大人，我看这件案子没这么简单吧？",
					"县太爷：哦？丁捕头有何高见？",
					"丁聪：这个…我暂时也没想清楚，只是觉得这也未免太简单了。",
					"吴迪：你这么说是什么意思？",
					"丁聪：吴大哥，请息怒，小弟只是就事论事。恳请大老爷先不要将葛展飞处决，给我七天时间，我一定会调查清楚。",
					"吴迪：哼！",
					"县太爷：好！就依丁捕头所言，先将葛展飞收押大牢，七日后再审。",
					"（四日后）",
					"衙役：大人，不好了！葛展飞他…他中毒死了！",
					"县太爷：啊？难道他畏罪自杀了？",
					"丁聪：大人，葛展飞还有翻案的机会，应该不会畏罪自杀。",
					"吴迪：我也认为其中必有隐情！",
					"县太爷：难得二位捕头达成一致，那你们就快快查清楚吧！",
					"丁聪：是！",
			};
			boolean[] flags = null;
			scripts[5] = new DialogueScript(codes, lines, flags);
		}
		// scripts[6]
		{
			// The pair follows the first line directly, at indexes 1 and 2, and is matched by the
			// single true flag below.
			int[] codes = new int[] { 13, -1, -2, 9, 13, 9, 13, 9, 13, 9, 13,
					9, 13, 9, 13, 9, 13, 9, 13, 9, 13, 9, };
			String[] lines = new String[] { "丁聪：我已经查到这个胭脂的主人了，你还不如实交待！",
					"问题：谁与郭千有奸情？",
					Suspect.suspects[6].name,
					"郭千：啊？这个贱人。既然葛老爷已死，我也不怕你知道我和金氏的关系了！",
					"丁聪：看来你是很希望葛展飞死了？那样你就不用偷偷摸摸地和金氏来往了，葛家的财产也都归你所有了。",
					"郭千：你冤枉好人！我郭千虽比不上葛家那么有钱，但也是衣食无忧。至于金氏，也是她主动勾引我的，我怎么会为了她去杀人？",
					"丁聪：那这草药你怎么解释呢？不是你亲手给金氏的吗？",
					"郭千：可我真的没有下毒！草药是我开的，要是我在里面下毒不是太明显了吗？我还没傻到这个地步。",
					"丁聪：你说的也有道理，看来葛展飞的死还没那么简单。",
					"郭千：大人不愧是“神捕”啊！",
					"丁聪：别以为这么说你就没有嫌疑了！我问你，你最后给葛展飞开药是什么时候？",
					"郭千：就是葛老爷死的前两天早上。",
					"丁聪：是金氏自己来拿的？",
					"郭千：没错。她是那天傍晚来拿的。",
					"丁聪：傍晚？为什么你不等她来了再开？",
					"郭千：我怕病人多了来不及应付，既然葛老爷的药是固定的，我就早点开好了。",
					"丁聪：金氏来之前还有谁来过？",
					"郭千：这个…让我想想…对了，林家大太太黄氏来看过病。",
					"丁聪：她一个人来的？",
					"郭千：好像是和他家的一个仆人吧。",
					"丁聪：好吧，我会继续调查，若有问题，我会再找你。",
					"郭千：小的随时听候大人调遣。",
			};
			boolean[] flags = new boolean[] { true, };
			scripts[6] = new DialogueScript(codes, lines, flags);
		}
		// scripts[7]
		{
			// Codes 10 and 13 alternate across all 22 entries with no question pair, so flags is
			// null.
			int[] codes = new int[] { 10, 13, 10, 13, 10, 13, 10, 13,
					10, 13, 10, 13, 10, 13, 10, 13, 10, 13, 10, 13, 10, 13, };
			String[] lines = new String[] {
					"孙友财：大人，我所知道的情况都已经向您交待了，您还要我说什么呢？ ", 
					"丁聪：你先别急，我还想了解一些他们以前的事情，我觉得杀害林鹏举的可能另有其人。",
					"孙友财：啊？难道凶手不是葛展飞？", 
					"丁聪：这只是我的推测，还不能确定，你只要回答我的问题就行了。",
					"孙友财：大人尽管问吧。", 
					"丁聪：林葛二人和你做生意多久了？",
					"孙友财：这可有年头了，有二十几年了吧，记得那时候他们三人还都没成家。",
					"丁聪：三人？还有一个是谁？",
					"孙友财：那人姓赵，名字我已经记不清了，就是他带林葛二人做盐生意的，此人极为豪爽，他俩都称他大哥。",
					"丁聪：之前怎么没听你提起过这个人？",
					"孙友财：这个人没多久就死了啊！", 
					"丁聪：死了？怎么死的？",
					"孙友财：大人您问的可真够细的，都十七年前的事情了，难道与本案也有关系吗？",
					"丁聪：你别问这么多，只管回答我就好！", 
					"孙友财：哦，听说他们私运官盐，被官府抓去了，后来这个姓赵的就死在了牢中。",
					"丁聪：那林葛二人没坐牢吗？",
					"孙友财：他们本来被一起抓去，后来不知怎么就给放了，具体情况我也不知道，不过林鹏举好像从那以后就开始每天参拜佛像。",
					"丁聪：这个姓赵的亲人还在吗？", 
					"孙友财：他被抓走的时候有个一岁多的儿子，后来他妻子听说他死在牢里，就带著儿子远走他乡，至今杳无音信。",
					"丁聪：你确定是十七年前吗？",
					"孙友财：当然确定了，那年正好小儿出生，呵呵。",
					"丁聪：我知道了，多谢你。", 
			};
			boolean[] flags = null;
			scripts[7] = new DialogueScript(codes, lines, flags);
		}
		// scripts[8]
		{
			// Codes 13 and 0 alternate over 19 entries, again with no pair, so there are no flags.
			int[] codes = new int[] { 13, 0, 13, 0, 13, 0, 13, 0, 13, 0, 13,
					0, 13, 0, 13, 0, 13, 0, 13, };
			String[] lines = { 
					"丁聪：黄氏，你认得这草药吗？", 
					"黄氏：未曾见过。", 
					"丁聪：葛展飞就是喝了这种草药中毒而死的。", 
					"黄氏：那是他罪有应得，与我何干？",
					"丁聪：这么说你早就希望他死了？", 
					"黄氏：他害死老爷，我当然希望他死了，大人你这是什么意思？", 
					"丁聪：没什么意思。我问你，葛展飞死的两天前，你是否去“济世堂”看过病？", 
					"黄氏：是的，我腰疼是老毛病了，经常去找郭大夫看的。", 
					"丁聪：是一个人去的？",
					"黄氏：是和家仆林安，这孩子听话，每次我都让他陪我去。", 
					"丁聪：你看病的时候他在干什么？",
					"黄氏：那天我腰疼的厉害，郭大夫在内室帮我推拿，他就在外屋等我啊。", 
					"丁聪：哦。对了，林安是什么时候来林家的呢？",
					"黄氏：有一年冬天，我和老爷外出回来，看他坐在我家门口冻得发抖，他说他从小父母就死了，他四处流浪，靠别人施舍为生。我们看他可怜，就收留了他。总算我们没看走眼，这孩子既老实又能干，给林家帮了不少忙！",
					"丁聪：他今年多大了？", 
					"黄氏：比我家之平小三岁，十八了吧。",
					"丁聪：啊！", 
					"黄氏：大人，您怎么了？", 
					"丁聪：没事，我找到凶手了！", 
			};
			boolean[] flags = null;
			scripts[8] = new DialogueScript(codes, lines, flags);
		}
		// scripts[9]
		{
			// Holds 80 codes with -1/-2 pairs at indexes 32 to 33, 47 to 48 and 60 to 61; the
			// lines array must stay aligned with these positions.
			int[] codes = new int[] { 12, 14, 12, 15, 12, 6, 15, 6, 9, 15, 6, 15,
				12, 9, 13, 12, 13, 15, 13, 12, 13, 15, 2, 9, 12, 13,
				12, 1, 13, 4, 0, 6, -1, -2, 13, 9, 13, 0,
				13, 9, 4, 0, 13, 2, 13, 15, 4, -1, -2, 13,
				15, 12, 13, 0, 13, 6, 13, 15, 13, 15, -1, -2,
				13, 3, 13, 15, 0, 4, 13, 4, 13, 0, 15, 13,
				4, 0, 12, 14, 12, 13, 
			};
			String[] lines = new String[] {
				"县太爷：升堂。", 
				"衙役：威武~~",
				"县太爷：各位，上次本县将葛展飞收押后本打算七日后再审，没想到葛展飞在狱中中毒身亡。本县责令吴迪、丁聪二位捕头尽快破案，不知二位可有结果否？",
				"吴迪：禀告大人，我已经找到害死葛展飞的凶手了！", 
				"县太爷：吴捕头果然厉害，快向本县禀明详情。",
				"金氏：到底是谁害死了我家老爷？",
				"吴迪：别演戏了！下毒的人就是你和郭千！", 
				"金氏：你胡说！我怎么会害死我家老爷呢？ ", 
				"郭千：不要含血喷人！", 
				"吴迪：你们还想狡辩，非要我当众揭穿你们的关系吗？", 
				"金氏：大人，我们真的没有下毒啊！", 
				"吴迪：葛展飞吃的草药是郭千开的，是你亲自送去的，你们还想抵赖？", 
				"县太爷：大胆刁民，竟敢合谋害死自己的丈夫！来人，把他们押下去！",
				"郭千：冤枉啊！", 
				"丁聪：且慢！",
				"县太爷：丁捕头，吴捕头已经查清了此案，现在人证物证俱在，你还有什么异议吗？",
				"丁聪：大人，葛展飞杀人已经是死罪，他们为什么还要下毒害他呢？ ", 
				"吴迪：他们担心七日后再审凶手另有其人，就会坏了他们的好事。",
				"丁聪：谁都知道药是郭千开的，金氏送的，他们不会冒这个险吧？",
				"县太爷：丁捕头所言也有道理，那你查到下毒的人到底是谁了吗？",
				"丁聪：禀告大人，经丁某仔细调查分析，这两桩命案实为一人所为！", 
				"吴迪：一派胡言！就算你不相信我，也没必要编这样的谎话吧！",
				"林之平：怎么可能呢？",
				"郭千：大人，您快为我洗脱冤屈吧！", 
				"县太爷：丁捕头，你所言当真？",
				"丁聪：大人，人命关天，丁某岂敢视为儿戏，这是经过周密策划的连环谋杀案！凶手可谓处心积虑、机关算尽！要不是我丁聪出马，恐怕… ",
				"县太爷：丁捕头，你就不要卖关子了，凶手到底是谁？", 
				"包氏：是啊，你就快说吧。",
				"丁聪：凶手就是林安！", 
				"林安：啊！太太，我…我怎么会…害老爷呢！",
				"黄氏：丁大人，林安一向视老爷如亲生父亲，怎么会加害于他呢！", 
				"金氏：是啊，林安怎么知道我家老爷有头痛病，又如何在老爷的药里下毒呢？", 
				"问题：林安是怎么知道葛展飞有头痛病的？", 
				Evidence.clues[7].name,
				"丁聪：凶手蓄谋已久！郭大夫，你的病人记录是不是一直放在外屋的桌上呢？",
				"郭千：是的。",
				"丁聪：黄氏，你平时去看病是不是一直带著林安的？",
				"黄氏：是，大人，您的意思是林安偷看过郭大夫的病人记录？",
				"丁聪：没错！林安早就知道了葛展飞患有严重的头痛病。在葛展飞中毒身亡的两天前，也就是你最后一次去“济世堂”看病那天，郭大夫在内室帮你治疗，外屋就只剩下林安一个人，他正好趁机在葛展飞的药里下毒，金氏下午来拿也就是有毒的草药。这下毒的罪名也就落在了金氏和郭千身上！", 
				"郭千：林安，你好阴险！", 
				"林安：我…大人饶命啊！我只是…想给老爷…报仇才…", 
				"黄氏：大人，林安也是一片孝心，还请您从轻发落。", 
				"丁聪：黄氏，到现在你还受他蒙骗！",
				"林之平：你说我爹也是他害死的？",
				"丁聪：对！",
				"吴迪：这不可能！从尸体被发现的位置计算，尸体被丢入河中的时间就是林鹏举与葛展飞见面的时间，而我调查过，这时候林安已经在茶馆了。",
				"林安：就是。",
				"问题：林安是如何制造不在场证明的？",
				Evidence.clues[11].name,
				"丁聪：这正是本案的巧妙所在！将林鹏举的尸体丢入河中的不是林安，而是葛展飞。",
				"吴迪：荒谬！你越来越离谱了！",
				"县太爷：丁捕头，本县也被你搞糊涂了，究竟是怎么回事？",
				"丁聪：大人不必著急，案情很快就会真相大白。黄氏，林鹏举平时与人见面会不会迟到？",
				"黄氏：当然不会，我家老爷从来都是提前半个时辰启程的！",
				"丁聪：这就是了，再加上他晕船，船夫划船比较快，他到达见面地点的时间就更早了。林安完全有时间在葛展飞到来之前行凶，再嫁祸给葛展飞。",
				"金氏：那你怎么说尸体是我家老爷丢到河里的？",
				"丁聪：我看到验尸报告上说，尸体的头部经过猛烈撞击，而脖子只有轻微勒痕，说明死者是被木棒直接打死的，而不是被勒死的。",
				"吴迪：难道那根绳子没有用处？",
				"丁聪：当然有用！他把尸体藏到河边，将绳子一端系在尸体脖子上，另一端就压在林鹏举带去的那包银子上。葛展飞因为贪财拿走了那包银子，尸体脖子上的绳子也随之解开了，尸体便漂到河中。",
				"吴迪：林安怎么系的绳子呢？",
				"问题：证明林安能做到这点的人证是？",
				Suspect.suspects[3].name,
				"丁聪：平常人确实可能做不到，但对一个打猎高手来说，应该易如反掌吧？林总管，你说呢？",
				"林福：林安确实是打猎的好手。",
				"丁聪：还有一点，不知道各位注意到没有。林鹏举的尸体眼睛瞪得很大，表明他临死前很震惊，也就是说凶手肯定是他意想不到的！",
				"吴迪：这…",
				"黄氏：林安，我真不明白，我和老爷对你像亲生儿子一样，你为什么要这么做？",
				"林安：我…没什么可说的。",
				"丁聪：林安，要是我没猜错的话，你本来是不是姓赵？",
				"林安：啊！你怎么…知道？",
				"丁聪：你杀死林鹏举和葛展飞是不是为了给你爹报仇？",
				"黄氏：报仇？林安，你父母不是生病死了吗？",
				"吴迪：你是怎么知道这么多的？",
				"丁聪：当然是有根据的，虽然我也不知道其中具体缘由。",
				"林安：既然大仇得报，我也不妨告诉你们。林鹏举和葛展飞当年都是跟著我爹一起做生意的，我爹把他们当成亲兄弟一样照顾，没想到他俩竟然偷贩官盐，被官府发现后连同我爹一起抓走了，在堂上，他俩一口咬定是我爹指示他俩干的。结果我爹被打入天牢，在狱中含恨而死。我娘不愿待在这里，带著我流落他乡。我五岁那年，我娘就病死了，她临死前跟我说一定要为我爹报仇！我委屈求全，到林家当仆人，就是为了等一个好机会为我爹报仇！",
				"黄氏：真是冤孽啊！怪不得老爷整天求神拜佛，原来是怕报应。", 
				"县太爷：林安，虽然你的身世值得同情，但杀人之罪不能宽恕！来人，把林安押下去，听候发落！ ", 
				"衙役：威武~~", 
				"县太爷：丁捕头果然机智过人。今日破此连环命案，理应晋升一级，明日起，你就是本县的总捕头。", 
				"丁聪：谢老爷恩典。", 
			};
			// The flags follow the pairs in order: the pair at 32 reads false, the pair at 47
			// false and the pair at 60 true, as long as nextFlag is called once per pair.
			boolean[] flags = new boolean[] { false, false, true };
			scripts[9] = new DialogueScript(codes, lines, flags);
		}

	}
}
