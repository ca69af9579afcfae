/*
 * An animator callback tied to a ChildSlideOutRunnable; it handles only the end event and reads
 * the child from that runnable.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a popup child once its drop has ended.
 */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {
	final ChildSlideOutRunnable runnable;

	SlideOutAnimatorListener(ChildSlideOutRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// INVISIBLE, unlike GONE, keeps the child's space in the layout.
		runnable.child.setVisibility(View.INVISIBLE);
	}
}
