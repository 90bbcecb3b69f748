/*
 * Builds one PlaceHoverView per Move and keeps them in a list, so their positions can be refreshed
 * whenever this layout's bounds change. setTransitions must run before layout for any positions to
 * be updated. A touch listener consumes every touch on the layout. On release, it hides the
 * current hover pair if the touch lies outside the pair's first view.
 */
package com.lanvavel.moonlight.views.layouts

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.children
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.views.PlaceHoverView

class PlaceTransitionsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val placeHoverViews: MutableList<PlaceHoverView> = ArrayList()
    private var mCurrentViewHover: Pair<View, View>? = null

    fun setTransitions(moves: List<Move>, mStoryViewModel: StoryViewModel) {
        // Clearing both the children and the list stops repeated calls from stacking hover views
        // left over from earlier moves.
        removeAllViews()
        this.placeHoverViews.clear()

        for (move in moves) {
            this.placeHoverViews.add(PlaceHoverView(context, move, mStoryViewModel, this))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (child in this.children) {
            child.isEnabled = enabled
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Positions are recomputed only when the bounds actually changed.
        if (!changed)
            return

        for (place in placeHoverViews) {
            place.updatePosition()
        }
    }

    init {
        // Hide the current hover pair when the touch is released outside of it
        this.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val globalRect = Rect()
                this.mCurrentViewHover?.first?.getGlobalVisibleRect(globalRect)
                // With no current pair the Rect stays empty, so contains is false and the
                // null-safe calls below do nothing.
                if (!globalRect.contains(event.x.toInt(), event.y.toInt())) {
                    mCurrentViewHover?.first?.visibility = View.GONE
                    mCurrentViewHover?.second?.visibility = View.GONE
                }
            }
            // Returning true consumes each event, so this layout keeps receiving the gesture until
            // ACTION_UP.
            true
        }

        // Children may draw outside their own bounds.
        clipChildren = false
    }
}
