/*
 * Runnable posted by the popup's slide-out sequence. It moves one child from its place to 600
 * pixels below over 200 ms on the bounce curve, so the child passes beyond 600 before it settles
 * there.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class ChildSlideOutRunnable implements Runnable {
    final CreatePopupWindow popup;
    final View child;

    ChildSlideOutRunnable(CreatePopupWindow popup, View child) {
        this.popup = popup;
        this.child = child;
    }

    @Override
    public void run() {
        child.setVisibility(View.VISIBLE);
        ValueAnimator slideOut = ObjectAnimator.ofFloat(child, "translationY", 0, 600);
        slideOut.setDuration(200);
        CreatePopupWindow.BounceEvaluator bounceEvaluator = popup.new BounceEvaluator();
        bounceEvaluator.setScale(100);
        slideOut.setEvaluator(bounceEvaluator);
        slideOut.start();
        // The SlideOutAnimatorListener receives this runnable, through which it can reach both the
        // popup and the animated child.
        slideOut.addListener(new SlideOutAnimatorListener(this));
    }
}
