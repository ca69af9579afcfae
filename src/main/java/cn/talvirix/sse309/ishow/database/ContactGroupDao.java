/*
 * Stores contact groups, held as Response objects with a group code and a name, in the
 * contact_group table, and reads them back through ContactGroupMapper. The database handle comes
 * from the DbHelper singleton, and getAll and getById close their cursors after reading.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.database.DbSchema.ContactGroupColumns;
import cn.talvirix.sse309.ishow.model.Response;

public class ContactGroupDao {
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	public ContactGroupDao(Context context){
		dbHelper=DbHelper.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public long insert(Response group){
		ContentValues values=ContactGroupMapper.toContentValues(group);
		return db.insert(DbSchema.TABLE_CONTACT_GROUP, null, values);
	}
	
	public int delete(String where,String[] whereArg){
		return db.delete(DbSchema.TABLE_CONTACT_GROUP,where, whereArg);
	}
	
	public Cursor query(String where,String[] whereArg){
		return db.query(DbSchema.TABLE_CONTACT_GROUP,null,where, whereArg, null, null, null);
	}
	
	public ArrayList<Response> getAll(){
		Cursor cursor=query(null,null);
		ArrayList<Response> groups=toList(cursor);
		cursor.close();
		return groups;
	}
	
	/**
	 * Matches group_id, the group code, not the _id key. group_id has no unique constraint, so
	 * with duplicates the first row wins. With no match, a Response with default fields comes
	 * back.
	 */
	public Response getById(int groupId){
		String where=ContactGroupColumns.GROUP_ID+"=?";
		String[] whereArgs={Long.toString(groupId)};
		Cursor cursor=db.query(DbSchema.TABLE_CONTACT_GROUP, null, where, whereArgs, null, null, null);
		cursor.moveToNext();
		Response group=ContactGroupMapper.fromCursor(cursor);
		cursor.close();
		return group;
	}
	
	/**
	 * Leaves the cursor open. The callers close it.
	 */
	private ArrayList<Response> toList(Cursor cursor){
		ArrayList<Response> groups=new ArrayList<Response>();
		while(cursor.moveToNext()){
			Response group=ContactGroupMapper.fromCursor(cursor);
			groups.add(group);
		}
		return groups;
	}

}
