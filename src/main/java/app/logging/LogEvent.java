/*
 * A mutable record of one log call: context, logger name, thread name, millisecond timestamp,
 * slf4j level, message, arguments and throwable. QueueLogger fills it one setter at a time before
 * adding it to its queue.
 */
package app.logging;

import app.logging.context.LogContext;

import org.slf4j.event.Level;

public class LogEvent implements LogEntry{

    public LogContext logContext;
    public String loggerName;
    public String threadName;
    public long timestamp;
    public Level level;
    public String message;
    /**
     * Null when the logging call passed no arguments; otherwise the array is stored as it was
     * passed.
     */
    public Object[] arguments;
    /**
     * Null unless the call supplied an exception.
     */
    public Throwable throwable;

    public LogContext getLogContext() {
        return logContext;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogContext(LogContext logContext) {
        this.logContext = logContext;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
