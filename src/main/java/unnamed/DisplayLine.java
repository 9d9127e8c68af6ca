/*
 * Maps display-line codes "0", "1" and "2" to constants; fromCode ignores case and returns null
 * for any other string.
 */
package unnamed;

public enum DisplayLine {
	
	CLEAR("0"), LINE1("1"), LINE2("2");

	String cod;
	
	private DisplayLine(String cod){
		this.cod = cod;
	}
	
	public static DisplayLine fromCode(String cod){
		for(DisplayLine l : values()){
			if(l.cod.equalsIgnoreCase(cod)) return l;
		}
		return null;
	}
	
}
