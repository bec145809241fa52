package app.logging.context;

/**
 * Names the loggers made for one part of the app; each event carries the context it was logged in.
 */
public class LogContext {

    private final String name;

    public LogContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
