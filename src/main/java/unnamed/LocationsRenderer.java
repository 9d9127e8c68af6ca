/*
 * Renders a row as a single cell holding its element at index 1.
 */
package unnamed;

/**
 * A location's name.
 */
public final class LocationsRenderer implements ListRenderer {

    @Override
    public Object[] getCells(Object item) {
        return new Object[]{((Object[]) item)[1]};
    }
}
