package com.lanvavel.moonlight.fragments

/**
 * Alert that the back button never closes
 */
abstract class NonClosableOnBackAlertFragment : AlertFragment() {
    override var isClosableOnBack = false
}
