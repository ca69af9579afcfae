package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.model.Draft;

public class DraftMapper {
	/**
	 * _id is left out so AUTOINCREMENT assigns it. path goes to title and thumbPath to content,
	 * matching fromCursor.
	 */
	public static ContentValues toContentValues(Draft draft){
		ContentValues values=new ContentValues();
		if(draft!=null){
			values.put(DbSchema.DraftColumns.DRAFT_NAME,draft.getName());
			values.put(DbSchema.DraftColumns.DRAFT_TYPE, draft.getStatus());
			values.put(DbSchema.DraftColumns.TITLE, draft.getPath());
			values.put(DbSchema.DraftColumns.CONTENT, draft.getThumbPath());
		}
		return values;
	}
	
	/**
	 * The row's _id comes back through setTime. A failed read is printed and swallowed.
	 */
	public static Draft fromCursor(Cursor cursor){
		Draft draft=new Draft();
		try{
			draft.setName(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.DRAFT_NAME)));
			draft.setTime(cursor.getInt(cursor.getColumnIndex(DbSchema.DraftColumns.ID)));
			draft.setStatus(cursor.getInt(cursor.getColumnIndex(DbSchema.DraftColumns.DRAFT_TYPE)));
			draft.setPath(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.TITLE)));
			draft.setThumbPath(cursor.getString(cursor.getColumnIndex(DbSchema.DraftColumns.CONTENT)));
		}catch(Exception e){
			e.printStackTrace();
		}
		return draft;
	}
}
