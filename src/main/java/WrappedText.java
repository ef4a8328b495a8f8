/*
 * Breaks a text into display lines by a width count and shows them one line per page through
 * PagedText's paging. setText must run before paintText: it rebuilds lines and lineCount from the
 * text the superclass stores, then sets pageCount, which paintText reads together with pageIndex.
 * Width is counted as one unit for ASCII and two for other characters, never measured with the
 * font.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class WrappedText extends PagedText 
{
	/**
	 * Forces one line per page, advanced one line at a time; the pageCount formula in setText
	 * relies on these values.
	 */
	public WrappedText(SpriteImage inpageImage, Point inimageOffset, Font infont, Point intextOffset, Viewport inview) 
	{
		super( inpageImage, inimageOffset, infont, intextOffset, inview );
		super.linesPerPage  = 1;
		super.linesPerStep = 1;
		// The page image passed to the superclass is dropped here.
		pageImage = null;
		pageImageOffset = new Point();
	}
	
	/**
	 * Default break characters, used only while breakChars is null. A line that fills up on one of
	 * these keeps it rather than pushing it to the next line.
	 */
	private static final char[] punctuation = { ',', '.', '!', '?', ':', '@', 
												'，', '。', '！', '？', '：', '；', '…', '、', '～' };
	/**
	 * Holds the first lineCount entries of the wrapped text; room for 20 at first, grown by 20 in
	 * addLine.
	 */
	private String[] lines = new String[20];
	private char[] breakChars = null;

	/**
	 * Splits the text into the display lines it keeps. ASCII counts as one width unit and other
	 * characters as two, and a line ends when it reaches or passes (inwidth + 1) * 2 units.
	 */
	public final void setText( String intext, int inwidth ) 
	{
		super.setText( intext, inwidth );
		// text and textLength come from super.setText, which must store the string first.
		char[] content = text.toCharArray();
		
		lineCount = 0;
		int lastLine = 0;
		int chars = 0;
		int units = 0;
		// Example: with inwidth 10 a line is cut at 22 units, that is 11 Chinese characters or 22
		// ASCII ones.
		for( int i = 0; i < textLength; i ++ )
		{
			if( content[ i ] == '\n' )
			{
				// Consecutive newlines add no empty line. Only the start index moves past them.
				if( chars != 0 )
				{
					addLine( content, lastLine, chars );
					lastLine = i + 1;
					chars = 0;
					units = 0;
				}
				else
				{
					lastLine = i + 1;
				}
				
				continue;
			}
			
			chars ++;
			
			// ASCII characters take one width unit, all others two
			if( content[ i ] <= 127 )
			{
				units ++;
			}
			else
			{
				units += 2;
			}
			
			// Example with inwidth 10: the eleventh Chinese character brings units to 22. If it is
			// not a break character, the first ten form the line and the eleventh starts the next
			// with 2 units; if it is '，', all eleven stay on the line.
			if( units >= ( ( inwidth + 1 ) * 2 ) )
			{
				// The last character moves to the next line unless it is a break character, so
				// punctuation never starts a line.
				if( !isBreakChar( content[ i ] ) )
				{
					addLine( content, lastLine, chars - 1 );
					lastLine = i;
					chars = 1;
					units = ( content[ i ] <= 127 ) ? 1 : 2;
				}
				else
				{
					addLine( content, lastLine, chars );
					lastLine = i + 1;
					chars = 0;
					units = 0;
				}
			}
		}
		
		// Keeps the last line when the text does not end in a newline.
		if( chars != 0 )
		{
			addLine( content, lastLine, chars );
		}
		
		// With one line per page and a step of one, this equals lineCount. For example, 5 lines
		// give 1 + (5 - 1 - 0) / 1 = 5 pages, and 0 lines give 0.
		pageCount = 1 + ( lineCount - 1 - ( linesPerPage - linesPerStep ) ) / linesPerStep;
	}
	
	public final void paintText( Graphics g )
	{
		// Without its own font, the Graphics object's current font is used.
		if( font != null )
		{
			g.setFont( font );
		}
		
		Font ifont = g.getFont();
		// Line pitch is the font height plus 2 pixels.
		int lineHeight = 2 + ifont.getHeight();
		
		// A NullPointerException here is swallowed, so the page image is still painted.
		try
		{
			for( int i = 0; i < linesPerPage; i ++ )
			{
				// The last page may hold fewer lines than linesPerPage.
				if( pageIndex * linesPerStep + i >= lineCount )
				{
					break;
				}
				
				// Lines start at the bounds' top-left shifted by textOffset, one pitch apart.
				g.drawString( lines[ pageIndex * linesPerStep + i ], ( bounds.topLeft.x ) + textOffset.x, ( bounds.topLeft.y ) + textOffset.y + ( i * lineHeight ), Graphics.TOP | Graphics.LEFT );
			}
		}
		catch( NullPointerException e )
		{
		}
		
		paintPageImage( g );
	}
	
	/**
	 * Checks breakChars when it is set, otherwise the default punctuation list.
	 */
	private boolean isBreakChar( char iletter )
	{
		if( breakChars != null )
		{
			for( int i = 0; i < breakChars.length; i ++ )
			{
				if( iletter == breakChars[ i ] )
				{
					return true;
				}
			}
		}
		else
		{
			for( int i = 0; i < punctuation.length; i ++ )
			{
				if( iletter == punctuation[ i ] )
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void addLine( char[] icontent, int istart, int ilength )
	{
		// Grows the array by 20 entries whenever it is full.
		if( lineCount == lines.length )
		{
			String[] temp = new String[ lineCount + 20 ];
			System.arraycopy( lines, 0, temp, 0, lineCount );
			lines = temp;
		}
		
		// new String copies the range, so the stored line keeps no link to content.
		lines[ lineCount ++ ] = new String( icontent, istart, ilength );
	}
}
