package app.logging.api;

/**
 * A named logger with SLF4J-style level methods; QueueLogger implements it.
 */
public interface Logger {
    void debug(String message);

    void info(String message);

    void warn(String message);

    void warn(String message, Object arg);

    void warn(String message, Object arg1, Object arg2);

    void error(String message);

    void error(String message, Throwable e);
}
