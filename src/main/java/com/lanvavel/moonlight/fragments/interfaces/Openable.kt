package com.lanvavel.moonlight.fragments.interfaces

import androidx.fragment.app.FragmentActivity

/**
 * Fragment able to show itself over an activity
 */
interface Openable {
    fun alertSelf(context: FragmentActivity): Openable

    fun onOpen()
}
