/*
 * Stores ShowInfo contacts in the contact table keyed by contact_id, and reads them back whole, by
 * id, by phone or grouped by group code. Every row passes through ContactMapper in both
 * directions. The database handle comes from the shared DbHelper singleton in the constructor, and
 * each list method closes its cursor after toList has drained it.
 */
package cn.talvirix.sse309.ishow.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import cn.talvirix.sse309.ishow.database.DbSchema.ContactColumns;
import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.model.ShowInfo;

public class ContactDao {
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	
	public ContactDao(Context context){
		dbHelper=DbHelper.getInstance(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public long insert(ShowInfo contact){
		ContentValues values=ContactMapper.toContentValues(contact);
		return db.insert(DbSchema.TABLE_CONTACT, null, values);
	}
	/**
	 * n is counted before each insert and ignores the -1 that a failed insert returns, so the
	 * result always equals list.size(). Three contacts give 3 even if one id clashes.
	 */
	public long insertAll(ArrayList<ShowInfo> list) {
		long n = 0;
		for (ShowInfo c : list) {
			n++;
			insert(c);
		}
		return n;
	}
	
	public int delete(String where,String[] whereArg){
		return db.delete(DbSchema.TABLE_CONTACT, where, whereArg);
	}
	/**
	 * contact_id is the primary key, so this removes 0 or 1 row and returns that count.
	 */
	public int deleteById(int id) {
		return delete(ContactColumns.CONTACT_ID + "=?", new String[]{"" + id});
	}
	/**
	 * Matches on contact_id. The values also carry contact_id, which rewrites the key to the same
	 * value. The number of rows changed is discarded.
	 */
	public void update(ShowInfo c) {
		ContentValues values = ContactMapper.toContentValues(c);
		db.update(DbSchema.TABLE_CONTACT, values, ContactColumns.CONTACT_ID + "=? ",
				new String[]{"" + c.getId()});
	}
	/**
	 * Runs one separate update per element, exactly like update, and returns nothing.
	 */
	public void updateAll(ArrayList<ShowInfo> list) {
		for (ShowInfo c : list) {
			ContentValues values = ContactMapper.toContentValues(c);
			db.update(DbSchema.TABLE_CONTACT, values, ContactColumns.CONTACT_ID + "=? ",
					new String[]{"" + c.getId()});
		}
	}
	
	public Cursor query(String where,String[] whereArg){
		return db.query(DbSchema.TABLE_CONTACT, null,where, whereArg, null, null, null);
	}
	
	public ArrayList<ShowInfo> getAll(){
		Cursor cursor=query(null,null);
		ArrayList<ShowInfo> contacts=toList(cursor);
		cursor.close();
		return contacts;
	}
	
	/**
	 * Builds one inner list per group, in the same order as groups, and a group with no contacts
	 * yields an empty list. A contact belongs to a group when its group_id equals the group's
	 * groupId.
	 */
	public ArrayList<ArrayList<ShowInfo>> getByGroups(ArrayList<Response> groups){
		ArrayList<ArrayList<ShowInfo>>list=new ArrayList<ArrayList<ShowInfo>>();
		for(int i=0;i<groups.size();i++){
		// The group code is turned into text for the bound argument, so code 3 becomes "3", and it
		// is compared with the contact's group_id.
		Cursor cursor=query(ContactColumns.GROUP_ID+"=? ",new String[]{groups.get(i).getGroupId()+""});
		list.add(toList(cursor));
		cursor.close();
		}
		return list;
	}

	/**
	 * If no row matches, the mapper's reads throw inside its try and a ShowInfo with default
	 * fields is returned.
	 */
	public ShowInfo getById(int id) {
		String where = ContactColumns.CONTACT_ID + "=?";
		String[] whereValue = { Long.toString(id) };
		Cursor cursor = db.query(DbSchema.TABLE_CONTACT, null, where,
				whereValue, null, null, null);
		cursor.moveToNext();
		ShowInfo contact = ContactMapper.fromCursor(cursor);
		cursor.close();
		return contact;
	}
	
	/**
	 * Exact text match on phone. Because phone is TEXT, "0123" does not match "123". With
	 * duplicates, only the first row is returned. With no match, the result is a default ShowInfo.
	 */
	public ShowInfo getByPhone(String phoneNumber){
		Cursor cursor=query(DbSchema.ContactColumns.PHONE+"=?",new String[] {phoneNumber});
		cursor.moveToNext();
		ShowInfo contact=ContactMapper.fromCursor(cursor);
		cursor.close();
		return contact;
	}
	
	/**
	 * Does not close the cursor. Each caller closes it.
	 */
	private ArrayList<ShowInfo> toList (Cursor cursor){
		ArrayList<ShowInfo> list=new ArrayList<ShowInfo>();
		while(cursor.moveToNext()){
			ShowInfo contact=ContactMapper.fromCursor(cursor);
			list.add(contact);
		}
		return list;
	}
}
