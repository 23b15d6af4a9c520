/*
 * Singleton that owns the tracker's SQLite access. init keeps the Context, builds a
 * StatisticsDbHelper over an SdCardContext and reads the app version; without it every database
 * call fails. insert and insertAll map each TrackRecord to a row with buildValues, adding app
 * version, device, SDK level and current network type, and optionally encrypting remark and URL.
 * trimOversizedDbFile, called before each upload batch, deletes the database file when it grows
 * too large and rebuilds the helper. insert, insertAll, delete, update and query catch exceptions
 * and report failure as -1, false or null.
 */
package com.bradeno.tracker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tracker.TrackerConfig;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 存储数据
 *
 */
@NBSInstrumented
public class StatisticsStorage {

    private StatisticsDbHelper dbHelper;
    /**
     * Static so buildValues can stamp it on every row; it stays empty until init runs.
     */
    public static String appVersion     = "";
    private Context context;
    private static final String TAG     = StatisticsStorage.class.getSimpleName();


    private static class InstanceHolder {

        static StatisticsStorage INSTANCE = new StatisticsStorage();
    }


    private StatisticsStorage() {}

    public static StatisticsStorage getInstance() {

        return InstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        createDbHelper();

        appVersion = AppUtil.getVersionName(context);
    }

    /**
     * Also called after the oversized file is deleted. The new helper opens a fresh file, and
     * onCreate rebuilds the table on first use.
     */
    public void createDbHelper() {

        SdCardContext mContext = new SdCardContext(context);
        dbHelper = new StatisticsDbHelper(mContext);
    }
    /**
     * 插入多条数据
     */
    public int insertAll(List<TrackRecord> records) {

        // Returns the row id of the last insert, or -1 for a null or empty list. If an exception
        // stops the loop, the id of the last successful row is kept. Rows are written one by one
        // with no transaction here, and the long id is narrowed to int on return.
        long id = -1;
        if (null != records && !records.isEmpty()) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                TrackRecord trackRecord;
                for (Iterator<TrackRecord> iterator = records.iterator(); iterator.hasNext(); ) {
                    trackRecord = iterator.next();
                    ContentValues values = buildValues(trackRecord);
                    if (!(db instanceof SQLiteDatabase)) {
                        id = db.insert(StatisticsDbHelper.TABLE_NAME, null, values);
                    } else {
                        id = NBSSQLiteInstrumentation.insert((SQLiteDatabase)db, StatisticsDbHelper.TABLE_NAME, null, values);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (int)id;
    }

    private ContentValues buildValues(TrackRecord track) {

        ContentValues values = new ContentValues();
        // A null record yields empty values.
        if (null != track) {
            values.put(StatisticsDbHelper.COLUMN_APP_VERSION, appVersion);
            values.put(StatisticsDbHelper.COLUMN_DURATION, track.getDuration());
            values.put(StatisticsDbHelper.COLUMN_EXTRA, track.getExtra());
            // Network type is taken from the current connection at write time, not from the
            // record's own field.
            values.put(StatisticsDbHelper.COLUMN_NET_TYPE, getNetworkType());
            values.put(StatisticsDbHelper.COLUMN_PHONE_BRAND, Build.BRAND + " " +Build.MODEL);
            // When encryptRemark is on, non-null remarks and URLs are stored through
            // CryptoUtils.encrypt; null values are stored as null either way.
            if (null != track.getRemark() && TrackerConfig.encryptRemark) {
                values.put(StatisticsDbHelper.COLUMN_REMARK, CryptoUtils.encrypt(track.getRemark(), "YOUR_ENCRYPT_KEY"));
            } else {
                values.put(StatisticsDbHelper.COLUMN_REMARK, track.getRemark());
            }
            values.put(StatisticsDbHelper.COLUMN_METHOD, track.getMethod());
            values.put(StatisticsDbHelper.COLUMN_SDK_VERSION, Build.VERSION.SDK_INT);
            values.put(StatisticsDbHelper.COLUMN_START_TIME, track.getStartTime());
            values.put(StatisticsDbHelper.COLUMN_HTTP_CODE, track.getHttpCode());
            if (null != track.getUrl() && TrackerConfig.encryptRemark) {
                values.put(StatisticsDbHelper.COLUMN_URL, CryptoUtils.encrypt(track.getUrl(), "YOUR_ENCRYPT_KEY"));
            } else {
                values.put(StatisticsDbHelper.COLUMN_URL, track.getUrl());
            }
        }

        return values;
    }

    /**
     * 插入一条数据
     */
    public int insert(TrackRecord track) {

        // Returns the new row id, or -1 if the helper is missing, the database cannot be opened or
        // the insert fails.
        long id;
        try {
            ContentValues values = buildValues(track);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            id = !(db instanceof SQLiteDatabase) ? db.insert(StatisticsDbHelper.TABLE_NAME, null, values)
                    : NBSSQLiteInstrumentation.insert((SQLiteDatabase)db, StatisticsDbHelper.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        return (int)id;
    }

    /**
     * 删除数据
     */
    public synchronized boolean delete(String tableName, String whereClause, String[] whereArgs) {

        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            result = !(db instanceof SQLiteDatabase) ? db.delete(tableName, whereClause, whereArgs)
                    : NBSSQLiteInstrumentation.delete((SQLiteDatabase)db, tableName, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        // True only when at least one row was deleted; zero rows and a failure (-1) both give
        // false.
        return result > 0;
    }

    /**
     * 原始条件查询
     */
    public synchronized Cursor query(String sql, String[] selectionArgs) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, selectionArgs)
                    : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, sql, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the query fails; a returned cursor must be closed by the caller.
        return cursor;
    }

    /**
     * 更新数据
     */
    public synchronized boolean update(String table, ContentValues values, String whereClause,
                           String[] whereArgs) {
        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            result = !(db instanceof SQLiteDatabase) ? db.update(table, values, whereClause, whereArgs)
                    : NBSSQLiteInstrumentation.update((SQLiteDatabase)db, table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        // As with delete, true only when at least one row changed.
        return result > 0;
    }

    /**
     * 数据库关闭操作
     */
    public synchronized void close() {
        try {
            // getWritableDatabase may open the database just so it can be closed.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据库事务开启
     */
    public synchronized void beginTransaction() {
        // Each transaction call fetches the database again, and the helper hands back the same
        // open connection. begin, setTransactionSuccessful and endTransaction must therefore run
        // in that order on one thread.
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据库事务标记操作
     */
    public synchronized void setTransactionSuccessful() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据库事务关闭
     */
    public synchronized void endTransaction() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getNetworkType() {

        String netType;
        // Before init the type is "unknown".
        if (context == null) {
            netType = "unknown";
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                netType = "unknown";
            } else {
                // Mobile networks report their subtype name, Wi-Fi reports "wifi", and any other
                // active type gives "no net".
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        netType = networkInfo.getSubtypeName();
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        netType = "wifi";
                        break;
                    default:
                        netType = "no net";
                }
            }
        }
        return netType;
    }

    public boolean trimOversizedDbFile() {

        String storageState = Environment.getExternalStorageState();
        // Returns false only here, which makes UploadTask skip its batch. Every other path returns
        // true, whether or not a delete succeeds.
        if (!("mounted".equals(storageState))) { return false; }

        String sdPath = Environment.getExternalStorageDirectory().toString();
        String Path   = sdPath + "/ljtrack";
        // Must match the name StatisticsDbHelper uses, appPrefix + "_" + DB_NAME, in the folder
        // SdCardContext uses; e.g. prefix "common" gives ljtrack/common_statistics.db.
        String DbName = Path + File.separator + TrackerConfig.appPrefix + "_statistics.db";
        String DbJournal = DbName + "-journal";

        File file = new File(DbName);
        File journal = new File(DbJournal);

        if (file.exists()) {
            long length = file.length();
            // Files over 2048000 bytes are removed. The database is closed first, then the file
            // and its journal are deleted, and a new helper is built so later writes start a fresh
            // database.
            if (length > 2048000){
                LogUtil.log(TAG, "file length ===" + length);
                close();
                boolean delete = file.delete();

                if (journal.exists()) {
                    journal.delete();
                }
                // Goes through getInstance, which is the same object as this singleton.
                StatisticsStorage.getInstance().createDbHelper();
                LogUtil.log(TAG, "db file delete ===" + delete);
            }
        }
        return true;
    }
}
