/*
 * Shows a vertical list of inflated response rows built from Dialog models and reports which row
 * the user picks. setDialogs or isMultipleBubbles rebuilds the rows through showResponses, which
 * falls back to a single close or next row and schedules a background animation for 10 s later.
 * onTouch maps touch coordinates to a row by summing row heights, and marks it through isSelected.
 * On release it calls onTransitionSelectedListener with the row's id tag and disables the layout
 * until the next rebuild.
 */
package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.models.entities.Dialog
import com.lanvavel.moonlight.models.entities.PlayerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent

class SceneTransitionsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener, KoinComponent {
    /**
     * Resolved from Koin's root scope at construction; supplies the first name substituted into
     * response text.
     */
    private val mPlayerData: PlayerData = getKoin().rootScope.get()
    var models: List<Dialog>? = null
        private set
    private val views = ArrayList<View>()
    /**
     * Set from the left coordinate in onLayout and used as each row's left padding; rows built
     * before the first layout get 0.
     */
    private var responsePadding: Int = 0

    /**
     * Assigning it rebuilds the rows at once.
     */
    var isMultipleBubbles: Boolean = false
        set(value) {
            field = value
            showResponses()
        }

    /**
     * Row under the finger or chosen by id; null when the touch is over no row.
     */
    var lastResponse: View? = null

    private var animationCoroutineJob: Job? = null

    /**
     * Receives the chosen row and its tag as Int, or 0 when the tag is not an Int.
     */
    var onTransitionSelectedListener: (View, Int) -> Unit =
        { _: View, _: Int -> }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        responsePadding = l
    }

    fun showResponses() {
        clean()
        // Re-enables touch, since a previous selection disabled it.
        isEnabled = true

        val responses: MutableList<Dialog> = ArrayList()
        if (models != null)
            responses.addAll(models!!)
        // No models gives one close row with END_SEQUENCE_ID. With models and isMultipleBubbles,
        // all of them are replaced by one next row.
        if (responses.size == 0) {
            val dialog = Dialog()
            dialog.id = StoryActivity.END_SEQUENCE_ID
            dialog.response = context.getString(R.string.talk_close)
            responses.add(dialog)
        } else if (isMultipleBubbles) {
            val dialog = Dialog()
            dialog.id = StoryActivity.NEXT_BUBBLE
            dialog.response = context.getString(R.string.talk_next)
            responses.clear()
            responses.add(dialog)
        }
        for (response in responses) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_dialog_response, this, false)
            // The id tag lets selectResponse(dialog) find the row and the listener report the id.
            view.tag = response.id
            addView(view)

            val layout = view.findViewById<ConstraintLayout>(R.id.dialog_response_layout)
            layout.setPadding(responsePadding, layout.paddingTop, layout.paddingRight, layout.paddingBottom)

            val index = view.findViewById<TextView>(R.id.dialog_response_index)
            if (responses.size > 1) {
                // Index 0 becomes 'A' (65) and index 1 becomes 'B'. A lone row gets no letter but
                // a grey background instead.
                index.text = "${(responses.indexOf(response) + 65).toChar()}. "
            } else {
                view.setBackgroundResource(R.drawable.dialog_response_background_grey)
            }

            val responseText = view.findViewById<TextView>(R.id.dialog_response_response)
            // Strips trailing newlines and replaces {$PSEUDO} with the first name, or an empty
            // string. The model is modified in place.
            response.response = response.response
                .replace(Regex("\n+$"), "")
                .replace("{\$PSEUDO}", this.mPlayerData.session.user.firstname ?: "")
            responseText.text = response.response

            views.add(view)
        }

        startAnimation(10000)
    }

    fun startAnimation(delay: Long = -1) {
        stopAnimation()

        // A positive delay only schedules a main-thread coroutine that calls back with the default
        // -1, which then starts the animation immediately.
        if (delay > 0) {
            animationCoroutineJob = GlobalScope.launch(Dispatchers.Main) {
                delay(delay)
                startAnimation()
            }
            return
        }

        // Only rows whose StateListDrawable currently shows an AnimationDrawable are animated.
        for (view in views) {
            val background = view.background
            if (background is StateListDrawable) {
                val current = background.current
                if (current is AnimationDrawable) {
                    current.setEnterFadeDuration(450)
                    current.setExitFadeDuration(450)
                    current.start()
                }
            }
        }
    }

    fun stopAnimation() {
        animationCoroutineJob?.cancel()

        for (view in views) {
            val background = view.background
            if (background is StateListDrawable) {
                background.current?.let { current ->
                    if (current is AnimationDrawable) {
                        // Short fades plus selectDrawable(0) snap the row back to its first frame.
                        current.setEnterFadeDuration(1)
                        current.setExitFadeDuration(1)
                        current.stop()
                        current.selectDrawable(0)
                    }
                }
            }
        }
    }

    private fun selectResponse(x: Int, y: Int) {
        // Rows are stacked top to bottom from paddingTop. Example: paddingTop 10, height 50,
        // margins 5+5: row 0 matches 10 < y < 70, and row 1 starts at 70.
        var position = paddingTop
        lastResponse = null
        for (view in views) {
            val layoutParams = view.layoutParams as LayoutParams
            if (x > 0 && x < view.width && y > position && y < position + view.height + layoutParams.topMargin + layoutParams.bottomMargin) {
                lastResponse = view
                break
            }
            position += view.height + layoutParams.topMargin + layoutParams.bottomMargin
        }
    }

    fun selectResponse(dialog: Dialog) {
        // Ignored while disabled, such as after a choice, until showResponses re-enables the
        // layout.
        if (!isEnabled)
            return

        // Does nothing if no row carries this dialog's id.
        val view: View = findViewWithTag<View>(dialog.id) ?: return
        lastResponse = view
        // Disabling before the callback makes later touches no-ops until a rebuild.
        this.isEnabled = false
        colorResponse()
        onTransitionSelectedListener(lastResponse!!, (lastResponse?.tag as? Int ?: 0))
    }

    private fun colorResponse() {
        for (view in views) {
            view.isSelected = false
        }

        if (lastResponse != null)
            lastResponse!!.isSelected = true
    }

    protected fun clean() {
        removeAllViews()
        views.clear()
    }

    fun setDialogs(dialogs: List<Dialog>?) {
        this.models = dialogs
        // A null list only clears the rows; a non-null but empty list rebuilds with the close row.
        clean()
        if (dialogs != null) {
            showResponses()
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!isEnabled)
            // Touches are still consumed while disabled, but have no effect.
            return true

        val x = event.x.toInt()
        val y = event.y.toInt()

        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN and MOVE act alike, so dragging moves the highlight between rows.
                stopAnimation()
                selectResponse(x, y)
                colorResponse()
            }
            MotionEvent.ACTION_MOVE -> {
                stopAnimation()
                selectResponse(x, y)
                colorResponse()
            }
            // Releasing over a row fires the listener; releasing elsewhere keeps the layout
            // enabled.
            MotionEvent.ACTION_UP -> if (lastResponse != null) {
                isEnabled = false
                onTransitionSelectedListener(lastResponse!!, (lastResponse?.tag as? Int ?: 0))
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            // Every release reschedules the animation, even after a selection.
            startAnimation(10000)
        }
        return true
    }

    init {
        this.setOnTouchListener(this)
        // Vertical orientation matches the top-to-bottom height sum in selectResponse.
        orientation = VERTICAL
    }
}
