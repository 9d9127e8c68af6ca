/*
 * Ends the whole program at once with exit status 0.
 */
package unnamed;

public final class ApplicationExit {

    public static void exit() {
        System.exit(0);
    }
}
