package com.lanvavel.moonlight.fragments.interfaces

/**
 * Fragment calling back its owner when the user closes it
 */
interface ClosableCallbackHandler {
    var onSelfClose: (() -> Any)?

    fun setCloseCallback(callback: () -> Any): ClosableCallbackHandler
}
