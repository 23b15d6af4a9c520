/*
 * Holds the fixed names used for the app's SQLite store: the database file name and version,
 * column-name constants, and one CREATE TABLE statement per table. Every statement uses IF NOT
 * EXISTS, so running all of them against a database that already has some of the tables creates
 * only the missing ones and leaves existing rows alone. The three Record migration statements are
 * meant to run around CREATE_RECORD_TABLE in a fixed order: rename, create, copy, drop. Column
 * constants must spell the same names as the DDL strings, since SQL built from them is checked
 * only when it runs.
 */
package bradeno.com.database;

public final class DbSchema {

    /**
     * Matches the last column of the Record table, which holds the account a message row belongs
     * to.
     */
    public static final String OWNER_COLUMN = "owner";
    /**
     * Record table constants.
     */
    public static final String RID_COLUMN = "rid";
    /**
     * The camel-case spellings here still match the lower-case columns in CREATE_RECORD_TABLE
     * because SQLite compares column names without regard to case, so "messageId" finds the column
     * declared as messageid.
     */
    public static final String MESSAGE_ID_COLUMN = "messageId";
    public static final String FROM_OPER_ID_COLUMN = "fromoperId";
    public static final String TO_OPER_ID_COLUMN = "tooperId";
    public static final String STATUS_COLUMN = "status";
    public static final String APP_TYPE_COLUMN = "appType";
    public static final String MESSAGE_TYPE_COLUMN = "messageType";
    public static final String DATE_TIME_COLUMN = "dateTime";
    public static final String CONTENT_COLUMN = "content";
    public static final String CHAT_TYPE_COLUMN = "chatType";
    public static final String SEND_STATUS_COLUMN = "sendStatus";
    public static final String NICK_NAME_COLUMN = "nickName";
    public static final String AMOUNT_COLUMN = "amount";
    public static final String FROM_TO_COLUMN = "from_to";
    /**
     * The on-device file name; changing it makes the app open a fresh, empty database instead of
     * the existing one.
     */
    public final static String DATABASE_NAME = "tf56DB";

    /**
     * A plain integer kept with the schema strings, so a change to any CREATE statement can be
     * matched by raising it in the same place.
     */
    public final static int DATABASE_VERSION = 32;
    public static final String UNREAD_COUNT_COLUMN = "unreadCount";
    public static final String USER_ID_COLUMN = "user_id";
    public static final String DATA1_COLUMN = "data1";

    public final static String TAG = "DBAdapter";

    public final static String HISTORY_ADDRESS_TABLE = "tb_history_address";

    public final static String HISTORY_PROVINCE_COLUMN = "history_province";

    public final static String HISTORY_PROVINCE_CODE_COLUMN = "history_province_code";

    public final static String HISTORY_CITY_COLUMN = "history_city";

    public final static String HISTORY_CITY_CODE_COLUMN = "history_city_code";

    public final static String HISTORY_COUNTY_COLUMN = "history_county";

    public final static String HISTORY_COUNTY_CODE_COLUMN = "history_county_code";

    public final static String TIME_STAMP_COLUMN = "time_stamp";

    public final static String DISPATCH_ADDRESS_TYPE_COLUMN = "dispatch_address_type";


    /**
     * Fifteen columns in this order: rid, messageid, fromoperid, tooperid, status, apptype,
     * messagetype, datetime, content, chattype, sendstatus, nickname, amount, from_to, owner.
     * COPY_RECORD_DATA_SQL fills them by position, so reordering or adding columns here changes
     * which old values land where.
     */
    public final static String CREATE_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS Record("
            + "rid INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "messageid varchar, "
            + "fromoperid TEXT , "
            + "tooperid TEXT , "
            + "status TEXT , "
            + "apptype TEXT , "
            + "messagetype TEXT , "
            + "datetime TEXT , "
            + "content TEXT , "
            + "chattype TEXT , "
            + " sendstatus TEXT , "
            + "nickname TEXT , "
            + "amount TEXT , "
            + "from_to TEXT , "
            + "owner TEXT)";

    /**
     * Rows inserted without operator or isfriend get 'admin' and 0 from the column defaults, so
     * callers may omit those two fields.
     */
    public final static String CREATE_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS Friend(fid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "owner_operatorid TEXT ," +
            "operatorid TEXT ," +
            "login_name TEXT ," +
            "roster_group TEXT," +
            "alias TEXT ," +
            "nick_name TEXT ," +
            "face TEXT," +
            "gender TEXT," +
            "region TEXT ," +
            "mood TEXT ," +
            "birthday TEXT ," +
            "description TEXT ," +
            "operator TEXT default 'admin'," +
            "isfriend INTEGER default 0)";

    public final static String CREATE_TF_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS TFFriend(" +
            "tffid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "operatorid TEXT ," +
            "nickname TEXT ," +
            "roster_group TEXT ," +
            "alias TEXT )";

    public final static String CREATE_SJ_CONTACT_TABLE = "CREATE TABLE IF NOT EXISTS SJCONTACT(" +
            "sjid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT ," +
            "lbc_phone TEXT ," +
            "headimage TEXT )";

    /**
     * AUTOINCREMENT keeps SQLite from handing out a deleted row's id again, here and in every
     * other table declared this way.
     */
    public final static String CREATE_LINE_TABLE = "CREATE TABLE IF NOT EXISTS Line(oid INTEGER PRIMARY KEY AUTOINCREMENT,partid TEXT ,fromprovince TEXT ,fromcity TEXT ,toprovince TEXT ,tocity TEXT ,date TEXT)";

    public final static String CREATE_CALL_READY_TABLE = "CREATE TABLE IF NOT EXISTS CallReady(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )";

    /**
     * Same three columns as CallReady; the two tables differ only by name, so rows meant for one
     * must be written with the matching table name.
     */
    public final static String CREATE_GOODS_ROOM_TABLE = "CREATE TABLE IF NOT EXISTS GoodsRoom(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )";

    public final static String CREATE_GOODS_READ_TABLE = "CREATE TABLE IF NOT EXISTS GoodsRead(gid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,time TEXT ,goodssourceid TEXT )";

    public final static String CREATE_PUBLISH_MODEL_TABLE = "CREATE TABLE IF NOT EXISTS PublishModel(pgid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "fromprovince TEXT ," +
            "fromcity TEXT ," +
            "fromregion TEXT," +
            "toprovince TEXT ," +
            "tocity TEXT ," +
            "toregion TEXT," +
            "cartypeinfo TEXT ," +
            "carlengthmin TEXT ," +
            "carlengthmax TEXT ," +
            "mobilenumber TEXT ," +
            "time TEXT ," +
            "description TEXT ," +
            "messagetype TEXT ," +
            "partyid TEXT ," +
            "name TEXT ," +
            "tooperatorid TEXT," +
            "invisible TEXT," +
            "partylinkmanid TEXT," +
            "telephonenumber TEXT)";

    public final static String CREATE_PUBLISH_DRAFT_TABLE = "CREATE TABLE IF NOT EXISTS PublishDraft(pdid INTEGER PRIMARY KEY AUTOINCREMENT," +
            "fromprovince TEXT ," +
            "fromcity TEXT ," +
            "fromregion TEXT," +
            "toprovince TEXT ," +
            "tocity TEXT ," +
            "toregion TEXT," +
            "cartypeinfo TEXT ," +
            "carlengthmin TEXT ," +
            "carlengthmax TEXT ," +
            "mobilenumber TEXT ," +
            "time TEXT ," +
            "description TEXT ," +
            "messagetype TEXT ," +
            "partyid TEXT ," +
            "tooperatorid TEXT)";

    /**
     * The HISTORY_*_COLUMN, USER_ID_COLUMN, DATA1_COLUMN, DISPATCH_ADDRESS_TYPE_COLUMN and
     * TIME_STAMP_COLUMN constants name columns of this table; data2 and data3 have no constant, so
     * SQL that touches them must spell the names out.
     */
    public final static String CREATE_HISTORY_ADDRESS_TABLE = "CREATE TABLE IF NOT EXISTS tb_history_address("
            + "_id integer primary key autoincrement,"
            + "history_province text,"
            + "history_province_code text,"
            + "history_city text,"
            + "history_city_code text,"
            + "history_county text,"
            + "history_county_code text,"
            + "user_id text,"
            + "dispatch_address_type text,"
            + "data1 text,"
            + "data2 text,"
            + "data3 text,"
            + "time_stamp text"
            + ")";

    public final static String CREATE_ATTENTION_TABLE = "CREATE TABLE IF NOT EXISTS TABLE_ATTENTION(attid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,attentionlineid TEXT)";

    /**
     * Holds both a time and a timestamp column, plus the spare columns data1 to data3; the
     * lbc_phone line carries an extra space, which SQLite ignores.
     */
    public final static String CREATE_RECOMMEND_GOODS_TABLE = "CREATE TABLE IF NOT EXISTS tb_recommend_goods("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "goodssourceid TEXT, "
            + "fromcity TEXT , "
            + "fromregion TEXT , "
            + "tocity TEXT , "
            + "toregion TEXT , "
            + "goodsMsg TEXT , "
            + "time TEXT , "
            + "tradeaddress TEXT , "
            + "lbc_phone TEXT ,  "
            + "lbc_phone2 TEXT , "
            + "safepayflag TEXT , "
            + "fromPartid TEXT , "
            + "fromrealname TEXT ,"
            + "goodsname  TEXT , "
            + "goodstype TEXT ,"
            + "goodsweight  TEXT , "
            + "goodsweightmax TEXT ,"
            + "carlengthrequire  TEXT , "
            + "carlengthmax TEXT ,"
            + "carlengthmin  TEXT , "
            + "goodsvolume TEXT , "
            + "goodsvolumemax TEXT , "
            + "invaliddate TEXT , "
            + "publishtime TEXT ,"
            + "data1 text,"
            + "data2 text,"
            + "data3 text, "
            + "timestamp TEXT"
            + ")";

    /**
     * Must run before CREATE_RECORD_TABLE: while a table named Record still exists, IF NOT EXISTS
     * would skip creating the new layout and the copy below would target the old table.
     */
    public static final String RENAME_RECORD_TABLE_SQL = "ALTER TABLE Record RENAME TO TEMP_Record";
    /**
     * SELECT * plus two empty strings supplies old-column-count + 2 values, so this works only
     * when TEMP_Record has thirteen columns in the order of the first thirteen new ones; from_to
     * and owner then become ''. The missing space before FROM still parses, because the closing
     * quote ends the token.
     */
    public static final String COPY_RECORD_DATA_SQL = "INSERT INTO Record SELECT *,'',''FROM" + " TEMP_Record";
    /**
     * Runs only after the copy has succeeded; dropping first would lose every old message row.
     */
    public static final String DROP_TEMP_RECORD_TABLE_SQL = "DROP TABLE TEMP_Record";
    /**
     * partyid   时间  头像
     */
    public static final String CREATE_PARTY_URL_TABLE = "CREATE TABLE IF NOT EXISTS PartyURL(pid INTEGER PRIMARY KEY AUTOINCREMENT,partyid TEXT ,time TEXT ,headerurl TEXT )";

    /**
     * 车型   时间
     */

    public static final String CREATE_CAR_TYPE_TABLE = "CREATE TABLE IF NOT EXISTS CARTypeTable(ccid INTEGER PRIMARY KEY AUTOINCREMENT,cartype TEXT ,datetime TEXT ,tooperatorid TEXT)";
    /**
     * 货物类型
     */
    public static final String CREATE_GOODS_TYPE_TABLE = "CREATE TABLE IF NOT EXISTS GoodsTypeTable(gid INTEGER PRIMARY KEY AUTOINCREMENT,goodstype TEXT ,datetime TEXT ,tooperatorid TEXT)";

    /**
     * Same layout as CARTypeTable and GoodsTypeTable, with one text value plus a datetime and a
     * tooperatorid column per row.
     */
    public static final String CREATE_COMMON_TIPS_TABLE = "CREATE TABLE IF NOT EXISTS CommonTipsTable(ctid INTEGER PRIMARY KEY AUTOINCREMENT,commontips TEXT ,datetime TEXT ,tooperatorid TEXT)";

    /**
     * 车辆推荐
     * partyid
     */
    public static final String CREATE_CAR_RECOMMEND_TABLE = "CREATE TABLE IF NOT EXISTS CarRecommend(cid INTEGER PRIMARY KEY AUTOINCREMENT,carinfo TEXT ,fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,realname TEXT,mobilenumber TEXT ,sfzrz TEXT ,jszrz TEXT ,xszrz TEXT ,time TEXT ,partyid TEXT ,tooperatorid TEXT)";

    /**
     * 打点记录
     */
    public static final String CREATE_DOT_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS DotRecord(id INTEGER PRIMARY KEY AUTOINCREMENT,record TEXT)";

    /**
     * 货源上报记录
     */
    public static final String CREATE_REPORT_GOODS_TABLE = "CREATE TABLE IF NOT EXISTS report_goods(reportid INTEGER PRIMARY KEY AUTOINCREMENT,goodssourceid TEXT ,calltime TEXT ,frompartyid TEXT)";

    /**
     * 上传位置失败的表
     */
    public static final String CREATE_UPLOAD_FAILED_LOCATION_TABLE = "CREATE TABLE IF NOT EXISTS UPLOADFAILDLOCATION"
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT ,mode TEXT ,address TEXT ,partyid TEXT ,longitude TEXT ,default1 " +
            "TEXT ,default2 TEXT ,latitude TEXT )";

    //    获取手机本机发布货源号码对应的固定电话
    public static final String CREATE_PUBLISH_NUMBER_TABLE = "CREATE TABLE IF NOT EXISTS PUBLISHNUMBER" +
            "(ppid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT ,mobilenumber TEXT ,homenumber TEXT )";


}
