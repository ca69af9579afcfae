/*
 * Animation listener that makes a draft row's delete button visible once the left_in slide started
 * by DraftListAdapter.slideInButton ends; start and repeat events do nothing.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

class ShowButtonListener implements Animation.AnimationListener {
    final Button button;
    final DraftListAdapter adapter;

    ShowButtonListener(DraftListAdapter adapter,Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
