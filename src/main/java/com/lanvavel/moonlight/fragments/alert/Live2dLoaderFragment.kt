/*
 * Shows progress for Live2d loading and keeps the screen on while it runs. onCreate subscribes to
 * the manager's progress updates and writes each one into the binding. onViewCreated sets a
 * default progress value and adds the keep-screen-on flag to the activity window. The observer
 * removes that flag again and closes the popup when loading completes.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.lanvavel.moonlight.databinding.LayoutLoaderLive2dBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Live2dProgress
import org.koin.android.ext.android.inject

class Live2dLoaderFragment : NonClosableOnBackAlertFragment() {

    private val live2dManager: Live2dManager by inject()

    private lateinit var mBinding: LayoutLoaderLive2dBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this fragment's lifecycle. The loader closes itself, and lets the
        // screen turn off again, once total progress reaches 100 or more.
        live2dManager.observeProgress(this) { progress ->
            mBinding.progress = progress
            if (progress.totalProgress >= 100) {
                parentActivity?.get()?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
                closeSelf(false)
            }
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = LayoutLoaderLive2dBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.context = this
        // A default progress gives the layout a value before the first update arrives.
        mBinding.progress =  Live2dProgress()

        // This flag is cleared only in the progress observer at completion, on the same activity
        // window.
        parentActivity?.get()?.window?.addFlags(FLAG_KEEP_SCREEN_ON)
    }

}
