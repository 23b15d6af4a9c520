/*
 * Robolectric tests for the message store, on one database file. Two tests go through the
 * CacheManager singleton with ContentValues. One builds an older Record table by hand and opens it
 * with DatabaseAdapter. Two write through tradedriver's DbAdapter, using TransportOrder records
 * built by chat(). The last three delete the database first, so each starts from an empty file.
 */
package bradeno.com.database;

import android.content.ContentValues;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message store: a chat pages from the newest message back, unread counts follow the read
 * marks, and the home summary shows a chat's latest message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheManagerTest {

    private final CacheManager cache = CacheManager.getInstance();

    @Before
    public void open() {
        // Runs before every test, with the Robolectric application as the context.
        cache.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatHistoryPagesFromNewestBackwards() {
        // insertMessage returns the new rid, which is used below to check the paging order.
        int first = cache.insertMessage(message("me", "me", "peer", "chatMessage", "1", "hello"));
        cache.insertMessage(message("me", "peer", "me", "chatMessage", "0", "hi"));
        cache.insertMessage(message("me", "other", "me", "chatMessage", "0", "elsewhere"));
        int last = cache.insertMessage(message("me", "me", "peer", "chatMessage", "1", "bye"));

        // A page of 2 for the me/peer chat, starting from the newest (-1 here): bye, then hi. The
        // message from other is left out, and hello falls to the next page.
        List<ContentValues> page = cache.queryMessages("me", "peer", 2, -1);
        assertEquals(2, page.size());
        assertEquals("bye", page.get(0).getAsString("content"));
        assertEquals(last, (int) page.get(0).getAsInteger("rid"));
        assertEquals("hi", page.get(1).getAsString("content"));

        // Passing hi's rid asks for older rows: only hello remains, and it was sent by me, so both
        // directions of the chat are paged.
        List<ContentValues> older = cache.queryMessages("me", "peer", 2, page.get(1).getAsInteger("rid"));
        assertEquals(1, older.size());
        assertEquals(first, (int) older.get(0).getAsInteger("rid"));
        assertEquals("me", older.get(0).getAsString("fromoperId"));
    }

    @Test
    public void unreadCountFollowsReadMarks() {
        cache.insertMessage(message("u1", "sys", "u1", "system", "0", "a"));
        cache.insertMessage(message("u1", "sys", "u1", "system", "0", "b"));
        cache.insertMessage(message("u1", "sys", "u1", "transfer", "0", "c"));
        cache.insertMessage(message("u2", "sys", "u2", "system", "0", "d"));

        // Status "0" counts as unread: u1 has two system messages and one transfer message, and
        // u2's message is not counted.
        assertEquals(3, cache.getUnreadCount("u1", new String[]{"system", "transfer"}));
        // Clears only u1's system messages, leaving the transfer one unread; u2's system message
        // also stays unread.
        cache.markRead("u1", "system");
        assertEquals(1, cache.getUnreadCount("u1", new String[]{"system", "transfer"}));
        assertEquals(1, cache.getUnreadCount("u2", new String[]{"system"}));
    }

    @Test
    public void messagesOfAnInstallWithoutAmountSurviveTheUpgrade() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // An older install: its Record has no amount (nor from_to and owner) and one message.
        app.deleteDatabase(DbSchema.DATABASE_NAME);
        android.database.sqlite.SQLiteDatabase old = app.openOrCreateDatabase(DbSchema.DATABASE_NAME, 0, null);
        // A version 31 table without amount or owner. The SELECT below names both columns, so it
        // only works if opening through DatabaseAdapter added them, and the row must still be
        // there afterwards.
        old.execSQL("CREATE TABLE Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT)");
        old.execSQL("INSERT INTO Record(fromoperid, tooperid, messagetype, content) VALUES('peer', 'me', 'chatMessage', 'kept')");
        old.setVersion(31);
        old.close();

        android.database.Cursor c = new DatabaseAdapter(app).rawQuery("SELECT content, amount, owner FROM Record", null);
        assertTrue(c.moveToFirst());
        assertEquals("kept", c.getString(0));
        c.close();
    }

    @Test
    public void homeSummaryShowsAChatsLatestMessageWhicheverSideSentIt() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The web home page reads its summary through the older adapter of the same file.
        app.deleteDatabase(DbSchema.DATABASE_NAME);
        tf56.tradedriver.db.DbAdapter store = new tf56.tradedriver.db.DbAdapter(app);
        // hi is sent from peer, then bye is sent from me.
        store.insertRecord(chat("peer", "me", "hi"));
        store.insertRecord(chat("me", "peer", "bye"));

        JSONObject friend = store.getMessageSummary("me").getJSONObject("result").getJSONArray("friends").getJSONObject(0);
        // The friend entry is keyed by the other party whichever side sent the message, and msg
        // holds the message inserted last.
        assertEquals("peer", friend.getString("rid"));
        assertEquals("bye", friend.getString("msg"));
    }

    @Test
    public void deletingByPlatformAndOwnerRemovesThatPlatformsMessagesOnly() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.deleteDatabase(DbSchema.DATABASE_NAME);
        tf56.tradedriver.db.DbAdapter store = new tf56.tradedriver.db.DbAdapter(app);
        tf56.tradedriver.model.TransportOrder driver = chat("peer", "me", "driver");
        // goodsVolume holds the platform value that deleteByComefromAndOwner is called with below.
        driver.setGoodsVolume("tradeDriver");
        store.insertRecord(driver);
        tf56.tradedriver.model.TransportOrder owner = chat("peer", "me", "owner");
        owner.setGoodsVolume("tradeOwner");
        store.insertRecord(owner);

        // Only the tradeDriver record goes; the tradeOwner one remains in the me/peer chat.
        assertTrue(store.deleteByComefromAndOwner("tradeDriver", "me"));
        List<tf56.tradedriver.model.TransportOrder> left = store.listChatPage("me", "peer", 1, 10);
        assertEquals(1, left.size());
        assertEquals("owner", left.get(0).getStartDistrict());
    }

    /**
     * Stores the sender in orderNo, the receiver in goodsName, the chat-message constant in
     * startProvince and the text in startDistrict; shipTime is "me" for every record.
     */
    private static tf56.tradedriver.model.TransportOrder chat(String from, String to, String content) {
        tf56.tradedriver.model.TransportOrder order = new tf56.tradedriver.model.TransportOrder();
        order.setOrderNo(from);
        order.setGoodsName(to);
        order.setStartProvince(tf56.tradedriver.storage.CacheManager.CHAT_MESSAGE);
        order.setStartDistrict(content);
        order.setShipTime("me");
        return order;
    }

    /**
     * Builds one Record row keyed by DbSchema column names; the rid is not set here but comes back
     * from insertMessage.
     */
    private static ContentValues message(String owner, String from, String to, String type, String status, String content) {
        ContentValues values = new ContentValues();
        values.put(DbSchema.OWNER_COLUMN, owner);
        values.put(DbSchema.FROM_OPER_ID_COLUMN, from);
        values.put(DbSchema.TO_OPER_ID_COLUMN, to);
        values.put(DbSchema.MESSAGE_TYPE_COLUMN, type);
        values.put(DbSchema.STATUS_COLUMN, status);
        values.put(DbSchema.CONTENT_COLUMN, content);
        return values;
    }
}
