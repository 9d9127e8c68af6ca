package unnamed;

import ro.deversoft.cashkiosk.gui.MainFrame;

public final class LogoutTask implements Runnable{

	private MainFrame frame;
	
	public LogoutTask(MainFrame frame){
		this.frame = frame;
	}
	
	public final void run(){
    	try{
    		Thread.sleep(500);
    	}catch(InterruptedException ie){
    	}
    	
    	CashierSession cs = CashierSession.getCurrent();
    	System.out.println("USER LOGOUT REQUESTED");
    	// backdate the last activity past the timeout so the session counts as expired
    	cs.setLastActivity(System.currentTimeMillis() - (((cs.timeoutSeconds + 1) * 1000)));
		MainFrame.handleLogout(frame);
	}
	
}
