// Stands in for the host IDE's type of the same name: class name helpers.
package oracle.jdeveloper.java.legacy;

public final class JotNames {
    private JotNames() {
    }

    public static String getShortClassName(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
