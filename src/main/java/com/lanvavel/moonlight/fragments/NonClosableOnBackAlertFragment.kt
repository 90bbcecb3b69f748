package com.lanvavel.moonlight.fragments

/**
 * Alert that the back button never closes
 */
abstract class NonClosableOnBackAlertFragment(isReusable: Boolean = false) : AlertFragment(isReusable) {
    override var isClosableOnBack = false
}
