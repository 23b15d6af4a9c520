/*
 * Defines and migrates the app's local SQLite database through Android's SQLiteOpenHelper
 * callbacks. onCreate creates every table with CREATE TABLE IF NOT EXISTS, so it builds a fresh
 * schema on first open and fills in only the missing tables when called again. onUpgrade first
 * makes sure the Record table has an amount column, rebuilding it and copying its rows if it does
 * not. It then drops a fixed set of tables and calls onCreate to bring them back empty, so those
 * tables lose their rows on each upgrade while the others keep theirs. Each statement is passed to
 * NBSSQLiteInstrumentation together with the database.
 */
package bradeno.com.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.bradeno.baselib.utils.LogUtil;

/**
 * The class keeps no state of its own; the whole schema is the SQL text in the two callbacks, and
 * the helper it inherits decides which one runs on open.
 */
@NBSInstrumented
public class AppDbHelper extends SQLiteOpenHelper {
    /**
     * The constructor is package-private, so only code in bradeno.com.database can create a
     * helper. It passes the file name "tf56DB", a null cursor factory (so default cursors are
     * used) and schema version 32. A device whose stored version is lower, for example 31, gets
     * onUpgrade(db, 31, 32) on its next open.
     */
    AppDbHelper(Context context) {
        super(context, "tf56DB", null, 32);
    }

    /**
     * Android calls this only when the database file has no schema yet; onUpgrade also calls it to
     * recreate the tables it dropped. IF NOT EXISTS makes each statement a no-op for a table that
     * is already there, so a column change here reaches existing installs only for tables that
     * onUpgrade drops first.
     */
    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase) {
    		// Every table is created through the same if/else pair with identical SQL in both
    		// branches. The parameter is typed SQLiteDatabase, so any non-null argument takes the
    		// else branch through NBSSQLiteInstrumentation.execSQL. The Record layout here must
    		// stay identical to the one onUpgrade uses when it rebuilds Record.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
    		}
    		// In Friend, operator defaults to 'admin' and isfriend to 0, so an insert that leaves
    		// those columns out stores these values instead of NULL.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Friend(fid INTEGER PRIMARY KEY AUTOINCREMENT,owner_operatorid TEXT ,operatorid TEXT ,login_name TEXT ,roster_group TEXT,alias TEXT ,nick_name TEXT ,face TEXT,gender TEXT,region TEXT ,mood TEXT ,birthday TEXT ,description TEXT ,operator TEXT default 'admin',isfriend INTEGER default 0)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS Friend(fid INTEGER PRIMARY KEY AUTOINCREMENT,owner_operatorid TEXT ,operatorid TEXT ,login_name TEXT ,roster_group TEXT,alias TEXT ,nick_name TEXT ,face TEXT,gender TEXT,region TEXT ,mood TEXT ,birthday TEXT ,description TEXT ,operator TEXT default 'admin',isfriend INTEGER default 0)");
    		}
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TFFriend(tffid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT ,nickname TEXT ,roster_group TEXT ,alias TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS TFFriend(tffid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT ,nickname TEXT ,roster_group TEXT ,alias TEXT )");
    		}
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS SJCONTACT(sjid INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT ,lbc_phone TEXT ,headimage TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS SJCONTACT(sjid INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT ,lbc_phone TEXT ,headimage TEXT )");
    		}
    		// onUpgrade drops this table as "LINE". SQLite table names are case-insensitive, so
    		// that drop matches this Line table.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS Line(oid INTEGER PRIMARY KEY AUTOINCREMENT,partid TEXT ,fromprovince TEXT ,fromcity TEXT ,toprovince TEXT ,tocity TEXT ,date TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS Line(oid INTEGER PRIMARY KEY AUTOINCREMENT,partid TEXT ,fromprovince TEXT ,fromcity TEXT ,toprovince TEXT ,tocity TEXT ,date TEXT)");
    		}
    		// CallReady and GoodsRoom have the same columns but are separate tables, each with its
    		// own autoincrementing cid.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS CallReady(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS CallReady(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )");
    		}
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS GoodsRoom(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS GoodsRoom(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,goodssourceid TEXT )");
    		}
    		// tb_history_address uses _id as its key. onUpgrade drops it, so its rows are cleared
    		// on every upgrade.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS tb_history_address(_id integer primary key autoincrement,"
    					+ "history_province text,history_province_code text,history_city text,history_city_code text,"
    					+ "history_county text,"
    					+ "history_county_code text,user_id text,dispatch_address_type text,data1 text,data2 text,data3 text,time_stamp text)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS tb_history_address(_id integer primary key autoincrement,"
    					+ "history_province text,history_province_code text,history_city text,history_city_code text,"
    					+ "history_county text,"
    					+ "history_county_code text,user_id text,dispatch_address_type text,data1 text,data2 text,data3 text,time_stamp text)");
    		}
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TABLE_ATTENTION(attid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,attentionlineid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS TABLE_ATTENTION(attid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT ,attentionlineid TEXT)");
    		}
    		// tb_recommend_goods stores weights, lengths, volumes and times as TEXT. An SQL ORDER
    		// BY or comparison on them is a string comparison, so '9' sorts after '10'. onUpgrade
    		// also drops this table, so its rows do not survive an upgrade.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS tb_recommend_goods(_id INTEGER PRIMARY KEY AUTOINCREMENT, goodssourceid TEXT, "
    					+ "fromcity TEXT , fromregion TEXT , tocity TEXT , toregion TEXT , goodsMsg TEXT , time TEXT , tradeaddress TEXT , lbc_phone TEXT ,  lbc_phone2 TEXT , safepayflag TEXT , fromPartid TEXT , fromrealname TEXT ,"
    					+ "goodsname  TEXT , goodstype TEXT ,goodsweight  TEXT , goodsweightmax TEXT ,carlengthrequire  TEXT , carlengthmax TEXT ,carlengthmin  TEXT , goodsvolume TEXT , "
    					+ "goodsvolumemax TEXT , invaliddate TEXT , publishtime TEXT ,data1 text,data2 text,data3 text, timestamp TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS tb_recommend_goods(_id INTEGER PRIMARY KEY AUTOINCREMENT, goodssourceid TEXT, "
    					+ "fromcity TEXT , fromregion TEXT , tocity TEXT , toregion TEXT , goodsMsg TEXT , time TEXT , tradeaddress TEXT , lbc_phone TEXT ,  lbc_phone2 TEXT , safepayflag TEXT , fromPartid TEXT , fromrealname TEXT ,"
    					+ "goodsname  TEXT , goodstype TEXT ,goodsweight  TEXT , goodsweightmax TEXT ,carlengthrequire  TEXT , carlengthmax TEXT ,carlengthmin  TEXT , goodsvolume TEXT , "
    					+ "goodsvolumemax TEXT , invaliddate TEXT , publishtime TEXT ,data1 text,data2 text,data3 text, timestamp TEXT)");
    		}
    		
    		// PartyURL and the tables after it up to GoodsRead are not in onUpgrade's drop list.
    		// Their rows survive upgrades, and a column added to them here will not appear on an
    		// existing install.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS PartyURL(pid INTEGER PRIMARY KEY AUTOINCREMENT,partyid TEXT ,time TEXT ,headerurl TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS PartyURL(pid INTEGER PRIMARY KEY AUTOINCREMENT,partyid TEXT ,time TEXT ,headerurl TEXT )");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS report_goods(reportid INTEGER PRIMARY KEY AUTOINCREMENT,goodssourceid TEXT ,calltime TEXT ,frompartyid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS report_goods(reportid INTEGER PRIMARY KEY AUTOINCREMENT,goodssourceid TEXT ,calltime TEXT ,frompartyid TEXT)");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS DotRecord(id INTEGER PRIMARY KEY AUTOINCREMENT,record TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS DotRecord(id INTEGER PRIMARY KEY AUTOINCREMENT,record TEXT)");
    		}
    		
    		// UPLOADFAILDLOCATION keeps longitude and latitude as separate TEXT columns next to
    		// the time and address of each stored location.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS UPLOADFAILDLOCATION(id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT"
    					+ " ,mode TEXT ,address TEXT ,partyid TEXT ,longitude TEXT ,default1 TEXT ,default2 TEXT ,latitude TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS UPLOADFAILDLOCATION(id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT"
    					+ " ,mode TEXT ,address TEXT ,partyid TEXT ,longitude TEXT ,default1 TEXT ,default2 TEXT ,latitude TEXT )");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS CarRecommend(cid INTEGER PRIMARY KEY AUTOINCREMENT,carinfo TEXT ,"
    					+ "fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,realname TEXT,mobilenumber TEXT ,sfzrz TEXT ,"
    					+ "jszrz TEXT ,xszrz TEXT ,time TEXT ,partyid TEXT ,tooperatorid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS CarRecommend(cid INTEGER PRIMARY KEY AUTOINCREMENT,carinfo TEXT ,"
    					+ "fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,realname TEXT,mobilenumber TEXT ,sfzrz TEXT ,"
    					+ "jszrz TEXT ,xszrz TEXT ,time TEXT ,partyid TEXT ,tooperatorid TEXT)");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS CommonTipsTable(ctid INTEGER PRIMARY KEY AUTOINCREMENT,commontips TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS CommonTipsTable(ctid INTEGER PRIMARY KEY AUTOINCREMENT,commontips TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS GoodsTypeTable(gid INTEGER PRIMARY KEY AUTOINCREMENT,goodstype TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS GoodsTypeTable(gid INTEGER PRIMARY KEY AUTOINCREMENT,goodstype TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		}
    		
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS CARTypeTable(ccid INTEGER PRIMARY KEY AUTOINCREMENT,cartype TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS CARTypeTable(ccid INTEGER PRIMARY KEY AUTOINCREMENT,cartype TEXT ,"
    					+ "datetime TEXT ,tooperatorid TEXT)");
    		}

    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS GoodsRead(gid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT"
    					+ " ,time TEXT ,goodssourceid TEXT )");
    		}else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS GoodsRead(gid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT"
    					+ " ,time TEXT ,goodssourceid TEXT )");
    		}
    		
    		// PublishModel is dropped in onUpgrade and recreated by this statement. That makes it
    		// one of the tables whose column list, including telephonenumber, does reach existing
    		// installs.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS PublishModel(pgid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT ,"
    					+ "fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,cartypeinfo TEXT ,carlengthmin TEXT ,"
    					+ "carlengthmax TEXT ,mobilenumber TEXT ,time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,name TEXT ,"
    					+ "tooperatorid TEXT,invisible TEXT,partylinkmanid TEXT,"
    					+ "telephonenumber TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS PublishModel(pgid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT ,"
    					+ "fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,cartypeinfo TEXT ,carlengthmin TEXT ,"
    					+ "carlengthmax TEXT ,mobilenumber TEXT ,time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,name TEXT ,"
    					+ "tooperatorid TEXT,invisible TEXT,partylinkmanid TEXT,"
    					+ "telephonenumber TEXT)");
    		}
    		// PublishDraft has PublishModel's columns except name, invisible, partylinkmanid and
    		// telephonenumber. It is not dropped on upgrade, so IF NOT EXISTS leaves an existing
    		// PublishDraft with whatever columns it already had.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS PublishDraft(pdid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT ,"
    					+ "fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,cartypeinfo TEXT ,carlengthmin TEXT ,"
    					+ "carlengthmax TEXT ,mobilenumber TEXT ,time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,"
    					+ "tooperatorid TEXT)");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS PublishDraft(pdid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT ,"
    					+ "fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,cartypeinfo TEXT ,carlengthmin TEXT ,"
    					+ "carlengthmax TEXT ,mobilenumber TEXT ,time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,"
    					+ "tooperatorid TEXT)");
    		}
    		// onUpgrade drops a table named CREATE_PUBLISH_NUMBER, which is a different name.
    		// PUBLISHNUMBER is therefore kept across upgrades.
    		if (!(sqlitedatabase instanceof SQLiteDatabase)) {
    			sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS PUBLISHNUMBER(ppid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT ,"
    					+ "mobilenumber TEXT ,homenumber TEXT )");
    		} else {
    			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqlitedatabase, "CREATE TABLE IF NOT EXISTS PUBLISHNUMBER(ppid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT ,"
    					+ "mobilenumber TEXT ,homenumber TEXT )");
    		}

    }

    /**
     * Every upgrade runs the same sequence whatever the stored version: probe Record for amount,
     * rebuild Record if needed, drop the listed tables, rerun onCreate, then purge the tradeOwner
     * rows. SQLiteOpenHelper runs this callback inside a transaction, so an exception anywhere
     * rolls back every step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The flag starts false and is set to true only when the probe sees the column. Any
        // failure below therefore leads to the rebuild path.
        boolean hasAmountColumn = false;
        Cursor c = null;
     	try {
     		if (!(db instanceof SQLiteDatabase)) {
     			// LIMIT 0 returns no rows, but the cursor still reports the table's column names.
     			// That is all getColumnIndex needs.
     			c = db.rawQuery("select * from Record limit 0", null);
     		} else {
     			c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase)db, "select * from Record limit 0", null);
     		}
 	        if(c != null) {
 	            // 如果 amount 列存在，则获取的列索引不为 -1
 	        	int columnIndex = c.getColumnIndex("amount");
 	            if (-1 != columnIndex){
 	            	hasAmountColumn = true;
	            }else{
	            	hasAmountColumn = false;
	            }
 	        }
 		} catch (Exception e) {
 			// The exception is only logged, and control continues with hasAmountColumn still
 			// false. This includes a missing Record table, and in that case the rebuild that
 			// follows runs against that table.
 			LogUtil.log("DBAdapter", "checkColumnExists1..." + e.getMessage());
 		} finally{
 			// The cursor is closed in finally, so it is released even when the query or the column
 			// lookup throws.
 			if(null != c && !c.isClosed()){
 				c.close();
 	        }
         }
     	
     	// The order is required. Renaming first frees the name Record. Creating before the rename
     	// would be a no-op because of IF NOT EXISTS, and the copy would then read from a
     	// TEMP_Record that does not exist.
     	if(!hasAmountColumn) {
     		if (!(db instanceof SQLiteDatabase)) {
     			db.execSQL("ALTER TABLE Record RENAME TO TEMP_Record");
     		} else {
     			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "ALTER TABLE Record RENAME TO TEMP_Record");
     		}
     		if (!(db instanceof SQLiteDatabase)) {
     			// This must match the Record definition in onCreate column for column.
     			db.execSQL("CREATE TABLE IF NOT EXISTS Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
     		} else {
     			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "CREATE TABLE IF NOT EXISTS Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
     		}
     		if (!(db instanceof SQLiteDatabase)) {
     			// Rows are copied by column name, not by position. rid through nickname come from
     			// TEMP_Record, from_to and owner get '', and amount, which TEMP_Record lacks, is
     			// left empty.
     			db.execSQL("INSERT INTO Record(rid, messageid, fromoperid, tooperid, status, apptype, messagetype, datetime, content, chattype, sendstatus, nickname, from_to, owner) SELECT rid, messageid, fromoperid, tooperid, status, apptype, messagetype, datetime, content, chattype, sendstatus, nickname,'','' FROM TEMP_Record");
     		} else {
     			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "INSERT INTO Record(rid, messageid, fromoperid, tooperid, status, apptype, messagetype, datetime, content, chattype, sendstatus, nickname, from_to, owner) SELECT rid, messageid, fromoperid, tooperid, status, apptype, messagetype, datetime, content, chattype, sendstatus, nickname,'','' FROM TEMP_Record");
     		}
     		// TEMP_Record is dropped only after the copy has run. Dropping it earlier would lose
     		// every old message row.
     		if (!(db instanceof SQLiteDatabase)) {
     			db.execSQL("DROP TABLE TEMP_Record");
     		} else {
     			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE TEMP_Record");
     		}
		}
    	
    	// Each table dropped here comes back empty from onCreate below. CREATE_PUBLISH_NUMBER and
    	// OFTEN_LINE are not defined in onCreate, so they are only removed and not recreated.
    	if (!(db instanceof SQLiteDatabase)) {
    		db.execSQL("DROP TABLE IF EXISTS Friend");
    	} else {
    		NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS Friend");
    	}
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS TFFriend");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS TFFriend");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS CREATE_PUBLISH_NUMBER");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS CREATE_PUBLISH_NUMBER");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS PublishModel");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS PublishModel");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS OFTEN_LINE");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS OFTEN_LINE");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS LINE");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS LINE");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS tb_history_address");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS tb_history_address");
        }
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DROP TABLE IF EXISTS tb_recommend_goods");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DROP TABLE IF EXISTS tb_recommend_goods");
        }
        
        // onCreate recreates the dropped tables and any others that are missing. Record already
        // exists at this point, whether kept or rebuilt, so its CREATE statement does nothing and
        // its rows stay.
        onCreate(db);
        // This runs after onCreate on every upgrade. It removes Record rows whose apptype is
        // 'tradeOwner', including rows just copied during a rebuild, and leaves every other
        // apptype untouched.
        if (!(db instanceof SQLiteDatabase)) {
        	db.execSQL("DELETE FROM Record where apptype='tradeOwner'");
        } else {
        	NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, "DELETE FROM Record where apptype='tradeOwner'");
        }
    }

}
