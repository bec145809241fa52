package com.cydalin.mid.undo;

import java.util.concurrent.Executor;

/**
 * An executor with its own worker that is started and stopped explicitly.
 */
public interface IExecutorService extends Executor {
    void start() throws Exception;

    void stop();
}
