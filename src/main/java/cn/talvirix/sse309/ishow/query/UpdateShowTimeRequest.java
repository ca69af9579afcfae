/*
 * Sends a show ID, a time ID and the session token to the updateShowTime route. The constructor
 * adds all three values, and the framework reads the path, the query name and the names from the
 * overrides. A non-empty reply is parsed into a StatusOnlyResponse.
 */
package cn.talvirix.sse309.ishow.query;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.StatusOnlyResponse;

import org.json.JSONException;

/**
 * 更新展览时间
 */
public class UpdateShowTimeRequest extends BaseRequest {
    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/updateShowTime";
    /**
     * Other requests use this same query name, so the name does not tell this request apart from
     * them.
     */
    private static final String QUERY_NAME = "UploadShowQuery";

    // Request必须传入的参数名
    private static final String SHOW_ID_KEY = "showId";     // int
    private static final String TIME_ID_KEY = "timeId";   //int
    private String[] paramNames = { "token", SHOW_ID_KEY,
            TIME_ID_KEY };

    /**
     *
     * @param timeId 时间ID
     * @param  showId 展览ID
     */
    public UpdateShowTimeRequest(int showId, int timeId) {
        addParam("token", UserSession.getInstance().getToken());
        // Both IDs are plain ints with no client-side check, so zero or negative values reach the
        // server unchanged.
        addParam(TIME_ID_KEY, timeId);
        addParam(SHOW_ID_KEY, showId);
    }

    @Override
    protected String getQueryName() {
        return QUERY_NAME;
    }

    @Override
    protected String[] getParamNames() {
        return paramNames;
    }

    @Override
    protected String[] getFileParamNames() {
        return null;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException {
        // "" yields null, but a null response throws NullPointerException on String.isEmpty.
        return response.isEmpty() ? null: new StatusOnlyResponse(response);
    }

    @Override
    protected String getUrl() {
        return URL_PATH;
    }
}
