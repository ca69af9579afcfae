/*
 * Static tables for the image editing screens. Filters are matched to names and icons by index,
 * and frames are matched to images, icons, names and inset parameters by index. Entry 0 of each
 * table means no effect. Adding a filter or frame means extending every table of its group at the
 * same position.
 */
package cn.talvirix.sse309.ishow.image2;

import cn.talvirix.sse309.ishow.R;
import imagefilter.core.ColorMatrixFilter;
import imagefilter.core.ConvolutionFilter;
import imagefilter.core.ImageFilter;
import imagefilter.core.MosaicFilter;
import imagefilter.core.VignetteFilter;

import java.util.Arrays;

/**
 * 滤镜和边框列表，下标即图片处理界面网格中的位置；下标0为原图/无边框
 */
public class FilterConfig {

    /**
     * Index 0 is null, so the original image is left unfiltered. FILTER_NAMES must keep this order
     * and length, which is thirteen entries.
     */
    public static final ImageFilter[] FILTERS = {null, ColorMatrixFilter.GRAY, ColorMatrixFilter.SEPIA,
            ColorMatrixFilter.INVERT, ColorMatrixFilter.BRIGHT, ColorMatrixFilter.VIVID,
            ColorMatrixFilter.WARM, ColorMatrixFilter.COOL, ConvolutionFilter.BLUR,
            ConvolutionFilter.SHARPEN, ConvolutionFilter.EMBOSS, new MosaicFilter(),
            new VignetteFilter()};

    public static final String[] FILTER_NAMES = {"原图", "黑白", "怀旧", "反色", "明亮", "鲜艳",
            "暖色", "冷色", "模糊", "锐化", "浮雕", "马赛克", "暗角"};

    /**
     * The array's length follows FILTERS. The static block fills every slot with the same
     * drawable.
     */
    public static final int[] FILTER_ICONS = new int[FILTERS.length];

    /** 横图用的边框 */
    public static final int[] FRAME_HIGHLIGHTS = {0, R.drawable.create_frame1_landscape,
            R.drawable.create_frame2_landscape, R.drawable.create_frame3_landscape};

    /** 竖图和方图用的边框，也作边框的图标 */
    public static final int[] FRAME_THUMBS = {R.drawable.create_filter_icon,
            R.drawable.create_frame1_portrait, R.drawable.create_frame2_portrait,
            R.drawable.create_frame3_portrait};

    /**
     * This is the same array object as FRAME_THUMBS, so writing to one changes the other.
     */
    public static final int[] FRAME_ICONS = FRAME_THUMBS;

    public static final String[] FRAME_NAMES = {"无边框", "白框", "黑框", "金框"};

    /** 边框内图片区域占边框的比例（左、上、右、下） */
    public static final FilterParams[] FILTER_PARAMS = {null, new FilterParams(0.1f),
            new FilterParams(0.1f), new FilterParams(0.1f)};

    static {
        Arrays.fill(FILTER_ICONS, R.drawable.create_filter_icon);
    }

    /**
     * A single inset serves all four getters, so each frame is uniform. For example, new
     * FilterParams(0.1f) returns 0.1 from getLowIn, getHighIn, getLowOut and getHighOut.
     */
    public static class FilterParams {
        private final float inset;

        FilterParams(float inset) {
            this.inset = inset;
        }

        public float getLowIn() {
            return inset;
        }

        public float getHighIn() {
            return inset;
        }

        public float getLowOut() {
            return inset;
        }

        public float getHighOut() {
            return inset;
        }
    }
}
