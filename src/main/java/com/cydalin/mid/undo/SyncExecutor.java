package com.cydalin.mid.undo;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread.
 */
public class SyncExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
