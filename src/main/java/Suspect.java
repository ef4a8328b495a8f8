/**
 * Game characters that can be questioned. initAll fills a static table of twelve, each with a
 * portrait from the witness sheet, a keyword list and a matching reaction list. respond maps a
 * keyword to the reaction at the same position, and indexByName finds a character's slot. initAll
 * has to run before suspects is used and needs the Clue lists and Images in place.
 */
public final class Suspect extends Placeable implements Flaggable
{
	public static Suspect[] suspects;
	
	/**
	 * Portrait cell size. Character i's portrait starts at x = 16 * i, so index 5 uses x 80.
	 */
	public static final Size cellSize = new Size( 16, 16 );
	
	/**
	 * Reported through isFlagged.
	 */
	public boolean found = false;
	
	public Clue[] reactions;
	public String[] keywords;
	
	public Suspect( String iname, String idesc, ImageDescriptor iportrait, Clue[] ireactions, String[] ikeywords )
	{
		super( iname, idesc, iportrait );
		
		reactions = ireactions;
		keywords = ikeywords;
	}
	
	public final boolean isFlagged()
	{
		return found;
	}
	
	public final Clue respond( String sub )
	{
		int index = 0;
		
		// Exact string match. A keyword that is not found leaves index equal to the list length.
		for( index = 0; index < keywords.length; index ++ )
		{
			if( keywords[ index ].compareTo( sub ) == 0 )
			{
				break;
			}
		}
		
		if( index == keywords.length )
		{
			return Clue.placeholderClue;
		}
		
		// After dialogue script 5 has finished, this keyword check moves the answer one slot on.
		// reactions therefore holds a later answer in the slot right after that keyword's own
		// reaction.
		if( DialogueScript.scripts[ 5 ].finished && sub == "询问" )
		{
			index ++;
		}
		
		return reactions[ index ];
	}
	
	/**
	 * Returns the first slot whose name matches exactly, or -1 when none matches.
	 */
	public final static int indexByName( String iname )
	{
		for( int i = 0; i < suspects.length; i ++ )
		{
			if( iname.compareTo( suspects[ i ].name ) == 0 )
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public final static void initAll()
	{
		// Twelve fixed slots. The last character has no keywords or reactions.
		suspects = new Suspect[ 12 ];
		
		suspects[ 0 ] = new Suspect( "黄氏", "黄氏：女，\n４２岁，林鹏举的大太太。", 
						new ImageDescriptor( Images.witness, new Point( 0, 0 ), Suspect.cellSize ), Clue.clueListOne, Clue.optionsOne );
		
		suspects[ 1 ] = new Suspect( "包氏", "包氏：女，\n３０岁，林鹏举的二太太。",  
						new ImageDescriptor( Images.witness, new Point( 16, 0 ), Suspect.cellSize ), Clue.clueListTwo, Clue.optionsTwo );
		
		suspects[ 2 ] = new Suspect( "林之平", "林之平：男，\n２１岁，黄氏所生。", 
						new ImageDescriptor( Images.witness, new Point( 32, 0 ), Suspect.cellSize ), Clue.clueListThree, Clue.optionsThree );
		
		suspects[ 3 ] = new Suspect( "林福", "林福：男，\n５０岁，林府管家。", 
						new ImageDescriptor( Images.witness, new Point( 48, 0 ), Suspect.cellSize ), Clue.clueListFour, Clue.optionsFour );
			
		suspects[ 4 ] = new Suspect( "林安", "林安：男，\n１８岁，林府家仆。",  
						new ImageDescriptor( Images.witness, new Point( 64, 0 ), Suspect.cellSize ), Clue.clueListFive, Clue.optionsFive );
		
		suspects[ 5 ] = new Suspect( "葛展飞", "葛展飞：男，\n４３岁，本县盐商。",  
						new ImageDescriptor( Images.witness, new Point( 80, 0 ), Suspect.cellSize ), Clue.clueListSix, Clue.optionsSix );
		
		suspects[ 6 ] = new Suspect( "金氏", "金氏：女，\n４４岁，葛展飞的夫人。",  
						new ImageDescriptor( Images.witness, new Point( 96, 0 ), Suspect.cellSize ), Clue.clueListSeven, Clue.optionsSeven );
		
		suspects[ 7 ] = new Suspect( "葛忠", "葛忠：男，\n２１岁，葛家家仆。",  
						new ImageDescriptor( Images.witness, new Point( 112, 0 ), Suspect.cellSize ), Clue.clueListEight, Clue.optionsEight );
		
		suspects[ 8 ] = new Suspect( "王小顺", "王小顺：男，\n３２岁，船夫。",  
						new ImageDescriptor( Images.witness, new Point( 128, 0 ), Suspect.cellSize ), Clue.clueListNine, Clue.optionsNine );
		
		suspects[ 9 ] = new Suspect( "郭千", "郭千：男，\n３８岁，济世堂的大夫。",  
						new ImageDescriptor( Images.witness, new Point( 144, 0 ), Suspect.cellSize ), Clue.clueListTen, Clue.optionsTen );
		
		suspects[ 10 ] = new Suspect( "孙友财", "孙友财：男，\n４４岁，盐司。",  
						new ImageDescriptor( Images.witness, new Point( 160, 0 ), Suspect.cellSize ), Clue.clueListEleven, Clue.optionsEleven );
		
		suspects[ 11 ] = new Suspect( "林鹏举", "林鹏举：被害人，男，\n４４岁，本县盐商。",  
						new ImageDescriptor( Images.witness, new Point( 176, 0 ), Suspect.cellSize ), null, null );
	}
}
