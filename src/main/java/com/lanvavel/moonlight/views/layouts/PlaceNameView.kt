package com.lanvavel.moonlight.views.layouts

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lanvavel.moonlight.R

/**
 * Name of the current place. It rests out of sight above its parent; when the player arrives at a
 * place it slides in, and ShowNameAnimatorListener slides it back out 3 seconds later.
 */
class PlaceNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The running slide; ShowNameAnimatorListener replaces it with the slide out.
     */
    var animator: ObjectAnimator? = null

    /**
     * Translation that puts this view's bottom edge at its parent's top, out of sight.
     */
    val bottomOffset: Float
        get() = -bottom.toFloat()

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.ml_white))
        setBackgroundResource(R.color.dialog_bg)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding * 2, padding, padding * 2, padding)
    }

    /**
     * Shows the name of the place; it slides in only when show is true (the moment is the
     * arrival at the place), otherwise the name is only kept for the next time.
     */
    fun setPlaceName(name: String, show: Boolean) {
        text = name
        if (!show) {
            return
        }

        animator?.removeAllListeners()
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, translationY, 0f).apply {
            addListener(ShowNameAnimatorListener(this@PlaceNameView))
            start()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Hidden until a place is shown for the first time
        if (animator == null) {
            translationY = bottomOffset
        }
    }
}
