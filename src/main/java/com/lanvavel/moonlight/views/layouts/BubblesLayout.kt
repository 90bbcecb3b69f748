package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.Bubble
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Speech of the NPC in a scene: shows its bubbles one after another, in the player's name where
 * the text says {$PSEUDO}.
 */
class BubblesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val mBubbleText = AppCompatTextView(context)
    private var mBubbles: MutableList<Bubble> = ArrayList()
    private var mCurrentBubble: Bubble? = null
    private val mPlayerData: PlayerData by inject()

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        mBubbleText.setPadding(padding, padding, padding, padding)
        mBubbleText.setTextColor(ContextCompat.getColor(context, R.color.ml_white))
        mBubbleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mBubbleText.setBackgroundResource(R.color.dialog_bg)
        addView(mBubbleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the first bubble. As in NarrationLayout, the list is kept by reference and
     * showNextBulle removes the shown bubble from it, so the caller's list holds what is left.
     */
    fun setBubbles(bubbles: MutableList<Bubble>) {
        mBubbles = bubbles
        showBulle()
    }

    /**
     * Shows the bubble after the current one; past the last one the text is emptied.
     */
    fun showNextBulle() {
        mBubbles.remove(mCurrentBubble)
        showBulle()
    }

    private fun showBulle() {
        val bubble = mBubbles.firstOrNull()
        mCurrentBubble = bubble
        mBubbleText.text = bubble?.text?.replace("{\$PSEUDO}", mPlayerData.session.user.firstname ?: "") ?: ""
    }
}
