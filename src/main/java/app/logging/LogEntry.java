package app.logging;

import app.logging.context.LogContext;

/**
 * One logged event as a queue consumer reads it.
 */
public interface LogEntry {
    LogContext getLogContext();
}
