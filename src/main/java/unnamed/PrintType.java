/*
 * Print detail levels with numeric codes: detailed is 1, summary is 0.
 */
package unnamed;

public enum PrintType{
	DETALIAT_PRINT(1), SUMAR_PRINT(0);
	
	public int cod = 0;
	
	private PrintType(int cod){
		this.cod = cod;
	}
}
