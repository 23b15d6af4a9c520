/*
 * Database-backed cache store built on a DbHelper. getInstance lazily creates the single instance
 * under a class lock and runs init, which opens a version 1 database and registers the upgrade
 * listener. save and query create the table for a class on first use before writing or reading,
 * and each write or read ends with a call to flush, which does nothing.
 */
package com.garvimex.mobile.cache;

import android.content.Context;

import com.rabit.util.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class DbCacheManager implements CacheStore {

    /**
     * Static and assigned only in init, so save, exists, delete and query need
     * getInstance(context) to have run first.
     */
    public static DbHelper dbHelper = null;
    public static DbCacheManager instance = null;


    public static DbCacheManager getInstance(Context context) {

        if (instance == null) {
            synchronized (DbCacheManager.class) {
                if (instance == null) {
                    instance = new DbCacheManager();
                    instance.init(context);
                }
            }
        }

        return instance;
    }


    @Override
    public void init(Context context) {
        final DbHelper.DaoConfig mDbConfig = new DbHelper.DaoConfig("garvimex", 1);
        dbHelper = new DbHelper(context, mDbConfig);
        dbHelper.setUpgradeListener(new DbUpgradeListener(this), true);
    }

    @Override
    public void flush() {
    }

    @Override
    public void save(Class<?> clazz, Object o) {

        if(dbHelper.tableExists(clazz)){

        }else{
            dbHelper.createTable(clazz);
        }
            dbHelper.save(o);
        flush();
    }

    @Override
    public boolean exists(Class<?> clazz, String sql) {
        return dbHelper.exists(clazz, sql);
    }


    public void delete(Class<?> clazz, String where, String[] whereArgs) {
        dbHelper.delete(clazz, where, whereArgs);
        flush();
    }


    @Override
    public List<Object> query(Class<?> clazz, String sql) {

        List<Object> objects = new ArrayList<Object>();

        if(dbHelper.tableExists(clazz)){

        }else{
            dbHelper.createTable(clazz);
        }

            // The sql string goes to findAll as its selection, with the remaining arguments null;
            // the result replaces the empty list created above.
            objects = dbHelper.findAll(clazz, false, sql, null, null, null, null);

        flush();
        return objects;
    }
}
