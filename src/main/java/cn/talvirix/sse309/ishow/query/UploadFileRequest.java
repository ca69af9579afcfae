/*
 * Uploads a list of files to the test/Test/upLoadFile route with no session token. The constructor
 * only names the file field and attaches the files, and it adds no plain parameters. A non-empty
 * reply becomes a NoDataResponse.
 */
package cn.talvirix.sse309.ishow.query;

import android.text.TextUtils;

import cn.talvirix.sse309.ishow.net.ApiResponse;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.response.NoDataResponse;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class UploadFileRequest extends BaseRequest {

    public static final String URL_PATH = "/iShow/index.php?r=test/Test/upLoadFile";
    private static final String FILE_NAME_KEY = "fileName";
    private String queryName = "UploadCrashFileQuery";

    //请求必须传入的参数，在网络框架中用到
    private String[] paramNames = { FILE_NAME_KEY };

    /**
     * 必须传入的参数
     * @param fileName 要上传的文件
     */
    public UploadFileRequest(List<File> fileName) {
        // fileName is also the only entry of paramNames, so the same name serves as the file field
        // and as the required parameter name.
        setFileParamName(FILE_NAME_KEY);
        setFiles(fileName);
    }

    @Override
    protected String[] getParamNames() {
        return this.paramNames;
    }

    @Override
    protected String getQueryName() {
        return queryName;
    }

    @Override
    public ApiResponse parseResponse(String response) throws JSONException{
        // A null or "" reply returns null and is never passed to NoDataResponse.
        return TextUtils.isEmpty(response) ? null :
                new NoDataResponse(response);
    }

    @Override
    protected String getUrl() {
        return URL_PATH;
    }

    @Override
    protected String[] getFileParamNames() {
        return null;
    }
}
