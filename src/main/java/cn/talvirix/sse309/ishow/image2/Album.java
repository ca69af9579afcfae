/*
 * Plain holder for one album. imageCount is set separately and is not derived from imageList.
 */
package cn.talvirix.sse309.ishow.image2;

import java.util.List;

/**
 * 一个相册（MediaStore 中的一个目录）
 */
public class Album {
    public String folderName;
    public int imageCount;
    public List<ImageItem> imageList;
}
