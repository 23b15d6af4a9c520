/*
 * Downloads a file from a URL into a directory on a background thread and, when the URL contains
 * ".apk", hands the saved file to UpdateHelper.installApk. The constructor takes the file name
 * from the URL path and fixes targetFile and savedPath. downloadFile skips the download when a
 * file of the same length already exists, otherwise streams the body through copyStream into a
 * ProgressOutputStream that publishes running byte counts. onPostExecute installs only for a
 * positive byte count on a task that was not cancelled. onProgressUpdate is empty, so the
 * published progress has no visible effect.
 */
package tf56.tradedriver.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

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

import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.helper.UpdateHelper;
import tf56.tradedriver.util.LogUtil;

/**
 * 文件下载任务
 * 
 */
public class FileDownloadTask2 extends AsyncTask<Void, Integer, Long> {

	/** 日志标签 */
	private final String TAG = "DownLoaderTask";

	private Context context;

	/** 待下载的URL */
	private URL url;

	/** 文件 */
	private File targetFile;

	/** 输出流下载进度 */
	private ProgressOutputStream outputStream;

	/** 存储已下载的大小 */
	private int downloadedBytes = 0;

	/** > 文件保存后的全路径名 */
	private String savedPath = "";

	/**
	 * 构造方法
	 * 
	 * @param path
	 *            待下载的文件全路径
	 * @param out
	 *            文件保存的目录
	 * @param name
	 *            未使用，文件名取自URL
	 * @param prefsSizeKey
	 *            未使用
	 * @param context
	 *            上下文环境
	 */
	public FileDownloadTask2(String path, String out, String name,
			String prefsSizeKey, Context context) {

		/* 保存传递变量 */
		if (context != null) {
			// A null context leaves the field null; it is passed unchanged to
			// UpdateHelper.installApk.
			this.context = context;
		}
		try {
			// On a malformed URL the exception is printed and url and targetFile stay null while
			// savedPath stays empty.
			this.url = new URL(path);

			/* 配置文件保存路径 */
			name = new File(this.url.getFile()).getName();
			targetFile = new File(out, name);
			// The string path uses "//" as separator, which the file system reads as one; out
			// "/data/tmp" gives "/data/tmp//app.apk".
			savedPath = out + "//" + name;

			LogUtil.d(TAG, "out=" + out + ", name=" + name + ",mUrl.getFile()="
					+ this.url.getFile());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Long doInBackground(Void... params) {

		/* 存储已下载的字节数 */
		long downloadedSize = downloadFile();
		return Long.valueOf(downloadedSize);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Long result) {

		/* 开启下载文件 */
		if (result != null && result.longValue() > 0 && !this.isCancelled()
				&&  this.url.toString().contains(".apk")) {
			// Reached only for a positive count, so the already-present case and incomplete
			// downloads, both returning 0, do not install here; the already-present case installs
			// from downloadFile instead.
			openDownloadedFile(savedPath);
		}
	}

	/**
	 * 打开下载好的APK
	 * 
	 * @param filePath
	 *            APk的完整路径
	 */
	private void openDownloadedFile(String filePath) {

		if (!TextUtils.isEmpty(filePath)) {
			// Guards the empty savedPath left by a malformed URL.
			UpdateHelper.installApk(context,filePath);
		}
	}

	/**
	 * 下载文件
	 * 
	 * @return 已下载的字节数，下载不完整为0，出错为-1
	 */
	private long downloadFile() {

		// コピーした総バイト数
		int amountCopied = 0;

		try {

			/* 打开连接 */
			URLConnection connection = url.openConnection();

			// ファイルサイズ
			int length = connection.getContentLength();
			
			AppDirs.initTmpDir();

			// An existing file whose length equals Content-Length is treated as already
			// downloaded; returning 0 keeps onPostExecute from starting a second install, and the
			// install here runs on the background thread.
			if (targetFile.exists() && length == targetFile.length()) {
				/* 文件已存在 */
				LogUtil.d(TAG, "file " + targetFile.getName() + " already exits!!");

				// ｘｘｘ.apk存在时开启安装
				if (url.toString().contains(".apk")) {
					openDownloadedFile(savedPath);
				}

				return 0L;
			}
			// Constructing the stream creates or truncates targetFile, so the exists check below
			// passes unless the file disappears right after.
			this.outputStream = new ProgressOutputStream(targetFile);

			if (targetFile.exists()) {
				/* 开始下载 */
				this.publishProgress(0, length);
				amountCopied = copyStream(connection.getInputStream(),
						this.outputStream);

				/* 判断下载是否完成 */
				if (amountCopied != length && length != -1) {
					LogUtil.d(TAG, "Download incomplete bytesCopied=" + amountCopied + ", length" + length);
					// A mismatch turns the result into 0 so nothing is installed; for example
					// 5,000,000 expected and 4,990,000 copied gives 0. With an unknown length (-1)
					// any count, even copyStream's -1, is kept.
					amountCopied = 0;
				}
			} else {
				/* 取消下载 */
				this.targetFile.deleteOnExit();
				this.outputStream.close();
			}

			/* 关闭IO */
			this.outputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			if (this.outputStream != null) {
				try {
					this.outputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		// Result is the byte count, 0 for an existing or incomplete file or an IOException before
		// copying, or -1 from a copy error when the length is unknown.
		return amountCopied;
	}

	/**
	 * 将数据从输入流拷贝到输出流，并显示输出的字节数
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出流
	 * @return 总共输出文件大小，出错为-1
	 */
	private int copyStream(InputStream in, OutputStream out) {

		// コピーした総バイト数
		int amountCopied = 0;

		/* バッファサイズ */
		final int BUFFER_SIZE = 8192;
		byte[] buffer = new byte[BUFFER_SIZE];
		BufferedInputStream bis;
		BufferedOutputStream bos;

		/* 初始化IO流 */
		bis = new BufferedInputStream(in, BUFFER_SIZE);
		bos = new BufferedOutputStream(out, BUFFER_SIZE);

		try {
			while (true) {

				/* 读取所需的字节 */
				int bytesRead = bis.read(buffer, 0, BUFFER_SIZE);
				// Only end of stream returns -1; a short read just writes fewer bytes.
				if (bytesRead == -1) {
					/* 读取文件完毕 */
					break;
				}

				/* 保存数据 */
				bos.write(buffer, 0, bytesRead);
				amountCopied += bytesRead;
			}
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// An error mid-copy reports -1 regardless of the bytes already written.
			amountCopied = -1;
		} finally {

			/* 关闭IO */
			try {
				// Closing the buffered wrappers also closes the ProgressOutputStream and the
				// connection stream, so the caller's later close is a repeat.
				bos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				bis.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return amountCopied;
	}

	/**
	 * 输出流，写入时通过publishProgress报告已写入的字节数
	 * 
	 */
	private final class ProgressOutputStream extends FileOutputStream {
		/**
		 * 构造方法，初始化输出流
		 * 
		 * @param file
		 *            文件
		 * @throws FileNotFoundException
		 *             无法操作文件
		 */
		public ProgressOutputStream(File file) throws FileNotFoundException {
			super(file);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {

			/* 写入相应的数据 */
			super.write(b, off, len);

			/* 显示写入的进度 */
			downloadedBytes += len;
			// downloadedBytes is a field that is never reset, so it counts every write on this
			// task; writes arrive as BufferedOutputStream flushes, up to 8192 bytes each.
			publishProgress(downloadedBytes);
		}
	}
}
