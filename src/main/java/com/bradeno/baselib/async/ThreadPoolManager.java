/*
 * Process-wide thread pool behind a lazily created singleton: every call to execute goes to one
 * static executor built in the static initializer, so shutting it down through the instance stops
 * it for all callers. PooledTask subclasses submit themselves to this pool from their constructor.
 */
package com.bradeno.baselib.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *	线程池管理类
 */
public class ThreadPoolManager
{
	private static ThreadPoolManager instance;
	/**
	 * A SynchronousQueue holds nothing, so each task goes straight to an idle or new thread; once
	 * 128 threads are busy, the DiscardPolicy drops further tasks without any error.
	 */
	private static SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>(); // 等待队列
	private static ThreadFactory threadFactory = new CountingThreadFactory(); // 线程工厂
	private static ExecutorService executor; // 核心线程池

	private static final int CORE_POOL_SIZE = 4; // 核心线程数量
	private static final int MAX_POOL_SIZE = 128; // 最大线程数量
	/**
	 * Only threads beyond the 4 core ones exit after 30 idle seconds.
	 */
	private static final int KEEP_ALIVE_SECONDS = 30; //保活时间，秒为单位

	static
	{
		executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());
	}

	private ThreadPoolManager()
	{
	}

	public static ThreadPoolManager getInstance()
	{
		if (instance == null)
		{
			synchronized (ThreadPoolManager.class)
			{
				if (instance == null)
				{
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	public void execute(Runnable runnable)
	{
		executor.execute(runnable);
	}

	/**
	 * 关闭线程池，待等待队列和工作队列为空时，关闭线程池
	 */
	public void shutdown()
	{
		// After this, tasks passed to execute are rejected, and the DiscardPolicy drops them
		// silently.
		executor.shutdown();
	}

	/**
	 * 立刻关闭线程池，等待队列内容会被清空，工作队列完成后立刻关闭线程池
	 */
	public void shutdownNow()
	{
		executor.shutdownNow();
	}
	
	public static abstract class PooledTask implements Runnable
	{

		/**
		 * The task is handed to the pool from the main looper, so a subclass's constructor has set its
		 * fields before run reads them.
		 */
		public PooledTask()
		{
			final ThreadPoolManager pool = ThreadPoolManager.getInstance();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					pool.execute(PooledTask.this);
				}
			});
		}

	}
}
