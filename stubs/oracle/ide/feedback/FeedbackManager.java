// Stands in for the host IDE's type of the same name: reports unexpected exceptions.
package oracle.ide.feedback;

public final class FeedbackManager {
    private FeedbackManager() {
    }

    public static void reportException(Exception e) {
        e.printStackTrace();
    }
}
