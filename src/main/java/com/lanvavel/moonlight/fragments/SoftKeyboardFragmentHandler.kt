/*
 * Hides the soft keyboard for any fragment subclass through the host activity's input method
 * manager.
 */
package com.lanvavel.moonlight.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

abstract class SoftKeyboardFragmentHandler : Fragment() {

    fun closeVirtualKeyboard() {
        if(isDetached)
            return
        // If either the activity or the view is missing, this does nothing.
        activity?.let { activity ->
            view?.let { view ->
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
