/*
 * Fills the view with a vertical gradient that runs from transparent at the top to the chosen
 * color, at alpha 110 near the bottom and 180 on the last row. The color comes from XML or from
 * either setter, and each change rebuilds the shader, as does each height change.
 */
package com.lanvavel.moonlight.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class PovLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    val paint: Paint
    var color = 0
        set(color){
            field = color
            refreshPaint()
        }

    private fun refreshPaint(){
        // The stops are 0, 0.99 and 1: on a 200px view the alpha climbs to 110 by y=198 and
        // reaches 180 only at y=200.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(),
            intArrayOf(0, Color.argb(110, Color.red(color), Color.green(color), Color.blue(color)), Color.argb(180, Color.red(color), Color.green(color), Color.blue(color))),
            floatArrayOf(0f, 0.99f, 1f), Shader.TileMode.MIRROR)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    fun setColor(color: String) {
        var lColor: String = color
        // Accepts "ff0000" as well as "#ff0000" before parsing.
        if(!color.startsWith("#"))
            lColor = "#$color"
        this.color = Color.parseColor(lColor)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width changes leave the gradient unchanged, so only a height change rebuilds it.
        if(oldh == h)
            return
        refreshPaint()
    }

    init {
        paint = Paint()
        setWillNotDraw(false)
        attrs?.let {
            // Index 0 of the array is android:color.
            val array: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.color))
            color = array.getColor(0, Color.WHITE)
            // White is the default. An explicit white attribute also reaches this fallback.
            if (color == Color.WHITE) {
                // Fall back to parsing the raw attribute text
                val hexColor = array.getString(0)
                if (hexColor != null)
                    color = Color.parseColor(hexColor)
            }
            array.recycle()
        }
    }
}
