/*
 * Report kinds with string codes 0 to 2 and 5 to 8. fromCode ignores case and returns null for 3,
 * 4 or any other string.
 */
package unnamed;

public enum ReportType{

	RAPORT_SUMAR_DUPA_Z("0"), RAPORT_DETALIAT_DUPA_Z("1"), RAPORT_XML_DUPA_Z("2"), RAPORT_SUMAR_DUPA_DATA("5"), RAPORT_DETALIAT_DUPA_DATA("6"), RAPORT_XML_DUPA_DATA("7"), RAPORT_XML_DUPA_LUNA("8");

	String cod;

	private ReportType(String cod){
		this.cod = cod;
	}
	
	public static ReportType fromCode(String cod){
		for(ReportType rt : values()){
			if(rt.cod.equalsIgnoreCase(cod)) return rt;
		}
		return null;
	}
	
}
