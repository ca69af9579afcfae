package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * @Description 用于展示图片的视图
 */
public class PhotoImageView extends e.a.a.a.c_2 {

    public PhotoImageView(Context context) {  // 构造方法
        super(context);
    }

    /**
     * Sets the bitmap through the base class first. a.d() follows only when a is non-null.
     */
    public void setImage(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if(a != null) {  // 获取支持设置属性的ImageViewAttacher
            a.d();      // 含有PhotoView图片所需的各种属性和方法
        }
    }
}
