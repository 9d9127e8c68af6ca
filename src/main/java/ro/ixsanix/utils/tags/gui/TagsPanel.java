/*
 * Lists and edits the product tags: the NUME column of TAGURI.
 */
package ro.ixsanix.utils.tags.gui;

import ro.ixsanix.utils.gui.table.TableListPanel;

/**
 * The product tags.
 */
public class TagsPanel extends TableListPanel {

    public TagsPanel() {
        super("TAGURI", "NUME", "Tag");
    }
}
