package com.ixriro.zhuan.receiver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixriro.zhuan.entity.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地聊天消息库：每条收到（type 1）或发出（type 2）的消息一行，按会话 sessionid 归类，isread 0 为未读
 */
public class MsgDb extends SQLiteOpenHelper {
	private static final String DB_NAME = "ezhuan_msg.db";
	private static final String TABLE = "msg";
	// 各实例共用一把锁，多个线程同时读写时不互相打断
	private static final Object LOCK = new Object();

	public MsgDb(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, receiver TEXT, sender TEXT,"
				+ " msg TEXT, type INTEGER, isread INTEGER, tximg TEXT, flag TEXT, sessionid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存一条消息
	 * @param receiver 本条归属的一方（收到时为接收方，发出时为自己）
	 * @param sender 另一方
	 */
	public void add(String receiver, String sender, String msg, int type, int isRead, String tximg,
			String flag, String sessionId) {
		ContentValues values = new ContentValues();
		values.put("receiver", receiver);
		values.put("sender", sender);
		values.put("msg", msg);
		values.put("type", type);
		values.put("isread", isRead);
		values.put("tximg", tximg);
		values.put("flag", flag);
		values.put("sessionid", sessionId);
		synchronized (LOCK) {
			getWritableDatabase().insert(TABLE, null, values);
		}
	}

	/** 一个会话的全部消息，按时间先后 */
	public List<MsgBean> findAll(String sessionId) {
		synchronized (LOCK) {
			Cursor c = getReadableDatabase().query(TABLE, null, "sessionid=?", new String[] { s(sessionId) },
					null, null, "_id");
			return read(c);
		}
	}

	/** 会话列表：用户的每个会话（含群会话）只取最后一条，最近的在前 */
	public List<MsgBean> findNoAll(String user) {
		synchronized (LOCK) {
			Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE _id IN (SELECT MAX(_id) FROM "
					+ TABLE + " WHERE receiver=? OR receiver=sessionid GROUP BY sessionid) ORDER BY _id DESC",
					new String[] { s(user) });
			return read(c);
		}
	}

	/** 把一个会话的消息都标为已读 */
	public void update(String sessionId) {
		ContentValues values = new ContentValues();
		values.put("isread", 1);
		synchronized (LOCK) {
			getWritableDatabase().update(TABLE, values, "sessionid=? AND isread=0", new String[] { s(sessionId) });
		}
	}

	/** 一个会话的未读数 */
	public int getIsReadSum(String sessionId) {
		return count("isread=0 AND sessionid=?", new String[] { s(sessionId) });
	}

	/** 全部未读数 */
	public int getSum() {
		return count("isread=0", null);
	}

	private int count(String where, String[] args) {
		synchronized (LOCK) {
			Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + where, args);
			try {
				return c.moveToFirst() ? c.getInt(0) : 0;
			} finally {
				c.close();
			}
		}
	}

	private List<MsgBean> read(Cursor c) {
		List<MsgBean> list = new ArrayList<MsgBean>();
		try {
			while (c.moveToNext()) {
				MsgBean bean = new MsgBean();
				bean.setReceiver(c.getString(c.getColumnIndex("receiver")));
				bean.setSender(c.getString(c.getColumnIndex("sender")));
				bean.setMsg(c.getString(c.getColumnIndex("msg")));
				bean.setType(c.getInt(c.getColumnIndex("type")));
				bean.setTximg(c.getString(c.getColumnIndex("tximg")));
				bean.setSessionid(c.getString(c.getColumnIndex("sessionid")));
				list.add(bean);
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String s(String v) {
		return v == null ? "" : v;
	}
}
