/*
 * Converts between Channel objects and rows of the channel table. toContentValues writes the id,
 * the name and the image's prefix and suffix into channle_id, name, image_uri and ext. fromCursor
 * reads those same four columns back into a new Channel and ImageBean, so the two methods must
 * keep the same column pairs.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talvirix.sse309.ishow.database.DbSchema.ChannelColumns;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.ImageBean;

public class ChannelMapper {
	public static ContentValues toContentValues(Channel channel) {
		ContentValues values = new ContentValues();
		// A null channel yields empty ContentValues.
		if (channel != null) {
			values.put(ChannelColumns.CHANNEL_ID, channel.getId());
			values.put(ChannelColumns.NAME, channel.getName());
			values.put(ChannelColumns.IMAGE_URI, channel.getImage().getPrefix());
			values.put(ChannelColumns.EXT, channel.getImage().getSuffix());
		}
		return values;
	}

	/**
	 * Reads the row the cursor currently points at. Any failure is printed, and the partly filled
	 * Channel is still returned.
	 */
	public static Channel fromCursor(Cursor cursor) {
		Channel channel = new Channel();
		try {
			channel.setId(cursor.getInt(cursor
					.getColumnIndex(ChannelColumns.CHANNEL_ID)));
			channel.setName(cursor.getString(cursor
					.getColumnIndex(ChannelColumns.NAME)));
			// Only prefix and suffix are then set from the row, so the third constructor value
			// stays 0.0.
			ImageBean image=new ImageBean("","",0.0);
			image.setPrefix(cursor.getString(cursor
					.getColumnIndex(ChannelColumns.IMAGE_URI)));
			image.setSuffix(cursor.getString(cursor
					.getColumnIndex(ChannelColumns.EXT)));
			channel.setImage(image);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channel;
	}

}
