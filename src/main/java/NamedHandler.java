/**
 * Pairs a string key with a TextBox; hasHandler reports whether one is set.
 */
public final class NamedHandler {
	public String key;
	public TextBox handler;
	public NamedHandler(String key, TextBox handler){
		this.key= key;
		this.handler = handler;
	}
	public final boolean hasHandler(){
		if(null==handler){
			return false;
		}
		return true;
	}
}
