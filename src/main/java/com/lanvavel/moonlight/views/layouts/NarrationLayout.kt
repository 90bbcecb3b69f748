/*
 * Shows a queue of narration bubbles one at a time in a scrolling text view that types each text
 * out. setBubbles stores the queue and shows its head. showNextBulle drops the shown bubble and
 * shows the new head. Touching the layout, the scroll view or the text ends the current typing
 * animation at once.
 */
package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvavel.moonlight.databinding.LayoutNarrationBinding
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.models.entities.Bubble
import com.lanvavel.moonlight.models.entities.PlayerData
import com.hanks.htextview.typer.TyperTextView
import org.koin.core.KoinComponent
import org.koin.core.inject

class NarrationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener, KoinComponent {

    private lateinit var mBinding: LayoutNarrationBinding
    private val mBubbleView: ScrollView
    private val mBubbleText: TyperTextView
    private var mBubbles: MutableList<Bubble> = ArrayList()
    private var mCurrentBubble: Bubble? = null
    private val mPlayerData: PlayerData = inject<PlayerData>().value
    private var mBubbleHeight = 0

    init {
        // The binding is inflated without attaching and added by hand. Both views must be assigned
        // before initTextiew, which uses them.
        mBinding = LayoutNarrationBinding.inflate(LayoutInflater.from(context), this, false)

        addView(mBinding.root)

        mBubbleText = mBinding.storylNarrationText
        mBubbleView = mBinding.storyNarrationScrollview

        initTextiew()

        setOnTouchListener(this)
    }

    private fun initTextiew() {
        mBubbleView.setOnTouchListener(this)
        mBubbleText.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
                calculateOptimalHeight()
        }
        // Text speed preference: 1 is the slowest typing delay, 2 medium, anything else fastest
        val speed : Int = inject<AppManager>().value.getPref("speed_text", 1) as Int
        mBubbleText.setTyperSpeed( if(speed==1) 28 else if(speed==2) 14 else 5)
    }

    private fun calculateOptimalHeight() {
        mBubbleView.layoutParams.height = LayoutParams.WRAP_CONTENT
        mBubbleHeight = mBubbleView.measuredHeight
        if (mBubbles.isNotEmpty()) {
            // The head bubble's minimum height is one text size plus the vertical padding, for
            // example 40 + 16 + 16 = 72 px.
            mBubbles[0].minHeight = mBubbleText.textSize + mBubbleView.paddingBottom + mBubbleView.paddingTop
        }
    }

    fun setBubbles(bubbles: MutableList<Bubble> = ArrayList()) {
        mBubbles = bubbles
        if (bubbles.isNotEmpty()) {
            showBulle()
        }
    }

    private fun showBulle() {
        // When the queue is empty, a default Bubble is shown, so visibility then depends on its
        // text.
        var bubble = Bubble()
        if (mBubbles.size > 0) {
            bubble = mBubbles[0]
        }

        mCurrentBubble = bubble
        mBubbleView.visibility = if (bubble.text.isNotEmpty()) View.VISIBLE else View.GONE

        mBubbleText.animateText(
            bubble.text.replace("{\$PSEUDO}", mPlayerData.session.user.firstname ?: "")
        )

        mBubbleView.layoutParams?.height = LayoutParams.WRAP_CONTENT
    }

    fun showNextBulle() {
        // Removing the shown bubble makes the next one the head.
        mBubbles.remove(mCurrentBubble)
        showBulle()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v) {
            mBubbleView, mBubbleText -> {
                mBubbleText.setProgress(1f)
            }
        }
        // Returning true consumes every touch on these views.
        return true
    }

}
