/*
 * A listener for the popup's animation that keeps a reference to the popup but leaves all three
 * callbacks empty, so the start, end and repeat events change no state.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.animation.Animation;

/**
 * Listener of the popup's drop-in animation set; nothing follows its steps.
 */
class EnterAnimationListener implements Animation.AnimationListener {
	final CreatePopupWindow popup;

	EnterAnimationListener(CreatePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
