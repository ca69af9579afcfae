/*
 * Reads and writes Show rows in whichever table is named at construction. Both show tables in
 * DbSchema share the ShowColumns layout, so one class serves either table. Rows go through
 * ShowMapper in both directions, and the database handle comes from the DbHelper singleton.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.model.Show;

public class TableDao {
	private String tableName;
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	/**
	 * tableName goes straight into every insert, delete and query, so it must name a table built
	 * with the ShowColumns layout.
	 */
	public TableDao(Context context, String tableName){
		this.tableName = tableName;
		dbHelper = DbHelper.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public long insert(Show show){
		ContentValues values = ShowMapper.toContentValues(show);
		return db.insert(tableName, null, values);
	}
	
	public int delete(String where, String []whereArgs){
		return db.delete(tableName, where, whereArgs);
	}
	
	public Cursor query(String where, String [] whereArgs){
		return db.query(tableName, null, where, whereArgs, null, null, null);
	}
	
	public ArrayList<Show> getAll(){
		Cursor cursor = query(null, null);
		ArrayList<Show> list = toList(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * Matches show_id, not the _id key. With no match, the cursor stays past the end before
	 * ShowMapper.fromCursor is called. With duplicates, only the first row is read.
	 */
	public Show getById(int id){
		String where = DbSchema.ShowColumns.SHOW_ID + "=?";
		String[] whereValue = { Long.toString(id) };
		Cursor cursor = db.query(tableName, null, where,
				whereValue, null, null, null);
		cursor.moveToNext();
		Show show = ShowMapper.fromCursor(cursor);
		cursor.close();
		return show;
	}
	
	/**
	 * Does not close the cursor. getAll closes it after this returns.
	 */
	private ArrayList<Show> toList(Cursor cursor){
		ArrayList<Show> shows=new ArrayList<Show>();
		while(cursor.moveToNext()){
			Show show = ShowMapper.fromCursor(cursor);
			shows.add(show);
		}
		return shows;
	}
	
}
