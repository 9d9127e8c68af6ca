/*
 * Printer status messages, each pairing a text with a MessageLevel; four levels appear across the
 * constants. ResponseHandler tests five of them by identity (msg00, msg11, msg12, msg20 and
 * msg23). Every other constant is only logged there. Ordinals follow declaration order, not the
 * numeric prefixes: msg16, for example, sits between msg11 and msg12.
 */
package unnamed;

public enum PrinterMessage {

	msg00_SYNTAX_ERROR("Eroare de sintaxa.", MessageLevel.LOG_TO_FILE),
	msg01_INVALID_COMMAND_CODE("Cod de comanda incorect", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg02_REAL_TIME_CLOCK_SYNC_ERR("Real time clock sync error", MessageLevel.BLOCK_SALE),
	msg03_CUSTOMER_DISPLAY_ERROR("Afisaj client neconectat", MessageLevel.BLOCK_SALE),
	msg04_PRINTING_MECHANISM_FAILURE("Eroare la mecanismul de tiparire", MessageLevel.BLOCK_SALE),
	msg05_GENERAL_ERROR("General error -OR al errors marked whit \"#\".", MessageLevel.LOG_TO_FILE),
	msg06_COVER_IS_OPEN("Capac deschis", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg10("Depasire suma maxima", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg11_COMMAND_NOT_ALLOWED_IN_CURRENT_FISCAL_MODE("Comanda nu poate fi executata in modul fiscal actual. Activati modul \"Conexiune PC\"", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg16("Internal tax terminal does not respond.", MessageLevel.BLOCK_SALE),
	msg12_24_hours_since_last_report("24 ore depasite de la ultimul raport Z", MessageLevel.SHOW_TO_USER_AND_POPUP),

	msg20_NO_PAPER("Lipsa hartie", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg21_PAPER_SOON_FINISHED("Hartia pe terminate", MessageLevel.LOG_TO_FILE),
	msg22_ELECTRONIC_JOURNAL_FULL("End of KLEN (les than 1Mb free).", MessageLevel.BLOCK_SALE), 
	msg23_FISCAL_RECEIPT_OPEN("(INFO) A fiscal receipt is open.", MessageLevel.LOG_TO_FILE), 
	msg24_ELECTRONIC_JOURNAL_NEARLY_FULL("Jurnal electronic aproape plin (10Mb liberi).", MessageLevel.SHOW_TO_USER_AND_RAISE_WINDOW),
	msg25("(INFO) A non-fiscal receipt is open.", MessageLevel.LOG_TO_FILE), 
	msg41("(INFO) ENK (EIK - Unified Identification Code) is set.", MessageLevel.LOG_TO_FILE), 
	msg42("The serial number on fiscal memory is set.", MessageLevel.LOG_TO_FILE), 
	/**
	 * Three constants share the msg44 prefix and differ only by suffix, so the prefix alone does
	 * not identify a message.
	 */
	msg43_FISCAL_MEMORY_NEAR_FULL("Mai putin de 50 de intrari in memoria fiscala !! Contactati urgent servisantul !!", MessageLevel.SHOW_TO_USER_AND_POPUP),
	msg44_FISCAL_MEMORY_FULL("Memoria fiscala plina !! Contactati urgent servisantul !!", MessageLevel.BLOCK_SALE),
	
	msg44_FISCAL_MEMORY_DAMAGED_OR_MISSING("Memoria fiscala lipsa sau defecta !! Contactati urgent servisantul !!", MessageLevel.BLOCK_SALE),
	msg44_FISCAL_MEMORY_ACCES_ERROR("Memoria fiscala nu se poate accesa !! Contactati urgent servisantul !!", MessageLevel.BLOCK_SALE),
	
	msg45("OR of all mistakes marked by \"*\" from bytes 4 and 5.", MessageLevel.LOG_TO_FILE), 
	msg51("(INFO) The fiscal memory is formatted.", MessageLevel.LOG_TO_FILE), 
	msg53("The cash register is in fiscal mode.", MessageLevel.LOG_TO_FILE), 
	msg54("Tax rates have been entered at least once.", MessageLevel.LOG_TO_FILE);


	/**
	 * Neither field is exposed and toString is not overridden, so logging a constant prints its
	 * name, e.g. msg20_NO_PAPER, not errText.
	 */
	private String errText;
	private MessageLevel level;
	
	private PrinterMessage(String errText, MessageLevel level){
		this.errText = errText;
		this.level = level;
	}
	
}
