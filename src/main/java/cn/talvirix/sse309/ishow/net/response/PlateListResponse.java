/*
 * Parses the plateListInfo array into Channel objects when the inherited result equals 1. Each
 * channel gets an id, a name and an image built from imageDir, ext and ratio. After parsing, the
 * constructor starts a PlateCacheWriter thread that reads the plates field directly, so the list
 * must be complete before startCacheWriter is called.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class PlateListResponse extends JsonResponse {

	private static final String IMAGE_KEY = "image";
	private static final String IMAGE_DIR_KEY = "imageDir";
	private static final String EXT_KEY = "ext";
	private static final String RATIO_KEY = "ratio";

	private static String PLATE_LIST_INFO_KEY = "plateListInfo";
	private static String ID_KEY = "id";
	private static String NAME_KEY = "name";

	private JSONObject json;

	/**
	 * Starts as an empty list and is only ever replaced by another new list, so getPlates never
	 * returns null, even when the result is not 1.
	 */
	ArrayList<Channel> plates = new ArrayList<Channel>();

	public PlateListResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if (this.json != null) {
				// getJSONArray throws JSONException when plateListInfo is missing or is not an
				// array, so such a body fails the whole constructor.
				JSONArray array = this.json.getJSONArray(PLATE_LIST_INFO_KEY);
				if (array != null) {
					plates = new ArrayList<Channel>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						Channel channel = new Channel();
						if (jsonObject != null) {
							channel.setId(jsonObject.optInt(ID_KEY));
							channel.setName(jsonObject.optString(NAME_KEY));

							JSONObject imageObject = jsonObject.optJSONObject(IMAGE_KEY);
							ImageBean image = new ImageBean("", "", 0.0);
							if (imageObject != null) {
								image = new ImageBean(imageObject.optString(IMAGE_DIR_KEY),
										imageObject.optString(EXT_KEY), imageObject.optDouble(RATIO_KEY));
							}
							channel.setImage(image);
						}
						plates.add(channel);
					}
				}
			}

			// Runs after the loop, and also when data is null; in that case the writer gets the
			// initial empty list, its delete still runs and nothing is inserted.
			startCacheWriter();
		}
	}

	/**
	 * start a thread to cache the plate list
	 */
	private void startCacheWriter() {
		PlateCacheWriter writer = new PlateCacheWriter(this);
		writer.start();
	}
	
	public ArrayList<Channel> getPlates(){
		return this.plates;
	}

}
