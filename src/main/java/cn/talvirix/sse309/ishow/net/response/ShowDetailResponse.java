/*
 * Parses one show's detail reply into a Show, plus the author's id, name and portrait, the show
 * image and the share text. Only resultCode 1 creates the Show. Otherwise getShow returns null and
 * the other getters return their defaults: null strings, id 0 and a null portrait. The exception
 * is getUserName, which returns "" whenever StringUtil.isEmpty reports the name empty. When data
 * is present, every value comes from an opt call, so a missing key yields an empty string or 0
 * instead of an exception.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.Show;
import cn.talvirix.sse309.ishow.util.StringUtil;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description ShowDetailResponse.java
 */
public class ShowDetailResponse extends JsonResponse {
    private static final String SHOW_IMAGE="showImage";
    /**
     * This key is capitalized, unlike the other keys, and JSON key lookups are case-sensitive.
     */
    private static final String SHARE_SHOW="ShareShow";
    private static final String TEXT="text";
    private static final String TYPE="type";
    private static final String SHOW_NAME="showName";
	private static final String VIEW_COUNT="viewCount";
    private static final String SHARE_NUM="shareNum";
    private static final String PLATE_NAME="plateName";
    private static final String DESCRIBE="describe";

    private static final String USER_INFO="userInfo";
    private static final String USER_ID="userId";
    private static final String USER_NAME="userName";
    private static final String PHONE_NUMBER="phoneNumber";
    private static final String EMAIL="email";
    private static final String WEIXIN="weixin";
    private static final String PORTRAIT="portrait";
    private static final String IMAGE_DIR="imageDir";
    private static final String EXT="ext";
    private static final String RATIO="ratio";

    private static final String CREATE_TIME="createTime";

    private Show show;
	/**
	 * Stays null when userInfo is absent. When userInfo is present but has no portrait, it is an
	 * empty bean with scale 0.0.
	 */
	private ImageBean portrait;

	private int userId;
	private String userName;
    private String showImage;
    private String shareShow;

    public String getShareShow() {
        return shareShow;
    }

    public void setShareShow(String shareShow) {
        this.shareShow = shareShow;
    }

    private JSONObject json;

    public ShowDetailResponse(String jsonStr) throws JSONException {
        super(jsonStr);

        if (1 == getResultCode()) {
            json = getData();
            // Created before the data check, so a success reply without data still yields a
            // non-null Show with no fields filled.
            show = new Show();
            if (json != null) {
                // optInt returns 0 when type is absent, so a missing type sends the text into the
                // content rather than the url.
                int type=json.optInt(TYPE);
                // Only type 1 routes the text to url; any other value, such as 2, stores it as
                // content, and the other of the two fields is left unset.
                if(1==type){
                    show.setUrl(json.optString(TEXT));
                }else {
                    show.setContent(json.optString(TEXT));
                }
                showImage=json.optString(SHOW_IMAGE);
                // Show's own fields carry this payload: the plate name is the channel name and
                // describe the description.
                show.setType(type);
                show.setCreateTime(json.optString(CREATE_TIME));
                show.setChannelName(json.optString(PLATE_NAME));
                show.setName(json.optString(SHOW_NAME));
                show.setShareCount(json.optInt(SHARE_NUM));
                show.setViewCount(json.optInt(VIEW_COUNT));
                show.setDescription(json.optString(DESCRIBE));
                shareShow=json.optString(SHARE_SHOW);
                JSONObject userInfoJ=json.optJSONObject(USER_INFO);
                if(null!=userInfoJ) {
                    // userId and userName keep their defaults, 0 and null, when userInfo is
                    // missing.
                    userId= userInfoJ.optInt(USER_ID);
                    userName = userInfoJ.optString(USER_NAME);
                    JSONObject portraitJson = userInfoJ.optJSONObject(PORTRAIT);
                    portrait=new ImageBean("", "", 0.0);
                    if(null!=portraitJson){
                        portrait.setPrefix(portraitJson.optString(IMAGE_DIR));
                        portrait.setSuffix(portraitJson.optString(EXT));
                        portrait.setScale(portraitJson.optDouble(RATIO));
                    }
                }
            }
        }
    }

    /**
     * An empty string when the reply succeeded with data but had no showImage key; null when
     * resultCode was not 1 or data was absent.
     */
    public String getShowImage() {
        return showImage;
    }

    public Show getShow() {
        return show;
    }

    public String getUserName() {
        return StringUtil.isEmpty(userName)?"":userName;
    }

    public int getUserId() {
        return userId;
    }

    public ImageBean getPortrait() {
        return portrait;
    }
}
