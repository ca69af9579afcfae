/*
 * Converts between ShowInfo contacts and rows of the contact table. toContentValues writes
 * contact_id, name, phone, sort_key and group_id, and fromCursor reads the same five columns into
 * a new ShowInfo. ContactDao relies on this pair for every insert, update and read.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.database.DbSchema.ContactColumns;
import cn.talvirix.sse309.ishow.model.ShowInfo;

public class ContactMapper {

	/**
	 * These pairs must mirror fromCursor: sortKey to sort_key, groupId to group_id.
	 * getByGroups relies on groupId holding the group code.
	 */
	public static ContentValues toContentValues(ShowInfo c) {
		ContentValues values = new ContentValues();
		if (c != null) {
			values.put(DbSchema.ContactColumns.CONTACT_ID, c.getId());
			values.put(DbSchema.ContactColumns.NAME, c.getName());
			values.put(DbSchema.ContactColumns.PHONE, c.getPhone());
			values.put(DbSchema.ContactColumns.SORT_KEY, c.getSortKey());
			values.put(DbSchema.ContactColumns.GROUP_ID, c.getGroupId());
		}
		return values;
	}

	/**
	 * Reads the row the cursor currently points at. An exception, such as when the cursor is past
	 * the end, is printed and the partly filled ShowInfo is still returned.
	 */
	public static ShowInfo fromCursor(Cursor cursor) {
		ShowInfo c = new ShowInfo();
		try {
			c.setId(cursor.getInt(cursor
					.getColumnIndex(ContactColumns.CONTACT_ID)));
			String phoneNumber = cursor.getString(cursor
					.getColumnIndex(ContactColumns.PHONE));
			c.setPhone(phoneNumber);


			c.setName(cursor.getString(cursor
					.getColumnIndex(ContactColumns.NAME)));

			c.setSortKey(cursor.getString(cursor
					.getColumnIndex(ContactColumns.SORT_KEY)));

			// group_id is read as an int, and getByGroups compares it with the group codes of the
			// contact groups.
			c.setGroupId(cursor.getInt(cursor
					.getColumnIndex(ContactColumns.GROUP_ID)));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return c;
	}

}
