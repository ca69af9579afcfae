/*
 * Parses a notice payload into a single Show when getResultCode returns 1. Depending on type, the
 * text goes into either url or content. The show also gets the raw type, the creation time, the
 * plate name as its channel name, the show name, the share and view counts and the description. A
 * Show is created whenever the code is 1, so getShow returns an empty Show if data is null, and
 * null for any other code.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class NoticeResponse extends JsonResponse {

	private static final String TEXT_KEY = "text";
	private static final String TYPE_KEY = "type";
	private static final String SHOW_NAME_KEY = "showName";
	private static final String VIEW_COUNT_KEY = "viewCount";
	private static final String SHARE_NUM_KEY = "shareNum";
	private static final String PLATE_NAME_KEY = "plateName";
	private static final String DESCRIBE_KEY = "describe";
	private static final String CREATE_TIME_KEY = "createTime";

	private JSONObject json;
	private Show show;
	private String label;
	private int status;
	private ImageBean image;

	public Show getShow() {
		return show;
	}

	public String getLabel() {
		return label;
	}

	public int getStatus() {
		return status;
	}

	public ImageBean getImage() {
		return image;
	}

	public NoticeResponse(String json) throws JSONException {
		super(json);
		// Reads the code through getResultCode, where the other responses test the inherited
		// result field.
		if (1 == getResultCode()) {
			this.json = getData();
			show = new Show();
			if (this.json != null) {
				int type = this.json.optInt(TYPE_KEY);
				// Type 1 puts the text into the url; any other type, including a missing one
				// read as 0, puts it in the content.
				if (1 == type) {
					show.setUrl(this.json.optString(TEXT_KEY));
				} else {
					show.setContent(this.json.optString(TEXT_KEY));
				}
				// The raw type is kept through setType, showing which field holds the text.
				show.setType(type);
				show.setCreateTime(this.json.optString(CREATE_TIME_KEY));

				show.setChannelName(this.json.optString(PLATE_NAME_KEY));
				show.setName(this.json.optString(SHOW_NAME_KEY));
				// Counts come through optInt and default to 0 when absent; the string fields
				// default to empty strings.
				show.setShareCount(this.json.optInt(SHARE_NUM_KEY));
				show.setViewCount(this.json.optInt(VIEW_COUNT_KEY));
				show.setDescription(this.json.optString(DESCRIBE_KEY));

			}
		}
	}

}
