package ro.ixsanix.restaurant.gui.touch2;

import java.awt.BorderLayout;
import java.awt.event.HierarchyEvent;
import java.util.Vector;

import javax.swing.JScrollPane;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.BasePanel;
import unnamed.LocationPanel;
import unnamed.OrderPanel;

/**
 * Touch screen of rooms and their orders: the rooms on the left, the chosen room's order on the
 * right. Subclasses create the two panels.
 */
public abstract class TouchMain2 extends BasePanel {

    protected RestLogic logic;
    protected Vector<Object[]> locationData;
    protected Vector<Object[]> orderData;
    protected Vector<Object[]> orderOptions;
    protected OrderPanel orderPanel;
    protected LocationPanel locationPanel;
    /** The chosen room, null until one is pressed. */
    public Object[] location;

    protected abstract void createOrderPanel();

    protected abstract void createLocationPanel();

    @Override
    public void doStuff() {
        logic = RestLogic.getInstance();
        locationData = logic.getLocations(-1);
        orderData = new Vector<>();
        orderOptions = logic.getPreparationModes();
        createLocationPanel();
        createOrderPanel();
        setLayout(new BorderLayout());
        add(new JScrollPane(locationPanel), BorderLayout.WEST);
        add(orderPanel, BorderLayout.CENTER);
        // what the other tabs added shows each time this one is shown
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) refresh();
        });
    }

    /** Makes the room the chosen one and shows its order. */
    public void selectLocation(Object[] room) {
        location = room;
        orderPanel.showOrder();
    }

    /** Reads the rooms, products and preparation modes again. */
    @Override
    public void refresh() {
        locationPanel.refresh();
        orderPanel.refresh();
    }
}
