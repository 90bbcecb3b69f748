package com.lanvavel.moonlight.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.utils.getRealBackgroundSize

/**
 * A place the player can move to, labelled with its name and placed over the background at the
 * move's position (percentages of the background, as for the actors). A tap sends the move and
 * disables the parent, so a single move is sent until the next moment enables it again.
 */
class PlaceHoverView(
    context: Context,
    private val move: Move,
    private val storyViewModel: StoryViewModel,
    private val parent: ViewGroup
) : AppCompatTextView(context) {

    init {
        text = move.place.name
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.ml_white))
        setBackgroundResource(R.drawable.btn_menu)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        setOnClickListener {
            parent.isEnabled = false
            storyViewModel.move(move.place.id)
        }

        // Follows the parent, which may already be disabled while the moment loads
        isEnabled = parent.isEnabled
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Centres this view on the move's position. The background covers the parent and is
     * centred, so the part cropped on each side is taken off.
     */
    fun updatePosition() {
        val background = parent.getRealBackgroundSize()
        val offsetX = (background.first - parent.width) / 2f
        val offsetY = (background.second - parent.height) / 2f

        x = background.first * move.x / 100f - offsetX - width / 2f
        y = background.second * move.y / 100f - offsetY - height / 2f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Views added after the parent's last layout are placed once they know their own size.
        updatePosition()
    }
}
