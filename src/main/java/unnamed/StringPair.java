/*
 * Mutable pair of strings whose package-private fields are read and written directly.
 */
package unnamed;

final class StringPair {

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    String first;
    String second;
}
