/*
 * Button action that logs the current cashier out, then resets the frame's login view and
 * refreshes the status, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.deversoft.cashkiosk.gui.MainFrame;

public final class LogoutButtonListener implements ActionListener{
		
	private MainFrame frame;
		
	public LogoutButtonListener(MainFrame frame){
		this.frame = frame;
	}
	
	public final void actionPerformed(ActionEvent e){
		CashierSession.getCurrent().cashier.logout();
		MainFrame.resetLogin(frame);
		MainFrame.updateStatus();
	}
		
}
