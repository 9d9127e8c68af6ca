package unnamed;

/**
 * The user gave up building the panel.
 */
public final class PanelException extends Exception {
}
