package cn.talvirix.sse309.ishow.resource;

import cn.talvirix.sse309.ishow.R;

/**
 * 自定义控件的属性数组，下标即 TypedArray 中的位置
 */
public final class Styleable {

    /** MultiSwipeRefreshLayout：0 为盖在上层的 drawable */
    public static final int[] multiSwipeRefreshLayout = { R.attr.msrl_overlay };
}
