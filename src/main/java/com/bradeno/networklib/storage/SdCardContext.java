/*
 * Redirects where SQLiteOpenHelper puts its database file, from the default location to
 * "ljnetwork" under the app's files dir, and opens the database there. When external storage is
 * not mounted, it falls back to the default path. The helper reaches both overrides through this
 * wrapper context. FlushTask rebuilds the same path to measure and delete the file.
 */
package com.bradeno.networklib.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class SdCardContext extends ContextWrapper {
    public SdCardContext(Context base) {
        super(base);
    }

    // 重写创建数据库的方法

    @Override
    public File getDatabasePath(String name) {
        // 判断sd卡是否挂载
        String state = Environment.getExternalStorageState();

        // The mount check only chooses the folder; both outcomes keep the file inside app-private
        // storage.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return super.getDatabasePath(name);
        }

        // 获取应用私有目录，不放在其他应用可读写的SD卡根目录
        String dbDir = getFilesDir().toString();
        dbDir += "/" + "ljnetwork";

        String dbPath = dbDir + "/" + name;
        File filePath = new File(dbDir);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        boolean isExist = false;
        File dbFile = new File(dbPath);
        // Creates an empty file up front. SQLite treats a zero-length file as a new, empty
        // database.
        if (!dbFile.exists()) {
            try {
                isExist = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            isExist = true;
        }

        if (isExist) {
            return dbFile;
        }
        // Null when the file neither exists nor could be created. The open methods then return
        // null as well.
        return null;
    }


    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {

        // mode and factory are not passed on. The database is always opened read-write, created if
        // missing, and without localized collators.
        if (getDatabasePath(name) != null) {
            return SQLiteDatabase.openDatabase(
                    getDatabasePath(name).getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY
                            | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }

        return null;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        // The errorHandler argument is not used, so corruption handling falls to SQLite's
        // defaults.
        if (getDatabasePath(name) != null) {
            return SQLiteDatabase.openDatabase(
                    getDatabasePath(name).getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY
                            | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }

        return null;
    }
}
