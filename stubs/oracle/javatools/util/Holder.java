// Stands in for the host IDE's type of the same name: a mutable box for one value.
package oracle.javatools.util;

public class Holder<T> {
    private T _value;

    public T get() {
        return _value;
    }

    public void set(T value) {
        _value = value;
    }
}
