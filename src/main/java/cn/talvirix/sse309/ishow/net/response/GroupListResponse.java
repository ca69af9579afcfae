/*
 * Builds a list of Response objects from the groups array in a response's data object, pairing
 * each entry's groupId with its name. The list stays null unless the inherited result equals 1,
 * data exists and groups is an array.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.Response;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class GroupListResponse extends JsonResponse {

	/*
	 * {"groups":[ {"groupId":"", "name":""}, {"groupId":"", "name":""} ]}
	 */

	private static String GROUPS_KEY = "groups";
	private static String GROUP_ID_KEY = "groupId";
	private static String NAME_KEY = "name";

	private JSONObject json;
	private ArrayList<Response> groups;

	public GroupListResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if (this.json != null) {
				JSONArray groupList = this.json.optJSONArray(GROUPS_KEY);
				if (groupList != null) {
					groups = new ArrayList<Response>();
					for (int i = 0; i < groupList.length(); i++) {
						JSONObject groupObject = groupList.optJSONObject(i);
						// optInt turns a groupId sent as a string that is not a number, such as
						// the "" in the sample above, into 0.
						Response group = new Response(groupObject.optInt(GROUP_ID_KEY),
								groupObject.optString(NAME_KEY));
						groups.add(group);
					}
				}
			}
		}
	}
	
	public ArrayList<Response> getGroups(){
		return this.groups;
	}

}
