/*
 * Shows and edits the chosen room's order. The room is main.location, a row whose element at 0 is
 * the room id and at 1 its name. showOrder reloads the lines from logic.getOrder into the shared
 * orderData vector, resets the table and sums the prices. Product buttons come from the PRODUSE
 * table and the mode choices from orderOptions. addLine inserts a COMENZI row and then calls
 * showOrder, so the table and total follow each addition.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ro.ixsanix.restaurant.gui.touch2.TouchMain2;
import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * The chosen room's order: its lines (product, preparation mode, price) and total, a choice of
 * preparation mode and a button per product that adds a line.
 */
public class OrderPanel extends JPanel {

    private final RestLogic logic;
    private final TouchMain2 main;
    private final PanelFactory factory;
    private final Vector<Object[]> orderData;
    /**
     * Preparation mode rows, with the id at 0 and the shown name at 1.
     */
    private final Vector<Object[]> orderOptions;
    /**
     * COLUMNS drops each order line's first element, so the three shown cells are its elements 1
     * to 3.
     */
    private final ListTableModel tableModel = new ListTableModel(
            new String[]{"Produs", LicenseBase.modPreparare, "Pret"}, AppConfig.getColumnWidths(3),
            ListTableModel.COLUMNS);
    private final JLabel roomLabel = new JLabel();
    private final JLabel totalLabel = new JLabel();
    private final JComboBox<Object> modes = new JComboBox<>();
    private final JPanel products = new JPanel(new GridLayout(0, 3, 4, 4));

    public OrderPanel(RestLogic logic, TouchMain2 main, PanelFactory factory, Vector<Object[]> orderData,
            Vector<Object[]> orderOptions) {
        super(new BorderLayout());
        this.logic = logic;
        this.main = main;
        this.factory = factory;
        this.orderData = orderData;
        this.orderOptions = orderOptions;
        JPanel top = new JPanel(new BorderLayout());
        top.add(roomLabel, BorderLayout.CENTER);
        top.add(totalLabel, BorderLayout.EAST);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
        JPanel actions = new JPanel(new BorderLayout());
        actions.add(modes, BorderLayout.NORTH);
        actions.add(products, BorderLayout.CENTER);
        add(actions, BorderLayout.SOUTH);
        // The first showOrder also copes with no room chosen yet.
        showProducts();
        showOrder();
    }

    /** Reads the products and preparation modes again. */
    public void refresh() {
        orderOptions.clear();
        orderOptions.addAll(logic.getPreparationModes());
        showProducts();
    }

    private void showProducts() {
        modes.removeAllItems();
        // The combo box is filled in orderOptions order, so a selected index maps straight back to
        // a row there.
        for (Object[] mode : orderOptions) modes.addItem(mode[1]);
        products.removeAll();
        for (Object[] product : logic.list("PRODUSE")) {
            // The label joins the product's elements at 1 and 3; the element at 3 is also the
            // price written into an order line.
            JButton button = new JButton(product[1] + " " + product[3]);
            button.addActionListener(e -> addLine(product));
            products.add(button);
        }
        revalidate();
        repaint();
    }

    /** Reads the chosen room's lines and shows them with their total. */
    public void showOrder() {
        orderData.clear();
        // With no room chosen the list stays empty and the total shows zero.
        if (main.location != null) orderData.addAll(logic.getOrder((Integer) main.location[0]));
        tableModel.setItems(orderData);
        BigDecimal total = BigDecimal.ZERO;
        // Each line's element at 3 must be a BigDecimal price; e.g. lines of 12 and 8.50 give
        // "Total: 20.50".
        for (Object[] line : orderData) total = total.add((BigDecimal) line[3]);
        roomLabel.setText(main.location == null ? "Alegeti o camera" : LicenseBase.locatie + ": " + main.location[1]);
        totalLabel.setText("Total: " + total);
    }

    /** Adds a line of the product, in the chosen preparation mode, to the chosen room. */
    private void addLine(Object[] product) {
        if (main.location == null) {
            // Nothing is stored without a room; the user is asked to pick one first.
            AppUtils.errorDialog(factory.applicationName, "Alegeti mai intai o camera!", LicenseBase.eroare);
            return;
        }
        // The index is -1 when the box is empty, and the new line then gets a null mode id.
        int mode = modes.getSelectedIndex();
        logic.add("COMENZI", "ID_LOCATIE, ID_PRODUS, ID_MOD_PREPARARE, PRET", main.location[0], product[0],
                mode < 0 ? null : orderOptions.get(mode)[0], product[3]);
        showOrder();
    }
}
