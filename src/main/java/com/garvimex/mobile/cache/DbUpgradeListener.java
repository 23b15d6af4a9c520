/*
 * Upgrade hook that DbCacheManager.init registers; onUpgrade receives the old and new version
 * numbers but changes nothing in the database.
 */
package com.garvimex.mobile.cache;

import android.database.sqlite.SQLiteDatabase;

import com.rabit.util.db.DbHelper;

class DbUpgradeListener implements DbHelper.UpgradeListener {

    final DbCacheManager cache;

    DbUpgradeListener( DbCacheManager cache) {
        this.cache = cache;
    }

    /**
     * 数据库升级时不做处理
     * */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
