package bradeno.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import bradeno.com.entity.DotRecord;

/**
 * The app's local database (tf56DB, tables in DbSchema): messages (Record), address history,
 * friends, goods marks, cached locations and small per-type lists. Rows come back as
 * ContentValues keyed by the DbSchema column names. init must run before any other call.
 *
 * Record.status is "1" once a message was read ("0" unread); sendStatus follows AppConstants
 * (0 sending, 1 sent, -1 failed).
 */
public class CacheManager {

    private static final String RECORD_COLUMNS = "rid, messageid AS messageId, fromoperid AS fromoperId, "
            + "tooperid AS tooperId, status, apptype AS appType, messagetype AS messageType, datetime AS dateTime, "
            + "content, chattype AS chatType, sendstatus AS sendStatus, nickname AS nickName, amount, from_to, owner";

    private static final CacheManager INSTANCE = new CacheManager();

    private DatabaseAdapter adapter;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (adapter == null) {
            adapter = new DatabaseAdapter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    // ---- transactions ----

    public void beginTransaction() {
        adapter.beginTransaction();
    }

    public void setTransactionSuccessful() {
        adapter.setTransactionSuccessful();
    }

    public void endTransaction() {
        adapter.endTransaction();
    }

    /**
     * Runs each statement, e.g. a module's CREATE TABLE IF NOT EXISTS for its own tables.
     */
    public void createTables(String operatorId, String[] statements) {
        for (String sql : statements) {
            adapter.execSQL(sql);
        }
    }

    // ---- messages (Record) ----

    /**
     * Stores a message; returns its local id (rid), -1 when it failed.
     */
    public int insert(ContentValues values) {
        return adapter.insert("Record", values);
    }

    public int insertMessage(ContentValues values) {
        return insert(values);
    }

    public boolean hasMessage(String owner, String fromOperId, String status) {
        return count("SELECT COUNT(*) FROM Record WHERE owner=? AND fromoperid=? AND status=?",
                new String[]{owner, fromOperId, status}) > 0;
    }

    /**
     * The owner's messages of the given types, newest first.
     */
    public List<ContentValues> queryMessages(String owner, int offset, int limit, String[] messageTypes) {
        List<String> args = new ArrayList<>();
        args.add(owner);
        String in = inClause(messageTypes, args);
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        return query("SELECT " + RECORD_COLUMNS + " FROM Record WHERE owner=? AND messagetype IN " + in
                + " ORDER BY rid DESC LIMIT ? OFFSET ?", args.toArray(new String[0]));
    }

    /**
     * All of the owner's messages, newest first.
     */
    public List<ContentValues> queryMessages(String owner, int offset, int limit) {
        return query("SELECT " + RECORD_COLUMNS + " FROM Record WHERE owner=? ORDER BY rid DESC LIMIT ? OFFSET ?",
                new String[]{owner, String.valueOf(limit), String.valueOf(offset)});
    }

    /**
     * The chat between owner and peer, newest first: up to pageSize messages older than beforeId
     * (all when beforeId is negative).
     */
    public List<ContentValues> queryMessages(String owner, String peer, int pageSize, int beforeId) {
        String sql = "SELECT " + RECORD_COLUMNS + " FROM Record WHERE owner=? AND (fromoperid=? OR tooperid=?)";
        if (beforeId < 0) {
            return query(sql + " ORDER BY rid DESC LIMIT ?", new String[]{owner, peer, peer, String.valueOf(pageSize)});
        }
        return query(sql + " AND rid<? ORDER BY rid DESC LIMIT ?",
                new String[]{owner, peer, peer, String.valueOf(beforeId), String.valueOf(pageSize)});
    }

    public int getUnreadCount(String owner, String[] messageTypes) {
        List<String> args = new ArrayList<>();
        args.add(owner);
        String in = inClause(messageTypes, args);
        return count("SELECT COUNT(*) FROM Record WHERE owner=? AND status='0' AND messagetype IN " + in,
                args.toArray(new String[0]));
    }

    public int queryUnreadCount(String owner, String[] messageTypes) {
        return getUnreadCount(owner, messageTypes);
    }

    public boolean markRead(String owner, String... messageTypes) {
        List<String> args = new ArrayList<>();
        args.add(owner);
        String in = inClause(messageTypes, args);
        return adapter.update("Record", readValues(), "owner=? AND messagetype IN " + in, args.toArray(new String[0]));
    }

    /**
     * Marks read the owner's messages from the given senders (sessions).
     */
    public boolean markSessionsRead(String owner, String[] sessionIds) {
        List<String> args = new ArrayList<>();
        args.add(owner);
        String in = inClause(sessionIds, args);
        return adapter.update("Record", readValues(), "owner=? AND fromoperid IN " + in, args.toArray(new String[0]));
    }

    public boolean markMessageRead(String rid) {
        return adapter.update("Record", readValues(), "rid=?", new String[]{rid});
    }

    public boolean updateSendStatus(String rid, String sendStatus) {
        ContentValues values = new ContentValues();
        values.put(DbSchema.SEND_STATUS_COLUMN, sendStatus);
        return adapter.update("Record", values, "rid=?", new String[]{rid});
    }

    /**
     * A media message's content is the path of its local file.
     */
    public boolean updateFilePath(String filePath, String rid) {
        ContentValues values = new ContentValues();
        values.put(DbSchema.CONTENT_COLUMN, filePath);
        return adapter.update("Record", values, "rid=?", new String[]{rid});
    }

    public boolean deleteMessage(int rid) {
        return adapter.delete("Record", "rid=?", new String[]{String.valueOf(rid)});
    }

    public boolean removeMessage(int rid) {
        return deleteMessage(rid);
    }

    public boolean clearChat(String owner, String peer) {
        return adapter.delete("Record", "owner=? AND (fromoperid=? OR tooperid=?)", new String[]{owner, peer, peer});
    }

    // ---- address history (tb_history_address) ----

    public int saveHistory(ContentValues values) {
        adapter.delete(DbSchema.HISTORY_ADDRESS_TABLE,
                "user_id=? AND dispatch_address_type=? AND data1=? AND history_province_code=? AND history_city_code=? AND history_county_code=?",
                new String[]{str(values, DbSchema.USER_ID_COLUMN), str(values, DbSchema.DISPATCH_ADDRESS_TYPE_COLUMN),
                        str(values, DbSchema.DATA1_COLUMN), str(values, DbSchema.HISTORY_PROVINCE_CODE_COLUMN),
                        str(values, DbSchema.HISTORY_CITY_CODE_COLUMN), str(values, DbSchema.HISTORY_COUNTY_CODE_COLUMN)});
        return adapter.insert(DbSchema.HISTORY_ADDRESS_TABLE, values);
    }

    public int save(ContentValues historyValues) {
        return saveHistory(historyValues);
    }

    /**
     * The user's latest addresses of one kind (type and tag), newest first.
     */
    public List<ContentValues> queryHistory(String userId, String addressType, String tag, int limit) {
        return query("SELECT * FROM tb_history_address WHERE user_id=? AND dispatch_address_type=? AND data1=?"
                        + " ORDER BY _id DESC LIMIT ?",
                new String[]{userId, addressType, tag, String.valueOf(limit)});
    }

    public boolean clearHistory(String userId, String addressType, String tag) {
        return adapter.delete(DbSchema.HISTORY_ADDRESS_TABLE, "user_id=? AND dispatch_address_type=? AND data1=?",
                new String[]{userId, addressType, tag});
    }

    // ---- friends (Friend) ----

    /**
     * People recommended to the owner whom they do not follow yet.
     */
    /**
     * The friends recommended to the owner: the stored recommendation pushes, newest first.
     */
    public List<ContentValues> queryRecommendFriends(String owner, int offset, int limit) {
        return queryMessages(owner, offset, limit, new String[]{"friendsRecommendMessage"});
    }

    public boolean updateFollowState(String operatorId, String state) {
        ContentValues values = new ContentValues();
        values.put("isfriend", state);
        return adapter.update("Friend", values, "operatorid=?", new String[]{operatorId});
    }

    // ---- goods marks ----

    /** Whether the party called about the goods (CallReady). */
    public boolean isCalled(String partyId, String goodsId) {
        return exists("CallReady", partyId, goodsId);
    }

    public boolean isGoodsCalled(String partyId, String goodsId) {
        return isCalled(partyId, goodsId);
    }

    /** Whether the party already opened the goods, shown in the visited colour (GoodsRead). */
    public boolean isColorChanged(String partyId, String goodsId) {
        return exists("GoodsRead", partyId, goodsId);
    }

    public boolean isGoodsColorChanged(String partyId, String goodsId) {
        return isColorChanged(partyId, goodsId);
    }

    /** Marks the goods as opened by the party. */
    public void removeGoods(String partyId, String goodsId) {
        if (!exists("GoodsRead", partyId, goodsId)) {
            ContentValues values = mark(partyId, goodsId);
            values.put("time", String.valueOf(System.currentTimeMillis()));
            adapter.insert("GoodsRead", values);
        }
    }

    /** Marks the goods (or number) as called by the party; true when it was not marked yet. */
    public boolean isGoodsValid(String partyId, String goodsId) {
        if (exists("CallReady", partyId, goodsId)) {
            return false;
        }
        return adapter.insert("CallReady", mark(partyId, goodsId)) >= 0;
    }

    /** Whether the party has the goods in its room (GoodsRoom). */
    public boolean isGoodsOpen(String partyId, String goodsId) {
        return exists("GoodsRoom", partyId, goodsId);
    }

    /** Forgets every mark of the party on the goods. */
    public void clearGoods(String partyId, String goodsId) {
        String[] args = new String[]{partyId, goodsId};
        adapter.delete("CallReady", "userid=? AND goodssourceid=?", args);
        adapter.delete("GoodsRead", "userid=? AND goodssourceid=?", args);
        adapter.delete("GoodsRoom", "userid=? AND goodssourceid=?", args);
    }

    public boolean deleteAttentionLine(String attentionLineId) {
        return adapter.delete("TABLE_ATTENTION", "attentionlineid=?", new String[]{attentionLineId});
    }

    // ---- locations not uploaded yet (UPLOADFAILDLOCATION) ----

    public int saveLocation(String partyId, String time, String mode, String address, String longitude, String latitude) {
        ContentValues values = new ContentValues();
        values.put("partyid", partyId);
        values.put("time", time);
        values.put("mode", mode);
        values.put("address", address);
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        return adapter.insert("UPLOADFAILDLOCATION", values);
    }

    /** The party's oldest cached fixes, at most count. */
    public List<ContentValues> queryLocations(String partyId, int count) {
        return query("SELECT * FROM UPLOADFAILDLOCATION WHERE partyid=? ORDER BY id LIMIT ?",
                new String[]{partyId, String.valueOf(count)});
    }

    /** Deletes the party's cached fixes up to and including id. */
    public boolean deleteLocation(String partyId, String id) {
        return adapter.delete("UPLOADFAILDLOCATION", "partyid=? AND id<=?", new String[]{partyId, id});
    }

    // ---- small lists by type (CommonTipsTable: commontips = entry, tooperatorid = type) ----

    public int save(String type, String content, String inputDate) {
        adapter.delete("CommonTipsTable", "tooperatorid=? AND commontips=?", new String[]{type, content});
        ContentValues values = new ContentValues();
        values.put("commontips", content);
        values.put("datetime", inputDate);
        values.put("tooperatorid", type);
        return adapter.insert("CommonTipsTable", values);
    }

    /** The entries of a type, latest saved first. */
    public List<String> getList(String type) {
        List<String> list = new ArrayList<>();
        for (ContentValues row : query("SELECT commontips FROM CommonTipsTable WHERE tooperatorid=? ORDER BY ctid DESC",
                new String[]{type})) {
            list.add(row.getAsString("commontips"));
        }
        return list;
    }

    // ---- tracking records waiting for upload (DotRecord) ----

    public int insertDotRecord(String record) {
        ContentValues values = new ContentValues();
        values.put("record", record);
        return adapter.insert("DotRecord", values);
    }

    public int getDotRecordCount() {
        return count("SELECT COUNT(*) FROM DotRecord", null);
    }

    /** The oldest records, at most count. */
    public List<DotRecord> getDotRecords(int count) {
        List<DotRecord> records = new ArrayList<>();
        for (ContentValues row : query("SELECT id, record FROM DotRecord ORDER BY id LIMIT ?", new String[]{String.valueOf(count)})) {
            records.add(new DotRecord(row.getAsInteger("id"), row.getAsString("record")));
        }
        return records;
    }

    public boolean removeDotRecord(int id) {
        return adapter.delete("DotRecord", "id=?", new String[]{String.valueOf(id)});
    }

    // ---- helpers ----

    private boolean exists(String table, String partyId, String goodsId) {
        return count("SELECT COUNT(*) FROM " + table + " WHERE userid=? AND goodssourceid=?", new String[]{partyId, goodsId}) > 0;
    }

    private static ContentValues mark(String partyId, String goodsId) {
        ContentValues values = new ContentValues();
        values.put("userid", partyId);
        values.put("goodssourceid", goodsId);
        return values;
    }

    private static ContentValues readValues() {
        ContentValues values = new ContentValues();
        values.put(DbSchema.STATUS_COLUMN, "1");
        return values;
    }

    private static String str(ContentValues values, String key) {
        String value = values.getAsString(key);
        return value == null ? "" : value;
    }

    private static String inClause(String[] values, List<String> args) {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < values.length; i++) {
            builder.append(i == 0 ? "?" : ",?");
            args.add(values[i]);
        }
        return builder.append(")").toString();
    }

    /**
     * SQLite binds no null string: a value that is not there (e.g. no operator before login) is
     * bound as an empty string, which no stored row has.
     */
    private static String[] bindable(String[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "";
            }
        }
        return args;
    }

    private int count(String sql, String[] args) {
        Cursor cursor = adapter.rawQuery(sql, bindable(args));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<ContentValues> query(String sql, String[] args) {
        List<ContentValues> rows = new ArrayList<>();
        Cursor cursor = adapter.rawQuery(sql, bindable(args));
        try {
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                for (int i = 0; i < names.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(names[i], cursor.getInt(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row.putNull(names[i]);
                            break;
                        default:
                            row.put(names[i], cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
