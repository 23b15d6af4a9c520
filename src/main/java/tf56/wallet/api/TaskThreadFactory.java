/*
 * Creates the task pool's threads, named wallet-task-1, wallet-task-2 and so on.
 */
package tf56.wallet.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbered background threads of the wallet's task pool.
 */
class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "wallet-task-" + count.getAndIncrement());
        // Daemon threads do not keep the process alive once the other threads end.
        thread.setDaemon(true);
        return thread;
    }
}
