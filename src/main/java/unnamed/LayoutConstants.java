/*
 * One shared colour constant, built from three hexadecimal RGB components.
 */
package unnamed;

import java.awt.Color;

public final class LayoutConstants {

    public static final Color tabBackground = new Color(0xDD, 0xE8, 0xF3);
}
