/*
 * Runs on its own thread to replace the rows of the mine_show table with the shows from a
 * ShowListResponse. It deletes through TableDao and then inserts each show in list order.
 */
package cn.talvirix.sse309.ishow.net.response;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.database.TableDao;

class ShowCacheWriter extends Thread{
	
	final ShowListResponse response;
	
	ShowCacheWriter(ShowListResponse response){
		super();
		this.response = response;
	}
	
	public void run(){
		super.run();
		// replace the cached shows
		TableDao mineDao = new TableDao(AppData.getInstance().getApplicationContext(), "mine_show");
		mineDao.delete(null, null);
		for(int i = 0; i < response.shows.size(); i++){
			mineDao.insert(response.shows.get(i));
		}
	}

}
