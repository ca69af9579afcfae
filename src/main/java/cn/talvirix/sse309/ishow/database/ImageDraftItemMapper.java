package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.model.Message2;

public class ImageDraftItemMapper {
	/**
	 * Message2's time carries the draft id and category carries the image path. fromCursor must
	 * read them back the same way.
	 */
	public static ContentValues toContentValues(Message2 item) {
		ContentValues values = new ContentValues();
		if (item != null) {
			values.put(DbSchema.ImageDraftItemColumns.DRAFT_ID, item.getTime());
			values.put(DbSchema.ImageDraftItemColumns.IMAGE_PATH,
					item.getCategory());
		}
		return values;
	}

	/**
	 * A failed column read is printed and swallowed, leaving default fields.
	 */
	public static Message2 fromCursor(Cursor cursor) {
		Message2 item = new Message2();
		try {
			item.setTime(cursor.getInt(cursor
					.getColumnIndex(DbSchema.ImageDraftItemColumns.DRAFT_ID)));
			item.setCategory(cursor
					.getString(cursor
							.getColumnIndex(DbSchema.ImageDraftItemColumns.IMAGE_PATH)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
}
