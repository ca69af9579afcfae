package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.model.Draft;

public class DraftMapper {
	/**
	 * _id is left out so AUTOINCREMENT assigns it. title and content go to their columns,
	 * matching fromCursor.
	 */
	public static ContentValues toContentValues(Draft draft){
		ContentValues values=new ContentValues();
		if(draft!=null){
			values.put(DbSchema.DraftColumns.DRAFT_NAME,draft.getName());
			values.put(DbSchema.DraftColumns.DRAFT_TYPE, draft.getType());
			values.put(DbSchema.DraftColumns.TITLE, draft.getTitle());
			values.put(DbSchema.DraftColumns.CONTENT, draft.getContent());
		}
		return values;
	}
	
	/**
	 * The row's _id comes back through setId. A failed read is printed and swallowed.
	 */
	public static Draft fromCursor(Cursor cursor){
		Draft draft=new Draft();
		try{
			draft.setName(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.DRAFT_NAME)));
			draft.setId(cursor.getInt(cursor.getColumnIndex(DbSchema.DraftColumns.ID)));
			draft.setType(cursor.getInt(cursor.getColumnIndex(DbSchema.DraftColumns.DRAFT_TYPE)));
			draft.setTitle(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.TITLE)));
			draft.setContent(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.CONTENT)));
		}catch(Exception e){
			e.printStackTrace();
		}
		return draft;
	}
}
