/*
 * Updates the email and user name and can also upload portrait files through the ModifyUserInfo
 * route. The two-argument constructor adds the token and both text fields. The three-argument
 * constructor first chains to it, then names the file field and attaches the files, so the files
 * are set only after the text values. A non-empty reply is parsed into a LoginResponse.
 */
package cn.talvirix.sse309.ishow.query;

import java.io.File;
import java.util.List;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.LoginResponse;

import org.json.JSONException;

public class ModifyUserInfoRequest extends BaseRequest {
    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/User/ModifyUserInfo";
    private static final String QUERY_NAME = "UploadShowQuery";

    // Request必须传入的参数名
    private static final String TOKEN_KEY = "token";  // String
    private static final String EMAIL_KEY = "email"; // String
    private static final String USER_NAME_KEY = "userName"; // String
    private static final String PORTRAIT_KEY = "portrait[]"; // 文件
    private String[] paramNames = { TOKEN_KEY, EMAIL_KEY,
            USER_NAME_KEY, PORTRAIT_KEY};

    /** 请求文本内容
     */
    public ModifyUserInfoRequest(String email, String userName) {
        addParam(TOKEN_KEY, UserSession.getInstance().getToken());
        addParam(EMAIL_KEY, email);
        addParam(USER_NAME_KEY, userName);
    }

    /** 请求文本和文件内容
     */
    public ModifyUserInfoRequest(String email, String userName, List<File> portrait) {
        this(email, userName);
        // The trailing [] in portrait[] follows the PHP form convention, which collects several
        // uploaded files into one array under that name.
        setFileParamName(PORTRAIT_KEY);
        setFiles(portrait);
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
        // "" yields null. A null response throws NullPointerException on String.isEmpty, while the
        // TextUtils check used by other requests would return null.
        return response.isEmpty() ? null: new LoginResponse(response);
    }

    @Override
    protected String getUrl() {
        return URL_PATH;
    }
}
