/*
 * Extracts every file entry of a ZIP archive into a target directory on a background thread, then
 * notifies a screen and records a version string. The constructor creates the target directory,
 * and doInBackground calls extractAll, which totals the entry sizes, walks the entries, skips any
 * whose resolved path falls outside the target and copies each through copyStream. onPostExecute
 * sends code 6 to the listener matching the context type and, on a non-negative result, copies the
 * "html5VersionTemp" preference into "html5Version".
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
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;

/**
 * ZIP包解压缩任务
 * 
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {

	/** 日志标签 */
	private final String TAG = "ZipExtractorTask";

	private final Context context;

	/** 待解压的zip文件 */
	private final File zipFile;

	/** 解压缩的路径 */
	private final File targetDir;

	private boolean overwrite = false;

	/**
	 * 构造方法
	 * 
	 * @param in
	 *            待解压缩的文件路径
	 * @param out
	 *            文件的解压路径
	 * @param context
	 *            上下文环境
	 */
	public ZipExtractorTask(String in, String out, Context context,boolean overwrite) {

		/* 初始化 */
		zipFile = new File(in);
		targetDir = new File(out);
		// A failed mkdirs is only logged; the first entry then fails to open and extractAll
		// returns -1.
		if (!targetDir.exists()) {
			if (!targetDir.mkdirs()) {
				Log.e(TAG, "Failed to make directories:"
						+ targetDir.getAbsolutePath());
			}
		}

		this.context = context;
		this.overwrite = overwrite;
	}

	@Override
	protected Long doInBackground(Void... params) {
		return extractAll();
	}

	@Override
	protected void onPostExecute(Long result) {
		// A cancelled task sends no notification and does not touch the stored version.
		if (!isCancelled()) {
			// The two listeners read the code from different fields: what for the MeActivity
			// listener, arg1 for the startup listener.
			if (context instanceof MeActivity) {
				notifyMeUpdate();
			} else {
				notifyMainUpdate();
			}
			// Notification happens even on failure (-1); only the version copy needs success, with
			// "2.5.9" used when the temp key is absent.
			if (result >= 0L) {
				SharedPrefs.putString("html5Version",SharedPrefs.getString("html5VersionTemp", "2.5.9"));
			}
		}
	}
	
	private void notifyMainUpdate() {
		Message message = new Message();
		message.arg1 = 6;
		if (CacheManager.startupListener != null)
			CacheManager.startupListener.sendMessage(message);
	}
	
	private void notifyMeUpdate() {
		Message msg = new Message();
		msg.what = 6;
		CacheManager.meListener.sendMessage(msg);
	}

	/**
	 * 将#zipFile解压缩到#targetDir目录
	 * 
	 * @return 解压缩的所有文件的大小，失败为-1
	 */
	private long extractAll() {

		/* 初始化 */
		long size = 0L;
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipFile);

			// The total is only published once, cast to int, and no onProgressUpdate override
			// consumes it; totals above Integer.MAX_VALUE would wrap.
			long uncompressedSize = sumEntrySizes(zip);
			this.publishProgress(0, (int) uncompressedSize);

			Enumeration<? extends ZipEntry> entries = zip.entries();
			// The trailing separator keeps a sibling directory such as "out2" from passing the
			// prefix test for "out".
			String targetPath = targetDir.getCanonicalPath() + File.separator;
			ZipEntry entry;
			File outFile;
			EntryOutputStream eos;
			InputStream in;
			while (entries.hasMoreElements()) {

				/* 获取文件流ZipEntry */
				entry = entries.nextElement();

				/* 跳过目录 */
				if (entry.isDirectory()) {
					continue;
				}

				outFile = new File(targetDir, entry.getName());
				// Names that resolve outside the target, such as "../x.txt", are logged and
				// skipped without failing the whole extraction.
				if (!outFile.getCanonicalPath().startsWith(targetPath)) {
					Log.e(TAG, "skip entry=" + entry.getName());
					continue;
				}
				// Directory entries are skipped above, so parent folders are created here as
				// needed.
				if (!outFile.getParentFile().exists()) {
					Log.e(TAG,
							"make="
									+ outFile.getParentFile().getAbsolutePath());
					outFile.getParentFile().mkdirs();
				}

				if (outFile.exists() && this.context != null && !overwrite) {
				}

				/* 创建输出流并解压 */
				eos = new EntryOutputStream(outFile);

				in = zip.getInputStream(entry);
				int copied = copyStream(in, eos);

				// copyStream already closed this stream through its buffer, so this close repeats
				// harmlessly.
				eos.close();
				// A failed entry deletes its partial file and throws, so the whole result becomes
				// -1 while files extracted earlier stay on disk.
				if (copied < 0) {
					outFile.delete();
					throw new IOException("Failed to extract entry=" + entry.getName());
				}
				size += copied;
			}

		} catch (ZipException e) {
			e.printStackTrace();
			size = -1L;
		} catch (IOException e) {
			e.printStackTrace();
			size = -1L;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The total of bytes copied; 0 for an archive with no file entries.
		return size;
	}

	/**
	 * 获取压缩包的解压缩总大小
	 * 
	 * @param zip
	 *            ZIP文件对象
	 * @return 解压缩总大小
	 */
	private long sumEntrySizes(ZipFile zip) {

		long size = 0L;
		Enumeration<? extends ZipEntry> entries = zip.entries();
		ZipEntry entry;
		while (entries.hasMoreElements()) {
			entry = entries.nextElement();
			// getSize is -1 when the size is unknown, and such entries are left out of the total.
			if (entry.getSize() >= 0L) {
				size += entry.getSize();
			}
		}
		return size;
	}

	/**
	 * 解压文件的输出流
	 * 
	 */
	private final class EntryOutputStream extends FileOutputStream {
		/**
		 * 构造方法，初始化输出流
		 * 
		 * @param file
		 *            文件
		 * @throws FileNotFoundException
		 *             无法操作文件
		 */
		public EntryOutputStream(File file) throws FileNotFoundException {
			super(file);
		}

		/**
		 * Only forwards to FileOutputStream; no progress is reported.
		 */
		@Override
		public void write(byte[] b, int off, int len) throws IOException {

			/* 写入相应的数据 */
			super.write(b, off, len);
		}
	}

	/**
	 * 流拷贝
	 * 
	 * @param in
	 *            输入流
	 * @param out
	 *            输出流
	 * @return 拷贝的字节数，出错为-1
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
			// Any read or write error reports -1, which extractAll treats as entry failure.
			amountCopied = -1;
		} finally {

			/* 关闭IO */
			try {
				// Closing the wrappers also closes the EntryOutputStream and the entry's input
				// stream.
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
}
