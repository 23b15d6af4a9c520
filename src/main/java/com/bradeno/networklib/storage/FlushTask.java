/*
 * Writes each batch of buffered network records to the database on a pool thread, clearing the
 * database first when its file grows too large. RecordBuffer creates the task with a copied batch,
 * and run() then goes through the NetworkStore singleton. It rebuilds the file path the same way
 * SdCardContext does (files dir + "/ljnetwork/network.db"), so both must change together.
 */
package com.bradeno.networklib.storage;

import android.content.Context;
import android.os.Environment;

import com.bradeno.baselib.utils.LogUtil;

import java.io.File;
import java.util.List;

class FlushTask implements Runnable {
    final RecordBuffer owner;
    final List records;

    FlushTask(RecordBuffer owner, List records) {
        this.owner = owner;
        this.records = records;
    }

    @Override
    public void run() {

        String state = Environment.getExternalStorageState();
        Context context = NetworkStore.getInstance().appContext;
        // The batch is dropped without a write when external storage is not mounted, or when
        // NetworkStore.init has not yet set appContext.
        if (Environment.MEDIA_MOUNTED.equals(state) && context != null) {

            // 获取应用私有目录（与SdCardContext一致）
            String dbDir = context.getFilesDir().toString();
            dbDir += "/" + "ljnetwork";

            String dbPath = dbDir + "/network.db";
            File journal = new File(dbDir + "/network.db-journal");
            File dbFile = new File(dbPath);
            if (dbFile.exists()) {
                long fileLen = dbFile.length();
                // The limit is in bytes (File.length). A 7000000-byte file is deleted along with
                // its journal, and a new helper is built so the next write recreates an empty
                // table.
                if (fileLen > 6000000) {
                    LogUtil.info(RecordBuffer.class.getSimpleName(), "file length ===" + fileLen);
                    boolean rs = dbFile.delete();
                    //同时删除日志文件
                    if (journal.exists()) {
                        journal.delete();
                    }
                    // The helper must be replaced after deletion so that the following
                    // insertRecords opens the new file rather than keeping the old helper.
                    NetworkStore.getInstance().initDbHelper();
                    LogUtil.info(RecordBuffer.class.getSimpleName(), "db file delete ===" + rs);

                }
            }
            NetworkStore.getInstance().insertRecords(records);
        }

    }
}
