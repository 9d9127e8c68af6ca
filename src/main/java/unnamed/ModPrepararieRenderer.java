/*
 * Renders a row as one cell, its element at index 1, like LocationsRenderer.
 */
package unnamed;

/**
 * A preparation mode's name.
 */
public final class ModPrepararieRenderer implements ListRenderer {

    @Override
    public Object[] getCells(Object item) {
        return new Object[]{((Object[]) item)[1]};
    }
}
