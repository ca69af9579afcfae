/*
 * Holds the table names, CREATE statements and column-name constants that DbHelper, the DAOs and
 * the mappers share. Each table's columns come from a nested *Columns class, and the same
 * constants are used to build ContentValues and read cursors, so a name changed here changes both
 * the schema and the mapping. The CREATE statements run only from DbHelper.onCreate, which also
 * runs after onUpgrade.
 */
package cn.talvirix.sse309.ishow.database;

import android.graphics.Bitmap;

public class DbSchema {
	
	public static final String TABLE_CONTACT="contact";	

	public static final String TABLE_CONTACT_GROUP="contact_group";
	
	public static final String TABLE_DRAFT="draft";
	
	public static final String TABLE_IMAGE_DRAFT_ITEM="image_draft_item";
	
	/**
	 * ChannelDao and onUpgrade both read this constant. On an existing database a changed name has
	 * no table behind it until the schema is rebuilt.
	 */
	public static final String TABLE_CHANNEL="channle";
	
	public static final String TABLE_RECOMMEND_SHOW="recommend_show";
	
	public static final String TABLE_MINE_SHOW="mine_show";
    
   /**
    * contact_id is the INTEGER PRIMARY KEY, so it aliases SQLite's rowid and must be unique.
    * ContactMapper writes it explicitly. phone is TEXT, so a number with a leading zero reads back
    * whole.
    */
   public static final String CREATE_CONTACT_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_CONTACT+ "("
		   +ContactColumns.CONTACT_ID+" INTEGER PRIMARY KEY,"
		   +ContactColumns.NAME+" TEXT,"
		   +ContactColumns.PHONE+" TEXT,"
		   +ContactColumns.SORT_KEY+" TEXT,"
		   +ContactColumns.GROUP_ID+" INTEGER);";
   
    /**
     * _id aliases the rowid and is never written by the mapper. group_id holds the group code with
     * no unique constraint, so repeated inserts of the same group give separate rows.
     */
    public static final String CREATE_CONTACT_GROUP_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_CONTACT_GROUP+ "("
    		+ContactGroupColumns.ID+" INTEGER PRIMARY KEY,"
    		+ContactGroupColumns.GROUP_ID+" INTEGER,"
    		+ContactGroupColumns.GROUP_NAME+" TEXT);";
    
    /**
     * AUTOINCREMENT never reuses the _id of a deleted row. DraftDao.getById and deleteById key on
     * this _id.
     */
    public static final String CREATE_DRAFT_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_DRAFT+ "("
    		+DraftColumns.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+DraftColumns.DRAFT_TYPE+" INTEGER," //草稿箱类型
    		+DraftColumns.TITLE+" TEXT," //草稿箱标题
    		+DraftColumns.CONTENT+" TEXT," //草稿箱缩略图path
    		+DraftColumns.DRAFT_NAME+" TEXT);"; //草稿箱名称
    
    /**
     * draft_id links an item to a draft's _id by value only, with no foreign key. Deleting a draft
     * leaves its items until deleteByDraftId is also called.
     */
    public static final String CREATE_IMAGE_DRAFT_ITEM_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_IMAGE_DRAFT_ITEM+ "("
    		+ImageDraftItemColumns.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ImageDraftItemColumns.IMAGE_PATH+" TEXT,"
    		+ImageDraftItemColumns.DRAFT_ID+" INTEGER);";
    
    /**
     * _id is generated. channle_id stores Channel.getId and is what ChannelDao.getById matches. It
     * is not unique, so inserting the same channel twice gives two rows.
     */
    public static final String CREATE_CHANNEL_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_CHANNEL+ "("
    		+ChannelColumns.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ChannelColumns.CHANNEL_ID+" INTEGER,"
    		+ChannelColumns.NAME+" TEXT,"
    		+ChannelColumns.EXT+" TEXT,"
    		+ChannelColumns.IMAGE_URI+" TEXT);";
    
    /**
     * Uses the ShowColumns names, so one mapper and TableDao can serve this table by name.
     */
    public static final String CREATE_RECOMMEND_SHOW_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_RECOMMEND_SHOW+ "("
    		+ShowColumns.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ShowColumns.SHOW_ID+" INTEGER,"
    		+ShowColumns.NAME+" TEXT,"
    		+ShowColumns.TYPE+" INTEGER,"
    		+ShowColumns.GROUP_ID+" INTEGER,"
    		+ShowColumns.GROUP_NAME+" TEXT,"
    		+ShowColumns.DESCRIPTION+" TEXT,"
    		+ShowColumns.URI+" TEXT,"
    		+ShowColumns.VIEW_COUNT+" INTEGER,"
    		+ShowColumns.SHARE_COUNT+" INTEGER,"
    		+ShowColumns.CHANNEL_ID+" INTEGER,"
    		+ShowColumns.CHANNEL_NAME+" TEXT,"
    		+ShowColumns.IMAGE_URI+" TEXT,"
    		+ShowColumns.EXT+" TEXT,"
    		+ShowColumns.TEXT+" TEXT);";
    
    /**
     * Has the same column list as recommend_show. Keep the two in step so that one ShowMapper row
     * layout fits both tables.
     */
    public static final String CREATE_MINE_SHOW_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_MINE_SHOW+ "("
    		+ShowColumns.ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ShowColumns.SHOW_ID+" INTEGER,"
    		+ShowColumns.NAME+" TEXT,"
    		+ShowColumns.TYPE+" INTEGER,"
    		+ShowColumns.GROUP_ID+" INTEGER,"
    		+ShowColumns.GROUP_NAME+" TEXT,"
    		+ShowColumns.DESCRIPTION+" TEXT,"
    		+ShowColumns.URI+" TEXT,"
    		+ShowColumns.VIEW_COUNT+" INTEGER,"
    		+ShowColumns.SHARE_COUNT+" INTEGER,"
    		+ShowColumns.CHANNEL_ID+" INTEGER,"
    		+ShowColumns.CHANNEL_NAME+" TEXT,"
    		+ShowColumns.IMAGE_URI+" TEXT,"
    		+ShowColumns.EXT+" TEXT,"
    		+ShowColumns.TEXT+" TEXT);";
    
    /**
     * Column names shared by both show tables. A constant changed here alters both CREATE
     * statements and the mapping together.
     */
    public static class ShowColumns{
    	public static String ID="_id";
    	public static String SHOW_ID="show_id";
    	public static String NAME="name";
    	public static String TYPE="type";
    	public static String GROUP_ID="group_id";
    	public static String GROUP_NAME="group_name";
    	/**
    	 * The stored column is named exactly by this string. Renaming it only here leaves existing
    	 * databases with the old column.
    	 */
    	public static String DESCRIPTION="descrption";
    	public static String URI="uri";
    	public static String VIEW_COUNT="view_count";
    	public static String SHARE_COUNT="share_count";
    	public static String CHANNEL_ID="channle_id";
    	public static String CHANNEL_NAME="channle_name";
    	public static String IMAGE_URI="image_uri";
    	public static String EXT="ext";
    	public static String TEXT="text";
    }
    
    /**
     * CHANNEL_ID holds the same string as ShowColumns.CHANNEL_ID, so the channel table and the
     * show tables use one column name for the channel id.
     */
    public static class ChannelColumns{
       public static String ID="_id";
       public static String CHANNEL_ID="channle_id";
       public static String NAME="name";
       public static String IMAGE_URI = "image_uri";
       public static String EXT = "ext";
    }

    public static class ImageDraftItemColumns{
    	public static String ID="_id";
    	public static String IMAGE_PATH="image_path";
    	public static String DRAFT_ID="draft_id";
    }
    
    public static class DraftColumns{
    	public static String ID="_id";
    	public static String DRAFT_NAME="draft_name";
    	public static String DRAFT_TYPE="draft_type";
    	public static String TITLE="title";
    	public static String CONTENT="content";
    }
    
    /**
     * Here _id is the key, and group_id is an ordinary column holding the group code.
     */
    public static class ContactGroupColumns{
    	public static String ID="_id";
    	public static String GROUP_ID="group_id";
    	public static String GROUP_NAME="group_name";
    }
    
    /**
     * This table has no _id column. contact_id is its INTEGER PRIMARY KEY.
     */
    public static class ContactColumns{
    	public static String CONTACT_ID="contact_id";
		public static String NAME = "name";
		public static String PHONE = "phone";
		public static String SORT_KEY = "sort_key";
		public static String GROUP_ID = "group_id";
		/**
		 * A Bitmap field, not a column name. No CREATE statement here refers to it.
		 */
		public static Bitmap  AVATAR;
    }
}
