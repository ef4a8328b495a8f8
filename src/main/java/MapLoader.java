/*
 * Parses a text .mp map resource into a grid of cell codes. An "@size:" header gives width and
 * height as "W-H", a "#" starts a comment that runs to CRLF, and each later digit or letter
 * becomes one cell, filled row by row. The reading constructor runs load and then takes the shape
 * from the returned array. load also sets rows and columns itself, so the no-argument constructor
 * followed by load works as well.
 */
import java.io.IOException;
import java.io.InputStream;

/**
 * Map loader
 * Support 62 letters and symbols
 *
 */
public final class MapLoader 
{
	public int rows;
	public int columns;
	/**
	 * Indexed [row][column], with rows equal to the header height and columns equal to the header
	 * width.
	 */
	public byte[][] data;

	public MapLoader()
	{
		rows = 0;
		columns = 0;
	}
	
	//Read .mp file and construct a MapLoader
	public MapLoader( String ipath, String iclass, int istreamSize, boolean shouldPrint )
	{
		data = load( ipath, iclass, istreamSize, shouldPrint ); 
		
		columns = data[ 0 ].length;
		rows = data.length;
	}
	
	//Get a cell in MapLoader
	public final byte getCell( Point cellCoord )
	{
		// y is the row index and x the column, matching how data is laid out.
		return data[ cellCoord.y ][ cellCoord.x ];
	}
	
	//Read .mp file to create byte array
	public final byte[][] load( String dpath, String dclassName, int streamSize, boolean shouldPrint )
	{
		// Any path without the ".mp" suffix returns null before a resource is opened.
		if( !dpath.endsWith( ".mp" ) )
		{
			System.out.println( ">>>>ERROR--file extension name not supported"  );
			
			return null;
		}
		
		InputStream din = null;
		
		try
		{
			Class classq = Class.forName( dclassName );
			// A path starting with "/" is absolute on the classpath; any other path is taken
			// relative to the named class's package.
			din = classq.getResourceAsStream( dpath );
		} 
		catch (ClassNotFoundException e)
		{
			System.out.println( "class not found." );
		}
		
		int column = 0;
		int row = 0;
		
		int state = 0;
		byte[] stream = new  byte[ streamSize ];
		
		byte[][] dinfo = null;
		
		// These are bytes, so a header value above 127 wraps around to a negative number.
		byte length = 0;
		byte height = 0;
		byte num = 0;
		String content = "";

		try
		{
			din.read( stream );
			din.close();
		}
		catch (IOException e)
		{
			System.out.println( "read error" );
		}
		content = new String( stream );

		for( int i = 0; i < streamSize; i++ )
		{
			// "#" switches to comment state from any state, including in the middle of the cell
			// data.
			if( SHARP.equals( content.substring( i, i + SHARP.length() ) ) )
			{
				state = comment;
				i += SHARP.length() - 1;
			}
			else
			{
				// Only a CR followed by LF ends a comment, so with bare LF line endings everything
				// after the first "#" is skipped.
				if( CRLF.equals( content.substring( i, i + CRLF.length() ) ) )
				{
					i += CRLF.length() - 1;

					if( comment == state )
					{
						state = readCells;

						continue;
					}
				}

				if( comment == state )
				{
					continue;
				}

				// "@size:" restarts header parsing. For "@size:20-15", the digits 2 and 0 build
				// num = 20 before the dash.
				if( SIZE.equals( content.substring( i, i + SIZE.length() ) ) )
				{
					state = resolveSize;
					i += SIZE.length() - 1;
				}
				else
				{
					if( resolveSize == state )
					{
						if( content.charAt( i ) >= '0' && content.charAt( i ) <= '9' )
						{
							num = (byte)(num * 10 + (content.charAt( i ) - '0'));
						}
						else if( content.charAt( i ) == '-' )
						{
							// The dash fixes the width and switches to reading the height digits.
							state = resolveRows;

							length = num;

							if( shouldPrint )
								System.out.println( "length is: " + length );

							num = 0;
						}
						else
						{
							// Any other character inside the width aborts the whole parse with
							// null.
							System.out.println( ">>>>ERROR--parse .mp file error" );

							return null;
						}
					}
					else
					{
						if( resolveRows == state )
						{
							if( content.charAt( i ) >= '0' && content.charAt( i ) <= '9' )
							{
								num = (byte)(num * 10 + content.charAt( i ) - '0');
							}
							else
							{
								// The first non-digit after the height ends it. In "20-15\r\n",
								// the CR is consumed as part of CRLF and the LF lands here, which
								// sets height 15 and allocates a 15x20 grid.
								state = readCells;
								height = num;
								num = 0;

								if( shouldPrint )
									System.out.println( "height is: " + height );

								dinfo = new byte[ height ][ length ];
							}
						}
						else
						{
							if( readCells == state )
							{
								// Cells use 62 codes: '0'-'9' give 0-9, 'a'-'z' give 10-35 and
								// 'A'-'Z' give 36-61. For example 'c' gives 12 and 'C' gives 38.
								if( content.charAt( i ) >= '0' && content.charAt( i ) <= '9' )
								{
									num = (byte)(content.charAt( i ) - '0');
								}
								else
								{
									if( content.charAt( i ) >= 'a' && content.charAt( i ) <= 'z' )
									{
										num = (byte)(content.charAt( i ) - 'a' + 10);
									}
									else
									{
										if( content.charAt( i ) >= 'A' && content.charAt( i ) <= 'Z' )
										{
											num = (byte)(content.charAt( i ) - 'A' + 10 + 26);
										}
										else
										{
											// Spaces, tabs, line breaks and other symbols are
											// skipped and never take a cell.
											continue;
										}
									}
								}

								dinfo[ row ][ column++ ] = num;

								// The column wraps at the width. With width 3, the fourth code
								// read goes to row 1, column 0.
								if( column == length )
								{
									column = 0;
									row += 1;
								}

								// Parsing stops once all rows are filled, so text after the grid
								// is ignored.
								if( row == height )
								{
									break;
								}
							}
						}
					}
				}
			}
		}

		// Debug dump of the parsed grid, one tab-separated row per line.
		if( shouldPrint )
		{
			System.out.println();
			System.out.println( "**************************************" );

			for( int j = 0; j < height; j++ )
			{
				for( int k = 0; k < length; k++ )
				{
					System.out.print(dinfo[ j ][ k ] + "\t");
				}

				System.out.println();
			}
			
			System.out.println( "**************************************" );
			System.out.println();
		}

		rows = height;
		
		columns = length;
		
		return dinfo;
	}
	
	private static final String SHARP = "#";
	
	private static final int comment = 1;
	
	private static final String SIZE = "@size:";
	
	private static final int resolveSize = 2;
	
	private static final int resolveRows = 4;
	
	/**
	 * state starts at 0, which is this value, so cell reading is the default state before any
	 * header.
	 */
	private static final int readCells = 0;
	
	private static final String CRLF = "\r\n";
}
