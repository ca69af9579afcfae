/*
 * Parses the hot show list into Show objects. On result code 1, each entry of the shows array
 * becomes a Show with an ImageBean. ShowSaveThread then starts with this object while the
 * constructor returns at once, and getShows exposes the list.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;

/**
 * @Project iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description HotShowListResponse.java
 */
public class HotShowListResponse extends JsonResponse {
	private static final String SHOWS="shows";
	private static final String ID="id";
	private static final String NAME="name";
	private static final String DESCRIBE="describe";
	private static final String VIEW_COUNT="viewCount";
	private static final String SHARE_NUM="shareNum";
	private static final String IMG="img";
	private static final String IMAGE_DIR="imageDir";
	private static final String EXT="ext";
	private static final String RATIO="ratio";
	private static final String TYPE="type";
	private static final String PLATE_NAME="plateName";
	private static final String CREATE_TIME="createTime";

	private JSONObject json;

	/**
	 * The list is created up front, so getShows never returns null, including when the result is
	 * not 1 or data lacks shows.
	 */
	ArrayList<Show> shows = new ArrayList<>();

	/**
	 * Builds shows when the result code is 1 and data has a shows array. An empty array gives an
	 * empty list.
	 */
	public HotShowListResponse(String jsonStr) throws JSONException {
		super(jsonStr);

		if (1 == resultCode) {
			json = getData();

			if (json != null) {
				JSONArray showArr = json.optJSONArray(SHOWS);
				if (showArr != null) {
					// The list is replaced with a new one before it is filled. It is empty for an
					// empty array.
					shows = new ArrayList<>();
					for (int i = 0; i < showArr.length(); i++) {
						JSONObject o = showArr.optJSONObject(i);
						Show show = new Show();
						// The plate name is carried as the channel name and describe as the
						// description.
						show.setShowId(o.optInt(ID));
						show.setName(o.optString(NAME));
						show.setDescription(o.optString(DESCRIBE));
						show.setViewCount(o.optInt(VIEW_COUNT));
						show.setShareCount(o.optInt(SHARE_NUM));
						show.setType(o.optInt(TYPE));
						show.setChannelName(o.optString(PLATE_NAME));
						show.setCreateTime(o.optString(CREATE_TIME));
						// The literal keys used below match the IMAGE_DIR, EXT and RATIO
						// constants.
						JSONObject imageJson = o.optJSONObject(IMG);
						// Every show gets an image. Without img it keeps empty prefix and suffix
						// and a 0.0 scale.
						ImageBean bean = new ImageBean("", "", 0.0);
						if (null != imageJson) {
							bean.setPrefix(imageJson.optString("imageDir"));
							bean.setSuffix(imageJson.optString("ext"));
							// optDouble gives NaN when ratio is missing, which differs from the
							// 0.0 an image-less show keeps.
							bean.setScale(imageJson.optDouble("ratio"));
						}
						show.setImage(bean);
						shows.add(show);
					}
				}
			}
			// Started after parsing so the thread sees the finished list. The constructor does not
			// wait for it.
			saveShows();
		}
	}

	private void saveShows() {
		ShowSaveThread saveProcess = new ShowSaveThread(this);
		saveProcess.start();
	}

	public ArrayList<Show> getShows() {
		return shows;
	}
}
