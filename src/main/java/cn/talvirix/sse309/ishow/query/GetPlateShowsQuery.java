/*
 * Builds the request for the shows of one plate, sending the session token, a lastId and the plate
 * id. The constructor adds the three values in the same order as paramKeys lists them. A non-empty
 * reply becomes a ShowDetailListResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.ShowDetailListResponse;

import org.json.JSONException;

public class GetPlateShowsQuery extends BaseRequest
{
    public static final String TOKEN_KEY = "token";
    public static final String LAST_ID_KEY = "lastId";
    public static final String ID_KEY = "id";
    public static final String PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Plate/getPlateShows";

    private String query = "GetChannleShowQuery";
    private String[] params = new String[] { TOKEN_KEY, LAST_ID_KEY, ID_KEY } ;

    public GetPlateShowsQuery(int lastId, int plateId)
    {
        // The token comes from UserSession when the query is constructed, so the request carries
        // whatever token the session held at that moment.
        addParam("token",  UserSession.getInstance().getToken());
        addParam("lastId", lastId);
        // The plateId argument travels under the key id, which matches ID_KEY in params.
        addParam("id", plateId);
    }

    @Override
    protected String[] paramKeys()
    {
        return params;
    }

    @Override
    protected String queryName()
    {
        return query;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException
    {
        // Null or zero-length replies give null instead of a ShowDetailListResponse, and callers
        // must handle that.
        if (TextUtils.isEmpty(response))
        {
            return null;
        }
        ShowDetailListResponse res = new ShowDetailListResponse(response);
        return res;
    }

    @Override
    protected String apiPath()
    {
        return PATH;
    }

    @Override
    protected String[] fileKeys()
    {
        return null;
    }
}
