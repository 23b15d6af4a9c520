/*
 * Wraps a Context so SQLiteOpenHelper places its database in the ljtrack folder on external
 * storage instead of app-private storage. getDatabasePath creates the folder and an empty file as
 * needed. It returns null when storage is not mounted or the file cannot be created. Both
 * openOrCreateDatabase overrides open that path and return null in those same cases.
 */
package com.bradeno.tracker.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 将数据库文件放在SD卡的ljtrack目录下
 */
public class SdCardContext extends ContextWrapper {

    public SdCardContext(Context base) {
        super(base);

    }

    @Override
    public File getDatabasePath(String name) {

        File result = null;
        String storageState = Environment.getExternalStorageState();

        if (!("mounted".equals(storageState))) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return result;
        } else {
            String sdPath = Environment.getExternalStorageDirectory().toString();
            String dbPath = sdPath + "/ljtrack";
            String dbName = dbPath + "/" + name;
            File dirFile = new File(dbPath);
            boolean dirExists = dirFile.exists();
            if (!dirExists) {
                dirFile.mkdirs();
            }

            // Stays false if createNewFile throws or reports that no file was made, in which case
            // the method returns null.
            boolean fileExists = false;
            File dbFile = new File(dbName);
            if (!dbFile.exists()) {
                try {
                    fileExists = dbFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                fileExists = true;
            }

            if (fileExists) {
                result = dbFile;
            }
        }

        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {

        // Mode, factory and error handler are not passed on. The path is resolved twice, once for
        // the null check and once to open it.
        return getDatabasePath(name) != null ?
                SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), null, 268435472)
                : null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {

        return getDatabasePath(name) != null ?
                SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), null, 268435472)
                : null;
    }
}
