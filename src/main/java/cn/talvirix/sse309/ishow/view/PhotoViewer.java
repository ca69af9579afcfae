/*
 * Contract for a zoomable photo view: reading its displayed rectangle, scale type and current,
 * minimum, middle and maximum scales, setting those, toggling zoom, attaching tap, long-click and
 * matrix listeners, and zooming to a scale around a focal point.
 */
package cn.talvirix.sse309.ishow.view;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface PhotoViewer {

  boolean isZoomable();

  RectF getDisplayRect();

  float getMinScale();

  float getMidScale();

  float getMaxScale();

  float getScale();


  ImageView.ScaleType getScaleType();

  void setAllowParentInterceptOnEdge(boolean allow);

  void setMinScale(float minScale);

  void setMidScale(float midScale);

  void setMaxScale(float maxScale);

  void setOnLongClickListener(View.OnLongClickListener listener);

  void setOnMatrixChangeListener(PhotoAttacher.OnMatrixChangeListener listener);

  void setOnPhotoTapListener(PhotoAttacher.OnPhotoTapListener listener);

  void setOnViewTapListener(PhotoAttacher.OnViewTapListener listener);

  void setScaleType(ImageView.ScaleType scaleType);

  void setZoomable(boolean zoomable);

  void zoomTo(float scale, float focalX, float focalY);
}
