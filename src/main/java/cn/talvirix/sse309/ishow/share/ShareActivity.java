/*
 * Base screen that shares content and logs in with WeChat through the Umeng social service.
 * onCreate configures the shared service with the platform list, SSO handlers and WeChat handlers,
 * then fills the label-to-platform map. A subclass calls one of the shareWith methods to put the
 * same content on all four platforms. showShareDialog then lets the user pick a label, which
 * ShareDialogListener maps to a platform and posts. Login runs authorizeWeixin, then AuthListener,
 * then UserInfoListener, which fills nickName, headImgUrl and openId and calls submitLogin; the
 * server reply goes to LoginCallback.
 */
package cn.talvirix.sse309.ishow.share;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.WeiXinLoginRequest;
import cn.talvirix.sse309.ishow.net.response.UserSessionResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends FragmentActivity {

    //提交微信登录需要的参数
    private static final String OPENID_KEY = "openid";
    private static final String HEAD_IMG_KEY = "headimgurl";
    private static final String NICKNAME_KEY = "nickname";
    /**
     * These three stay null until UserInfoListener sets them. submitLogin refuses to send while
     * any of them is null, and LoginCallback reads openId after the reply.
     */
    String nickName;
    String headImgUrl;
    String openId;

    //com.umeng.share 为组件标志字符串
    public final UMSocialService shareService = UMServiceFactory.getUMSocialService(
            "com.umeng.share");

    /**
     * Keys must equal the dialog labels in showShareDialog character for character, since
     * ShareDialogListener looks up the clicked label here. A label with no key yields a null
     * platform.
     */
    Map<String, SHARE_MEDIA> mPlatformMap = new HashMap<String, SHARE_MEDIA>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuration runs on every creation, so shareService is ready before any share or login
        // call from this activity.
        setupShareConfig();
    }

    private void setupShareConfig() {
        //设置列表，仅选择以下分享平台
        shareService.getConfig().removePlatform(SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT,
                SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);

        // The same four platforms are enabled and ordered here. They must stay in step with
        // initPlatformMap and the dialog labels.
        shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);

        shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);

        shareService.getConfig().closeToast();

        shareService.getConfig().setSsoHandler(new SinaSsoHandler());

        //设置QQ回调
        this.setupQqSso();

        //设置微信
        this.setupWeixin();

        // The map is filled only here, so showShareDialog works only after onCreate has run.
        initPlatformMap();
    }

    /**
     * Both handlers get the same app id and secret. The second differs from the first only by the
     * setToCircle(true) call.
     */
    private void setupWeixin() {
        com.umeng.socialize.weixin.controller.UMWXHandler weixinHandler = new com.umeng.socialize
                .weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        weixinHandler.addToSocialSDK();
        weixinHandler.b(false);
        com.umeng.socialize.weixin.controller.UMWXHandler circleWeixinHandler = new com.umeng.socialize
                .weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        // setToCircle(true) is the one setting that separates this handler from the one above,
        // which pairs it with the WEIXIN_CIRCLE platform listed in setupShareConfig.
        circleWeixinHandler.setToCircle(true);
        circleWeixinHandler.b(false);
        circleWeixinHandler.addToSocialSDK();
    }

    /**
     * Registers SSO handlers for QQ and QZone, both built from the same app id and key.
     */
    private void setupQqSso() {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
    }


    /**
     * Builds one content object per platform (WeChat, Moments, Sina, QQ), each with the same text,
     * title, link and an image from a drawable resource id. Nothing is posted here; the content
     * waits in shareService until ShareDialogListener calls postShare.
     */
    protected void shareWithResId(String content, String title, int resId, String targetUrl) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setShareImage(new UMImage(this, resId));
        weixinContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, resId));
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);

        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(content);
        sinaContent.setTitle(title);
        sinaContent.setShareImage(new UMImage(this, resId));
        sinaContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(sinaContent);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(new UMImage(this, resId));
        qqShareContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(qqShareContent);
    }

    /**
     * Same four-platform layout as shareWithResId, but one bitmap feeds four separate UMImage
     * wrappers.
     */
    protected void shareWithBitmap(String content, String title, Bitmap bitmap, String targetUrl) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setShareImage(new UMImage(this, bitmap));
        weixinContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, bitmap));
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);

        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(content);
        sinaContent.setTitle(title);
        sinaContent.setShareImage(new UMImage(this, bitmap));
        sinaContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(sinaContent);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(new UMImage(this, bitmap));
        qqShareContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(qqShareContent);
    }

    /**
     * Same layout again with the image given as a URL. The only difference is that Sina's text
     * also carries the target link.
     */
    public void shareWithUrl(String content, String title, String iconUrl, String targetUrl) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setShareImage(new UMImage(this, iconUrl));
        weixinContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(weixinContent);

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, iconUrl));
        circleMedia.setTargetUrl(targetUrl);
        shareService.setShareMedia(circleMedia);

        SinaShareContent sinaContent = new SinaShareContent();
        // Only Sina gets content and targetUrl joined, with no separator, so content "abc" and
        // targetUrl "hi" give "abchi".
        sinaContent.setShareContent(content+targetUrl);
        sinaContent.setTitle(title);
        sinaContent.setShareImage(new UMImage(this, iconUrl));
        sinaContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(sinaContent);

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(new UMImage(this, iconUrl));
        qqShareContent.setTargetUrl(targetUrl);
        shareService.setShareMedia(qqShareContent);
    }

    //==========  微信登录 =========//
    public void authorizeWeixin() {
        // Starts the login chain. Results go to AuthListener, which needs a uid in its bundle
        // before the profile fetch and submitLogin can run.
        shareService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new AuthListener(this));
    }

    // 提交登录
    void submitLogin() {
        // WeiXinLoginRequest needs all three values. A failed or partial profile fetch ends here
        // with a toast and no request.
        if (headImgUrl != null && nickName != null &&
                openId != null) {
            // The reply arrives in LoginCallback.onResult, which hides the loading dialog and
            // finishes this activity on success.
            RequestTask<UserSessionResponse> loginTask = new RequestTask<UserSessionResponse>(new LoginCallback(this));
            WeiXinLoginRequest request = new WeiXinLoginRequest(openId, nickName, headImgUrl);
            loginTask.execute(request);
        } else {
            ToastUtils.showToast(this, "登录失败");
        }
    }


    //==========  分享 =========//
    protected void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("分享列表");
        // ShareDialogListener picks the label by clicked index and looks it up in mPlatformMap, so
        // this array's order sets which index maps to which label, and every label must be a map
        // key.
        final CharSequence[] items = {"微信", "朋友圈", "QQ", "微博"};
        builder.setItems(items, new ShareDialogListener(this, items));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Binds each dialog label to its platform. The four entries match the four platforms enabled
     * in setupShareConfig.
     */
    private void initPlatformMap() {
        mPlatformMap.put("微信", SHARE_MEDIA.WEIXIN);
        mPlatformMap.put("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        mPlatformMap.put("QQ", SHARE_MEDIA.QQ);
        mPlatformMap.put("微博", SHARE_MEDIA.SINA);
    }
}
