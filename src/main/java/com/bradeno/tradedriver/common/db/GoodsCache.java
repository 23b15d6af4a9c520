package com.bradeno.tradedriver.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recommended goods kept on the device, one row per goods (keyed by onlycode, else
 * goodssourceid), in the order they were first saved. A row is read once queryAll has returned
 * it; a row is stale once its invaliddate ("yyyy-MM-dd HH:mm:ss") has passed.
 */
public class GoodsCache extends SQLiteOpenHelper {

    private static final String DB_NAME = "goods_cache.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "recommend_goods";
    private static final String STALE = "invaliddate <> '' AND invaliddate < ?";

    public GoodsCache(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (goodskey TEXT PRIMARY KEY, invaliddate TEXT NOT NULL DEFAULT '',"
                + " isread INTEGER NOT NULL DEFAULT 0, info TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Adds new goods and refreshes the ones already kept, leaving their read state. */
    public void save(List<RecommendGoodsInfo> goods) {
        SQLiteDatabase db = getWritableDatabase();
        for (RecommendGoodsInfo info : goods) {
            String key = info == null ? null : TextUtils.isEmpty(info.getOnlycode()) ? info.getGoodssourceid() : info.getOnlycode();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("invaliddate", info.getInvaliddate() == null ? "" : info.getInvaliddate());
            values.put("info", JSON.toJSONString(info));
            if (db.update(TABLE, values, "goodskey = ?", new String[] {key}) == 0) {
                values.put("goodskey", key);
                db.insert(TABLE, null, values);
            }
        }
    }

    /** Every kept goods, oldest saved first; they count as read from now on. */
    public List<RecommendGoodsInfo> queryAll() {
        SQLiteDatabase db = getWritableDatabase();
        List<RecommendGoodsInfo> goods = new ArrayList<RecommendGoodsInfo>();
        Cursor cursor = db.query(TABLE, new String[] {"info"}, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                goods.add(JSON.parseObject(cursor.getString(0), RecommendGoodsInfo.class));
            }
        } finally {
            cursor.close();
        }
        ContentValues read = new ContentValues();
        read.put("isread", 1);
        db.update(TABLE, read, null, null);
        return goods;
    }

    /** Drops the stale goods. */
    public void removeStale() {
        getWritableDatabase().delete(TABLE, STALE, new String[] {now()});
    }

    /** Drops the stale goods that were never shown. */
    public void removeStaleUnread() {
        getWritableDatabase().delete(TABLE, STALE + " AND isread = 0", new String[] {now()});
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
