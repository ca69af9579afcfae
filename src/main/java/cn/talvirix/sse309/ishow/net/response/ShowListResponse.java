/*
 * Parses the shows array of a response's data object into Show objects. When the inherited result
 * equals 1, it also starts a ShowCacheWriter thread that rewrites the mine_show table from that
 * list. Each show gets an id, name, type, description, counts, a cover image from img, and plate
 * and group fields. The shows field is package-private so the writer can read it, and it starts as
 * an empty list so getShows and the writer never see null.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class ShowListResponse extends JsonResponse {

	private static final String SHOWS_KEY = "shows";
	private static final String ID_KEY = "id";
	private static final String NAME_KEY = "name";
	private static final String DESCRIBE_KEY = "describe";
	private static final String VIEW_COUNT_KEY = "viewCount";
	private static final String SHARE_NUM_KEY = "shareNum";
	private static final String IMG_KEY = "img";
	
	private static final String TYPE_KEY = "type";
	
	private static final String IMAGE_DIR_KEY="imageDir";
	private static final String EXT_KEY="ext";
	private static final String RATIO_KEY="ratio";
	
	private static final String PLATE_NAME_KEY="plateName";
	private static final String PLATE_ID_KEY="plateId";
	private static final String GROUP_ID_KEY="groupId";
	private static final String GROUP_NAME_KEY="groupName";
	
	private JSONObject json;
	ArrayList<Show> shows = new ArrayList<Show>();
	
	public ShowListResponse(String json) throws JSONException {
		super(json);
		if(result == 1){
			this.json = getData();
			if(this.json!=null){
				// optJSONArray returns null when shows is missing; the list then stays empty.
				JSONArray shows_array = this.json.optJSONArray(SHOWS_KEY);
				if(shows_array!=null){
					shows = new ArrayList<Show>();
					for(int i = 0; i < shows_array.length(); i++){
						JSONObject show_object = shows_array.optJSONObject(i);
						Show show = new Show();
						show.setShowId(show_object.optInt(ID_KEY));
						show.setName(show_object.optString(NAME_KEY));
						show.setType(show_object.optInt(TYPE_KEY));
						show.setDescription(show_object.optString(DESCRIBE_KEY));
						show.setViewCount(show_object.optInt(VIEW_COUNT_KEY));
						show.setShareCount(show_object.optInt(SHARE_NUM_KEY));
						JSONObject image_object=show_object.optJSONObject(IMG_KEY);
						// The empty strings and 0.0 remain only when img is absent; an img that
						// has no ratio gives a NaN scale, since optDouble defaults to NaN.
						ImageBean image=new ImageBean("", "", 0.0);
						if (image_object!=null) {
							image.setPrefix(image_object.optString(IMAGE_DIR_KEY));
							image.setSuffix(image_object.optString(EXT_KEY));
							image.setScale(image_object.optDouble(RATIO_KEY));
						}
						show.setImage(image);
						
						show.setChannelId(show_object.optInt(PLATE_ID_KEY));
						show.setChannelName(show_object.optString(PLATE_NAME_KEY));
						
						show.setGroupId(show_object.optInt(GROUP_ID_KEY));
						show.setGroupName(show_object.optString(GROUP_NAME_KEY));
						
						shows.add(show);
					}
				}
			}
			// Runs after the loop has filled shows; for example, two objects in shows give two
			// list entries and two inserted rows. It also runs when data or the array is missing,
			// and then the writer's delete still runs and nothing is inserted.
			startCacheWriter();
		}
	}
	
	private void startCacheWriter(){
		ShowCacheWriter writer = new ShowCacheWriter(this);
		writer.start();
	}
	
	public ArrayList<Show> getShows(){
		return this.shows;
	}
	
	

}
