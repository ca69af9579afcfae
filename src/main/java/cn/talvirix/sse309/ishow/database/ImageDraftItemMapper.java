package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.model.ImageDraftItem;

public class ImageDraftItemMapper {
	/**
	 * The draft id and the image path go to their columns. fromCursor must read them back the
	 * same way.
	 */
	public static ContentValues toContentValues(ImageDraftItem item) {
		ContentValues values = new ContentValues();
		if (item != null) {
			values.put(DbSchema.ImageDraftItemColumns.DRAFT_ID, item.getDraftId());
			values.put(DbSchema.ImageDraftItemColumns.IMAGE_PATH,
					item.getImagePath());
		}
		return values;
	}

	/**
	 * A failed column read is printed and swallowed, leaving default fields.
	 */
	public static ImageDraftItem fromCursor(Cursor cursor) {
		ImageDraftItem item = new ImageDraftItem();
		try {
			item.setDraftId(cursor.getInt(cursor
					.getColumnIndex(DbSchema.ImageDraftItemColumns.DRAFT_ID)));
			item.setImagePath(cursor
					.getString(cursor
							.getColumnIndex(DbSchema.ImageDraftItemColumns.IMAGE_PATH)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}
}
