/*
 * Manages the SQLite database "main.db": an SQLiteOpenHelper that creates the Rosters table and
 * rebuilds the roster and event tables on version changes, plus static helpers that take a
 * caller-supplied SQLiteDatabase. Contacts are read and written through the ActiveAndroid Roster
 * model. Message rows live in per-conversation tables whose names callers pass in; countNewMsgNum
 * builds those names as "Messages_" plus the user name before "@". Message helpers create their
 * table on demand, and many of them swallow SQL errors, returning an empty list or zero. Every
 * caller-supplied table name passes through quoteIdentifier before entering SQL.
 */
package com.taltato.app.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.taltato.app.db.entity.Message;
import com.taltato.app.db.entity.Roster;
import com.taltato.app.entity.Photo;
import com.taltato.app.entity.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.LogUtils;

/**
 * 数据库操作类
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Raising this runs onUpgrade on existing installs; lowering it runs onDowngrade.
	 */
	private static final int DATABASE_VERSION = 6;
	public static final String EVENT_MESSAGE_TABLE = "EventMessageTable";
	
	public static final String ROSTERS_TABLE = "Rosters";
	public static final String  SEARCH_HISTORY = "searchHistory";
	public static final String EVENT_TABLE="EventTabel";
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		createRosterTable(db);

	}

	/**
	 * Any version increase drops and recreates the Rosters, event and event-message tables, so
	 * their rows are lost. Per-conversation message tables are left untouched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.i("dev_更新数据库");
		if (newVersion > oldVersion) {
					db.execSQL("drop table if exists " + ROSTERS_TABLE);
					db.execSQL("drop table if exists " +EVENT_TABLE);
					db.execSQL("drop table if exists " + EVENT_MESSAGE_TABLE);
					createRosterTable(db);
					newEventTable(db);
					newEventMessageTable(db);
							
		}
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Unlike onUpgrade these drops have no "if exists", so they throw when a table is absent.
		db.execSQL("drop table " + ROSTERS_TABLE);
		db.execSQL("drop table " + EVENT_TABLE);
		db.execSQL("drop table " + EVENT_MESSAGE_TABLE);

		createRosterTable(db);
		newEventTable(db);
		newEventMessageTable(db);

	}

	// 数据库名字
	private static final String DATABASE_NAME = "main.db";

	// 将表名作为SQL标识符引用
	private static String quoteIdentifier(String name) {
		// Wraps the name in double quotes and doubles embedded quotes, e.g. Messages_a"b becomes
		// "Messages_a""b", so any name reaches SQL as a single identifier.
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	// 根据userName查询联系人
	public static Roster getRosterByUserName(String userName) {
		// Ordering by top descending makes a pinned row win when several share the user name;
		// returns null when none match.
		List<Roster> rosters = new Select().from(Roster.class).where("userName = ?", userName).orderBy("top DESC").execute();
		if (null != rosters && rosters.size() > 0) {
			return rosters.get(0);
		}
		return null;
	}

	/**
	 * 根据用户名和登录用户ID获取联系人
	 *
	 * @param userName
	 * @param loginUserId
	 * @return
	 */
	public static Roster getRosterByUser(String userName, long loginUserId) {
		// Prefers the row owned by loginUserId. Otherwise it falls back to the most recently
		// active row by lastTime, so a row from another login user can be returned. Returns null
		// only when no row has the name.
		List<Roster> rosters = new Select().from(Roster.class).where("userName = ?", userName)
				.orderBy("lastTime DESC").execute();
		if (null != rosters && rosters.size() > 0) {
			for (int i = 0; i < rosters.size(); i++) {
				if (rosters.get(i).getLoginUserId().equals(loginUserId)) {
					return rosters.get(i);
				}
			}
			return rosters.get(0);
		} else {
			return null;
		}
	}

	// 更新联系人
	public static void updateRoster(Roster roster) {
		// userCode is written only when it is non-empty and not the literal text "null". Otherwise
		// the stored code is kept. Both branches stamp lastTime with the current time and match
		// rows on loginUserId plus userName.
		if (null != roster.getUserCode() && !"".equals(roster.getUserCode())
				&& !"null".equals(roster.getUserCode())) {
			new Update(Roster.class).set(
					"userId=?,userCode=?, headImg = ? ,nickName=?,lastTime=?,lastMsg=?, top=? ",
					roster.getUserId() == null ? 0 : roster.getUserId(),
					roster.getUserCode() == null ? "" : roster.getUserCode(),
					roster.getHeadImg() == null ? "" : roster.getHeadImg(),
					roster.getNickName() == null ? "" : roster.getNickName(), new Date().getTime(),
					roster.getLastMsg() == null ? "" : roster.getLastMsg(), roster.getTop())
					.where("loginUserId = ? and userName=?", roster.getLoginUserId(), roster.getUserName())
					.execute();
		} else {
			new Update(Roster.class)
					.set("userId=?,headImg = ? ,nickName=?,lastTime=?,lastMsg=?, top=? ",
							roster.getUserId() == null ? 0 : roster.getUserId(),
							roster.getHeadImg() == null ? "" : roster.getHeadImg(),
							roster.getNickName() == null ? "" : roster.getNickName(), new Date().getTime(),
							roster.getLastMsg(), roster.getTop())
					.where("loginUserId = ? and userName=?", roster.getLoginUserId(), roster.getUserName())
					.execute();
		}
	}

	/**
	 * 根据userId获取本地数据库中的roster
	 *
	 * @param otherUserId
	 * @return
	 */
	public static Roster getRosterByUserId(Long otherUserId) {
		// Like getRosterByUserName but keyed on userId, with pinned rows first; null when absent.
		List<Roster> rosters = new Select().from(Roster.class).where("userId = ?", otherUserId).orderBy("top DESC")
				.execute();
		if (null != rosters && rosters.size() > 0) {
			return rosters.get(0);
		}
		return null;
	}

	/**
	 * 根据userId和登录用户ID获取联系人
	 * 
	 * @param userId
	 * @param loginUserId
	 * @return
	 */
	public static Roster getRosterByUser(long userId, long loginUserId) {
		// Same fallback as the user-name overload: the login user's row if any, else the first row
		// by top descending.
		List<Roster> rosters = new Select().from(Roster.class).where("userId = ?", userId).orderBy("top DESC")
				.execute();
		if (null != rosters && rosters.size() > 0) {
			for (int i = 0; i < rosters.size(); i++) {
				if (rosters.get(i).getLoginUserId().equals(loginUserId)) {
					return rosters.get(i);
				}
			}
			return rosters.get(0);
		} else {
			return null;
		}
	}

	// 根据Id删除单独的联系人
	public static void deleteRoster(Roster roster) {
		LogUtils.i("delete:" + roster.getId());
		// Rows whose id equals the roster's rosterId value are deleted.
		new Delete().from(Roster.class).where("id=?", roster.getRosterId()).execute();

	}

	// 计算新消息的总数,msg.getMsgType().equals("IN") && msg.getHasRead()==false
	public static int countNewMsgNum(SQLiteDatabase db, User loginUser) {
		int newMsgNum = 0;

		// Ensures Rosters exists on a fresh database so the select below does not throw.
		createRosterTable(db);

		Cursor cr_roster = db.rawQuery("select * from " + ROSTERS_TABLE + " where loginUserId= " + loginUser.getUserId()
				+ "   ORDER BY top, lastTime desc", null);
		int count = 0;
		try {
			while (cr_roster.moveToNext()) {
				String userName = cr_roster.getString(cr_roster.getColumnIndex("userName"));
				// The part of userName before "@" picks the source: "service" counts unread rows
				// in EventMessageTable, and any other name, e.g. "alice@host", counts
				// Messages_alice. A name without "@" throws, which ends the loop with the total
				// counted so far.
				if (userName.substring(0, userName.indexOf("@")).equals("service")) {
					Cursor cursor = db.query(EVENT_MESSAGE_TABLE, null, "loginUserId=? and isRead=?",
							new String[] { loginUser.getUserId() + "", "0" }, null, null, null);
					while (cursor.moveToNext()) {
						newMsgNum += 1;
					}
					cursor.close();
				} else {
					String table_name = "Messages_" + userName.substring(0, userName.indexOf("@"));

					// Checks sqlite_master for the conversation table and creates it when missing,
					// so the count query cannot fail on a new contact.
					Cursor cursor = db.rawQuery(
							"select count(*) as c from Sqlite_master  where type ='table' and name =? ",
							new String[] { table_name });
					if (cursor.moveToNext()) {
						count = cursor.getInt(0);
					}
					cursor.close();
					if (count < 1) {
						createMessageTable(db, table_name);
					}
					// count(*) always yields one row; only positive counts are added to the total.
					Cursor cr_message = db.rawQuery("select count(*) as xcount  from " + quoteIdentifier(table_name)
							+ " where msgType='IN' and target<>4 and hasRead=0  and loginUserId="
							+ loginUser.getUserId(), null);
					if (cr_message.moveToLast()) {
						long aCount = cr_message.getLong(0);

						if (aCount > 0) {
							newMsgNum += cr_message.getInt(0);
						}
					}
					cr_message.close();

				}

			}
		} catch (Exception e) {

		} finally {

			if (cr_roster != null) {

				cr_roster.close();
			}
		}

		return newMsgNum;
	}

	// 根据userId 得到聊天记录
	public static List<Message> getMessageByUser(SQLiteDatabase db, String table_name, String chatUser, int previousPage,
			int pageSize, int nextPage, int currentPage) {
		List<Message> messages = new ArrayList<Message>();
		// The offset is difPage*pageSize-(pageSize-currentPage). With previousPage 1, nextPage 2,
		// pageSize 20 and currentPage 5 that is 20-15=5, giving rows 5 to 24. When the pages are
		// equal, pageSize becomes currentPage and the offset is 0, so currentPage=30 loads the
		// first 30 rows.
		int difPage = nextPage - previousPage;
		try {
			if (difPage == 0) {
				pageSize = currentPage;
			}

			Cursor cursor = db.rawQuery("select *from " + quoteIdentifier(table_name) + "  where target<>4 and  " + "chatUser=?"
					+ " ORDER BY msgDate" + " ASC LIMIT " + pageSize + " OFFSET "
					+ (difPage * pageSize - (pageSize - currentPage)), new String[] { chatUser });
			// Rows come oldest first because of ORDER BY msgDate ASC; target 4 rows are excluded.
			while (cursor.moveToNext()) {
				Message message = new Message();
				message.setId(cursor.getLong(cursor.getColumnIndex("Id")));
				message.setMsgContent(cursor.getString(cursor.getColumnIndex("msgContent")));
				message.setHasRead(cursor.getInt(cursor.getColumnIndex("hasRead")) != 0);
				message.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
				message.setMsgPic(cursor.getString(cursor.getColumnIndex("msgPic")));
				message.setChatUser(cursor.getString(cursor.getColumnIndex("chatUser")));
				message.setMsgFrom(cursor.getString(cursor.getColumnIndex("msgFrom")));
				message.setMsgTo(cursor.getString(cursor.getColumnIndex("msgTo")));
				message.setTarget(cursor.getString(cursor.getColumnIndex("target")));
				message.setMsgmIdI(cursor.getString(cursor.getColumnIndex("msgId")));
				Long d = cursor.getLong(cursor.getColumnIndex("msgDate"));
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(d);
				message.setMsgDate(c.getTime());
				try {
					// contentType is read as text; null or non-numeric values fall back to 0.
					message.setContentType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("contentType"))));
				} catch (Exception e) {
					message.setContentType(0);

				}

				message.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
				messages.add(message);
			}
			// On any SQL error the list collected so far is returned, which is empty if the query
			// itself failed.
			cursor.close();
		} catch (Exception e) {

		}

		return messages;
	}

	// 根据聊天用户和登录用户修改消息的读取状态
	public static void updateMessageReadState(SQLiteDatabase db, String table_name, String chatUser,
			Long loginUserId) {
		try {
			// Marks every unread incoming row from chatUser for this login user as read.
			db.execSQL(" update " + quoteIdentifier(table_name) + " set hasRead =1 where msgType='IN' AND hasRead=0 and "
					+ " loginUserId =" + loginUserId + " and chatUser= ?", new Object[] { chatUser });
		} catch (Exception e) {
			// A failing update, e.g. on a missing table, creates the table; the update itself is
			// not retried.
			createMessageTable(db, table_name);
		}

	}

	// 修改消息记录
	public static void updateMessage(SQLiteDatabase db, String table_name, Message msg) {
		try {
			// Creating the table first lets the update run on a conversation that has no table
			// yet; it then simply matches no row.
			createMessageTable(db, table_name);
			ContentValues values = new ContentValues();
			values.put("msgPic", msg.getMsgPic());
			values.put("msgContent", msg.getMsgContent());
			values.put("target", msg.getTarget());
			values.put("Id", msg.getId());
			values.put("hasRead", msg.isHasRead());
			// Only pic, content, target and read flag change; the row is located by Id.
			db.update(quoteIdentifier(table_name), values, "Id=?", new String[] { msg.getId() + "" });
		} catch (Exception e) {

		}

	}

	// 创建消息表
	public static void createMessageTable(SQLiteDatabase db, String tableName) {

		// Same schema as the inline creation in saveMessage, so both produce identical tables;
		// errors are ignored.
		try {
			// 创建数据表
			db.execSQL("CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) + "(" + "Id  INTEGER PRIMARY KEY ,"
					+ "msgId  VARCHAR(100)," + "chatUser  VARCHAR(100)," + "sendState  INTEGER,"
					+ "msgPic  VARCHAR(200)," + "msgDate  INTEGER," + "msgType  VARCHAR(10)," + "msgContent  VARCHAR(1000),"
					+ "hasRead  INTEGER," + "msgTo  VARCHAR(200)," + "msgFrom  VARCHAR(200)," + "loginUserId  INTEGER,"
					+ "target  VARCHAR(10)," + "contentType Integer," + "summary VARCHAR(1000)" + ");");

		} catch (Exception e) {

		}

	}

	// 创建联系人表
	public static void createRosterTable(SQLiteDatabase db) {
		// userId is UNIQUE ON CONFLICT REPLACE, so inserting a roster with an existing userId
		// replaces the old row instead of failing.
		String strSql = "CREATE TABLE IF NOT EXISTS Rosters " + "(" + "Id INTEGER PRIMARY KEY ,"
				+ "newMsgNum INTEGER," + "userName VARCHAR(100)," + "userCode VARCHAR(100), " + "top VARCHAR(10), "
				+ "loginUserId INTEGER, " + "headImg VARCHAR(255), " + "sex VARCHAR(10), "
				+ "nickName VARCHAR(100), " + "userId INTEGER UNIQUE ON CONFLICT REPLACE, " + "rosterId INTEGER,"
				+ "age INTEGER," + "lastTime INTEGER,"
				+ "lastMsg VARCHAR(1000)," + "userType  VARCHAR(10)," + "updateTime VARCHAR(1000)," + "isOnLine INTEGER"
				+ ");";

		db.execSQL(strSql);
	}

	/**
	 * Delete一条数据
	 * 
	 * @param db
	 * @param table_name
	 * @param message
	 */
	public static void deleteOneMessage(SQLiteDatabase db, String table_name, Message message) {
		// Removes one row by its Id primary key; errors propagate to the caller.
		db.delete(quoteIdentifier(table_name), "Id=?", new String[] { message.getId() + "" });
	}

	/**
	 * 删除联系人的聊天记录
	 * 
	 * @param db
	 * @param table_name
	 * @param loginUserId
	 */
	public static void deleteOneRosterMessage(SQLiteDatabase db, String table_name, Long loginUserId) {
		// Removes every row of this login user in the given conversation table.
		db.delete(quoteIdentifier(table_name), "loginUserId=?", new String[] { loginUserId + "" });
	}

	/**
	 * 保存message记录
	 * 
	 * @param message
	 * @param db
	 * @param table_name
	 */
	public static void saveMessage(Message message, SQLiteDatabase db, String table_name) {
		ContentValues values;
		// Creates the table if needed, inserts the message and writes the new row id back into the
		// message object. Any failure is swallowed and leaves the id unset.
		try {
			// 创建数据表
			db.execSQL("CREATE TABLE IF NOT EXISTS " + quoteIdentifier(table_name) + "(" + "Id  INTEGER PRIMARY KEY ,"
					+ "msgId  VARCHAR(100)," + "chatUser  VARCHAR(100)," + "sendState  INTEGER,"
					+ "msgPic  VARCHAR(200)," + "msgDate  INTEGER," + "msgType  VARCHAR(10)," + "msgContent  VARCHAR(1000),"
					+ "hasRead  INTEGER," + "msgTo  VARCHAR(200)," + "msgFrom  VARCHAR(200)," + "loginUserId  INTEGER,"
					+ "target  VARCHAR(10)," + "contentType Integer," + "summary VARCHAR(1000)" + ");");

			values = new ContentValues();
			values.put("msgId", message.getMsgmIdI());
			values.put("chatUser", message.getChatUser());
			// Dates are stored as epoch milliseconds and turned back into Date objects when read.
			values.put("msgDate", message.getMsgDate().getTime());
			values.put("msgType", message.getMsgType());
			values.put("msgPic", message.getMsgPic());
			values.put("msgFrom", message.getMsgFrom());
			values.put("msgTo", message.getMsgTo());
			values.put("sendState", message.getSendState());
			values.put("msgContent", message.getMsgContent());
			values.put("hasRead", message.isHasRead());
			values.put("loginUserId", message.getLoginUserId());
			values.put("target", message.getTarget());
			values.put("contentType", message.getContentType());
			values.put("summary", message.getSummary());
			db.insert(quoteIdentifier(table_name), null, values);
			// last_insert_rowid() is the same on every row of this select, so the first row is
			// enough; an empty result leaves the id unchanged.
			Cursor cursor = db.rawQuery("select last_insert_rowid() from " + quoteIdentifier(table_name), null);
			if (cursor.moveToFirst()) {
				message.setId(Long.valueOf(cursor.getInt(0)));
			}
			cursor.close();
		} catch (Exception e) {

		}

	}


	/**
	 * 创建事件表
	 *
	 * @param db
	 */
	public static void newEventTable(SQLiteDatabase db) {

		// Table for events; its errors are logged rather than thrown.
		try {

			// 创建事件表
			db.execSQL("CREATE TABLE IF NOT EXISTS " + EVENT_TABLE + "(" + "_id INTEGER PRIMARY KEY ,"
					+ "eventName VARCHAR(100)," + "eventId VARCHAR(100)," + "eventImg VARCHAR(255)," 
					+ "fatherPublicCode  VARCHAR(1000)" // 父代公众号

					+ ");");

		} catch (Exception e) {
			LogUtils.i("dev_建活动表出错" + e.getMessage());
		}

	}
	
	/**
	 * 创建事件消息表
	 *
	 * @param db
	 */
	public static void newEventMessageTable(SQLiteDatabase db) {
		
		// Table counting unread service messages per login user via isRead, as read by
		// countNewMsgNum.
		try {
			// 创建事件消息表
			db.execSQL("CREATE TABLE IF NOT EXISTS " + EVENT_MESSAGE_TABLE + " (" + "_id INTEGER PRIMARY KEY ,"
					+ "eventId VARCHAR(100)," + "eventMsgContent VARCHAR(1000)," + "isRead  INTEGER(10),"
					+ "loginUserId INTEGER," + "lastTime INTEGER(1000)" + ");");

		} catch (Exception e) {
			LogUtils.i("dev_建活动消息表出错");
		}

	}

	/**
	 * 查询表是否存在
	 *
	 * @param db
	 * @param TableName
	 * @return
	 */
	public static boolean tabIsExist(SQLiteDatabase db, String TableName) {
		// Reads all rows and returns false only when the first row's first column is positive. It
		// returns true for a null name, a missing table (the query throws), an empty table or a
		// non-positive first value.
		boolean result = true;
		if (TableName == null) {
			return result;
		}
		try {
			Cursor query = db.query(quoteIdentifier(TableName.trim()), null, null, null, null, null, null);
			if (query.moveToNext()) {
				int integer = query.getInt(0);
				if (integer > 0) {
					query.close();
					return false;
				}
			}
			query.close();

		} catch (Exception e) {
			result = true;
		}
		return result;
	}

	/**
	 * 查询表中对应事件是否有数据
	 *
	 * @param db
	 * @param TableName
	 * @param objectResults
	 * @return
	 */
	public static boolean tabIsData(SQLiteDatabase db, String TableName, String[] objectResults) {
		// Returns false at the first row matching eventId whose first column is positive. Null
		// name, query errors or no such row give true.
		boolean result = true;
		if (TableName == null) {
			return result;
		}
		try {
			Cursor query = db.query(quoteIdentifier(TableName), null, "eventId=?", objectResults, null, null, null);
			while (query.moveToNext()) {
				int integer = query.getInt(0);
				if (integer > 0) {
					query.close();
					return false;
				}
			}
			query.close();

		} catch (Exception e) {
			result = true;
		}
		return result;
	}

	/**
	 * 执行SQl语句
	 *
	 * @param db
	 * @param sql
	 * @return
	 */

	public static Cursor queSql(SQLiteDatabase db, String sql) {
		// The returned cursor is open; the caller must close it.
		Cursor cursor = db.rawQuery(sql, null);
		return cursor;
	}

	// 根据用户和照片来的聊天记录
	public static List<Photo> getPhotoByUser(SQLiteDatabase db, String table_name, Long loginUserId) {
		List<Photo> photos = new ArrayList<Photo>();
		// Selects picture messages of this login user, oldest first, skipping target 4; errors
		// yield the photos read so far.
		String sql = "select * from " + quoteIdentifier(table_name) + "  where target<>4 and " + "   msgPic is not null "
				+ "  and loginUserId=" + loginUserId + "" + "  ORDER BY msgDate" + " ASC";
		try {
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Photo photo = new Photo();
				photo.setPhotoId(cursor.getLong(cursor.getColumnIndex("Id")));
				photo.setPhotoSrc(cursor.getString(cursor.getColumnIndex("msgPic")));
				Long d = cursor.getLong(cursor.getColumnIndex("msgDate"));
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(d);
				photo.setUploadTime(c.getTime());
				photos.add(photo);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return photos;
	}

	public static int countPhotoNum(SQLiteDatabase db, String table_name, Long loginUserId, Long id) {
		int photoNum = 0;
		try {
			// Counts picture rows with Id up to the given id, i.e. that photo's 1-based position
			// among the user's photos. For example, photos with Ids 3, 8 and 12 give 2 for id 8.
			// Returns 0 on error.
			Cursor cr_photo = db.rawQuery("select count(*) as xcount  from " + quoteIdentifier(table_name)
					+ " where  target<>4 and msgPic is not null  and loginUserId=" + loginUserId + " and Id <= " + id
					+ "  ORDER BY msgDate" + " ASC", null);
			cr_photo.moveToLast();
			long aCount = cr_photo.getLong(0);
			if (aCount > 0) {
				photoNum = cr_photo.getInt(0);
			}
			cr_photo.close();
		} catch (Exception e) {
		}
		return photoNum;
	}

	/**
	 * 保存搜索记录
	 *
	 * @param db
	 */
	public static void saveSearchHistory(SQLiteDatabase db) {
		// Only creates the searchHistory table; no row is written here.
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS searchHistory (loginUserId INTEGER, searchName VARCHAR(100), searchTime INTEGER)");
	}
}
