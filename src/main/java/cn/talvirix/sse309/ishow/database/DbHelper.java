/*
 * Owns the single SQLite database file shared by every DAO in this package. onCreate builds all
 * seven tables from DbSchema's statements, and onUpgrade drops them and builds them again.
 * getInstance hands the same helper to each DAO, and closeInstance closes the database and clears
 * the singleton so that a later getInstance starts over.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, and that
	 * erases all stored data.
	 */
	private static final int DB_VERSION = 1;//数据库版本	
	private static final String DB_NAME = "ishow.db";//数据库名称
	private static DbHelper instance;

	public DbHelper(Context context) {
		super(context, DB_NAME, null,DB_VERSION);
	}

	//创建数据库表
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Prints the two contact table statements to the log at error level before running them.
		Log.e("DBHelper", DbSchema.CREATE_CONTACT_TABLE);
		Log.e("DBHelper", DbSchema.CREATE_CONTACT_GROUP_TABLE);
		db.execSQL(DbSchema.CREATE_CONTACT_TABLE);
		db.execSQL(DbSchema.CREATE_CONTACT_GROUP_TABLE);
		db.execSQL(DbSchema.CREATE_DRAFT_TABLE);
		db.execSQL(DbSchema.CREATE_IMAGE_DRAFT_ITEM_TABLE);
		db.execSQL(DbSchema.CREATE_CHANNEL_TABLE);
		db.execSQL(DbSchema.CREATE_RECOMMEND_SHOW_TABLE);
		db.execSQL(DbSchema.CREATE_MINE_SHOW_TABLE);
	}
	
	/**
	 * Creates the helper lazily under a class lock, with a second null check so that only one
	 * helper is built. The context from the first call is the one kept.
	 */
	public static DbHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DbHelper.class) {
				if (instance == null) {
					instance = new DbHelper(context);
				}
			}
		}
		
		return instance;
	}

	/**
	 * IF EXISTS lets a missing table pass without error. After all seven drops, onCreate rebuilds
	 * every table empty, so no rows survive a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("CityProvider Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + DbSchema.TABLE_CONTACT);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_CONTACT_GROUP);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_DRAFT);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_IMAGE_DRAFT_ITEM);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_CHANNEL);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_RECOMMEND_SHOW);
		db.execSQL("DROP TABLE IF EXISTS "+DbSchema.TABLE_MINE_SHOW);
		onCreate(db);
	}
	/**
	 * Any exception from close is printed, and instance is cleared either way, so the next
	 * getInstance builds a fresh helper.
	 */
	public static void closeInstance() {
		if (instance != null) {
			try {
				instance.getWritableDatabase().close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		instance = null;
	}
}
