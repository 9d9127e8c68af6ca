/*
 * Holds a single shared serial port connection, through purejavacomm, to the port named by
 * portName, which must be set before connect. connect opens that port at 9600 baud, 8 data bits, 1
 * stop bit and no parity, with RTS low and DTR high. It then hands the port's streams to the
 * inherited fields and marks the connection up. Any failure marks it down, closes the port and
 * logs. disconnect closes streams and port, then pauses.
 */
package unnamed;

import purejavacomm.CommPortIdentifier;
import purejavacomm.NoSuchPortException;
import purejavacomm.SerialPort;

public class SerialPortConnection extends SerialConnection {
	private static final String LOG_TAG = SerialPortConnection.class.getSimpleName();
	private SerialPort  serialPort;
	private static SerialPortConnection instance = null;
	
	public String portName;


	private SerialPortConnection() {
	}


	/**
	 * Lazy creation is synchronized so concurrent first callers share one instance.
	 */
	public synchronized static SerialPortConnection getInstance() {
		if (instance == null) {
			instance = new SerialPortConnection ();
		}
		return instance;
	}


	@Override
	public final synchronized void connect()  {
		try{
			try{
				Thread.sleep(2000);
			}catch(InterruptedException ie){}
			CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(portName);
			// Waits up to 2000 ms for the port to become free, registering LOG_TAG as the owner
			// name.
			serialPort = (SerialPort) portId.open(LOG_TAG, 2000); 
			
			serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			serialPort.setRTS(false);
			serialPort.setDTR(true);
			StringBuilder sb = new StringBuilder();
			sb.append(">>>>> Initializare port corecta. Setari : ");
			sb.append(" \nbaudRate : ").append(serialPort.getBaudRate());
			sb.append(" \nflow : ").append(serialPort.getFlowControlMode());
			sb.append(" \nparity : ").append(serialPort.getParity());
			sb.append(" \ndata bits : ").append(serialPort.getDataBits());
			sb.append(" \nstop bits : ").append(serialPort.getStopBits());
			outputStream = serialPort.getOutputStream();
			inputStream  = serialPort.getInputStream();
			this.setConnected(true);
		}catch(Exception e){
			// Marks the connection down before cleanup, so callers stop using streams from a
			// half-opened port.
			this.setConnected(false);
			if(serialPort != null){
				serialPort.close();
			}
			// A missing port is logged by name alone; any other failure also logs the exception.
			logger.log(e instanceof NoSuchPortException ? "PORT INEXISTENT : " + portName : "EROARE PORT : " + portName + " : " + e);
		}
	}


	@Override
	public final void disconnect()  {
		setConnected(false);
		if(serialPort != null){
			try{
				outputStream.close();
				inputStream.close();
			}catch(Exception e){
				//nu e problema, portul e oricum inchis
			}
			serialPort.close();
			serialPort = null;
		}else{
			// With no open port, returns at once, skipping the 3-second pause.
			return;
		}
		try{
			// The 3-second pause runs only after a port was actually closed, so disconnect blocks
			// that long.
			Thread.sleep(3000);
		}catch(InterruptedException ie){}
	}
}
