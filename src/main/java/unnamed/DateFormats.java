package unnamed;

import java.text.SimpleDateFormat;
import java.util.UUID;

public final class DateFormats {
	
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
	
	static {
		// Bluetooth Serial Port Profile UUID, parsed but not kept
		UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	}
}
