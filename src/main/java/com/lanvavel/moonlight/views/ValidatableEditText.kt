package com.lanvavel.moonlight.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.lanvavel.moonlight.R

/**
 * An EditText that checks its text against every rule in validations each time the text changes.
 * Its own watcher is registered first, so watchers added by the screen already read the new
 * isChecked. An invalid text is shown in the error colour.
 */
class ValidatableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    enum class ValidationState {
        // Not validated yet
        NONE,
        VALID,
        INVALID
    }

    interface OnStateChangeListener {
        fun onStateChanged(state: ValidationState)
    }

    /**
     * Rules the text must all pass; with no rule every text is valid.
     */
    val validations: MutableList<(String) -> Boolean> = ArrayList()

    private var mState: ValidationState = ValidationState.NONE

    /**
     * True only once the text has been validated and passed every rule.
     */
    val isChecked: Boolean
        get() = mState == ValidationState.VALID

    private val defaultTextColors: ColorStateList = textColors
    private var onStateChangeListener: OnStateChangeListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                validate()
            }
        })
    }

    /**
     * Runs every rule on the current text and sets the state from the result.
     */
    fun validate() {
        val value = text.toString()
        // Every rule runs, even after one fails, since rules may update the screen around them.
        val results = validations.map { it(value) }
        setState(if (results.all { it }) ValidationState.VALID else ValidationState.INVALID)
    }

    /**
     * Also used by screens to mark the field invalid after the server refused its value.
     */
    fun setState(state: ValidationState) {
        mState = state
        if (state == ValidationState.INVALID) {
            setTextColor(ContextCompat.getColor(context, R.color.error_text))
        } else {
            setTextColor(defaultTextColors)
        }
        onStateChangeListener?.onStateChanged(state)
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        onStateChangeListener = listener
    }
}
