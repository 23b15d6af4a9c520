/*
 * Downloads one URL on a background thread into a directory, keeping the URL's file name, and
 * reports the result to CacheManager.startupListener as a Message. The message has arg1 4 and the
 * saved path when the URL contains ".apk", arg1 3 and the path otherwise, and arg1 8 with no path
 * on failure. The constructor resolves the URL and target file, and doInBackground runs
 * downloadFile. That method skips the transfer when an equally long file already exists and
 * otherwise streams the body through copyStream. onPostExecute sends the success message only for
 * a positive byte count and a task that was not cancelled.
 */
package tf56.tradedriver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import tf56.tradedriver.storage.CacheManager;
import com.bradeno.baselib.config.AppDirs;

public class FileDownloadTask extends AsyncTask<Void, Integer, Long> {
	private final String logTag = "DownLoaderTask";
	private URL sourceUrl;
	private File targetFile;
	private OutputFileStream outputStream;
	private String localPath = "";

	public FileDownloadTask(String url, String out, Context context) {
		try {
			// On a malformed URL only the stack trace is printed, so sourceUrl and targetFile stay
			// null.
			sourceUrl = new URL(url);
			String name = new File(sourceUrl.getFile()).getName();
			targetFile = new File(out, name);
			// This path joins with "//", so msg.obj differs in form from targetFile's path. For
			// example, "/sdcard/tmp" and "a.apk" give "/sdcard/tmp//a.apk".
			localPath = out +"//"+name;
			Log.d(logTag, "out=" + out + ", name=" + name + ",mUrl.getFile()="
					+ sourceUrl.getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected Long doInBackground(Void... params) {
		return downloadFile();
	}

	@Override
	protected void onPostExecute(Long result) {
		notifyResult(result);
	}

	protected void notifyResult(Long result) {
		// The already-present case sends its own message and returns 0, so the result > 0 check
		// keeps it from being reported twice. Failed or incomplete downloads also return 0 or -1
		// and send nothing here.
		if (result != null && result > 0 && !isCancelled() && CacheManager.startupListener != null) {
			if (sourceUrl.toString().contains(".apk")) {
				Message msg = new Message();
				msg.arg1 = 4;
				msg.obj = localPath;
				CacheManager.startupListener.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.arg1 = 3;
				msg.obj = localPath;
				CacheManager.startupListener.sendMessage(msg);
			}
		}
	}

	/**
	 * Passes every write straight to FileOutputStream and adds no behaviour of its own.
	 */
	private final class OutputFileStream extends FileOutputStream {
		public OutputFileStream(File file) throws FileNotFoundException {
			super(file);
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
				throws IOException {
			super.write(buffer, offset, count);
		}
	}
	
	private long downloadFile() {
		int bytesCopied = 0;
		try {
			URLConnection connection = sourceUrl.openConnection();
			// This is -1 when the server sends no Content-Length.
			int length = connection.getContentLength();
			AppDirs.initTmpDir();
			// The existing file is reused when its size matches. For example, 2048 bytes on disk
			// and a Content-Length of 2048 skip the download. An unknown length of -1 never
			// matches a file size, so such a download always runs.
			if (targetFile.exists() && length == targetFile.length()) {
				Log.d(logTag, "file "+targetFile.getName() + " already exits!!");
				if (CacheManager.startupListener != null) {
					if (sourceUrl.toString().contains(".apk")) {
						Message msg = new Message();
						msg.arg1 = 4;
						msg.obj = localPath;
						CacheManager.startupListener.sendMessage(msg);
					}else {
						Message msg = new Message();
						msg.arg1 = 3;
						msg.obj = localPath;
						CacheManager.startupListener.sendMessage(msg);
					}
				}
				return 0;
			}
				// Opening the stream creates or truncates the file, so the exists check below
				// normally succeeds.
				outputStream = new OutputFileStream(targetFile);

				if (targetFile.exists()) {
					// Nothing in this class overrides onProgressUpdate, so this progress call has
					// no visible effect here.
					publishProgress(0, length);
					bytesCopied = copyStream(connection.getInputStream(), outputStream);
					// copyStream returns -1 on a read error, so the comparison also catches that
					// case. With length 5000 and 4096 bytes copied, the result becomes 0. When the
					// length is unknown (-1), any count is kept, including -1.
					if ((bytesCopied != length) && (length != -1)) {
						Log.e(logTag, "Download incomplete bytesCopied=" + bytesCopied + ", length" + length);
						bytesCopied = 0;
					}
				} else {
					targetFile.deleteOnExit();
					outputStream.close();
					if (CacheManager.startupListener != null) {
						Message msg = new Message();
						msg.arg1 = 8;
						CacheManager.startupListener.sendMessage(msg);
					}
				}
			
			// copyStream has already closed this stream through its buffered wrapper, and closing
			// a FileOutputStream a second time has no further effect.
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			// Any I/O failure, including a failure to connect, is reported as arg1 8.
			if (CacheManager.startupListener != null) {
				Message msg = new Message();
				msg.arg1 = 8;
				CacheManager.startupListener.sendMessage(msg);
			}
		}
		return bytesCopied;
	}

	/**
	 * Copies input to output in 8 KB chunks and returns the total number of bytes copied, or -1 if
	 * reading or writing throws. Both streams are closed in every case.
	 */
	private int copyStream(InputStream input, OutputStream output) {
		final int BUFFER_SIZE = 1024 * 8;
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE); 
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE); 
        byte[] buffer = new byte[BUFFER_SIZE];
        int count = 0, n = 0; 
        try { 
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) { 
                out.write(buffer, 0, n); 
                count += n; 
            } 
            out.flush(); 
        } catch (IOException e) { 
        	e.printStackTrace();
        	count = -1;
        } finally { 
            try { 
                out.close(); 
            } catch (IOException e) { 
            	e.printStackTrace();
            } 
            try { 
                in.close(); 
            } catch (IOException e) { 
            	e.printStackTrace();
            } 
        } 
        return count; 
	}
}
