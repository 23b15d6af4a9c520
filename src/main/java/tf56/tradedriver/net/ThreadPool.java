/*
 * Shares one ThreadPoolExecutor for background Runnables through a lazily created singleton. With
 * a SynchronousQueue each task goes straight to a thread: up to 4 core threads, then extra threads
 * up to 128 that exit after 30 idle seconds. Once 128 threads are busy, DiscardPolicy drops new
 * tasks without any error.
 */
package tf56.tradedriver.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 * 
 */
public class ThreadPool {

	// 核心线程池数量，表示能够同时执行的任务数量
	private static final int CORE_POOL_SIZE = 4;

	// 最大线程数量
	private static final int MAX_POOL_SIZE = 128;

	// 多余线程保持存活时间
	private static final int KEEP_ALIVE_SECONDS = 30;

	// 任务线程共享队列
	private static SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();

	// 线程工厂
	private static ThreadFactory threadFactory = new CountingThreadFactory();

	// 线程池执行器
	private static ExecutorService executor = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
			TimeUnit.SECONDS, workQueue, threadFactory,
			new ThreadPoolExecutor.DiscardPolicy());

	private ThreadPool() {
	}

	private static ThreadPool instance;

	public static ThreadPool getInstance() {
		if (instance == null) {
			synchronized (ThreadPool.class) {
				if (instance == null) {
					instance = new ThreadPool();
				}
			}
		}
		return instance;
	}

	/**
	 * 执行任务
	 * 
	 * @param runnable
	 *            要执行的任务
	 */
	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	/**
	 * The executor is static and never recreated, so after shutdown every later execute is
	 * silently discarded by DiscardPolicy.
	 */
	public void shutdown() {
		executor.shutdown();
	}

	public void shutdownNow() {
		executor.shutdownNow();
	}

	public static abstract class Task implements Runnable {
		/**
		 * Constructing a Task is what schedules it, so no separate execute call is needed and each
		 * construction submits one run.
		 */
		public Task() {
			ThreadPool.getInstance().execute(this);
		}
	}
}
