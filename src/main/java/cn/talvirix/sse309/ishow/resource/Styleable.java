package cn.talvirix.sse309.ishow.resource;

import cn.talvirix.sse309.ishow.R;

/**
 * 自定义控件的属性数组，下标即 TypedArray 中的位置
 */
public final class Styleable {

    /** MultiSwipeRefreshLayout：0 为盖在上层的 drawable */
    public static final int[] multiSwipeRefreshLayout = { R.attr.msrl_overlay };

    /** NumberProgressBar：0 未到达颜色，1 已到达颜色，2 已到达高度，3 未到达高度，4 字号，5 字色，6 文字间距，7 文字可见性 */
    public static final int[] HorizontalProgressBarWithNumber = { R.attr.progress_unreached_color,
            R.attr.progress_reached_color, R.attr.progress_reached_bar_height,
            R.attr.progress_unreached_bar_height, R.attr.progress_text_size, R.attr.progress_text_color,
            R.attr.progress_text_offset, R.attr.progress_text_visibility };
}
