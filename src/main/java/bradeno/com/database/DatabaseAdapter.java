package bradeno.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Every operation goes through the one database handle opened in the constructor, which serialises
 * access itself. The adapter takes no lock of its own: a transaction spans several calls and holds
 * the database's connection between them, so a lock per call would make another thread wait for
 * the connection while holding the lock that the transaction's next call needs.
 */
@NBSInstrumented
public class DatabaseAdapter {
    private AppDbHelper helper;
    private SQLiteDatabase database;

    DatabaseAdapter(Context context) {
        helper = new AppDbHelper(context);
        database = helper.getWritableDatabase();
    }

    /**
     * Returns the new row ID narrowed to int; SQLiteDatabase.insert reports a failed insert as -1.
     */
    public int insert(String table, ContentValues values) {
        SQLiteDatabase db = database;
        return (int) (!(db instanceof SQLiteDatabase) ? db.insert(table, null, values)
                : NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, table, null, values));
    }

    /**
     * True only when at least one row matched the where clause.
     */
    public boolean delete(String table, String where, String[] args) {
        SQLiteDatabase db = database;
        return (!(db instanceof SQLiteDatabase) ? db.delete(table, where, args)
                : NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, table, where, args)) > 0;
    }


    /**
     * The caller owns the returned cursor and must close it; the lock is released before the
     * cursor is read.
     */
    public Cursor rawQuery(String sql, String[] args) {
        SQLiteDatabase db = database;
        return !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, args)
                : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
    }

    /**
     * True only when at least one row was changed.
     */
    public boolean update(String table, ContentValues cv, String where, String[] args) {
        SQLiteDatabase db = database;
        return (!(db instanceof SQLiteDatabase) ? db.update(table, cv, where, args)
                : NBSSQLiteInstrumentation.update((SQLiteDatabase) db, table, cv, where, args)) > 0;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void close() {
        database.close();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Commits only if setTransactionSuccessful was called after beginTransaction, otherwise rolls
     * back.
     */
    public void endTransaction() {
        database.endTransaction();
    }
}
