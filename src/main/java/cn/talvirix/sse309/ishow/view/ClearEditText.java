/*
 * Edit text that shows a clear icon on its right while it has focus and holds text, and empties
 * itself when that icon is tapped. The widget listens to its own focus and text changes, and both
 * decide whether the icon shows. setClearIconVisible swaps only the right compound drawable. It
 * also offers a horizontal shake animation.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import cn.talvirix.sse309.ishow.R;

/**
 * 带清空功能的编辑框
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * @see #ClearEditText(Context, AttributeSet, int)
     */
    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * @see #ClearEditText(Context, AttributeSet, int)
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super, so drawables set in XML are already in place and can be picked up as
        // the icon.
        initClearButton();
    }

    // 清除图标
    private Drawable clearIcon;
    // 是否有焦点
    private boolean hasFocus;

    private void initClearButton() {
        // 获取清除图标
        clearIcon = getCompoundDrawables()[2];
        // The right drawable from XML wins; the default resource is used only when none was set.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.selector_btn_delete);
        }

        // setCompoundDrawables does not size drawables itself, so the bounds must be set here or
        // the icon would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 首次把清除图标隐藏
        setClearIconVisible(false);
        // 设置焦点改变监听
        setOnFocusChangeListener(this);
        // 设置文本改变监听
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if(event.getAction() == MotionEvent.ACTION_UP) {
            //判断触摸点是否在水平范围内
            boolean isInnerW = false;
            if(getCompoundDrawables()[2] != null){
                // The tap counts only between the inner edge of the right padding (width minus
                // total right padding) and the view's outer padding, the strip the icon sits in.
                // For example, with width 600, total right padding 80 and padding 20, x must be
                // between 520 and 580.
                isInnerW = (event.getX() > getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
            }
            //触摸点为删除图标点击区域，清空输入框内容
            if(isInnerW){
                // Emptying the text fires onTextChanged with length 0, which hides the icon while
                // focused.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        // The widget registers itself as its own focus listener, so a later
        // setOnFocusChangeListener call would replace this one and stop the icon from following
        // focus.
        this.hasFocus = focus;
        if(focus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 根据TextWatcher回调来改变删除图标的显示
     * */
    public void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden even when text is set in code.
        if(hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void startShake() {
        Animation shakeAnimation = createShakeAnimation(5);
        setAnimation(shakeAnimation);
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves 10 pixels along x. CycleInterpolator(counts) runs that many sine cycles over the
        // 1000 ms, so startShake's 5 gives five swings in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
