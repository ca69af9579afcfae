/*
 * Runs on its own thread to replace the cached channel rows with the plates parsed by a
 * PlateListResponse. It deletes through ChannelDao and then inserts each plate in list order.
 */
package cn.talvirix.sse309.ishow.net.response;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.database.ChannelDao;

class PlateCacheWriter extends Thread {

	final PlateListResponse response;

	PlateCacheWriter(PlateListResponse response) {
		super();
		this.response = response;
	}

	public void run() {
		super.run();
		// cache plates
		ChannelDao channelDao = new ChannelDao(AppData.getInstance().getApplicationContext());
		channelDao.delete(null, null);// delete old
		for (int i = 0; i < response.plates.size(); i++) {
			channelDao.insert(response.plates.get(i));
		}
	}

}
