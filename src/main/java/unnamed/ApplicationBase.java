package unnamed;

/**
 * Base of the program's start classes.
 */
public abstract class ApplicationBase {
}
