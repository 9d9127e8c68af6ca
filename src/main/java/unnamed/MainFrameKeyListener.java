/*
 * Forwards only typed-key events, with the frame, to MainFrame.handleKey; key presses and releases
 * are ignored.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ro.deversoft.cashkiosk.gui.MainFrame;

public final class MainFrameKeyListener implements KeyListener{

	private MainFrame frame;
	
	public MainFrameKeyListener(MainFrame frame){
		this.frame = frame;
	}
	
	public final void keyPressed(KeyEvent e){}
	
	public final void keyReleased(KeyEvent e){}
	
	public final void keyTyped(KeyEvent e){
		// For KEY_TYPED events getKeyCode returns VK_UNDEFINED, so handleKey gets useful input
		// only from the character.
		MainFrame.handleKey(frame, e.getKeyCode(), e.getKeyChar());
	}
	
}
