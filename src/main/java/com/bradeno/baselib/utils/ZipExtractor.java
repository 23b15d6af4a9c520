/*
 * Extracts each file entry of a zip into the output directory and logs success and the elapsed
 * time. Errors are printed, not thrown. A missing zip skips extraction, while an I/O error or an
 * entry resolving outside the target stops it and leaves files already written.
 */
package com.bradeno.baselib.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
	public static void unzip(String zipFileName, String outputDirectory) {
		long start = System.currentTimeMillis();

		ZipInputStream in = null;
		try {
			in = new ZipInputStream(new FileInputStream(zipFileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (in != null) {
			BufferedInputStream Bin = new BufferedInputStream(in);
			String fileName = outputDirectory;
			File file = null;
			FileOutputStream out = null;
			BufferedOutputStream Bout = null;
			ZipEntry entry;
			try {
				// Uses the canonical base with a trailing separator, so a sibling such as "out2"
				// cannot pass the prefix check for "out".
				String basePath = new File(fileName, ".").getCanonicalPath();
				if (!basePath.endsWith(File.separator)) {
					basePath = basePath + File.separator;
				}
				// directory entries are skipped; parent folders are created for each file
				while ((entry = in.getNextEntry()) != null) {
					if (entry.isDirectory()) {
						continue;
					}
					file = new File(fileName, entry.getName());
					if (!file.getCanonicalPath().startsWith(basePath)) {
						throw new IOException("Entry is outside of the target dir: " + entry.getName());
					}
					if (!file.exists()) {
						new File(file.getParent()).mkdirs();
					}
					out = new FileOutputStream(file);
					Bout = new BufferedOutputStream(out);
					int b;
					// Bin wraps the ZipInputStream, which returns -1 at the end of the current
					// entry, so this loop copies exactly one entry.
					while ((b = Bin.read()) != -1) {
						Bout.write(b);
					}
					Bout.close();
					out.close();

				}
				LogUtil.log("解压成功");
				Bin.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileUtils.closeQuietly(Bout);
				FileUtils.closeQuietly(out);
				FileUtils.closeQuietly(Bin);
			}
		}
		long end = System.currentTimeMillis();
		LogUtil.log("耗费时间： " + (end - start) + " ms");
	}
}
