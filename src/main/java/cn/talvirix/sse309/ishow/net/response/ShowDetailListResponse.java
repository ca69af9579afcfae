/*
 * Builds a list of Show objects from the shows array in a response's data object when the
 * inherited result equals 1. Each show gets its id, name, description, view and share counts,
 * creation time, cover image, plate id and name as channel fields, and group id and name. Unlike
 * ShowListResponse it reads no type and starts no cache writer. getShows returns null whenever
 * parsing was skipped.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class ShowDetailListResponse extends JsonResponse {
	private static final String SHOWS_KEY = "shows";
	private static final String ID_KEY = "id";
	private static final String NAME_KEY = "name";
	private static final String DESCRIBE_KEY = "describe";
	private static final String VIEW_COUNT_KEY = "viewCount";
	private static final String SHARE_NUM_KEY = "shareNum";
	private static final String IMG_KEY = "img";

	private static final String IMAGE_DIR_KEY = "imageDir";
	private static final String EXT_KEY = "ext";
	private static final String RATIO_KEY = "ratio";

	private static final String PLATE_NAME_KEY = "plateName";
	private static final String PLATE_ID_KEY = "plateId";
	private static final String GROUP_ID_KEY = "groupId";
	private static final String GROUP_NAME_KEY = "groupName";

	private static final String CREATE_TIME_KEY = "createTime";

	private JSONObject json;
	private ArrayList<Show> shows;

	public ShowDetailListResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if (this.json != null) {
				JSONArray shows_array = this.json.optJSONArray(SHOWS_KEY);
				if (shows_array != null) {
					shows = new ArrayList<Show>();
					for (int i = 0; i < shows_array.length(); i++) {
						JSONObject show_object = shows_array.optJSONObject(i);
						Show show = new Show();
						show.setShowId(show_object.optInt(ID_KEY));
						show.setName(show_object.optString(NAME_KEY));
						show.setDescription(show_object.optString(DESCRIBE_KEY));
						show.setViewCount(show_object.optInt(VIEW_COUNT_KEY));
						show.setShareCount(show_object.optInt(SHARE_NUM_KEY));
						show.setCreateTime(show_object.optString(CREATE_TIME_KEY));
						JSONObject image_object = show_object.optJSONObject(IMG_KEY);
						// The image starts with an empty prefix and suffix and a scale of 0.0, and
						// keeps those values only when img is absent; if img is present but has no
						// ratio, optDouble sets the scale to NaN.
						ImageBean image = new ImageBean("", "", 0.0);
						if (image_object != null) {
							image.setPrefix(image_object.optString(IMAGE_DIR_KEY));
							image.setSuffix(image_object.optString(EXT_KEY));
							image.setScale(image_object.optDouble(RATIO_KEY));
						}
						show.setImage(image);

						// The JSON's plateId and plateName fill the Show's channel id and channel
						// name.
						show.setChannelId(show_object.optInt(PLATE_ID_KEY));
						show.setChannelName(show_object.optString(PLATE_NAME_KEY));

						show.setGroupId(show_object.optInt(GROUP_ID_KEY));
						show.setGroupName(show_object.optString(GROUP_NAME_KEY));

						shows.add(show);
					}
				}
			}
		}
	}

	/**
	 * Returns the list itself, or null when the constructor skipped parsing.
	 */
	public ArrayList<Show> getShows() {
		return this.shows;
	}

}
