/*
 * Parses the home page reply: a group count, two further counts and a list of groups. On success,
 * the constructor starts GroupSaveThread with this object and returns without waiting for it.
 * Getters then expose the parsed values. When the result code is not 1, groups stays null and
 * every count is 0.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.model.Response;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description HomePageInfoResponse.java
 */
public class HomePageInfoResponse extends JsonResponse {

	private static String GROUP_NUM = "groupNum";
	private static String MY_SHOW="myShow";
	private static String GROUP = "group";
	private static String GROUP_ID = "groupId";
	private static String NAME = "name";
	private static String TIME_COUNT = "timeCount";

	private JSONObject json;

	/**
	 * This field is package-private, so code in this package, such as the save thread it is handed
	 * to, can read it.
	 */
	ArrayList<Response> groups;
	private int groupNum;
	private int timeCount;
	private int myShow;

	/**
	 * On result code 1, reads the counts and groups, then starts a background save. In that case
	 * groups is never null; it is empty when the group array is absent.
	 */
	public HomePageInfoResponse(String jsonStr) throws JSONException {
		super(jsonStr);

		if (1 == resultCode) {
			json = getData();

		    // optInt gives 0 for any count that is missing.
		    groupNum = json.optInt(GROUP_NUM);
            myShow=json.optInt(MY_SHOW);
			timeCount=json.optInt(TIME_COUNT);

			JSONArray groupsArr = json.optJSONArray(GROUP);
			groups = new ArrayList<>();

			if (groupsArr != null) {
				for (int i = 0; i < groupsArr.length(); i++) {
					JSONObject o = groupsArr.optJSONObject(i);
					// A missing groupId becomes 0 and a missing name becomes an empty string.
					groups.add(new Response(o.optInt(GROUP_ID), o
							.optString(NAME)));
				}
			}

			// Must run after groups is fully built, since the save thread reads that list. The
			// constructor returns without waiting for the save to finish.
			saveGroups();
		}
	}

	/**
	 * @Description 保存分组的方法, 开启一个线程
	 * @return void
	 */
	private void saveGroups() {
		GroupSaveThread saveProcess = new GroupSaveThread(this);
		saveProcess.start();
	}

	public ArrayList<Response> getGroups() {
		return groups;
	}

	public int getGroupNum() {
		return groupNum;
	}

    public int getTimeCount() {
        return timeCount;
    }

    public int getMyShow() {
        return myShow;
    }
}
