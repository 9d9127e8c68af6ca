package unnamed;

/**
 * A module that Main shows as a tab of the front office.
 */
public interface ModuleInterface {

    void doStuff();

    void refresh();
}
