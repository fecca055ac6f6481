package app.queue;

import java.util.concurrent.Executor;

/**
 * A task waiting in a hub's serial queue, with the executor it is to run on.
 */
public final class QueuedTask {
    public final Runnable task;
    public final Executor executor;

    public QueuedTask(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
