/*
 * Subclasses TouchMain2, overriding its two panel-creation hooks to fill the inherited orderPanel
 * and locationPanel fields from inherited state.
 */
package ro.ixsanix.restaurant.gui.hotel;

import ro.ixsanix.restaurant.gui.touch2.TouchMain2;

import unnamed.LocationPanel;
import unnamed.OrderPanel;
import unnamed.PanelFactory;

public class HotelCamerePanel extends TouchMain2 {

	/**
	 * Declared final, so further subclasses cannot replace these panels.
	 */
	@Override
	protected final void createOrderPanel() {
		orderPanel = new OrderPanel(logic, this, PanelFactory.createDefault(),
				orderData, orderOptions);
	}

	@Override
	protected final void createLocationPanel() {
		locationPanel = new LocationPanel(logic, this, locationData);
	}

}
