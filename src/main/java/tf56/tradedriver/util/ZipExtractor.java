/*
 * Extracts each file entry of a zip archive into an output directory, then signals completion.
 * Entries are copied byte by byte through a buffered wrapper on the ZipInputStream. Directory
 * entries are skipped, and so is any entry whose path resolves outside the output directory. Only
 * when the whole archive is read without an IOException does sendUpdateMessage notify
 * CacheManager.startupListener and copy html5VersionTemp into html5Version.
 */
package tf56.tradedriver.util;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;

/**
 * 解压zip文件
 */
public class ZipExtractor {
    public static void unzip(String zipDir, String outputDirectory) {
        long startTime = System.currentTimeMillis();
        try {
            ZipInputStream zipinputstream = new ZipInputStream(new FileInputStream(zipDir));
            BufferedInputStream bufferedinputstream = new BufferedInputStream(zipinputstream);
            try {
                ZipEntry zipentry = null;
                while ((zipentry = zipinputstream.getNextEntry()) != null) {
                    if (zipentry.isDirectory()) {
                        continue;
                    }
                    // Entry names can hold ".." parts, so the resolved file is checked before
                    // anything is written.
                    File file = new File(outputDirectory, zipentry.getName());
                    if (!isInsideDirectory(file, outputDirectory)) {
                        continue;
                    }
                    // Missing parent folders are created, and an existing file is overwritten.
                    if (!file.exists()) {
                        (new File(file.getParent())).mkdirs();
                    }
                    FileOutputStream fileoutputstream = new FileOutputStream(file);
                    BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream);
                    try {
                        int b;
                        // ZipInputStream returns -1 at the end of each entry, so this loop copies
                        // exactly one entry.
                        while ((b = bufferedinputstream.read()) != -1) {
                            bufferedoutputstream.write(b);
                        }
                    } finally {
                        bufferedoutputstream.close();
                        fileoutputstream.close();
                    }
                }
                AppLog.log("解压成功");
                // 通知解压完成
                sendUpdateMessage();
            } catch (IOException e) {
                // An IOException, including one from isInsideDirectory, ends extraction early and
                // the completion message is not sent.
                e.printStackTrace();
            } finally {
                try {
                    bufferedinputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        AppLog.log("耗费时间： "+(endTime - startTime)+" ms");

    }


    private static boolean isInsideDirectory(File file, String directory) throws IOException {
        String base = new File(directory, ".").getCanonicalPath();
        // The trailing separator keeps a sibling from passing: "/data/out2/a" starts with
        // "/data/out" but not with "/data/out/".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 发解压完毕消息
     */
    private static void sendUpdateMessage() {
        Message msg = Message.obtain();
        msg.arg1 = 6;
        if (CacheManager.startupListener != null)
            CacheManager.startupListener.sendMessage(msg);
        // The pending version is promoted only after a successful extraction; if no temp value is
        // stored, a built-in default is written.
        SharedPrefs.putString("html5Version", SharedPrefs.getString("html5VersionTemp", "2.5.9"));
    }
}
