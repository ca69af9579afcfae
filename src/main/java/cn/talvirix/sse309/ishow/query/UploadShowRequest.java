/*
 * Publishes a show. The constructor adds the token, type, name, description and the time, group
 * and plate IDs as plain parameters, and adds the text body through addTextParam. When type is 1
 * it also names the images[] field and attaches the image files. The framework reads paramNames as
 * the required names and gets the text field name through getFileParamNames. A non-empty reply
 * becomes a PlainResponse.
 */
package cn.talvirix.sse309.ishow.query;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.response.PlainResponse;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * 上传展览
 */
public class UploadShowRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=AppInterfaceMain_jm/Show/upLoadShow"; //链接
    private static final String QUERY_NAME = "UploadShowQuery"; //用于标识请求，在网络框架中用到

    // Request必须传入的参数名
    private static final String TOKEN_KEY = "token";  // String
    private static final String TYPE_KEY = "type"; // int
    private static final String SHOW_NAME_KEY = "showName"; // String
    private static final String TEXT_KEY = "text"; // String
    private static final String DESCRIBE_KEY = "describe"; // String
    private static final String PLATE_ID_KEY = "plateId"; //int
    private static final String GROUP_ID_KEY = "groupId"; //int
    private static final String IMAGES_KEY = "images[]"; // file
    private static final String TIME_ID_KEY = "timeId"; //int
    private String[] paramNames = { TOKEN_KEY, TYPE_KEY,
            SHOW_NAME_KEY, PLATE_ID_KEY, GROUP_ID_KEY, DESCRIBE_KEY, TIME_ID_KEY };
    /**
     * getFileParamNames returns this array, so text is the name reported there. The images are
     * named separately through setFileParamName.
     */
    private  String[] textParamNames = {TEXT_KEY };

    /**
     *
     * @param type
     *            0：文本 1：图片
     * @param showName
     *            展览名称
     * @param describe
     *            展览描述
     * @param text
     *            文本内容
     * @param images
     *            图片
     * @param plateId
     *          频道ID
     * @param groupId
     *            通知组ID
     * @param timeId
     *             时间ID
     */
    public UploadShowRequest(int type, String showName, String describe,
                             String text, List<File> images, int plateId, int groupId, int timeId) {
        addParam(TOKEN_KEY, UserSession.getInstance().getToken());
        addParam(TYPE_KEY, type);
        addParam(SHOW_NAME_KEY, showName);
        addParam(DESCRIBE_KEY, describe);
        addParam(TIME_ID_KEY, timeId);
        addParam(GROUP_ID_KEY, groupId);
        addParam(PLATE_ID_KEY, plateId);
        // The text goes through addTextParam, not addParam, so it travels apart from the plain
        // parameters. It is added for every type, including type 1.
        addTextParam(TEXT_KEY, text);
        // Only type 1 attaches files. For example, type 0 with three images sets no file field, so
        // none of the images are sent. Any type other than 1 behaves like 0 here.
        if (type == 1) {
            setFileParamName(IMAGES_KEY);
            setFiles(images);
        }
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
        return textParamNames;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException {
        // "" yields null, but a null response throws NullPointerException on String.isEmpty.
        return response.isEmpty() ? null: new PlainResponse(response);
    }

    @Override
    protected String getUrl() {
        return URL_PATH;
    }
}
