/*
 * Names the PhotoView library's matrix, photo-tap and view-tap listener types under this package;
 * each interface adds nothing to the one it extends.
 */
package cn.talvirix.sse309.ishow.view;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * PhotoViewer 的监听类型，即 PhotoView 库的监听
 */
public final class PhotoAttacher {
    public interface OnMatrixChangeListener extends PhotoViewAttacher.OnMatrixChangedListener {
    }

    public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {
    }

    public interface OnViewTapListener extends PhotoViewAttacher.OnViewTapListener {
    }
}
