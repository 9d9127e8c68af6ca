package unnamed;

import javax.swing.JPanel;

/**
 * A module or tab: built by doStuff, reloaded by refresh.
 */
public abstract class BasePanel extends JPanel {

    /** Where the panel logs what its user does; the modules hand theirs to their tabs. */
    protected Object userLogInterface;

    public abstract void doStuff();

    public void refresh() {
    }

    public void setUserLogInterface(Object userLogInterface) {
        this.userLogInterface = userLogInterface;
    }
}
