/*
 * Stores Channel objects in the channel table and reads them back. Each write goes through
 * ChannelMapper.toContentValues, and each read walks a cursor and builds one Channel per row with
 * ChannelMapper.fromCursor. The constructor opens the writable database once from the DbHelper
 * singleton, so every ChannelDao in the process uses the same connection.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.database.DbSchema.ChannelColumns;
import cn.talvirix.sse309.ishow.model.Channel;

public class ChannelDao {
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	public ChannelDao(Context context){
		dbHelper=DbHelper.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public long insert(Channel channel){
		ContentValues values= ChannelMapper.toContentValues(channel);
		return db.insert(DbSchema.TABLE_CHANNEL, null, values);
	}
	
	public int delete(String where,String[] whereArgs)
	{
		return db.delete(DbSchema.TABLE_CHANNEL, where,whereArgs);
	}
	
	/**
	 * Returns an open cursor over all columns, which the caller must close. A null where selects
	 * every row.
	 */
	public Cursor query(String where,String[] selection){
		return db.query(DbSchema.TABLE_CHANNEL,null,where,selection,null, null, null);
	}
	
	public ArrayList<Channel> getAll(){
		Cursor cursor=query(null,null);
		ArrayList<Channel> channels=toList(cursor);
		cursor.close();
		return channels;
	}

	/**
	 * Matches channle_id, the channel's own id, not the _id key. If no row matches, moveToNext
	 * leaves the cursor past the end and the mapper's reads throw inside its try, so a Channel
	 * with default fields comes back. If several rows match, only the first is read.
	 */
	public Channel getById(int channelid){
		 String where = ChannelColumns.CHANNEL_ID + "=?";
		 String[] whereValue = { Long.toString(channelid) };
		 Cursor cursor = db.query(DbSchema.TABLE_CHANNEL, null, where,
				 whereValue, null, null, null);
		 cursor.moveToNext();
		Channel channel=ChannelMapper.fromCursor(cursor);
		cursor.close();
		return channel;
	}


	/**
	 * Reads from the cursor's current position to the end but does not close the cursor, which is
	 * why getAll closes it afterwards.
	 */
	private ArrayList<Channel> toList(Cursor cursor){
		ArrayList<Channel> channels=new ArrayList<Channel>();
		while(cursor.moveToNext()){
			Channel channel=ChannelMapper.fromCursor(cursor);
			channels.add(channel);
		}
		return channels;
	}
}
