/*
 * Observable progress state for a Live2D load. Each setter stores its backing field, then calls
 * notifyPropertyChanged with a fixed id so that bound views refresh.
 */
package com.lanvavel.moonlight.models.entities

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// Property change ids below are the generated data binding field ids.
data class Live2dProgress(
    private var _active: Boolean = false,
    private var _downloadProgress: Long = 0L,
    private var _unzipProgess: Int = 0,
    private var _totalProgress: Int = 0): BaseObservable() {

    var active: Boolean
        @Bindable
        get() = _active
        set(value) {
            _active = value
            notifyPropertyChanged(1)
        }

    var downloadProgress: Long
        @Bindable
        get() = _downloadProgress
        set(value) {
            _downloadProgress = value
            notifyPropertyChanged(9)
        }

    var unzipProgess: Int
        @Bindable
        get() = _unzipProgess
        set(value) {
            _unzipProgess = value
            notifyPropertyChanged(37)
        }

    var totalProgress: Int
        /**
         * The getter ignores _totalProgress and averages the other two values with integer
         * division. For example, download 80 and unzip 45 gives 125 / 2 = 62. Setting
         * totalProgress only updates the backing field and notifies id 36.
         */
        @Bindable
        get() = ((downloadProgress + unzipProgess)/2).toInt()
        set(value) {
            _totalProgress = value
            notifyPropertyChanged(36)
        }
}
