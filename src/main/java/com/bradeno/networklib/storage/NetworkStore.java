/*
 * Provides the process-wide access point to the network-record database. init stores the
 * application context, builds the helper over an SdCardContext and caches the app version. Insert
 * methods then turn each NetworkRecord into a row, adding device state (app version, current
 * network type, brand/model, SDK level) at write time. The generic delete/query/update and
 * transaction methods share the helper's single writable database. Calling them before init fails,
 * because dbHelper is still null.
 */
package com.bradeno.networklib.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.bradeno.baselib.utils.AppUtil;

import java.util.List;

@NBSInstrumented
public class NetworkStore {

    /**
     * Static and empty until init runs. Rows written before init get an empty app version.
     */
    public static String appVersion = "";
    /**
     * Package-visible so FlushTask can read it. Null until init.
     */
    Context appContext;

    //建立数据库
    private NetworkDbHelper dbHelper;

    private NetworkStore() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    private static class Holder {
        static NetworkStore instance = new NetworkStore();
    }

    public static NetworkStore getInstance() {
        return Holder.instance;
    }

    public void init(Context context) {
        appContext = context;
        initDbHelper();
        appVersion = AppUtil.getVersionName(context);
    }

    /**
     * Also called by FlushTask after it deletes the database file, so later writes go to a freshly
     * created file.
     */
    public void initDbHelper() {
        Context context = new SdCardContext(appContext);
        dbHelper = new NetworkDbHelper(context);
    }

    /**
     * Returns the row id of the last insert, or -1 for a null or empty list. Any exception stops
     * the loop and is swallowed, so the result is the id of the last row written before the
     * failure. For example, if the third of ten inserts throws, the second row's id is returned.
     * The list is not written in one transaction.
     */
    public int insertRecords(List<NetworkRecord> networkRecordList) {
        if (networkRecordList == null || networkRecordList.isEmpty()) {
            return -1;
        }
        int recordId = -1;
        try {
            SQLiteDatabase wDb = dbHelper.getWritableDatabase();
            for (NetworkRecord networkRecord : networkRecordList) {
                ContentValues values = toContentValues(networkRecord);
                if (wDb instanceof SQLiteDatabase) {
                    // The long row id is cast to int, and insert itself returns -1 for a failed
                    // row.
                    recordId = (int) NBSSQLiteInstrumentation.insert((SQLiteDatabase) wDb, NetworkDbHelper.TABLE_NAME, null, values);
                } else {
                    recordId = (int) wDb.insert(NetworkDbHelper.TABLE_NAME, null, values);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return recordId;
    }

    /**
     * set values
     */
    private ContentValues toContentValues(NetworkRecord networkRecord) {
        ContentValues values = new ContentValues();
        // A null record yields empty ContentValues, which insert turns into a row with only the
        // id.
        if (networkRecord != null) {
            values.put(NetworkDbHelper.COLUMN_APP_VERSION, appVersion);
            values.put(NetworkDbHelper.COLUMN_DURATION, networkRecord.getDuration());
            values.put(NetworkDbHelper.COLUMN_EXTRA, networkRecord.getExtra());
            // The network type is sampled now, so a batch flushed later records the network
            // current at flush time.
            values.put(NetworkDbHelper.COLUMN_NET_TYPE, currentNetType());
            values.put(NetworkDbHelper.COLUMN_PHONE_BRAND, Build.BRAND + " " + Build.MODEL);
            values.put(NetworkDbHelper.COLUMN_REMARK, networkRecord.getRemark());
            values.put(NetworkDbHelper.COLUMN_METHOD, networkRecord.getMethod());
            values.put(NetworkDbHelper.COLUMN_SDK_VERSION, Build.VERSION.SDK_INT);
            values.put(NetworkDbHelper.COLUMN_START_TIME, networkRecord.getStartTime());
            values.put(NetworkDbHelper.COLUMN_HTTP_CODE, networkRecord.getHttpCode());
            values.put(NetworkDbHelper.COLUMN_URL, networkRecord.getUrl());
        }

        return values;
    }

    /**
     * Unlike insertRecords, this method is not wrapped in try/catch, so an exception reaches the
     * caller. It returns the new row id cast to int.
     */
    public int insertRecord(NetworkRecord networkRecord) {

        ContentValues values = toContentValues(networkRecord);

        SQLiteDatabase wDb = dbHelper.getWritableDatabase();
        long recordCode;
        if (wDb instanceof SQLiteDatabase) {
            recordCode = NBSSQLiteInstrumentation.insert((SQLiteDatabase) wDb, NetworkDbHelper.TABLE_NAME, null, values);
        } else {
            recordCode = wDb.insert(NetworkDbHelper.TABLE_NAME, null, values);
        }
        return (int) recordCode;
    }

    /**
     * delete rows matching the where clause
     */
    public synchronized boolean deleteRecords(String tbName, String where, String[] args) {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();

        int row;
        if (wDb instanceof SQLiteDatabase) {
            row = NBSSQLiteInstrumentation.delete((SQLiteDatabase) wDb, tbName, where, args);
        } else {
            row = wDb.delete(tbName, where, args);
        }

        return row > 0;
    }

    /**
     * @param sql         SQL语句
     * @param selectionArgs  SQL语句的占位符参数值
     *                    返回的cursor，不为null
     */
    public synchronized Cursor queryRaw(String sql, String[] selectionArgs) {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();

        Cursor cursor;
        if (wDb instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) wDb, sql, selectionArgs);
        } else {
            cursor = wDb.rawQuery(sql, selectionArgs);
        }

        return cursor;
    }


    /**
     * 更新记录
     */
    public synchronized boolean updateRecords(String tableName, ContentValues contentValues, String where, String[] selectionArgs) {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();

        int row;
        if (wDb instanceof SQLiteDatabase) {
            row = NBSSQLiteInstrumentation.update((SQLiteDatabase) wDb, tableName, contentValues, where,
                    selectionArgs);
        } else {
            row = wDb.update(tableName, contentValues, where,
                    selectionArgs);
        }

        return row > 0;

    }


    /**
     * Opens the writable database if it is not open, then closes it. The helper reopens it on the
     * next getWritableDatabase call.
     */
    public synchronized void closeDb() {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();
        wDb.close();
    }

    //开始事务
    public synchronized void beginTransaction() {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();
        wDb.beginTransaction();
    }

    public synchronized void markTransactionSuccessful() {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();
        wDb.setTransactionSuccessful();
    }

    public synchronized void endTransaction() {
        SQLiteDatabase wDb = dbHelper.getWritableDatabase();
        wDb.endTransaction();
    }

    /**
     * Returns "unknown" when there is no context or no available active network, and "wifi" for
     * Wi-Fi. Mobile networks report the subtype name (such as "LTE"), and any other type reports
     * "no net".
     */
    private String currentNetType() {
        String netType = "unknown";
        if (appContext == null) {
            return netType;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();


        if (info == null || !info.isAvailable()) {
            return netType;
        }

        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                netType = "wifi";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                netType = info.getSubtypeName();
                break;
            default:
                netType = "no net";
                break;
        }
        return netType;
    }

}
