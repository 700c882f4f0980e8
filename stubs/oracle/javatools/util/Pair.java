// Stands in for the host IDE's type of the same name: two values held together.
package oracle.javatools.util;

public class Pair<F, S> {
    private final F _first;
    private final S _second;

    public Pair(F first, S second) {
        _first = first;
        _second = second;
    }

    public F getFirst() {
        return _first;
    }

    public S getSecond() {
        return _second;
    }

    /**
     * Picklists show Pairs, and a picked Pair is written by its text: the first element's.
     */
    @Override
    public String toString() {
        return String.valueOf(_first);
    }
}
