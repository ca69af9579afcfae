package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.database.DbSchema.ContactColumns;
import cn.talvirix.sse309.ishow.model.ShowInfo;

public class ContactMapper {

	/**
	 * These pairs must mirror fromCursor: cover to phone, thumbnail to sort_key, count to
	 * group_id. getByGroups relies on count holding the group code.
	 */
	public static ContentValues toContentValues(ShowInfo c) {
		ContentValues values = new ContentValues();
		if (c != null) {
			values.put(DbSchema.ContactColumns.CONTACT_ID, c.getId());
			values.put(DbSchema.ContactColumns.NAME, c.getName());
			values.put(DbSchema.ContactColumns.PHONE, c.getCover());
			values.put(DbSchema.ContactColumns.SORT_KEY, c.getThumbnail());
			values.put(DbSchema.ContactColumns.GROUP_ID, c.getCount());
		}
		return values;
	}

	/**
	 * A failed column read is printed and swallowed. Fields read before it stay set, and later
	 * ones keep their defaults.
	 */
	public static ShowInfo fromCursor(Cursor cursor) {
		ShowInfo c = new ShowInfo();
		try {
			c.setId(cursor.getInt(cursor
					.getColumnIndex(ContactColumns.CONTACT_ID)));
			String phoneNumber = cursor.getString(cursor
					.getColumnIndex(ContactColumns.PHONE));
			c.setCover(phoneNumber);


			c.setName(cursor.getString(cursor
					.getColumnIndex(ContactColumns.NAME)));

			c.setThumbnail(cursor.getString(cursor
					.getColumnIndex(ContactColumns.SORT_KEY)));

			c.setCount(cursor.getInt(cursor
					.getColumnIndex(ContactColumns.GROUP_ID)));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return c;
	}

}
