/*
 * Saves the shows parsed into a HotShowListResponse on a separate thread: run calls delete(null,
 * null) on a TableDao for the recommend_show table, then inserts each show in list order.
 */
package cn.talvirix.sse309.ishow.net.response;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.database.TableDao;

/**
 * @Project iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description ShowSaveThread.java
 */

class ShowSaveThread extends Thread {

    /**
     * Read only inside run, so shows must be filled before start.
     */
    final HotShowListResponse context;
    /**
     * @param response 本次解析得到的页面
     */
    ShowSaveThread(HotShowListResponse response) {
        super();
        this.context = response;
    }

    @Override
    public void run() {
        super.run();
        TableDao tableDao = new TableDao(AppData.getInstance()
                .getApplicationContext(), "recommend_show");
        tableDao.delete(null, null);
        for (int i=0;i<context.shows.size();i++){
            tableDao.insert(context.shows.get(i));
        }
    }
}
