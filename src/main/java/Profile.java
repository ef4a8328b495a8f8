/**
 * Plain record that pairs a name and a description with a portrait image descriptor.
 */
public class Profile
{
	public String name;
	public ImageDescriptor portrait;
	public String description;
	
	public Profile( String iname, String idesc, ImageDescriptor iport )
	{
		name = iname;
		description = idesc;
		portrait = iport;
	}
}
