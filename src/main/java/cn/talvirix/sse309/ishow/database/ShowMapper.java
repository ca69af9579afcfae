/*
 * Converts between Show objects and database rows. toContentValues flattens a Show into
 * ContentValues keyed by the DbSchema.ShowColumns names, and fromCursor rebuilds a Show from the
 * cursor's current row using the same names. The two methods must stay in step column by column.
 * Scale and content are never written, so they do not survive a round trip.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.database.DbSchema.ShowColumns;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;

public class ShowMapper {
	/**
	 * show.getImage() must be non-null. _id is left out so SQLite assigns it; show_id holds the
	 * show id and text the creation time.
	 */
	public static ContentValues toContentValues(Show show) {
		ContentValues values = new ContentValues();
		// A null show gives an empty ContentValues rather than throwing.
		if (show != null) {
			values.put(ShowColumns.SHOW_ID, show.getShowId());
			values.put(ShowColumns.NAME, show.getName());
			values.put(ShowColumns.TYPE, show.getType());
			values.put(ShowColumns.GROUP_ID, show.getGroupId());
			values.put(ShowColumns.GROUP_NAME, show.getGroupName());
			values.put(ShowColumns.DESCRIPTION, show.getDescription());
			values.put(ShowColumns.URI, show.getUrl());
			values.put(ShowColumns.VIEW_COUNT, show.getViewCount());
			values.put(ShowColumns.SHARE_COUNT, show.getShareCount());
			values.put(ShowColumns.CHANNEL_ID, show.getChannelId());
			values.put(ShowColumns.CHANNEL_NAME, show.getChannelName());
			// The image is split into its prefix, stored in IMAGE_URI, and its suffix, stored in
			// EXT.
			values.put(ShowColumns.IMAGE_URI, show.getImage().getPrefix());
			values.put(ShowColumns.EXT, show.getImage().getSuffix());
			values.put(ShowColumns.TEXT, show.getCreateTime());
		}
		return values;
	}

	/**
	 * A failed column read is printed and swallowed, so the result may be only partly filled.
	 */
	public static Show fromCursor(Cursor cursor) {
		Show show = new Show();
		// getColumnIndex returns -1 for a column the cursor lacks, and the read that follows
		// fails. The catch then leaves that field and every later field at their defaults.
		try {
			show.setShowId(cursor.getInt(cursor.getColumnIndex(ShowColumns.SHOW_ID)));
			show.setName(cursor.getString(cursor.getColumnIndex(ShowColumns.NAME)));
			show.setType(cursor.getInt(cursor.getColumnIndex(ShowColumns.TYPE)));
			show.setGroupId(cursor.getInt(cursor.getColumnIndex(ShowColumns.GROUP_ID)));
			show.setGroupName(cursor.getString(cursor.getColumnIndex(ShowColumns.GROUP_NAME)));
			show.setDescription(cursor.getString(cursor.getColumnIndex(ShowColumns.DESCRIPTION)));
			show.setUrl(cursor.getString(cursor.getColumnIndex(ShowColumns.URI)));
			show.setViewCount(cursor.getInt(cursor.getColumnIndex(ShowColumns.VIEW_COUNT)));
			show.setShareCount(cursor.getInt(cursor.getColumnIndex(ShowColumns.SHARE_COUNT)));
			show.setChannelId(cursor.getInt(cursor.getColumnIndex(ShowColumns.CHANNEL_ID)));
			show.setChannelName(cursor.getString(cursor.getColumnIndex(ShowColumns.CHANNEL_NAME)));
			// Scale is not stored, so every Show read back here has an image scale of 0.0.
			show.setImage(new ImageBean(cursor.getString(cursor.getColumnIndex(ShowColumns.IMAGE_URI)),
					cursor.getString(cursor.getColumnIndex(ShowColumns.EXT)), 0.0));
			show.setCreateTime(cursor.getString(cursor.getColumnIndex(ShowColumns.TEXT)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return show;
	}
}
