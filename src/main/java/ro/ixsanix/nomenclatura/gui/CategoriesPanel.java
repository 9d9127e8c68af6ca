/*
 * Lists the CATEGORII names and adds a category from a one-field form.
 */
package ro.ixsanix.nomenclatura.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The product categories.
 */
public class CategoriesPanel extends TableListPanel {

    public CategoriesPanel() {
        super("CATEGORII", "NUME", "Categorie");
    }
}
