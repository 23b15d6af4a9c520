/*
 * Thread factory that logs a running count under the tag "new Thread" and returns a plain
 * default-named thread for each task.
 */
package com.bradeno.baselib.async;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CountingThreadFactory implements ThreadFactory
{

	// 已创建的线程数
	AtomicInteger threadCount = new AtomicInteger(0);

	public Thread newThread(Runnable r)
	{
		// The counter only grows, so it counts threads created over the factory's life, not live
		// ones.
		Log.i("new Thread", threadCount.incrementAndGet() + "");
		return new Thread(r);
	}
}
