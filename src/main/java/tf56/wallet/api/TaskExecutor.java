/*
 * Provides a lazily created singleton over one static thread pool. Callers submit work through
 * execute, and TaskRunnable subclasses submit themselves as soon as they are constructed.
 */
package tf56.wallet.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// ------------------------------------------
// 任务执行器
// ------------------------------------------
public class TaskExecutor {
	
	private static final int CORE_POOL_SIZE = 4;
	private static final int MAX_POOL_SIZE = 128;
	private static final int KEEP_ALIVE_SECONDS = 30;
	
	/**
	 * A SynchronousQueue stores no tasks, so each task goes straight to an idle thread or to a new
	 * one, up to 128 threads; beyond that, DiscardPolicy drops the task silently.
	 */
	private static SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
	private static ThreadFactory threadFactory = new TaskThreadFactory();
	private static ExecutorService executor = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, 
			workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());

	private static TaskExecutor instance;
	
	private TaskExecutor() {
	}
	
	public static TaskExecutor getInstance() {
		if(instance == null) {
			synchronized(TaskExecutor.class) {
				if(instance == null) {
					instance = new TaskExecutor();
				}
			}
		}
		return instance;
	}

	public void execute(Runnable task) {
		executor.execute(task);
	}

	/**
	 * After shutdown the static pool rejects new work, and DiscardPolicy makes later execute calls
	 * drop their tasks without error.
	 */
	public void shutdown() {
		executor.shutdown();
	}

	public void shutdownNow() {
		executor.shutdownNow();
	}

	// ------------------------------------------
	// 创建时即提交执行的任务
	// ------------------------------------------
	public static abstract class TaskRunnable implements Runnable {
		/**
		 * Constructing an instance is enough to schedule it, so no separate execute call is
		 * needed.
		 */
		public TaskRunnable() {
			TaskExecutor executor = TaskExecutor.getInstance();
			executor.execute(this);
		}
	}
	
}
