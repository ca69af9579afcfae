/*
 * Handles a tap on a filter list item. It copies the bitmap of the selection entry at the
 * activity's currentIndex into a new mutable ARGB_8888 bitmap, then passes that copy and the
 * tapped position to applyEffect.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import cn.talvirix.sse309.ishow.image2.ImageSelection;

/**
 * 滤镜列表项的onItemClick事件
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageProcessActivity activity;

    FilterItemClickListener(ImageProcessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The effect gets its own copy, so the bitmap held by the shared selection entry is left
        // as it was.
        Bitmap bitmap = ImageSelection.selectedImages.get(activity.currentIndex).getBitmap().
                copy(Bitmap.Config.ARGB_8888, true);
        activity.applyEffect(position, bitmap);
    }
}
