package cn.talvirix.sse309.ishow.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * @Description 用于展示图片的视图
 */
public class PhotoImageView extends uk.co.senab.photoview.PhotoView {

    public PhotoImageView(Context context) {  // 构造方法
        super(context);
    }

    /**
     * Sets the bitmap through the base class first. The attacher's update() follows only when it is non-null.
     */
    public void setImage(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if(getIPhotoViewImplementation() != null) {  // 获取支持设置属性的ImageViewAttacher
            ((uk.co.senab.photoview.PhotoViewAttacher) getIPhotoViewImplementation()).update();      // 含有PhotoView图片所需的各种属性和方法
        }
    }
}
