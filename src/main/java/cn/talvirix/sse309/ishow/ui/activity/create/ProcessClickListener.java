/*
 * Click handler that only calls exitToMain on its ImageProcessActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.view.View;

class ProcessClickListener implements View.OnClickListener
{
    final ImageProcessActivity activity;

    ProcessClickListener(ImageProcessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.exitToMain();
    }
}
