package cn.talvirix.sse309.ishow.ui.activity.mine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserSettingsResponse;
import cn.talvirix.sse309.ishow.query.UpdateAddressListRequest;

/**
 * Reads the phone's contacts off the main thread and uploads them as the user's address list
 * (one {"phone", "name"} item per number). The reply needs no handling.
 */
class ReadContactsThread extends Thread implements RequestTask.ResultCallback<UserSettingsResponse> {
    final MineFragment fragment;

    ReadContactsThread(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        JSONArray list = new JSONArray();
        for (Map<String, String> contact : fragment.readContacts()) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("phone", contact.get("contactPhone"));
            item.put("name", contact.get("contactName"));
            list.put(new JSONObject(item));
        }
        new RequestTask<>(this).execute(new UpdateAddressListRequest(list.toString(), UserSession.getInstance().getDeviceChanged()));
    }
}
