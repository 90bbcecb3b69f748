package com.lanvavel.moonlight.utils

import android.os.SystemClock
import android.util.Patterns
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Shortest and longest first names the game accepts
 */
const val FIRSTNAME_MIN_LENGTH = 2
const val FIRSTNAME_MAX_LENGTH = 20

/**
 * Minimal delay between two clicks handled by [setOnSingleClickListener]
 */
private const val SINGLE_CLICK_INTERVAL = 1000L

/**
 * Click listener ignoring the clicks that follow the handled one within a second
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick?.let { now - it < SINGLE_CLICK_INTERVAL } == true) return@setOnClickListener
        lastClick = now
        listener(it)
    }
}

/**
 * Observe only the next value posted while the owner is active
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

/**
 * Observe only the next value posted, without a lifecycle owner
 */
fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            removeObserver(this)
            onChanged(t)
        }
    })
}

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun isFirstnameValidLength(firstname: String): Boolean = firstname.trim().length in FIRSTNAME_MIN_LENGTH..FIRSTNAME_MAX_LENGTH

/**
 * Letters of any alphabet, spaces, hyphens and apostrophes
 */
fun isFirstnameValidChar(firstname: String): Boolean = firstname.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' }

/**
 * Else branch of a `?.let { } ?: otherwise { }` chain
 */
inline fun otherwise(block: () -> Unit) = block()
