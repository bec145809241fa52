/*
 * Holds one lazily created, process-wide SharedState with a mutable state value and listener.
 */
package rich;

public class SharedState {
    public static volatile SharedState instance;
    public int state = 1;
    public StateListener listener;

    /**
     * The double-checked lock builds at most one instance, and volatile makes other threads see it
     * only after it is fully constructed.
     */
    public static SharedState getInstance() {
        if (instance == null) {
            synchronized (SharedState.class) {
                if (instance == null) {
                    instance = new SharedState();
                }
            }
        }
        return instance;
    }

    public interface StateListener {
    }
}
