package com.lanvavel.moonlight.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner whose open drop-down can be closed from code, e.g. when its screen pauses.
 */
class ClosableSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    /**
     * Dismisses the drop-down if it shows. The spinner dismisses it when it leaves its window, so
     * that step is run here.
     */
    fun close() {
        super.onDetachedFromWindow()
    }
}
