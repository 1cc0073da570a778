/*
 * Fades views in and out: crossFade swaps two views over 50 ms and hides the outgoing one
 * afterwards, while fadeIn and fadeOut toggle clickability along with the fade.
 */
package com.dordanex.ui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewFadeHelper {

	public static void crossFade(final View outView, final View inView) {
		long duration = 50;

		inView.setAlpha(0f);
		inView.setVisibility(View.VISIBLE);
		// Clears any end listener left from an earlier fade-out, which would otherwise set this
		// view GONE again.
		inView.animate().setListener(null).alpha(1f).setDuration(duration);
		outView.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				outView.setVisibility(View.GONE);
			}
		});
	}

	public static void fadeOut(View v) {
		ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f).start();
		v.setClickable(false);
	}

	public static void fadeIn(View v) {
		ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).start();
		v.setClickable(true);
	}
}
