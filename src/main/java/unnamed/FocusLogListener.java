/*
 * Focus listener that only writes debug log lines stamped with the current time. On focus loss,
 * each line also names the component FocusManager reports as the current focus owner.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.FocusManager;

import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;

public final class FocusLogListener implements FocusListener{

	public final void focusGained(FocusEvent fe){
		Logger.logDebug(this, "Focus gained ( " + Formatters.currentDateAndTimeForFileSystem.format(new Date()) + " ) : ");
	}
	
	public final void focusLost(FocusEvent fe){
		// The owner is read at the moment of the loss event, so it may be null or not yet the
		// component receiving focus.
		Logger.logDebug(this, "Focus lost ( " + Formatters.currentDateAndTimeForFileSystem.format(new Date()) + " ) to : " + FocusManager.getCurrentManager().getFocusOwner() + "");
	}
	
}
