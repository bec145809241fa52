/*
 * Checks that QueueLogger turns each logging call into one LogEvent on the given queue, in call
 * order. Each event carries the level, message, arguments, throwable, the LogContext's name and
 * the calling thread.
 */
package app.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.logging.context.LogContext;

import java.util.ArrayDeque;
import java.util.Queue;

import org.junit.Test;
import org.slf4j.event.Level;

public class QueueLoggerTest {

    @Test
    public void callsBecomeQueuedEventsWithLevelAndArguments() {
        LogContext context = new LogContext("export");
        Queue<LogEvent> queue = new ArrayDeque<>();
        QueueLogger logger = new QueueLogger(context, queue);
        IllegalStateException failure = new IllegalStateException("x");

        logger.info("started");
        logger.warn("slow {} {}", 1, 2);
        logger.error("failed", failure);
        // debug is queued at Level.TRACE, not DEBUG, as the assertion further down expects.
        logger.debug("detail");

        LogEvent info = queue.poll();
        assertEquals(Level.INFO, info.level);
        assertEquals("started", info.message);
        assertEquals("export", info.loggerName);
        assertSame(context, info.getLogContext());
        assertEquals(Thread.currentThread().getName(), info.threadName);

        LogEvent warn = queue.poll();
        assertEquals(Level.WARN, warn.level);
        // The values for the two {} placeholders are kept as an arguments array, in call order.
        assertArrayEquals(new Object[]{1, 2}, warn.arguments);

        LogEvent error = queue.poll();
        assertEquals(Level.ERROR, error.level);
        assertSame(failure, error.throwable);

        assertEquals(Level.TRACE, queue.poll().level);
        // Exactly four calls produce exactly four events; no call queues more than one.
        assertEquals(0, queue.size());
    }
}
