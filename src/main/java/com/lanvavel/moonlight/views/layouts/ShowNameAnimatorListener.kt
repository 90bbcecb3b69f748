/*
 * When the show animation ends, starts a fresh animator stored on placeNameView. After a 3-second
 * delay it moves the view's translationY from its current value to bottomOffset, hiding the name
 * again.
 */
package com.lanvavel.moonlight.views.layouts

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ShowNameAnimatorListener(
	private val placeNameView: PlaceNameView
) : Animator.AnimatorListener {
	override fun onAnimationEnd(animation: Animator) {
		placeNameView.animator = ObjectAnimator.ofFloat(
			placeNameView,
			View.TRANSLATION_Y,
			placeNameView.translationY,
			placeNameView.bottomOffset
		)
		placeNameView.animator?.startDelay = 3000L
		placeNameView.animator?.start()
	}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}

	override fun onAnimationStart(animation: Animator) {}
}
