/*
 * Stores Draft records in the draft table and reads them back through DraftMapper. Drafts are
 * keyed by the AUTOINCREMENT _id, which insert returns and which getById and deleteById take. The
 * database handle comes from the DbHelper singleton, and every cursor opened here is closed before
 * returning.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.database.DbSchema.DraftColumns;
import cn.talvirix.sse309.ishow.model.Draft;

public class DraftDao {
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	public DraftDao(Context context){
		dbHelper=DbHelper.getInstance(context);
		db=dbHelper.getWritableDatabase();
	}
	
	/**
	 * Returns the new _id, or -1 if the insert failed.
	 */
	public long insert(Draft draft){
		ContentValues values=DraftMapper.toContentValues(draft);
		return db.insert(DbSchema.TABLE_DRAFT, null,values);
	}
	
	public int delete(String where,String[] value){
		return db.delete(DbSchema.TABLE_DRAFT,where,value);
	}
	
	/**
	 * Removes only the draft row. Its image items in image_draft_item stay until
	 * ImageDraftItemDao.deleteByDraftId is called with the same id.
	 */
	public int deleteById(long id){
		return delete(DbSchema.DraftColumns.ID + "=?", new String[]{ Long.toString(id) });
	}
	
	public Cursor query(String where,String[] value){
		return db.query(DbSchema.TABLE_DRAFT,null,where,value,null,null,null);
	}
	
	/**
	 * Counts by fetching every row with all columns and reading getCount. An empty table gives 0.
	 */
	public int count(){
		Cursor cursor=query(null,null);
		int count=cursor.getCount();
		cursor.close();
		return count;
	}
	
	public ArrayList<Draft> getAll(){
		Cursor cursor=query(null,null);
		ArrayList<Draft>list=toList(cursor);
		cursor.close();
		return list;
	}
	
	/**
	 * Looks up by _id, which the mapper hands back through setId. With no match, the result is a
	 * Draft with default fields.
	 */
	public Draft getById(long id){
		String where = DraftColumns.ID + "=?";
		String[] whereValue = { Long.toString(id) };
		Cursor cursor = db.query(DbSchema.TABLE_DRAFT, null, where,
				whereValue, null, null, null);
		cursor.moveToNext();
		Draft draft=DraftMapper.fromCursor(cursor);
		cursor.close();
		return draft;
	}
	
	/**
	 * Reads to the end without closing the cursor. getAll closes it.
	 */
	private ArrayList<Draft> toList(Cursor cursor){
		ArrayList<Draft> drafts=new ArrayList<Draft>();
		while(cursor.moveToNext()){
			drafts.add(DraftMapper.fromCursor(cursor));
		}
		return drafts;
	}
}
