package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import ro.deversoft.utils.noarch.Logger;

/** A serial line to a device: its streams once connected, and where it reports. */
public abstract class SerialConnection {

    /** Where a connection reports (a missing port, or why it would not open). */
    public interface Log {
        void log(String message);
    }

    protected OutputStream outputStream;
    protected InputStream inputStream;
    protected Log logger = message -> Logger.logDebug(this, message);
    private volatile boolean connected;

    public abstract void connect();

    public abstract void disconnect();

    public boolean isConnected() {
        return connected;
    }

    protected void setConnected(boolean connected) {
        this.connected = connected;
    }
}
