package unnamed;

import javax.swing.JPanel;

/**
 * Builds the panel a section shows; null asks to be called again.
 */
public interface PanelProvider {

    JPanel createPanel() throws PanelException;
}
