/*
 * Saves the contact groups parsed into a HomePageInfoResponse on a separate thread: run calls
 * delete(null, null) on a ContactGroupDao, then inserts each group in list order.
 */
package cn.talvirix.sse309.ishow.net.response;

import cn.talvirix.sse309.ishow.appconfig.AppData;
import cn.talvirix.sse309.ishow.database.ContactGroupDao;

/**
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description 保存分组的子线程
 */
class GroupSaveThread extends Thread {

	/**
	 * Read only inside run, so groups must be filled before start.
	 */
	final HomePageInfoResponse context;
	/**
	 * @param response 本次解析得到的页面
	 */
	GroupSaveThread(HomePageInfoResponse response) {
		super();
		this.context = response;
	}

	@Override
	public void run() {
		super.run();
		ContactGroupDao dao = new ContactGroupDao(AppData.getInstance()
				.getApplicationContext());
		dao.delete(null, null);
		for (int i = 0; i < context.groups.size(); i++) {
			dao.insert(context.groups.get(i));
		}
	}
}
