/*
 * Stores the images attached to drafts in image_draft_item, one row per image path tagged with its
 * draft's id. Rows pass through ImageDraftItemMapper in both directions. Unlike the other DAOs,
 * toList closes the cursor itself, so getAll and getByDraftId hand back lists and leave no cursor
 * open.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.model.ImageDraftItem;

public class ImageDraftItemDao {
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	public ImageDraftItemDao(Context context){
		dbHelper = DbHelper.getInstance(context);
		db=dbHelper.getWritableDatabase();
	}
	
	public long insert(ImageDraftItem item) {
		ContentValues values=ImageDraftItemMapper.toContentValues(item);
		return db.insert(DbSchema.TABLE_IMAGE_DRAFT_ITEM, null, values);
	}
	
	public int delete(String where,String[] value){
		return db.delete(DbSchema.TABLE_IMAGE_DRAFT_ITEM,where,value);
	}
	
	/**
	 * Removes every item whose draft_id equals draftid and returns how many rows went. An id with
	 * no items gives 0.
	 */
	public int deleteByDraftId(long draftid){
		return delete(DbSchema.ImageDraftItemColumns.DRAFT_ID+"=?",new String[]{Long.toString(draftid)});
	}
	
	/**
	 * The returned cursor is not closed here and belongs to the caller.
	 */
	public Cursor query(String where,String[] value){
		return db.query(DbSchema.TABLE_IMAGE_DRAFT_ITEM,null,where,value,null,null,null);
	
	}
	
	public ArrayList<ImageDraftItem> getAll(){
		return toList(query(null,null));
	}
	
	/**
	 * No ORDER BY is given, so the items come back in whatever order SQLite returns them. A draft
	 * with no items gives an empty list.
	 */
	public ArrayList<ImageDraftItem> getByDraftId(long draftid){
		String where = DbSchema.ImageDraftItemColumns.DRAFT_ID + "=?";
		String[] whereValue = { Long.toString(draftid) };
		Cursor cursor = db.query(DbSchema.TABLE_IMAGE_DRAFT_ITEM, null, where,
				whereValue, null, null, null);
		return toList(cursor);
	}
	
	/**
	 * Closes the cursor after draining it, so it must not be used or closed again afterwards.
	 */
	private ArrayList<ImageDraftItem> toList(Cursor cursor){
		ArrayList<ImageDraftItem> list= new ArrayList<ImageDraftItem>();
		while(cursor.moveToNext()){
			list.add(ImageDraftItemMapper.fromCursor(cursor));
		}
		cursor.close();
		return list;
	}
}
