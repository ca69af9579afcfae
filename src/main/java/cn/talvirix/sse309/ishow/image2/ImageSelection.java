/*
 * The selection lives in static fields, so every screen reads and changes the same list. Callers
 * must keep currentIndex and the list size within maxCount.
 */
package cn.talvirix.sse309.ishow.image2;

import java.util.ArrayList;

/**
 * 已选图片：相册、处理、加字和发布界面共用的选择
 */
public class ImageSelection {
    public static ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /** 最多可选9张 */
    public static int maxCount = 9;
    public static int currentIndex = 0;
}
