/*
 * ViewPager whose touch interception catches an IllegalArgumentException thrown by the base class,
 * prints its stack trace and reports the event as not intercepted.
 */
package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Description 安全的ViewPager, 拦截触摸事件时捕获java.lang.IllegalArgumentException
 */
public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {  // 创建该View时需调用的默认构造方法
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {  // 能够拓展样式的构造方法
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when the base call throws, so the event goes on to the child views.
        boolean result = false;

        try {
            result = super.onInterceptTouchEvent(event);

        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return result;
    }

}
