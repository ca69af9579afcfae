/*
 * Parses a list of time slots from a success reply into Category objects, each carrying a time id,
 * a start time and an end time. timeSlots stays null unless resultCode is 1, data is present and
 * it contains a times array. An empty array gives an empty list, and slot order follows the array
 * order.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.model.Category;

public class TimeSlotsResponse extends JsonResponse {
    private static final String TIMES="times";
    private static final String TIME_ID="timeId";
    private static final String START_TIME="startTime";
    private static final String END_TIME="endTime";

    private JSONObject json;

    private ArrayList<Category> timeSlots;

    public TimeSlotsResponse(String jsonStr) throws JSONException {
        super(jsonStr);

        if (1 == resultCode) {
			json = getData();

			if (json != null) {
                JSONArray timesArr = json.optJSONArray(TIMES);
				if (timesArr != null) {
					timeSlots = new ArrayList<>();
					for (int i = 0; i < timesArr.length(); i++) {
						JSONObject o = timesArr.optJSONObject(i);
                        // Each slot reuses Category: id holds timeId.
                        Category cat=new Category();
                        cat.setId(o.optInt(TIME_ID));
                        cat.setStartTime(o.optString(START_TIME));
                        cat.setEndTime(o.optString(END_TIME));
						timeSlots.add(cat);
					}
				}
			}
		}
    }

    /**
     * Returns null, not an empty list, when no times array was parsed, so callers must check for
     * null.
     */
    public ArrayList<Category> getTimeSlots() {
        return timeSlots;
    }
}
