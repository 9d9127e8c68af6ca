/*
 * Maps numeric device failure codes to named constants and back.
 */
package unnamed;

public enum DeviceFailureCode {
	DROP_CASSETTE_MOTOR_FAILURE(80), TRANSPORT_MOTOR_SPEED_FAILURE(81), TRANSPORT_MOTOR_FAILURE(82), ALIGNING_MOTOR_FAILURE(83), INITIAL_CASSETTE_STATUS_FAILURE(84), OPTIC_CANAL_FAILURE(85), MAGNETIC_CANAL_FAILURE(86), CAPACITANCE_CANAL_FAILURE(95);
	
	int code;
	
	private DeviceFailureCode(int code){
		this.code = code;
	}
	
	public static DeviceFailureCode fromCode(int code){
		for(DeviceFailureCode failure : values()){
			if(failure.code == code){
				return failure;
			}
		}
		// A code with no constant, such as 87, falls through to null, so callers must check for
		// it.
		return null;
	}
}
