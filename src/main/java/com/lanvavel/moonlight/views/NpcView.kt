/*
 * Shows an actor's emotion image placed on a ConstraintLayout. Setting actor starts an image load
 * into this view, and every image set calls placeNpc. placeNpc pins the view to the parent's
 * top-left at a fixed size, moves it by the actor's percent coordinates and makes it visible.
 */
package com.lanvavel.moonlight.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.models.entities.Actor
import com.lanvavel.moonlight.utils.ImageHandler

class NpcView : AppCompatImageView {

    /**
     * Set only when a non-null parent is passed; placeNpc reads it, so it must be set before any
     * image arrives.
     */
    private lateinit var parent: ConstraintLayout
    var actor: Actor? = null
        set(npc) {
            field = npc
            // Every assignment, including null, starts a new load.
            download()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, actor: Actor, parent: ConstraintLayout?) : super(context) {
        if (parent != null) this.parent = parent
        this.visibility = INVISIBLE

        // Comes after parent is assigned because an image set during the load calls placeNpc.
        this.actor = actor

        id = actor.emotion.npc.id
    }

    override fun setImageBitmap(bitmap: Bitmap) {
        super.setImageBitmap(bitmap)
        this.visibility = INVISIBLE
        placeNpc()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val wasNull = this.drawable == null
        super.setImageDrawable(drawable)
        // Hides the view only when it goes from no image to one; placeNpc then shows it again.
        if (wasNull) this.visibility = INVISIBLE
        placeNpc()
    }

    fun placeNpc() {

        val height: Int = Config.NPC_SIZE_RATIO.y
        val width: Int = Config.NPC_SIZE_RATIO.x
        // The offset centres the parent against the screen. For example, a 1080 screen and a 1000
        // parent give 40, so actor x = 50 lands at 540 - 40 = 500.
        val offsetX: Float = (Config.SCREEN_SIZE.x - parent.measuredWidth) / 2f
        val offsetY: Float = (Config.SCREEN_SIZE.y - parent.measuredHeight) / 2f

        // The constraint change is posted, so it runs after the current UI-thread work, while x
        // and y below are set at once.
        post {
            val constraint = ConstraintSet()
            constraint.clone(parent) // copy current constraints
            constraint.connect(
                id,
                ConstraintSet.LEFT,
                parent.id,
                ConstraintSet.LEFT
            )
            constraint.connect(
                id,
                ConstraintSet.TOP,
                parent.id,
                ConstraintSet.TOP
            )
            constraint.constrainHeight(id, height)
            constraint.constrainWidth(id, width)
            constraint.applyTo(parent)
        }

        actor?.let {
            // PERCENT
            x = ((it.x / 100.0f) * Config.SCREEN_SIZE.x) - offsetX
            y = ((it.y / 100.0f) * Config.SCREEN_SIZE.y) - offsetY
        }

        visibility = VISIBLE
    }

    private fun download() {

        // With no actor, a default Actor supplies the emotion fields.
        val output = actor ?: Actor()

        ImageHandler.getSharedInstance(context)
            .load(
                ImageHandler.formatedPNG(
                    ImageHandler.ImageMLType.EMOTION,
                    "web",
                    "high",
                    output.emotion.id,
                    output.emotion.security,
                    output.emotion.version
                )
            )
            .placeholder(drawable)
            .noFade()
            .into(this)
    }
}
