package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.model.Response;

public class ContactGroupMapper {
	/**
	 * groupId goes to group_id and groupName to group_name, and _id is left to SQLite. A null group
	 * yields empty values, and that insert fails with -1.
	 */
	public static ContentValues toContentValues(Response group){
		ContentValues values=new ContentValues();
		if(group!=null){
			values.put(DbSchema.ContactGroupColumns.GROUP_ID, group.getGroupId());
			values.put(DbSchema.ContactGroupColumns.GROUP_NAME, group.getGroupName());
		}
		return values;
	}
	
	public static Response fromCursor(Cursor cursor){
		Response group=new Response();
		try{
			group.setGroupId(cursor.getInt(cursor.getColumnIndex(DbSchema.ContactGroupColumns.GROUP_ID)));
			group.setGroupName(cursor.getString(cursor.getColumnIndex(DbSchema.ContactGroupColumns.GROUP_NAME)));
		}catch(Exception e){
			e.printStackTrace();
		}
		return group;
	}
}
