/*
 * Defines the schema of the single network-record table and creates it through the SQLite open
 * helper. NetworkStore builds this helper over an SdCardContext, so "network.db" resolves to the
 * files-dir "ljnetwork" folder that FlushTask checks for size. The COLUMN_ constants are the keys
 * NetworkStore uses in its ContentValues.
 */
package com.bradeno.networklib.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class NetworkDbHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes the helper call onUpgrade on existing databases.
     */
    public static final int DB_VERSION = 1;

    // 各个表名
    public static final String TABLE_NAME = "tb_network";

    // 表字段
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_START_TIME = "start_time";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_NET_TYPE = "net_type";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_APP_VERSION = "app_version";
    public static final String COLUMN_SDK_VERSION = "sdk_version";
    public static final String COLUMN_PHONE_BRAND = "phone_brand";
    public static final String COLUMN_REMARK = "remark";
    public static final String COLUMN_EXTRA = "extra";
    /**
     * The stored column name keeps this mixed case, and raw SQL must spell it the same way.
     */
    public static final String COLUMN_HTTP_CODE = "http_Code";
    public static final String COLUMN_METHOD = "method";

    private static final String TAG = "NetworkDBHelper";


    public NetworkDbHelper(Context context) {
        super(context, "network.db", null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "create Database------------->");

        // SQLite does not enforce the varchar lengths, and "long" gets integer affinity. A url
        // longer than 50 characters is stored in full.
        String create_board_table = "create table " + TABLE_NAME
                + "(" + COLUMN_ID
                + "  INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_START_TIME + " long,"
                + COLUMN_DURATION + " long,"
                + COLUMN_NET_TYPE + " varchar(10),"
                + COLUMN_URL + " varchar(50),"
                + COLUMN_APP_VERSION + " varchar(10),"
                + COLUMN_SDK_VERSION + " int,"
                + COLUMN_PHONE_BRAND + " varchar(30),"
                + COLUMN_REMARK + " varchar(50),"
                + COLUMN_EXTRA + " varchar(100),"
                + COLUMN_HTTP_CODE + " int,"
                + COLUMN_METHOD + " varchar(20)"
                + ")";

        // Any non-null SQLiteDatabase takes the instrumentation path, which runs the same
        // statement while recording it.
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, create_board_table);
        } else {
            db.execSQL(create_board_table);
        }

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "update Database------------->");

        // Drops the table if it exists. Nothing in this method runs onCreate's statement.
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, "DROP TABLE IF EXISTS " + TABLE_NAME);
        } else {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        }
    }


}
