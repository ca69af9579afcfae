package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.database.DbSchema.ShowColumns;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;

public class ShowMapper {
	/**
	 * show.getImage() must be non-null. _id is left out so SQLite assigns it; show_id holds the
	 * show id (status) and text the creation time (title).
	 */
	public static ContentValues toContentValues(Show show) {
		ContentValues values = new ContentValues();
		if (show != null) {
			values.put(ShowColumns.SHOW_ID, show.getStatus());
			values.put(ShowColumns.NAME, show.getName());
			values.put(ShowColumns.TYPE, show.getCapacity());
			values.put(ShowColumns.GROUP_ID, show.getCategory());
			values.put(ShowColumns.GROUP_NAME, show.getDate());
			values.put(ShowColumns.DESCRIPTION, show.getCity());
			values.put(ShowColumns.URI, show.getSubtitle());
			values.put(ShowColumns.VIEW_COUNT, show.getRank());
			values.put(ShowColumns.SHARE_COUNT, show.getSeats());
			values.put(ShowColumns.CHANNEL_ID, show.getSold());
			values.put(ShowColumns.CHANNEL_NAME, show.getVenue());
			values.put(ShowColumns.IMAGE_URI, show.getImage().getPrefix());
			values.put(ShowColumns.EXT, show.getImage().getSuffix());
			values.put(ShowColumns.TEXT, show.getTitle());
		}
		return values;
	}

	/**
	 * A failed column read is printed and swallowed, so the result may be only partly filled.
	 */
	public static Show fromCursor(Cursor cursor) {
		Show show = new Show();
		try {
			show.setStatus(cursor.getInt(cursor.getColumnIndex(ShowColumns.SHOW_ID)));
			show.setName(cursor.getString(cursor.getColumnIndex(ShowColumns.NAME)));
			show.setCapacity(cursor.getInt(cursor.getColumnIndex(ShowColumns.TYPE)));
			show.setCategory(cursor.getInt(cursor.getColumnIndex(ShowColumns.GROUP_ID)));
			show.setDate(cursor.getString(cursor.getColumnIndex(ShowColumns.GROUP_NAME)));
			show.setCity(cursor.getString(cursor.getColumnIndex(ShowColumns.DESCRIPTION)));
			show.setSubtitle(cursor.getString(cursor.getColumnIndex(ShowColumns.URI)));
			show.setRank(cursor.getInt(cursor.getColumnIndex(ShowColumns.VIEW_COUNT)));
			show.setSeats(cursor.getInt(cursor.getColumnIndex(ShowColumns.SHARE_COUNT)));
			show.setSold(cursor.getInt(cursor.getColumnIndex(ShowColumns.CHANNEL_ID)));
			show.setVenue(cursor.getString(cursor.getColumnIndex(ShowColumns.CHANNEL_NAME)));
			show.setImage(new ImageBean(cursor.getString(cursor.getColumnIndex(ShowColumns.IMAGE_URI)),
					cursor.getString(cursor.getColumnIndex(ShowColumns.EXT)), 0.0));
			show.setTitle(cursor.getString(cursor.getColumnIndex(ShowColumns.TEXT)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return show;
	}
}
