/*
 * Builds a full-screen popup whose background is a shrunken, blurred snapshot of the host window
 * and whose buttons slide in and out on a back-ease curve. A caller runs measureScreen first to
 * size the window and record the visible top, then showPopup. showPopup inflates the layout, hides
 * each non-cancel child, staggers them in through ChildSlideInRunnable posts on one Handler, and
 * shows the window. A child click or the cancel listener runs animateChildrenOut, which staggers
 * ChildSlideOutRunnable posts and may post a DismissPopupRunnable. releaseBitmaps frees the
 * snapshot afterwards.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.ui.activity.create.ALLTextActivity;
import cn.talvirix.sse309.ishow.ui.activity.create.AllAlbumsActivity;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.talvirix.sse309.ishow.util.FastBlur;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * A popup window for creating albums or texts, shown over a blurred screenshot.
 *
 */
public class CreatePopupWindow extends PopupWindow implements View.OnClickListener{
    private String tag = CreatePopupWindow.class.getSimpleName();
    private Activity activity = null;
    /**
     * Full-size drawing cache read from the decor view; releaseBitmaps clears it.
     */
    private Bitmap decorBitmap = null;
    /**
     * Blurred copy at one eighth size; while non-null, captureBlurredBackground returns it without
     * taking a new snapshot.
     */
    private Bitmap blurredBitmap = null;

    private int screenWidth;
    private int screenHeight;
    /**
     * Top of the visible display frame in pixels; stays 0 until measureScreen runs, and
     * showAtLocation uses it as the y offset.
     */
    private int visibleTop;
    /**
     * Bound to the looper of the thread that constructs the popup, so the staggered runnables run
     * there; they touch views, so construct on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Set by showPopup and read by animateChildrenOut and the cancel listener, so it is null
     * before the first showPopup.
     */
    RelativeLayout popupLayout;

    /**
     * @param activity the activity that shows the popup window
     */
    public CreatePopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Measures the information of the current screen
     */
    public void measureScreen(){
        //测量窗口可视区域的顶部位置
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        visibleTop = rect.top;
        //测量屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //设置PopupWindow的尺寸
        setWidth(screenWidth);
        setHeight(screenHeight);
    }

    /**
     * 截屏并模糊化
     *
     * @return 模糊化的截图
     */
    private Bitmap captureBlurredBackground() {
        // The cached blur is returned even if the screen has changed since, until releaseBitmaps
        // clears it.
        if (null != blurredBitmap) {
            return blurredBitmap;
        }
        long start = System.currentTimeMillis();
        //获取屏幕
        View decorView = activity.getWindow().getDecorView();
        //允许当前窗口保存缓存信息
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        //获取
        decorBitmap = decorView.getDrawingCache();
        // When no cache could be built, getDrawingCache returns null, no blur is made, and
        // showPopup skips setting a background.
        if (null != decorBitmap) {
            float scaleFactor = 8;
            float radius = 10;
            //对图片进行缩放
            blurredBitmap = Bitmap.createBitmap((int) (decorBitmap.getWidth() / scaleFactor), (int) (decorBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(blurredBitmap);
            // Scaling the canvas by 1/8 maps the full-size snapshot onto the small bitmap, so
            // drawing at 0,0 fills it exactly.
            canvas.scale(1 / scaleFactor, 1 / scaleFactor);
            Paint paint = new Paint();
            // Filtering smooths the 8:1 downsample instead of dropping pixels.
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(decorBitmap, 0, 0, paint);
            //虚化背景
            blurredBitmap = FastBlur.blur(blurredBitmap, (int) radius, true);
            Log.i(tag, "blur time is:" + (System.currentTimeMillis() - start));
            return blurredBitmap;
        } else {
            return null;
        }
    }

    /**
     * Maps an animation fraction onto a back-ease-out curve between two Float values; the value
     * passes the end value and then settles on it.
     */
    public class BounceEvaluator implements TypeEvaluator {
        /**
         * Larger values push the curve further past the end value.
         */
        private final float overshoot = 1.70158f;//回弹
        /**
         * Must be non-zero before evaluation: evaluateValue divides by it, and the default 0 gives
         * 0/0, which is NaN.
         */
        float scale = 0f;

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return evaluateValue(fraction,(Float) startValue, (Float) endValue);
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public Float evaluateValue(float fraction, Float startValue, Float endValue) {
            // Multiplying the fraction by scale and passing scale as the duration cancel out
            // inside easeOutBack, so the curve depends only on the fraction.
            return easeOutBack(fraction * scale, startValue, (endValue - startValue), scale);
        }

        public Float easeOutBack (float t, float b, float c, float d) {
            float s = overshoot;
            // The assignment turns t into u = t/d − 1 before the rest reads it, giving
            // c·(u²((s+1)u + s) + 1) + b. Fraction 0 gives u = −1 and b; fraction 1 gives u = 0
            // and b + c. From 600 to 0 at fraction 0.5, u = −0.5 gives 1.0877, so the value is
            // −52.6, past the end.
            return c*((t=t/d-1)*t*((s+1)*t + s) + 1) + b;
        }

    }

    /**
     * Builds a 300 ms drop from top to bottom plus a 100 ms bounce from −10 to 2 pixels that
     * starts 250 ms in; the true flag makes both share one interpolator.
     */
    private Animation createEnterAnimation(View view, int top, int bottom) {
        AnimationSet set = new AnimationSet(true);
        //下落动画效果
        Animation drop = new TranslateAnimation(0, 0, top, bottom);
        drop.setDuration(300);
        //回弹动画效果
        Animation bouncer = new TranslateAnimation(0, 0, -10, 2);
        bouncer.setDuration(100);
        bouncer.setStartOffset(250);
        //添加到集合
        set.addAnimation(bouncer);
        set.addAnimation(drop);
        //监听集合动画
        set.setAnimationListener(new EnterAnimationListener(this));
        return set;
    }

    public void showPopup(View parent, int distance2Bottom) {
        // Each call inflates a new layout and replaces the content view, so listeners and
        // animations bind to fresh views on every show.
        popupLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_create_pop_window, null);
        setContentView(popupLayout);
        //3个按钮
        ImageView cancel = (ImageView) popupLayout.findViewById(R.id.iv_cancel_create);
        ImageView album = (ImageView) popupLayout.findViewById(R.id.iv_album_create_fragment);
        ImageView text = (ImageView) popupLayout.findViewById(R.id.iv_text_create_fragment);
        //按钮的单击事件
        album.setOnClickListener(this);
        text.setOnClickListener(this);

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.bottomMargin = distance2Bottom;
        rllp.topMargin = 200;
        rllp.leftMargin = 18;
        // animateChildrenIn skips the cancel button, so it keeps this listener and never reaches
        // onClick's navigation.
        cancel.setOnClickListener(new ClosePopupClickListener(this));

        //3个按钮的下落和回弹
        animateChildrenIn(popupLayout);
        //截图获取背景的模糊图
        Bitmap blurredBitmap = captureBlurredBackground();
        if (null != blurredBitmap){
            setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blurredBitmap));
        }
        setOutsideTouchable(true);
        setFocusable(true);
        // With Gravity.BOTTOM the y offset counts upward from the bottom edge; it is 0 unless
        // measureScreen ran first.
        showAtLocation(parent, Gravity.BOTTOM, 0, visibleTop);
    }

    /**
     * 下落，回弹
     * @param root 包含按钮的布局
     */
    private void animateChildrenIn(ViewGroup root) {
        // The delay uses the raw child index, which counts the skipped cancel button: with four
        // children, index 0 starts at once and index 3 after 150 ms.
        for (int i = 0; i < root.getChildCount(); i++) {
            //取消按钮不参与动画
            View child = root.getChildAt(i);
            if (child.getId() == R.id.iv_cancel_create) continue;
            //其他按钮的单击事件
            child.setOnClickListener(this);
            //先隐藏，然后依次向上滑动
            child.setVisibility(View.INVISIBLE);
            handler.postDelayed(new ChildSlideInRunnable(this, child), (50 * i));
        }
    }

    final void animateChildrenOut(final ViewGroup root) {
        // Delays run in reverse index order: with four children, index 3 slides out at 0 ms, index
        // 2 at 30 ms and index 0 at 90 ms.
        for (int i = 0; i < root.getChildCount(); i++) {
            //取消按钮不参与动画
            final View child = root.getChildAt(i);
            if (child.getId() == R.id.iv_cancel_create){
                continue;
            }
            //其他按钮的单击事件
            child.setOnClickListener(this);
            //子View依次向下滑动消失
            handler.postDelayed(new ChildSlideOutRunnable(this, child), (30 * (root.getChildCount() - i - 1)));
            //图标滑出后关闭弹窗
            if (child.getId() == R.id.iv_create_bg_app_icon){
                // Dismissal is posted only when the layout holds the app-icon child; with four
                // children and that icon at index 0 it fires at 4×30 + 80 = 200 ms.
                handler.postDelayed(new DismissPopupRunnable(this), ((root.getChildCount() - i) * 30) + 50 + 30);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click starts the slide-out first, so the buttons leave whichever one was pressed,
        // even when the text check below stops the launch.
        animateChildrenOut(popupLayout);
        switch (v.getId()) {
            case R.id.iv_album_create_fragment:
                activity.startActivity(new Intent(activity, AllAlbumsActivity.class));
                break;
            case R.id.iv_text_create_fragment: {
                String phone = UserSession.getInstance().getPhone();
                // Only phone numbers that start with one of these five prefixes may proceed.
                // getPhone() must not return null here.
                if (!phone.startsWith("133") && !phone.startsWith("153") && !phone.startsWith("180") && !phone.startsWith("189") && !phone.startsWith("181")) {
                    // The return then skips the launch, so the user stays on the host activity
                    // while the popup slides out.
                    DialogUtils.showDialog(activity, "温馨提示",
                        activity.getString(R.string.shanxin_tip),
                        SweetAlertDialog.WARNING_TYPE,
                        activity.getString(R.string.ensure),
                        new DismissDialogListener(this),
                        "",
                        null,
                        false
                    );
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt(ALLTextActivity.EXTRA_FROM, ALLTextActivity.FROM_CREATE);
                Intent intent = new Intent();
                intent.setClass(activity, ALLTextActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            break;
        }
    }

    /**
     * 释放因截屏而产生的bitmap对象
     */
    public void releaseBitmaps() {
        // Recycling frees the pixel memory at once. Call this only once the popup no longer draws
        // its BitmapDrawable background, since drawing a recycled bitmap throws. Clearing the
        // field makes the next showPopup take and blur a fresh snapshot.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
            // System.gc only asks for a collection; the runtime may ignore it.
            System.gc();
        }

        if (decorBitmap != null) {
            // The decor view owns this cache bitmap: it recycles it and builds a new one when asked.
            activity.getWindow().getDecorView().destroyDrawingCache();
            // Dropping the reference lets the destroyed cache bitmap be collected.
            decorBitmap = null;
            System.gc();
        }
    }

}
