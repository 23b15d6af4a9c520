/*
 * The constructor makes one blocking request to learn the file size, so it must run off the main
 * thread. download preallocates the file, starts a RangeThread for each non-empty range, waits for
 * them all and rethrows a stored error. The threads share the downloaded counter under this
 * object's lock and the volatile stopped flag.
 */
package tf56.tradedriver.dl.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one file into a folder (named after the url's last path segment) with several
 * threads, each fetching its own byte range; the listener hears the bytes downloaded so far.
 */
class FileDownloader {

	/** Told of the bytes downloaded so far. */
	interface ProgressListener {
		void onDownloadSize(int size);
	}

	private final String url;
	private final File saveFile;
	private final int threadCount;
	private final int fileSize;
	private int downloaded;
	private volatile boolean stopped;

	FileDownloader(Context context, String url, File saveDir, int threadCount) throws IOException {
		this.url = url;
		this.threadCount = threadCount;
		// The name is everything after the last slash, query string included; an empty name falls
		// back to download.apk.
		String name = url.substring(url.lastIndexOf('/') + 1);
		saveFile = new File(saveDir, name.length() > 0 ? name : "download.apk");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			fileSize = connection.getContentLength();
		} finally {
			connection.disconnect();
		}
		// getContentLength is -1 when the length is unknown, so a missing length rejects the
		// download.
		if (fileSize <= 0) {
			throw new IOException("unknown file size of " + url);
		}
	}

	int getFileSize() {
		return fileSize;
	}

	File getSaveFile() {
		return saveFile;
	}

	void stop() {
		stopped = true;
	}

	/** Returns when every range is downloaded, the download is stopped, or a range failed. */
	void download(ProgressListener listener) throws Exception {
		RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
		// Sizing the file first lets each thread seek to its own offset and write without
		// overlapping the others.
		file.setLength(fileSize);
		file.close();
		// Ceiling division: 10 bytes over 3 threads gives a block of 4 and the ranges 0-3, 4-7 and
		// 8-9. threadCount must be positive, or this throws ArithmeticException.
		int block = (fileSize + threadCount - 1) / threadCount;
		List<RangeThread> threads = new ArrayList<RangeThread>();
		for (int i = 0; i < threadCount; i++) {
			int start = i * block;
			int end = Math.min(fileSize, start + block) - 1;
			// Skips empty ranges: 5 bytes over 8 threads gives a block of 1, so threads 5 to 7
			// would start past the end.
			if (start <= end) {
				RangeThread thread = new RangeThread(start, end, listener);
				threads.add(thread);
				thread.start();
			}
		}
		for (RangeThread thread : threads) {
			thread.join();
		}
		// Errors are checked only after every join, so the error of the earliest range in order is
		// the one thrown.
		for (RangeThread thread : threads) {
			if (thread.error != null) {
				throw thread.error;
			}
		}
	}

	private synchronized int addDownloaded(int count) {
		downloaded += count;
		return downloaded;
	}

	private class RangeThread extends Thread {
		private final int start;
		private final int end;
		private final ProgressListener listener;
		Exception error;

		RangeThread(int start, int end, ProgressListener listener) {
			this.start = start;
			this.end = end;
			this.listener = listener;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
				// A plain 200 would send the whole file, so anything other than 206 fails this
				// range.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					connection.disconnect();
					throw new IOException("no range support at " + url);
				}
				InputStream in = connection.getInputStream();
				RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
				try {
					file.seek(start);
					byte[] buffer = new byte[8192];
					int remaining = end - start + 1;
					int read;
					// stopped is checked before each read, and a stopped thread ends without an
					// error.
					while (!stopped && remaining > 0
							&& (read = in.read(buffer, 0, Math.min(buffer.length, remaining))) != -1) {
						file.write(buffer, 0, read);
						remaining -= read;
						// The listener is called on this worker thread with the running total
						// across all threads.
						listener.onDownloadSize(addDownloaded(read));
					}
				} finally {
					file.close();
					in.close();
					connection.disconnect();
				}
			} catch (Exception e) {
				error = e;
			}
		}
	}
}
