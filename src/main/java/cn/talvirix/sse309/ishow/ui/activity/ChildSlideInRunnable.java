/*
 * Runnable that CreatePopupWindow posts with a staggered delay. It shows one hidden child and
 * slides it up from 600 pixels below its place to its layout position over 300 ms. A fresh bounce
 * evaluator makes the child overshoot upward before it settles.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class ChildSlideInRunnable implements Runnable {
    final CreatePopupWindow popup;
    final View child;

    ChildSlideInRunnable(CreatePopupWindow popup, View child) {
        this.popup = popup;
        this.child = child;
    }

    @Override
    public void run() {
        // The popup hid this child before posting, so it must be made visible here or the slide
        // would run unseen.
        child.setVisibility(View.VISIBLE);
        ValueAnimator slideIn = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
        slideIn.setDuration(300);
        CreatePopupWindow.BounceEvaluator bounceEvaluator = popup.new BounceEvaluator();
        bounceEvaluator.setScale(150);
        slideIn.setEvaluator(bounceEvaluator);
        slideIn.start();
    }
}
