package tf56.tradedriver.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.ItemPinyinComparator;
import tf56.tradedriver.util.NamePinyinComparator;
import tf56.tradedriver.util.ImageCodec;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.model.ImageItem;
import tf56.tradedriver.model.RouteInfo;
import tf56.tradedriver.model.ShipmentDetail;
import tf56.tradedriver.model.TransportOrder;

/**
 * 添加删除修改查询
 */
public class DbAdapter {

    /**
     * Raising this value runs onUpgrade on existing installs. That drops Record and Line along
     * with their stored rows.
     */
    private static final int DB_VERSION = 20;// 最新版本号
	private static final String DB_NAME = "tf56DB";

    // 记录表
    private static final String CREATE_RECORD_SQL = "CREATE TABLE IF NOT EXISTS Record" +
            "(rid INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , " +
            "chattype TEXT ," +
            "  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)";

    // 好友表
    private static final String CREATE_FRIEND_SQL = "CREATE TABLE IF NOT EXISTS Friend" +
            "(fid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "owner_operatorid TEXT ,operatorid TEXT ,login_name TEXT ,roster_group TEXT," +
            "alias TEXT ,nick_name TEXT ,face TEXT," +
            "gender TEXT,region TEXT ,mood TEXT ,birthday TEXT ,description TEXT ,operator TEXT default 'admin',isfriend INTEGER default 0)";

    // 安友表
    private static final String CREATE_TFFRIEND_SQL = "CREATE TABLE IF NOT EXISTS TFFriend" +
            "(tffid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "operatorid TEXT ,nickname TEXT ,roster_group TEXT ,alias TEXT )";

    // 手机联系人表
    private static final String CREATE_SJCONTACT_SQL = "CREATE TABLE IF NOT EXISTS SJCONTACT" +
            "(sjid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT ,phone TEXT ,headimage TEXT )";

    // 路线表
    private static final String CREATE_LINE_SQL = "CREATE TABLE IF NOT EXISTS Line" +
            "(oid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "partid TEXT ,fromprovince TEXT ,fromcity TEXT ," +
            "toprovince TEXT ,tocity TEXT ,date TEXT)";

    // 常用路线表
    private static final String CREATE_OFTENLINE_SQL = "CREATE TABLE IF NOT EXISTS OftenLine" +
            "(oid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "partid TEXT ,fromprovince TEXT ,fromcity TEXT ,toprovince TEXT ,tocity TEXT ,date TEXT)";

    // 用户与货源的记录表
    private static final String CREATE_CALLREADY_SQL = "CREATE TABLE IF NOT EXISTS CallReady" +
            "(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )";


    private final Context context;
    /**
     * All public methods are synchronized on this instance, so they are serialized only against
     * other calls through the same adapter. Each DbAdapter builds its own helper, so it has its
     * own connection and its own lock.
     */
    private SQLiteDatabase db;
    private DbHelper helper;
    private static final String LOG_TAG = "DBAdapter";


    public DbAdapter(Context ctx) {
        this.context = ctx;
        helper = new DbHelper(context);
        // Opening here may run onCreate or onUpgrade on the thread that constructs the adapter.
        open();
    }

    // 查询参数；null 按文本 "null" 绑定，与拼接到语句中的结果一致
    private static String[] toArgs(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * <创建和打开数据库>
     *
     */
    public DbAdapter open() throws SQLException {
        // getReadableDatabase normally returns the same writable connection. Only when the file
        // cannot be opened for writing does it return a read-only one, and then every insert,
        // update and delete in this class fails.
        db = helper.getReadableDatabase();
        AppLog.debug("getWritableDatabase");

        return this;
    }

    /**
     * <关闭数据库>
     *
     */
    public void close() {
        // This closes the helper's connection, but db still refers to it. open() must be called
        // before the adapter is used again.
        helper.close();
    }

    /**
     * 插入消息记录
     *
     * @param item
     * @return
     */
    public synchronized boolean insertRecord(TransportOrder item) {
        boolean ret = false;

        // The Record columns map to TransportOrder fields in a fixed way, which the readers below
        // also use. orderId is messageid, orderNo is fromoperid (sender) and goodsName is tooperid
        // (receiver). startProvince is messagetype, startCity is datetime, startDistrict is
        // content and endDistrict is nickname. shipTime is owner, receiveTime is amount and remark
        // is from_to.
        ContentValues values = new ContentValues();
        values.put("messageid", item.getOrderId());
        values.put("fromoperid", item.getOrderNo());
        values.put("tooperid", item.getGoodsName());
        values.put("status", item.getStatus());

        values.put("apptype", item.getGoodsVolume());
        values.put("messagetype", item.getStartProvince());
        values.put("datetime", item.getStartCity());
        values.put("content", item.getStartDistrict());// 收到的/要发送的消息内容
        values.put("chattype", item.getEndProvince());
        values.put("sendstatus", item.getEndCity());// 发送的状态
        values.put("nickname", item.getEndDistrict());
        values.put("owner", item.getShipTime());// 消息拥有者
        values.put("amount", item.getReceiveTime());// 金额
        values.put("from_to", item.getRemark());
        // insert returns the new rid, or -1 on failure. rid starts at 1, so > 0 means the row was
        // written.
        ret = db.insert("Record", null, values) > 0;

        return ret;
    }

    /**
     * 获取首页未读图标
     *
     * @param userId
     * @return
     * @throws JSONException
     */
    public synchronized JSONObject getMessageSummary(String userId) throws JSONException {
        JSONObject reponse = new JSONObject();
        JSONObject result = new JSONObject();
        //1.获取系统未读和数量
        reponse.put("status", "200");
        reponse.put("errormsg", "");
        //获取类型对应数量
        int smNum = countUnreadByTypes(userId, new String[]{CacheManager.SYSTEM_MESSAGE});
        int fmNum = countUnreadByTypes(userId, new String[]{CacheManager.FEEDBACK_MESSAGE});
        int tmNum = countUnreadByTypes(userId, new String[]{CacheManager.TRADE_MESSAGE});
        int gdNum = countUnreadByTypes(userId, new String[]{CacheManager.GOODS_RECOMMEND_MESSAGE});
        int foxMssNum = countUnreadByTypes(userId, new String[]{CacheManager.FOX_MESSAGE});
        int broadcastNum = countUnreadByTypes(userId, new String[]{CacheManager.BROADCAST_MESSAGE});
        int walletMssNum = countUnreadByTypes(userId,new String[]{CacheManager.WALLET_MESSAGE});

        TransportOrder smr = getLatestRecord(userId, new String[]{CacheManager.SYSTEM_MESSAGE});
        TransportOrder fmr = getLatestRecord(userId, new String[]{CacheManager.FEEDBACK_MESSAGE});
        TransportOrder tmr = getLatestRecord(userId, new String[]{CacheManager.TRADE_MESSAGE});
        TransportOrder gdr = getLatestRecord(userId, new String[]{CacheManager.GOODS_RECOMMEND_MESSAGE});
        TransportOrder rylr = getLatestRecord(userId, new String[]{CacheManager.FOX_MESSAGE});
        TransportOrder broadcastMss = getLatestRecord(userId, new String[]{CacheManager.BROADCAST_MESSAGE});
        TransportOrder walletMss = getLatestRecord(userId,new String[]{CacheManager.WALLET_MESSAGE});
        JSONObject sysMessage = new JSONObject();
        if (smr != null) {
            sysMessage.put("num", smNum);
            // The type written here is SYSTEM_MESSAGE_CATEGORY, not the SYSTEM_MESSAGE value used
            // for the lookup.
            sysMessage.put("type", CacheManager.SYSTEM_MESSAGE_CATEGORY);
            sysMessage.put("msg", smr.getStartDistrict());
            sysMessage.put("time", smr.getStartCity());
        }
        JSONObject feedbackMessage = new JSONObject();
        if (fmr != null) {
            feedbackMessage.put("num", fmNum);
            feedbackMessage.put("type", CacheManager.FEEDBACK_MESSAGE);
            feedbackMessage.put("msg", fmr.getStartDistrict());
            feedbackMessage.put("time", fmr.getStartCity());
            feedbackMessage.put("from_to", fmr.getRemark());
        }
        JSONObject tradeMssage = new JSONObject();
        if (tmr != null) {
            tradeMssage.put("num", tmNum);
            tradeMssage.put("type", CacheManager.TRADE_MESSAGE);
            tradeMssage.put("msg", tmr.getStartDistrict());
            tradeMssage.put("time", tmr.getStartCity());

        }
        JSONObject goodsRecommendMssage = new JSONObject();
        if (gdr != null) {
            goodsRecommendMssage.put("num", gdNum);
            goodsRecommendMssage.put("type", CacheManager.GOODS_RECOMMEND_MESSAGE);
            goodsRecommendMssage.put("msg", gdr.getStartDistrict());
            goodsRecommendMssage.put("time", gdr.getStartCity());
        }
        JSONObject broadcast = new JSONObject();
        if(broadcastMss != null){
            broadcast.put("num",broadcastNum);
            broadcast.put("type",CacheManager.BROADCAST_MESSAGE);
            broadcast.put("msg",broadcastMss.getStartDistrict());
            broadcast.put("time",broadcastMss.getStartCity());
        }
        JSONObject walletObj = new JSONObject();
        if(walletMss != null){
            walletObj.put("num", walletMssNum);
            walletObj.put("type", CacheManager.WALLET_MESSAGE);
            walletObj.put("msg", walletMss.getStartDistrict());
            walletObj.put("time", walletMss.getStartCity());
            walletObj.put("amount",walletMss.getReceiveTime());
        }

        JSONObject ruyilai = new JSONObject();
        if (rylr != null) {
            ruyilai.put("num",foxMssNum);
            ruyilai.put("type",CacheManager.FOX_MESSAGE);
            // Content such as "a-b" yields msg "b关注了你". With no "-" the entry still gets num and
            // time but has no msg key.
            if (rylr.getStartDistrict() != null && rylr.getStartDistrict().split("-") != null && rylr.getStartDistrict().split("-").length > 1) {
                ruyilai.put("msg",rylr.getStartDistrict().split("-")[1]+"关注了你");
            }
            ruyilai.put("time",rylr.getStartCity());
        }

        // A category key appears only when at least one Record of that type exists for the user.
        // num can still be 0 when all of those records are read.
        if (sysMessage.has("num")) {
            result.put("sysmsg", sysMessage);
        }
        if (feedbackMessage.has("num")) {
            result.put("feedbackmsg", feedbackMessage);
        }
        if (tradeMssage.has("num")) {
            result.put("trademsg", tradeMssage);
        }
        if (goodsRecommendMssage.has("num")) {
            result.put("gdrecom", goodsRecommendMssage);
        }
        if (ruyilai.has("num")) {
            result.put("fox", ruyilai);
        }
        if (broadcast.has("num")){
            result.put("broadcast",broadcast);
        }
        if(walletObj.has("num")){
            result.put("wallet",walletObj);
        }
        //2.获取聊天信息显示
        List<TransportOrder> chatList = listConversations(userId, CacheManager.CHAT_MESSAGE);
        if (null != chatList && chatList.size() > 0) {
            JSONArray chatArray = new JSONArray();
            for (int i = 0; i < chatList.size(); i++) {
                TransportOrder order = chatList.get(i);
                if (order != null) {
                    //获取双方未读消息数量
                    int chatNum = countMessagesBetween(order.getOrderNo(), order.getGoodsName(), CacheManager.CHAT_MESSAGE);
                    //获取最后一条消息
                    TransportOrder chatMessage = getLatestBetween(order.getOrderNo(), order.getGoodsName(), CacheManager.CHAT_MESSAGE);
                    if (order != null) {
                        JSONObject chatObject = new JSONObject();
                        chatObject.put("un", chatMessage.getEndDistrict());//好友昵称
                        chatObject.put("msg", chatMessage.getStartDistrict());
                        // The partner's id is whichever side of the last message is not userId.
                        if (userId.equals(chatMessage.getOrderNo())) {//如果自己为发送者
                            chatObject.put("rid", chatMessage.getGoodsName());//好友账号
                        } else {
                            chatObject.put("rid", chatMessage.getOrderNo());//好友账号
                        }

                        chatObject.put("time", chatMessage.getStartCity());
                        chatObject.put("num", chatNum);
                        // Index i follows chatList. listConversations never adds null entries, so
                        // the array is filled without gaps.
                        chatArray.put(i, chatObject);
                    }
                }
            }
            result.put("friends", chatArray);

        }
        reponse.put("result", result);
        return reponse;
    }


    private void quickSort(int[] array, int start, int end) {
        int standard = array[start];
        int high = end;
        int low = start;
        do {
            //low++，往后移动，直至出现不小于标杆的值
            while (++low < end - 1 && array[low] < standard) ;

            //high--, 往前移动，直至出现不大于标杆的值
            while (--high > start && array[high] > standard) ;

            if (low < high) {
                int itemp = array[low];
                array[low] = array[high];
                array[high] = itemp;
            } else {
                break;
            }
        } while (true);

        array[start] = array[high];
        array[high] = standard;

        if (start < high) {
            quickSort(array, start, high);
        }
        if (end > low) {
            quickSort(array, low, end);
        }
    }


    /**
     * 根据类型获取未读数量
     *
     * @param userId
     * @param types
     * @return
     */
    public synchronized int countUnreadByTypes(String userId, String... types) {
        String sql = "SELECT COUNT(*) FROM Record WHERE status='0' AND tooperid=?";
        List<String> args = new ArrayList<String>();
        args.add(userId);
        // With null or empty types the type filter is dropped and every unread record for the user
        // is counted. Three types build "IN(?,?,?)" with args [userId, t1, t2, t3].
        if (types != null && types.length > 0) {
            sql += " AND messagetype IN(";
            for (int i = 0; i < types.length; i++) {
                if (i == types.length - 1) {
                    sql += "?";
                } else {
                    sql += "?,";
                }
                args.add(types[i]);
            }
            sql += ")";
        }
        Cursor cursor = db.rawQuery(sql, toArgs(args.toArray(new String[args.size()])));
        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * 根据用户获取未读数量
     *
     * @param userId
     * @return
     */
    public synchronized int countUnreadByUser(String userId) {
        String unreadsql = "SELECT COUNT(*) FROM Record WHERE tooperid= ? AND status='0'";

        Cursor unreadcursor = db.rawQuery(unreadsql, toArgs(userId));

        int unreadCount = 0;
        while (unreadcursor.moveToNext()) {
            unreadCount = unreadcursor.getInt(0);
        }
        unreadcursor.close();

        return unreadCount;
    }

    /**
     * <根据登录用户和消息类型查找最新的一条消息>
     *
     * @param tooerid 登录用户
     * @param type    类型（交易消息，和系统消息...）
     */
    public synchronized TransportOrder getLatestRecord(String tooerid, String... type) {
        String sql = "SELECT rid,messageid,fromoperid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,amount,from_to,owner " +
                "FROM Record WHERE tooperid=?";
        List<String> args = new ArrayList<String>();
        args.add(tooerid);
        if (type != null && type.length > 0) {
            sql += " AND messagetype IN(";
            {
                for (int i = 0; i < type.length; i++) {
                    if (i == type.length - 1) {
                        sql += "?";
                    } else {
                        sql += "?,";
                    }
                    args.add(type[i]);
                }
                sql += ") ";
            }
        }
        // The highest rid is the most recently inserted row, which is not necessarily the one with
        // the latest datetime. LIMIT 0,1 keeps one row, and null is returned when none match.
        sql += " ORDER BY RID DESC LIMIT 0,1";
        Cursor cursor = db.rawQuery(sql, toArgs(args.toArray(new String[args.size()])));
        TransportOrder item = null;
        while (cursor.moveToNext()) {
            item = new TransportOrder();
            // On read, TransportOrder fields hold Record columns rather than their own meaning.
            // status gets rid, goodsWeight gets the status column ("0" unread, "1" read),
            // startCity gets datetime, startDistrict gets content and shipTime gets owner.
            // insertRecord instead writes getStatus into the status column.
            item.setStatus(cursor.getInt(0));     //rid ,主键
            item.setOrderId(cursor.getString(1));    //messageid
            item.setOrderNo(cursor.getString(2));    // fromoperid 消息发送者
            item.setGoodsName(cursor.getString(3));    // tooperid 消息接收者
            item.setGoodsWeight(cursor.getString(4)); // status，0未读  1已读
            item.setGoodsVolume(cursor.getString(5)); //apptype
            item.setStartProvince(cursor.getString(6)); //messagetype 消息类型
            item.setStartCity(cursor.getString(7));     //datetime
            item.setStartDistrict(cursor.getString(8)); //content ,消息内容
            item.setEndProvince(cursor.getString(9));//chattype
            item.setEndCity(cursor.getString(10));//sendstatus 发送的状态
            item.setEndDistrict(cursor.getString(11));//nickname
            item.setReceiveTime(cursor.getString(12)); //amount
            item.setRemark(cursor.getString(13));
            item.setShipTime(cursor.getString(14));// owner

        }
        cursor.close();
        return item;
    }

    /**
     * <获取聊天界面>
     *
     * @return
     */
    public synchronized List<TransportOrder> listConversations(String owner, String messageTyp) {

        List<TransportOrder> list = new ArrayList<TransportOrder>();
        List<String> userlist = new ArrayList<String>();

        // GROUP BY returns one row for each direction of each pair. Columns other than tooperid
        // and fromoperid come from an arbitrary row of the group, so content, rid and datetime
        // here are not guaranteed to be the latest.
        final String SJ_SQL = "SELECT tooperid,rid,messageid,owner,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,fromoperid " +
                "FROM Record WHERE owner=? AND  messagetype=? GROUP BY tooperid,fromoperid";//根据收件人和发件人分组

        Cursor cursors = db.rawQuery(SJ_SQL, toArgs(owner, messageTyp));
        while (cursors.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setGoodsName(cursors.getString(0));  //tooperid
            item.setStatus(cursors.getInt(1));
            item.setOrderId(cursors.getString(2));
            item.setShipTime(cursors.getString(3)); // owner
            item.setGoodsWeight(cursors.getString(4)); //
            item.setGoodsVolume(cursors.getString(5)); // apptype
            item.setStartProvince(cursors.getString(6)); //messagetype 消息类型
            item.setStartCity(cursors.getString(7));
            item.setStartDistrict(cursors.getString(8)); //content 消息内容
            item.setEndProvince(cursors.getString(9));
            item.setEndCity(cursors.getString(10));
            item.setEndDistrict(cursors.getString(11));
            item.setOrderNo(cursors.getString(12)); //fromoperid 消息发送者

            String fromOperId = item.getOrderNo();
            String toOperId = item.getGoodsName();
            // The joined keys collapse both directions of a pair into one entry. Take rows
            // (from "12", to "34") and then (from "34", to "12"): the second row builds "12"+","+"34"
            // = "12,34", which is already listed, so it is skipped.
            if (userlist.contains(fromOperId + "," + toOperId) || userlist.contains(toOperId + "," + fromOperId))  //去重操作，双方往来只保留一条
                continue;

            userlist.add(fromOperId + "," + toOperId);
            list.add(item);

        }
        cursors.close();


        return list;
    }

    /**
     * <计算两人之间未读消息的个数>
     *
     * @return
     */
    public synchronized int countMessagesBetween(String firstUser, String secondUser, String messagetyp) {

        // AND binds tighter than OR, so the parentheses hold the two directions. The arguments go
        // first, second, second, first to fill them.
        String sql = "SELECT COUNT(*) FROM Record WHERE status='0' AND (fromoperid=? AND tooperid=? OR fromoperid=?"
                + " AND tooperid=?) and messagetype=?";

        Cursor cursor = db.rawQuery(sql, toArgs(firstUser, secondUser, secondUser, firstUser, messagetyp));
        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0); //返回第一列
        }
        cursor.close();
        return recordCount;
    }

    /**
     * 获取两人之间最新的一条消息
     *
     * @return
     */
    public synchronized TransportOrder getLatestBetween(String firstUser, String secondUser, String messgtyp) {
        TransportOrder item = null;
        String TIME_SQL = "SELECT rid,messageid,fromoperid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,owner,amount,from_to FROM Record "
                + "WHERE (fromoperid=? AND tooperid=? OR fromoperid=? AND tooperid=?) AND messagetype=? "
                + "ORDER BY RID DESC LIMIT 0,1";
        Cursor cursor = db.rawQuery(TIME_SQL, toArgs(firstUser, secondUser, secondUser, firstUser, messgtyp));

        while (cursor.moveToNext()) {
            item = new TransportOrder();
            item.setStatus(cursor.getInt(0)); // rid
            item.setOrderId(cursor.getString(1)); //messageid
            item.setOrderNo(cursor.getString(2)); // fromoperid
            item.setGoodsName(cursor.getString(3)); // tooperid
            item.setGoodsWeight(cursor.getString(4)); //
            item.setGoodsVolume(cursor.getString(5)); // apptype
            item.setStartProvince(cursor.getString(6));
            item.setStartCity(cursor.getString(7));
            // The checks are plain substring tests anywhere in the content, run in this order.
            // Content naming both a .jpg and an .mp4 file therefore shows as [图片].
            if (cursor.getString(8).contains(".jpg")) {
                //判断消息内容中是否有jpg,如果有则是图片的类型
                item.setStartDistrict("[图片]");
            } else if (cursor.getString(8).contains(".mp4")) {
                //判断消息中是否包含mp4.如果有，则是视频的类型
                item.setStartDistrict("[视频]");
            } else if (cursor.getString(8).contains(".amr")) {
                //判断消息中是否包含amr，如果有，则是语音的类型
                item.setStartDistrict("[语音]");
            } else {
                //文字消息
                item.setStartDistrict(cursor.getString(8));
            }
            item.setEndProvince(cursor.getString(9));
            item.setEndCity(cursor.getString(10));
            item.setEndDistrict(cursor.getString(11));
            item.setShipTime(cursor.getString(12));
            item.setReceiveTime(cursor.getString(13));

            item.setRemark(cursor.getString(14));

        }
        cursor.close();
        return item;
    }

    /**
     * 根据接收人和发送人去判断是否有消息
     *
     * @param FromuserName 发送者
     * @param TouserName   接收者
     * @return
     */
    public synchronized boolean hasMessageOfType(String FromuserName, String TouserName, String msgtyp) {
        String messageOfTypeSql = "SELECT COUNT(*) FROM Record WHERE tooperid= ? AND fromoperid=? AND " +

                "messagetype=?";
        // The arguments are ordered to match the where clause, receiver first.
        Cursor messageofTypecursor = db.rawQuery(messageOfTypeSql, toArgs(TouserName, FromuserName, msgtyp));
        int messageOfTypeCount = 0;
        while (messageofTypecursor.moveToNext()) {
            messageOfTypeCount = messageofTypecursor.getInt(0); //返回第一列
        }
        messageofTypecursor.close();
        if (messageOfTypeCount > 0)
            return true;
        else
            return false;

    }

    public synchronized boolean hasMessageWithId(String tooperid, String fromoperid, String messageId) {
        boolean ret = false;
        String hasmssidSQL = "SELECT COUNT(*) FROM Record WHERE tooperid= ? AND fromoperid=? AND " + "messageid=?";
        Cursor hasmssidCursor = db.rawQuery(hasmssidSQL, toArgs(tooperid, fromoperid, messageId));
        int hasmsscount = 0;
        while (hasmssidCursor.moveToNext()) {
            hasmsscount = hasmssidCursor.getInt(0);
        }
        hasmssidCursor.close();
        if (hasmsscount > 0)
            return true;
        return ret;
    }

    /**
     * 根据登录人员把信息都标记为已读
     *
     * @param userId
     * @return
     */
    public synchronized boolean markAllRead(String userId) {
        boolean ret = false;
        ContentValues values = new ContentValues();
        String[] args = {userId};
        // Every record addressed to userId is set to read, including those already read. The
        // result is false only when the user has no records at all.
        values.put("status", "1");
        ret = db.update("Record", values, "tooperid=?", args) > 0;

        return ret;
    }

    /**
     * 根据登录人的id和类型，把所有的数据都改为已读
     */
    public synchronized void markReadByType(String userId, String... messageType) {
        // One UPDATE runs for each type. Null or empty types change nothing.
        if (messageType != null && messageType.length > 0) {
            for (int i = 0; i < messageType.length; i++) {

                String whereClause = "UPDATE Record SET status=? WHERE tooperid=? AND messagetype =?";
                String UserId = userId;


                Object[] bindArgs = {"1", UserId, messageType[i]}; // 把信息设置成已读

                db.execSQL(whereClause, bindArgs);
            }
        }
    }


    /**
     * 根据功能和一些信息来标记已读
     *
     * @param fromoperid
     * @param tooperid
     * @param msgtyp
     * @return
     */
    public synchronized boolean markConversationRead(String fromoperid, String tooperid, String msgtyp) {
        boolean ret = false;

        ContentValues values = new ContentValues();
        String[] args = {fromoperid, tooperid, msgtyp};
        values.put("status", "1");
        // Only messages from fromoperid to tooperid are marked read; replies in the other
        // direction keep their status.
        ret = db.update("Record", values, "fromoperid=? AND tooperid=? AND messagetype=?", args) > 0;

        return ret;
    }

    /**
     * 删除记录
     *
     * @param rid
     * @return
     */
    public synchronized boolean deleteRecord(int rid) {

        // rid is passed as text. The INTEGER PRIMARY KEY affinity converts "5" to 5 before
        // comparing, so the row still matches.
        String[] args = {rid + ""};
        boolean result = db.delete("Record", "rid=?", args) > 0;

        return result;
    }

    /**
     * <删除登录人与某人之间的聊天记录>
     *
     * @param chatId 聊天人
     * @param owner  登录人
     * @return true 删除成功 false 删除失败
     */
    public synchronized boolean deleteConversation(String chatId, String owner) {
        boolean ret = false;

        String[] args = {CacheManager.CHAT_MESSAGE,
                owner,
                chatId,
                owner,
                chatId

        };
        // This removes chat rows owned by owner where chatId is either the sender or the receiver.
        ret = db.delete("Record", "messagetype=? AND ((owner=? AND fromoperid=?) OR (owner=? AND tooperid=?))", args) > 0;

        return ret;
    }

    /**
     * <删除一天前的指定类型的消息>
     *
     * @param owner
     * @param messageType
     * @return
     */
    public synchronized boolean deleteOldRecords(String owner, String messageType) {
        boolean ret = false;

        // The cutoff is now minus 86,400,000 ms, one day. datetime is TEXT and the bound value is
        // a string, so the comparison is textual. It agrees with numeric order only while both
        // sides are millisecond counts with the same number of digits.
        String[] args = {System.currentTimeMillis() - (1000 * 60 * 60 * 24) + "",
                owner,
                messageType
        };
        ret = db.delete("Record", "datetime<? AND tooperid=? AND messagetype=?", args) > 0;

        return ret;
    }

    /**
     * <根据账户和消息类型删除数据>
     *
     * @param userid
     * @return
     */
    public synchronized boolean deleteByRecipientAndType(String userid, String messageType) {
        boolean ret = false;

        String[] args = {userid, messageType
        };
        ret = db.delete("Record", "tooperid=? AND messagetype=?", args) > 0;

        return ret;
    }

    /**
     * 根据登陆ID.发件人，类型删除
     *
     * @param operatorid
     * @param key
     * @param messageType
     * @return
     */
    public synchronized boolean deleteByRecipientAndSender(String operatorid, String key, String messageType) {
        boolean ret = false;

        String[] args = {operatorid,
                key,
                messageType
        };
        ret = db.delete("Record",
                "tooperid=?\tAND\tfromoperid=? AND messagetype=?", args) > 0;

        return ret;
    }

    /**
     * 根据来源平台，用户标记删除
     *
     * @param comefrom
     * @param name
     * @return
     */
    public synchronized boolean deleteByComefromAndOwner(String comefrom, String name) {
        boolean ret = false;

        String[] args = {comefrom, name};
        ret = db.delete("Record", "apptype=? AND owner=?", args) > 0;

        return ret;
    }

    /**
     * 根据接收人和类型统计消息数
     *
     * @param operetorid
     * @param Constants
     * @return
     */
    public synchronized int countByRecipientTypes(String operetorid, String... Constants) {
        int recordCount = 0;
        String userRecordSQL = "SELECT COUNT(*) FROM Record WHERE tooperid= ? AND messagetype IN(";
        List<String> args = new ArrayList<String>();
        args.add(operetorid);
        // There is no empty check here. No types give "IN() ", which SQLite accepts and matches
        // nothing, so the count is 0. A null array throws NullPointerException.
        for (int i = 0; i < Constants.length; i++) {
            if (i == Constants.length - 1) {
                userRecordSQL += "?";
            } else {
                userRecordSQL += "?,";
            }
            args.add(Constants[i]);
        }
        userRecordSQL += ") ";
        Cursor userRecordCursor = db.rawQuery(userRecordSQL, toArgs(args.toArray(new String[args.size()])));
        while (userRecordCursor.moveToNext()) {
            recordCount = userRecordCursor.getInt(0);
        }
        userRecordCursor.close();
        return recordCount;
    }


    /**
     * 分页获取登录用户的消息（按rid倒序）
     *
     * @param owner
     * @param showNum
     * @param everyShowNum
     * @param messageTypeArr
     * @return
     */
    public synchronized List<TransportOrder> listRecentRecords(String owner, int showNum, int everyShowNum, String... messageTypeArr) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();
        String sql = "SELECT rid,messageid,fromoperid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,amount,from_to " +
                "FROM Record WHERE tooperid=?";
        List<String> args = new ArrayList<String>();
        args.add(owner);
        if (messageTypeArr != null && messageTypeArr.length > 0) {
            sql += " AND messagetype IN(";
            for (int i = 0; i < messageTypeArr.length; i++) {
                if (i == messageTypeArr.length - 1) {
                    sql += "?";
                } else {
                    sql += "?,";
                }
                args.add(messageTypeArr[i]);
            }
            sql += ") ";
        }

        // LIMIT offset,count skips showNum rows and returns up to everyShowNum. For example 20,10
        // gives the 21st to 30th newest. In SQLite a negative count means no limit.
        sql += " ORDER BY rid DESC LIMIT " + showNum + "," + everyShowNum;
        Cursor userRecordCursor = db.rawQuery(sql, toArgs(args.toArray(new String[args.size()])));
        while (userRecordCursor.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setStatus(userRecordCursor.getInt(0));     //rid ,主键
            item.setOrderId(userRecordCursor.getString(1));    //messageid
            item.setOrderNo(userRecordCursor.getString(2));    // fromoperid 消息发送者
            item.setGoodsName(userRecordCursor.getString(3));    // tooperid 消息接收者
            item.setGoodsWeight(userRecordCursor.getString(4)); // status，0未读  1已读
            item.setGoodsVolume(userRecordCursor.getString(5)); //apptype,app的类型
            item.setStartProvince(userRecordCursor.getString(6)); //messagetype 消息类型
            item.setStartCity(userRecordCursor.getString(7));     //datetime
            item.setStartDistrict(userRecordCursor.getString(8));//content 消息内容
            item.setEndProvince(userRecordCursor.getString(9));//chattype
            item.setEndCity(userRecordCursor.getString(10));//sendstatus 发送的状态
            item.setEndDistrict(userRecordCursor.getString(11));//nickname
            item.setReceiveTime(userRecordCursor.getString(12));    //amount
            item.setRemark(userRecordCursor.getString(13));

            list.add(item);
        }
        userRecordCursor.close();
        return list;
    }

    /**
     * 分页获取登录用户的消息（按rid正序）
     *
     * @param tooperid
     * @param showNum
     * @param everyShowNum
     * @param messageTypeArr
     * @return
     */
    public synchronized List<TransportOrder> listRecordsAsc(String tooperid, int showNum, int everyShowNum, int currentNum, String... messageTypeArr) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();
        String userRecordSQL = "SELECT rid,messageid,fromoperid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,amount,from_to " +
                "FROM Record WHERE tooperid=?";
        List<String> args = new ArrayList<String>();
        args.add(tooperid);
        if (messageTypeArr != null && messageTypeArr.length > 0) {
            userRecordSQL += " AND messagetype IN(";
            for (int i = 0; i < messageTypeArr.length; i++) {
                if (i == messageTypeArr.length - 1) {
                    userRecordSQL += "?";
                } else {
                    userRecordSQL += "?,";
                }
                args.add(messageTypeArr[i]);
            }
            userRecordSQL += ") ";
        }

        userRecordSQL += " ORDER BY rid ASC LIMIT " + showNum + "," + everyShowNum;
        Cursor userRecordCursor = db.rawQuery(userRecordSQL, toArgs(args.toArray(new String[args.size()])));
        while (userRecordCursor.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setStatus(userRecordCursor.getInt(0));     //rid ,主键
            item.setOrderId(userRecordCursor.getString(1));    //messageid
            item.setOrderNo(userRecordCursor.getString(2));    // fromoperid 消息发送者
            item.setGoodsName(userRecordCursor.getString(3));    // tooperid 消息接收者
            item.setGoodsWeight(userRecordCursor.getString(4)); // status，0未读  1已读
            item.setGoodsVolume(userRecordCursor.getString(5)); //apptype,app的类型
            item.setStartProvince(userRecordCursor.getString(6)); //messagetype 消息类型
            item.setStartCity(userRecordCursor.getString(7));     //datetime
            item.setStartDistrict(userRecordCursor.getString(8));//content 消息内容
            item.setEndProvince(userRecordCursor.getString(9));//chattype
            item.setEndCity(userRecordCursor.getString(10));//sendstatus 发送的状态
            item.setEndDistrict(userRecordCursor.getString(11));//nickname
            item.setReceiveTime(userRecordCursor.getString(12));    //amount
            item.setRemark(userRecordCursor.getString(13));

            list.add(item);
        }
        userRecordCursor.close();
        return list;
    }

    /**
     * 根据登陆人ID，messagetype 和 status ,sendstatus去查找多少条消息
     *
     * @param userId
     * @return
     */
    public synchronized int countTradeUnsent(String userId) {
        int unsentCount = 0;
        // This matches the literal type 'tradeMessage', with status '0' (unread) and sendstatus
        // '1'.
        String unsetSQL = "SELECT COUNT(*) FROM Record WHERE tooperid= ? AND messagetype='tradeMessage' AND status='0' AND sendstatus='1'";

        Cursor unsentcusor = db.rawQuery(unsetSQL, toArgs(userId));
        while (unsentcusor.moveToNext()) {
            unsentCount = unsentcusor.getInt(0);
        }
        unsentcusor.close();
        return unsentCount;
    }

    /**
     * 根据消息id判断消息在数据库中是否存在
     *
     * @param messageId
     * @return
     */
    public synchronized boolean hasMessageId(String messageId) {
        // The schema puts no unique constraint on messageid, so this count is how an existing
        // message can be found. It matches across all recipients and owners.
        String sql = "SELECT COUNT(*) FROM Record WHERE messageid= ?";
        Cursor cursor = db.rawQuery(sql, toArgs(messageId));

        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count > 0;
    }

    /**
     * 查找与好友的未读聊天消息
     *
     * @param owner
     * @param chatId
     * @return
     */
    public synchronized List<TransportOrder> listChatUnread(String owner, String chatId) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();

        String userRecordSQL = "SELECT fromoperid,rid,messageid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,owner " +
                "FROM Record WHERE owner=? AND " +
                "(fromoperid=? OR tooperid=?) AND messagetype='chatMessage' AND status='0' ORDER BY rid DESC";

        Cursor userRecordCursor = db.rawQuery(userRecordSQL, toArgs(owner, chatId, chatId));
        while (userRecordCursor.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setOrderNo(userRecordCursor.getString(0));
            item.setStatus(userRecordCursor.getInt(1));
            item.setOrderId(userRecordCursor.getString(2));
            item.setGoodsName(userRecordCursor.getString(3));
            item.setGoodsWeight(userRecordCursor.getString(4));
            item.setGoodsVolume(userRecordCursor.getString(5));
            item.setStartProvince(userRecordCursor.getString(6));
            item.setStartCity(userRecordCursor.getString(7));
            item.setStartDistrict(userRecordCursor.getString(8));
            item.setEndProvince(userRecordCursor.getString(9));

            item.setEndCity(userRecordCursor.getString(10));
            item.setEndDistrict(userRecordCursor.getString(11));
            item.setShipTime(userRecordCursor.getString(12));

            list.add(item);
        }
        userRecordCursor.close();

        return list;
    }

    /**
     * 分页查找聊天信息
     *
     * @param owner
     * @param chatId
     * @param pageIndex
     * @param everyShowNum
     * @return
     */
    public synchronized List<TransportOrder> listChatPage(String owner, String chatId, int pageIndex, int everyShowNum) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();


        String userRecordSQL = "SELECT fromoperid,rid,messageid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,owner " +
                "FROM Record WHERE owner=? AND " +
                "(fromoperid=? OR tooperid=?) AND messagetype='chatMessage' ORDER BY rid DESC LIMIT " + (pageIndex - 1) * everyShowNum
                + "," + everyShowNum;
        Cursor userRecordCursor = db.rawQuery(userRecordSQL, toArgs(owner, chatId, chatId));
        while (userRecordCursor.moveToNext()) {
            TransportOrder item = new TransportOrder();

            item.setOrderNo(userRecordCursor.getString(0));
            item.setStatus(userRecordCursor.getInt(1));
            item.setOrderId(userRecordCursor.getString(2));
            item.setGoodsName(userRecordCursor.getString(3));
            item.setGoodsWeight(userRecordCursor.getString(4));
            item.setGoodsVolume(userRecordCursor.getString(5));
            item.setStartProvince(userRecordCursor.getString(6));
            item.setStartCity(userRecordCursor.getString(7));
            item.setStartDistrict(userRecordCursor.getString(8));
            item.setEndProvince(userRecordCursor.getString(9));
            item.setEndCity(userRecordCursor.getString(10));
            item.setEndDistrict(userRecordCursor.getString(11));
            item.setShipTime(userRecordCursor.getString(12));
            list.add(item);
        }
        userRecordCursor.close();

        return list;
    }

    /**
     * <分页查询反馈记录>
     *
     * @return
     */
    public synchronized List<TransportOrder> listFeedbackPage(String owner, String chatId, int pageIndex, int everyShowNum, int pages) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();


        String TABLE_SQL = "SELECT fromoperid,rid,messageid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,owner,from_to " +
                "FROM Record WHERE owner=? AND " +
                "(fromoperid=? OR tooperid=?) AND messagetype='feedbackMessage' ORDER BY rid ASC LIMIT " + (pageIndex - 1) * everyShowNum
                + "," + everyShowNum;

        Cursor userRecordCursor = db.rawQuery(TABLE_SQL, toArgs(owner, chatId, chatId));
        while (userRecordCursor.moveToNext()) {
            TransportOrder item = new TransportOrder();

            item.setOrderNo(userRecordCursor.getString(0));
            item.setStatus(userRecordCursor.getInt(1));
            item.setOrderId(userRecordCursor.getString(2));
            item.setGoodsName(userRecordCursor.getString(3));
            item.setGoodsWeight(userRecordCursor.getString(4));
            item.setGoodsVolume(userRecordCursor.getString(5));
            item.setStartProvince(userRecordCursor.getString(6));
            item.setStartCity(userRecordCursor.getString(7));
            item.setStartDistrict(userRecordCursor.getString(8));
            item.setEndProvince(userRecordCursor.getString(9));
            item.setEndCity(userRecordCursor.getString(10));
            item.setEndDistrict(userRecordCursor.getString(11));
            item.setShipTime(userRecordCursor.getString(12));
            item.setRemark(userRecordCursor.getString(13));

            list.add(item);
        }
        userRecordCursor.close();

        return list;
    }

    /**
     * <聊天信息 条数>
     *
     * @param owner  当前登录用户
     * @param chatId 聊天人的ID
     * @return
     */
    public synchronized int countChatMessages(String owner, String chatId) {
        // The filter is the same as in listChatPage, read or not, so this gives that list's total
        // across all pages.
        String TABLE_SQL = "SELECT COUNT(*) FROM Record WHERE  owner=? AND " +
                "(fromoperid=? OR tooperid=?) AND messagetype='chatMessage'";
        Cursor cursor = db.rawQuery(TABLE_SQL, toArgs(owner, chatId, chatId));
        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * <更新记录的已读状态>
     *
     * @param rid
     * @return
     */
    public synchronized boolean markRecordRead(int rid) {
        boolean ret = false;

        ContentValues values = new ContentValues();

        String[] args = {"" + rid};
        values.put("status", "1");
        ret = db.update("Record", values, "rid=?", args) > 0;

        return ret;
    }

    /**
     * Number of the user's stored messages.
     */
    public synchronized int countMessages(String userId) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Record WHERE tooperid=?", toArgs(userId));
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * The stored message of this rid (fields as getLatestRecord fills them), null when there is
     * none.
     */
    public synchronized TransportOrder getMessage(int rid) {
        Cursor cursor = db.rawQuery("SELECT rid,messageid,fromoperid,tooperid,status,apptype,messagetype,datetime,content,chattype,sendstatus,nickname,amount,from_to,owner " +
                "FROM Record WHERE rid=?", toArgs("" + rid));
        TransportOrder item = null;
        while (cursor.moveToNext()) {
            item = new TransportOrder();
            item.setStatus(cursor.getInt(0));
            item.setOrderId(cursor.getString(1));
            item.setOrderNo(cursor.getString(2));
            item.setGoodsName(cursor.getString(3));
            item.setGoodsWeight(cursor.getString(4));
            item.setGoodsVolume(cursor.getString(5));
            item.setStartProvince(cursor.getString(6));
            item.setStartCity(cursor.getString(7));
            item.setStartDistrict(cursor.getString(8));
            item.setEndProvince(cursor.getString(9));
            item.setEndCity(cursor.getString(10));
            item.setEndDistrict(cursor.getString(11));
            item.setReceiveTime(cursor.getString(12));
            item.setRemark(cursor.getString(13));
            item.setShipTime(cursor.getString(14));
        }
        cursor.close();
        return item;
    }

    /**
     * True when the message of this rid is stored as read (status "1").
     */
    public synchronized boolean isMessageRead(int rid) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Record WHERE rid=? AND status='1'", toArgs("" + rid));
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count > 0;
    }

    /**
     * Deletes all of the user's stored messages.
     */
    public synchronized boolean deleteMessages(String userId) {
        return db.delete("Record", "tooperid=?", toArgs(userId)) > 0;
    }

    /**
     * 更新内容
     *
     * @param content
     * @param recordId
     * @return
     */
    public synchronized boolean updateRecordContent(String content, String recordId) {

        ContentValues values = new ContentValues();
        String[] args = {recordId};
        values.put("content", content);
        return db.update("Record", values, "rid=?", args) > 0;
    }

    public synchronized boolean markReadAndSetChatType(String fromoperid, String tooperid, String msgtyp, String chattype) {
        ContentValues values = new ContentValues();
        // The argument order follows the where clause, with tooperid first, even though the
        // parameters list fromoperid first.
        String[] args = {tooperid, fromoperid, msgtyp};
        values.put("status", "1");
        values.put("chattype", chattype);
        return db.update("Record", values, "tooperid=? AND fromoperid=? AND messagetype=?", args) > 0;
    }


    /**
     * <删除聊天信息>
     *
     * @param owner
     * @param chatId
     * @return
     */
    public synchronized boolean deleteChatMessages(String owner, String chatId) {
        String TABLE_SQL = "DELETE FROM Record WHERE  owner=? AND " +
                "(fromoperid=? OR tooperid=?) AND messagetype='chatMessage'";
        SQLiteStatement statement = db.compileStatement(TABLE_SQL);
        statement.bindAllArgsAsStrings(toArgs(owner, chatId, chatId));

        int recordCount = statement.executeUpdateDelete();
        statement.close();
        if (recordCount > 0)
            return true;
        return false;
    }


    /**
     * <常用路线表>
     *
     * @param line
     * @return
     */
    public synchronized boolean insertOftenLine(ShipmentDetail line) {
        boolean ret = false;
        // ShipmentDetail fields carry route columns. remark is partid, goodsName is fromprovince,
        // goodsWeight is fromcity, goodsType is toprovince, loadTime is tocity and unloadTime is
        // date. On read, waybillNo holds oid.
        ContentValues values = new ContentValues();
        values.put("partid", line.getRemark());
        values.put("fromprovince", line.getGoodsName());
        values.put("fromcity", line.getGoodsWeight());
        values.put("toprovince", line.getGoodsType());
        values.put("tocity", line.getLoadTime());
        values.put("date", line.getUnloadTime());
        ret = db.insert("OftenLine", null, values) > 0;

        return ret;
    }


    /**
     * <分页查询历史路线>
     *
     * @param partid
     * @param showNum
     * @param everyShowNum
     * @return
     */
    public synchronized List<ShipmentDetail> listLines(String partid, String showNum, String everyShowNum) {
        List<ShipmentDetail> list = new ArrayList<ShipmentDetail>();


        // touchLine writes the current time in milliseconds as text. This DESC order on date then
        // puts the most recently used route first, as long as the stored values have the same
        // number of digits.
        String TABLE_USER = "SELECT oid,partid,fromprovince,fromcity,toprovince,tocity,date " +
                "FROM Line WHERE partid=? ORDER BY date DESC LIMIT ?,?";

        Cursor cursor = db.rawQuery(TABLE_USER, toArgs(partid, showNum, everyShowNum));
        while (cursor.moveToNext()) {
            ShipmentDetail line = new ShipmentDetail();
            line.setWaybillNo(cursor.getString(0));
            line.setRemark(cursor.getString(1));
            line.setGoodsName(cursor.getString(2));

            line.setGoodsWeight(cursor.getString(3));
            line.setGoodsType(cursor.getString(4));
            line.setLoadTime(cursor.getString(5));
            list.add(line);
        }
        cursor.close();

        return list;
    }

    /**
     * 添加到历史记录
     *
     * @param line
     */
    public synchronized void saveLine(ShipmentDetail line) {
        // Only partid and the four place columns decide whether a route is already stored; date is
        // ignored.
        int oftenLineCount = countLines(line.getRemark(), line.getGoodsName(), line.getGoodsWeight(), line.getGoodsType(), line.getLoadTime());
        if (oftenLineCount >= 1) {
            ShipmentDetail oftenline = findLine(line.getRemark(), line.getGoodsName(), line.getGoodsWeight(), line.getGoodsType(), line.getLoadTime());
            if (oftenline == null || oftenline.getWaybillNo() == null)
                this.insertOftenLine(line);
            else {
                // The existing row is kept and only its date is refreshed, so listLines shows it
                // first instead of adding a second row.
                this.touchLine(line.getRemark(), oftenline.getWaybillNo());
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("partid", line.getRemark());
            values.put("fromprovince", line.getGoodsName());
            values.put("fromcity", line.getGoodsWeight());
            values.put("toprovince", line.getGoodsType());
            values.put("tocity", line.getLoadTime());

            values.put("date", line.getUnloadTime());

            db.insert("Line", null, values);
        }


    }


    /**
     * <设置当前路线为最新/<更新时间>>
     *
     * @return
     */
    public synchronized boolean touchOftenLine(String partid, String oid) {
        boolean ret = false;
        ContentValues values = new ContentValues();
        // Both partid and oid must match. An oid belonging to another partid updates nothing and
        // the method returns false.
        String[] args = {partid, oid};
        values.put("date", System.currentTimeMillis() + "");
        ret = db.update("OftenLine", values, "partid=? AND oid=?", args) > 0;

        return ret;
    }

    /**
     * <设置当前路线为最新/<更新时间>>
     *
     * @return
     */
    public synchronized boolean touchLine(String partid, String oid) {
        boolean ret = false;
        ContentValues values = new ContentValues();
        String[] args = {partid, oid};
        values.put("date", System.currentTimeMillis() + "");
        ret = db.update("Line", values, "partid=? AND oid=?", args) > 0;

        return ret;
    }

    /**
     * <历史记录条数>
     *
     * @param partid
     * @param fromprovince
     * @param fromcity
     * @param toprovince
     * @param tocity
     * @return
     */
    public synchronized int countLines(String partid, String fromprovince,
                                       String fromcity, String toprovince, String tocity) {
        String TABLE_SQL = "SELECT COUNT(*) FROM Line WHERE partid=? AND fromprovince=? AND fromcity=? AND toprovince=?"
                + " AND tocity=?";

        Cursor cursor = db.rawQuery(TABLE_SQL, toArgs(partid, fromprovince, fromcity, toprovince, tocity));

        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * 分页显示常用路线
     *
     * @param partid
     * @param showNum
     * @param everyShowNum
     * @return
     */
    public synchronized List<ShipmentDetail> listOftenLines(String partid, String showNum, String everyShowNum) {

        List<ShipmentDetail> list = new ArrayList<ShipmentDetail>();


        String TABLE_USER = "SELECT oid,partid,fromprovince,fromcity,toprovince,tocity,date " +
                "FROM OftenLine WHERE partid=? ORDER BY date DESC LIMIT ?,?";

        Cursor cursor = db.rawQuery(TABLE_USER, toArgs(partid, showNum, everyShowNum));
        while (cursor.moveToNext()) {
            ShipmentDetail line = new ShipmentDetail();
            line.setWaybillNo(cursor.getString(0));
            line.setRemark(cursor.getString(1));
            line.setGoodsName(cursor.getString(2));
            line.setGoodsWeight(cursor.getString(3));
            line.setGoodsType(cursor.getString(4));
            line.setLoadTime(cursor.getString(5));
            list.add(line);
        }
        cursor.close();

        return list;
    }

    /**
     * <查找一条常用路线>
     *
     * @param partid
     * @param fromprovince
     * @param fromcity
     * @param toprovince
     * @param tocity
     * @return
     */
    public synchronized ShipmentDetail findOftenLine(String partid, String fromprovince,
                                                     String fromcity, String toprovince, String tocity) {
        ShipmentDetail line = null;
        String TABLE_USER = "SELECT oid,partid,fromprovince,fromcity,toprovince,tocity,date " +
                "FROM OftenLine WHERE partid=? AND fromprovince=?"
                + " AND fromcity=? AND " + "toprovince=? AND tocity=?";

        Cursor cursor = db.rawQuery(TABLE_USER, toArgs(partid, fromprovince, fromcity, toprovince, tocity));
        // Only the first matching row is read. With duplicate routes, the query does not fix which
        // one comes first.
        if (cursor.moveToNext()) {
            line = new ShipmentDetail();
            line.setWaybillNo(cursor.getString(0));
            line.setRemark(cursor.getString(1));
            line.setGoodsName(cursor.getString(2));
            line.setGoodsWeight(cursor.getString(3));
            line.setGoodsType(cursor.getString(4));
            line.setLoadTime(cursor.getString(5));
        }
        cursor.close();

        return line;
    }

    /**
     * <查找一条历史路线>
     *
     * @param partid
     * @param fromprovince
     * @param fromcity
     * @param toprovince
     * @param tocity
     * @return
     */
    public synchronized ShipmentDetail findLine(String partid, String fromprovince,
                                                String fromcity, String toprovince, String tocity) {
        ShipmentDetail line = null;
        String TABLE_USER = "SELECT oid,partid,fromprovince,fromcity,toprovince,tocity,date " +
                "FROM Line WHERE partid=? AND fromprovince=?"
                + " AND fromcity=? AND " + "toprovince=? AND tocity=?";

        Cursor cursor = db.rawQuery(TABLE_USER, toArgs(partid, fromprovince, fromcity, toprovince, tocity));
        if (cursor.moveToNext()) {
            line = new ShipmentDetail();
            line.setWaybillNo(cursor.getString(0));
            line.setRemark(cursor.getString(1));
            line.setGoodsName(cursor.getString(2));
            line.setGoodsWeight(cursor.getString(3));
            line.setGoodsType(cursor.getString(4));
            line.setLoadTime(cursor.getString(5));
        }
        cursor.close();

        return line;
    }

    /**
     * <常用路线条数>
     *
     * @param partid
     * @return
     */
    public synchronized int countOftenLines(String partid) {
        String TABLE_SQL = "SELECT COUNT(*) FROM OftenLine WHERE partid=?";

        Cursor cursor = db.rawQuery(TABLE_SQL, toArgs(partid));

        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;

    }

    /**
     * <历史路线条数>
     *
     * @param partid
     * @return
     */
    public synchronized int countLinesByPart(String partid) {
        String TABLE_SQL = "SELECT COUNT(*) FROM Line WHERE partid=?";

        Cursor cursor = db.rawQuery(TABLE_SQL, toArgs(partid));

        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * <删除常用路线>
     *
     * @return
     */
    public synchronized boolean deleteOftenLine(String oid) {
        boolean deleted = false;

        String[] args = {oid};

        deleted = db.delete("OftenLine", "oid=?", args) > 0;

        return deleted;
    }


    /**
     * 根据消息id把该消息标记为已读
     *
     * @param messageId
     * @return
     */
    public synchronized boolean markRecordReadByMessageId(String messageId) {
        boolean ret = false;
        ContentValues values = new ContentValues();
        String[] args = {messageId};
        values.put("status", "1");
        ret = db.update("Record", values, "messageid=?", args) > 0;

        return ret;
    }

    /**
     * 删除这个人下面的所有记录
     *
     * @param name
     * @return
     */
    public synchronized boolean deleteRecordsByOwner(String name) {
        boolean deleted = false;

        String[] args = {name};

        deleted = db.delete("Record", "owner=?", args) > 0;

        return deleted;
    }

    /**
     * 按页查找记录
     *
     * @param name
     * @param pageIndex
     * @param everyShowNum
     * @return
     */
    public synchronized List<TransportOrder> listRecordsPaged(String name, int pageIndex, int everyShowNum) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();
        Cursor cursor = null;

        String SQL = "SELECT rid,messageid,owner,content,status " +
                "FROM Record WHERE owner=? ORDER BY rid DESC LIMIT " + (pageIndex - 1) * everyShowNum
                + "," + everyShowNum; // 正在显示的页面的记录数

        cursor = db.rawQuery(SQL, toArgs(name));
        while (cursor.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setStatus(cursor.getInt(0));
            item.setOrderId(cursor.getString(1));
            list.add(item);
        }
        cursor.close();

        return list;
    }

    /**
     * 按页查找status为1的记录
     *
     * @param name
     * @param pageIndex
     * @param everyShowNum
     * @return
     */
    public synchronized List<TransportOrder> listUnreadRecords(String name, int pageIndex, int everyShowNum) {
        List<TransportOrder> list = new ArrayList<TransportOrder>();
        Cursor cursor = null;

        String SQL = "SELECT rid,messageid,owner,content,status " +
                "FROM Record WHERE owner=? AND status='1' " +
                "ORDER BY rid DESC LIMIT " + (pageIndex - 1) * everyShowNum
                + "," + everyShowNum; // 正在显示的页面的记录数

        cursor = db.rawQuery(SQL, toArgs(name));
        while (cursor.moveToNext()) {
            TransportOrder item = new TransportOrder();
            item.setStatus(cursor.getInt(0));
            item.setOrderId(cursor.getString(1));
            list.add(item);
        }
        cursor.close();

        return list;
    }

    /**
     * 查找总的纪录数
     *
     * @param name
     * @return
     */
    public synchronized int countRecordsByOwner(String name) {
        String SQL = "SELECT COUNT(*) FROM Record WHERE owner=? ";

        Cursor cursor = db.rawQuery(SQL, toArgs(name));

        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * 查找status为1的记录数
     *
     * @param name
     * @return
     */
    public synchronized int countUnreadByOwner(String name) {
        String SQL = "SELECT COUNT(*) FROM Record WHERE owner=? AND status='1' ";

        Cursor cursor = db.rawQuery(SQL, toArgs(name));

        int recordCount = 0;
        while (cursor.moveToNext()) {
            recordCount = cursor.getInt(0);
        }
        cursor.close();
        return recordCount;
    }

    /**
     * 查找单条记录
     *
     * @param rid
     * @return
     */
    public synchronized TransportOrder getRecordById(int rid) {
        TransportOrder record = null;

        Cursor cursor = null;
        String SQL = "SELECT rid,messageid,owner,content,status " +
                "FROM Record WHERE rid=" + rid;


        cursor = db.rawQuery(SQL, null);
        while (cursor.moveToNext()) {
            record = new TransportOrder();
            record.setStatus(cursor.getInt(0));
            record.setOrderId(cursor.getString(1));
        }
        cursor.close();
        return record;
    }

    /**
     * <安友表操作>
     *
     * @param item
     * @return
     */
    public synchronized boolean insertTfFriend(RouteInfo item) {
        boolean ret = false;

        ContentValues values = new ContentValues();
        values.put("operatorid", item.getOrigin());
        values.put("nickname", item.getLoadTime());
        values.put("roster_group", item.getDestination());
        values.put("alias", item.getUnloadTime());

        ret = db.insert("TFFriend", null, values) > 0;

        return ret;
    }

    public synchronized boolean clearTfFriends() {

        String whereClause = null;
        String[] whereArgs = null;

        // A null where clause deletes every row. The result is false when the table was already
        // empty.
        return db.delete("TFFriend", whereClause, whereArgs) > 0;
    }

    /**
     * <查找安友>
     *
     * @return
     */
    public synchronized List<RouteInfo> listTfFriends() {

        List<RouteInfo> list = new ArrayList<RouteInfo>();

        String TABLE_SQL = "SELECT operatorid,nickname,roster_group,alias FROM TFFriend ";
        Cursor cursor = db.rawQuery(TABLE_SQL, null);
        while (cursor.moveToNext()) {
            RouteInfo item = new RouteInfo();
            item.setOrigin(cursor.getString(0));
            item.setLoadTime(cursor.getString(1));
            item.setDestination(cursor.getString(2));
            item.setUnloadTime(cursor.getString(3));

            list.add(item);
        }
        cursor.close();

        // The list is sorted in memory after reading, so the SQL needs no ORDER BY.
        Collections.sort(list, new ItemPinyinComparator());
        return list;
    }

    public synchronized boolean hasTfFriends() {
        String TABLE_SQL = "SELECT COUNT(*) FROM TFFriend ";
        Cursor cursor = db.rawQuery(TABLE_SQL, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count > 0) return true;
        return false;
    }

    /**
     * <手机联系人>
     *
     * @param item
     * @return
     */
    public synchronized boolean insertContact(ImageItem item) {
        boolean ret = false;

        ContentValues values = new ContentValues();
        values.put("name", item.getTitle());
        values.put("phone", item.getSubtitle());
        // Without an image, headimage stays NULL. listContacts decodes only non-null values, so
        // rows without a picture come back with no image set.
        if (item.getImage() != null)
            values.put("headimage", ImageCodec.encode(item.getImage()));
        ret = db.insert("SJCONTACT", null, values) > 0;

        return ret;
    }

    public synchronized boolean clearContacts() {

        String whereClause = null;
        String[] whereArgs = null;

        return db.delete("SJCONTACT", whereClause, whereArgs) > 0;
    }

    /**
     * <查找手机联系人>
     *
     * @return
     */
    public synchronized List<ImageItem> listContacts() {

        List<ImageItem> list = new ArrayList<ImageItem>();
        ImageItem sjcontact = null;
        String TABLE_SQL = "SELECT name,phone,headimage FROM SJCONTACT ";
        Cursor cursor = db.rawQuery(TABLE_SQL, null);
        while (cursor.moveToNext()) {
            sjcontact = new ImageItem();
            sjcontact.setTitle(cursor.getString(0));
            sjcontact.setSubtitle(cursor.getString(1));
            String StrImage = cursor.getString(2);
            if (StrImage != null) {
                sjcontact.setImage(ImageCodec.decode(StrImage));
            }
            list.add(sjcontact);
        }
        cursor.close();

        Collections.sort(list, new NamePinyinComparator());
        return list;
    }


    public synchronized boolean hasContacts() {
        String TABLE_SQL = "SELECT COUNT(*) FROM SJCONTACT ";
        Cursor cursor = db.rawQuery(TABLE_SQL, null);
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count > 0) return true;
        return false;
    }

    // 判断是否已有该用户与货源的记录
    public synchronized boolean hasCallReady(String userid, String goodssourceid) {
        List<String> list = new ArrayList<String>();
        String TABLE_SQL = "select * from CallReady where userid=? and goodssourceid=?";
        Cursor cursor = db.rawQuery(TABLE_SQL, toArgs(userid, goodssourceid));
        // The query selects every column, so cid comes first. AUTOINCREMENT keys start at 1, so
        // any match gives count > 0. With no match count stays -1 and the method returns false.
        int count = -1;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count > 0) return true;
        return false;
    }

    /**
     * 如果未添加该记录，添加记录
     *
     * @param userid
     * @param goodssourceid
     * @return
     */
    public synchronized boolean addCallReady(String userid, String goodssourceid) {
        boolean ret = false;
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("goodssourceid", goodssourceid);
        // The existence check and the insert run under the same lock, which keeps one row per user
        // and goods source pair. The table has no unique constraint, and a second DbAdapter
        // instance holds a different lock, so it can still add the same pair.
        if (hasCallReady(userid, goodssourceid))
            return ret;
        ret = db.insert("CallReady", null, values) > 0;
        return ret;
    }

    /**
     * 清除该货源的记录并关闭数据库
     *
     * @param id
     */
    public synchronized void clearCallReady(String id) {
        String sql = "delete from CallReady where goodssourceid=?";
        db.execSQL(sql, new String[]{id});
        // This closes the connection this adapter holds. Later calls throw until open() is run
        // again, which gets a new connection from the helper.
        db.close();
    }


    /**
     * 创建或更新数据库工具类
     */
    private static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context ctx) {
            super(ctx, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_RECORD_SQL);
            db.execSQL(CREATE_FRIEND_SQL);
            db.execSQL(CREATE_TFFRIEND_SQL);
            db.execSQL(CREATE_SJCONTACT_SQL);
            db.execSQL(CREATE_LINE_SQL);
            db.execSQL(CREATE_OFTENLINE_SQL);
            db.execSQL(CREATE_CALLREADY_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(LOG_TAG,
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ","
                            + "which will destroy all old data");

            db.execSQL("DROP TABLE IF EXISTS Record");
            db.execSQL("DROP TABLE IF EXISTS OFTEN_LINE");
            // SQLite table names are case-insensitive, so this matches the Line table.
            db.execSQL("DROP TABLE IF EXISTS LINE");

            // Every CREATE statement uses IF NOT EXISTS. Running onCreate here therefore rebuilds
            // only the dropped tables and leaves the other tables and their rows in place.
            onCreate(db);
        }
    }
}
