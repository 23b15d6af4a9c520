/*
 * Creates plain threads for the pool in ThreadPool and logs a running count each time one is
 * created, so pool growth shows in the log.
 */
package tf56.tradedriver.net;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CountingThreadFactory implements ThreadFactory {
	// 计数器，加1表示创建了一个新线程
	AtomicInteger counter = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable r) {
		Log.i("new Thread", counter.incrementAndGet() + "");
		return new Thread(r);
	}
};
