/*
 * Animation listener that sets a draft row's delete button to GONE once the left_out slide started
 * by DraftListAdapter.slideOutButton ends; start and repeat events do nothing.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

class HideButtonListener implements Animation.AnimationListener {
    final Button button;
    final DraftListAdapter adapter;

    HideButtonListener(DraftListAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        button.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
