package com.lanvavel.moonlight.fragments.interfaces

/**
 * Fragment calling back its owner when it opens
 */
interface OpenableCallbackHandler {
    var onSelfOpen: (() -> Any)?

    fun setOpenCallback(callback: () -> Any): OpenableCallbackHandler
}
