/*
 * Records log calls as events instead of writing them out. Each level method maps to an slf4j
 * Level and calls log, which calls enqueue. enqueue builds a LogEvent stamped with the current
 * time, the calling thread's name and this logger's context and name, then adds it to the shared
 * queue passed to the constructor.
 */
package app.logging;

import app.logging.api.Logger;
import app.logging.context.LogContext;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public class QueueLogger implements Logger {

    public LogContext logContext;
    public String name;
    public Queue<LogEvent> queue;

    public QueueLogger(LogContext logContext, Queue<LogEvent> logQueue) {
        this.logContext = logContext;
        // The name is read once from the context here, so the context must be non-null.
        this.name = logContext.getName();
        this.queue = logQueue;
    }

    /**
     * The marker argument is not stored on the event. The thread name is captured here on the
     * calling thread, so each event records its origin even if another thread drains the queue. If
     * the queue is capacity-bounded, add throws when it is full instead of dropping the event.
     */
    public final void enqueue(Level level, Marker marker, String message, Object[] args,
                         Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setLogContext(logContext);
        logEvent.setLoggerName(name);
        logEvent.setMessage(message);
        logEvent.setArguments(args);
        logEvent.setThrowable(throwable);
        logEvent.setThreadName(Thread.currentThread().getName());
        this.queue.add(logEvent);
    }

    /**
     * 打印Error等级日志
     * @param message 消息内容
     */
    @Override
    public void error(String message) {
        log(Level.ERROR, message, null, null);
    }

    /**
     * 打印Warn等级日志
     * @param message 消息内容
     */
    @Override
    public void warn(String message) {
        log(Level.WARN, message, null, null);
    }

    /**
     * 打印Error等级日志
     * @param message 消息内容
     * @param e 异常栈
     */
    @Override
    public void error(String message, Throwable e) {
        log(Level.ERROR, message, null, e);
    }

    /**
     * 打印Warn等级日志
     * @param message 消息内容
     * @param args 成员对象
     */
    @Override
    public void warn(String message, Object args) {
        // The single argument is wrapped in a one-element array, so events always carry arguments
        // as an array or as null.
        log(Level.WARN, message, new Object[]{args}, null);
    }

    /**
     * 打印Warn等级日志
     * @param message 消息内容
     * @param arg1 成员对象1
     * @param arg2 成员对象2
     */
    @Override
    public void warn(String message, Object arg1, Object arg2) {
        log(Level.WARN, message, new Object[]{arg1, arg2}, null);
    }

    public final void log(Level level, String message, Object[] args, Throwable throwable) {
        // Every call made through log passes a null marker.
        enqueue(level, null, message, args, throwable);
    }

    /**
     * 打印Trace等级日志
     * @param message 消息内容
     */
    @Override
    public void debug(String message) {
        // Events from debug calls carry Level.TRACE rather than Level.DEBUG.
        log(Level.TRACE, message, null, null);
    }

    /**
     * 打印Info等级日志
     * @param message 消息内容
     */
    @Override
    public void info(String message) {
        log(Level.INFO, message, null, null);
    }

}
