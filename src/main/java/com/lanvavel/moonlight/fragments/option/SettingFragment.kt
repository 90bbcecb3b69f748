/*
 * Builds the settings popup content, starts its volume slider and two switches from stored
 * AppManager prefs, then attaches listeners that write each change back. mBinding is set in
 * onCreateContent and only read afterwards in onViewCreated. The animation switch also forwards
 * its value to Live2dManager and to a flag on GlorifiedGIFView.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentSettingBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.managers.AppManager
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.views.GlorifiedGIFView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import org.koin.android.ext.android.inject

/**
 * Volume, music and animation settings popup; each is saved through AppManager prefs, which tells
 * the screens shown.
 */
class SettingFragment : CommonPopup() {
    private lateinit var mBinding: FragmentSettingBinding

    private val mManager: AppManager by inject()
    private val live2dManager: Live2dManager by inject()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentSettingBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set default values
        mBinding.settingVolumeLayout.settingVolume.setProgress((mManager.getPref("volume", 5) as Int).toFloat())
        mBinding.settingMusic.isChecked = mManager.getPref("sound", true) as Boolean
        mBinding.settingAnimation.isChecked = mManager.getPref("animation_key", true) as Boolean

        mBinding.settingMusic.setOnCheckedChangeListener  { _, checked -> mManager.setPref("sound", checked) }
        mBinding.settingAnimation.setOnCheckedChangeListener  { _, checked ->
            live2dManager.setLive2dEnabled(checked)
            mManager.setPref("animation_key", checked)
            // The flag is set on the class, not on one view, so it applies wherever that class
            // reads it.
            GlorifiedGIFView.isAnimated = checked
        }

        // Only the end of a drag saves the volume; moving the thumb alone stores nothing.
        mBinding.settingVolumeLayout.settingVolume.setOnRangeChangedListener(OnSeekChange("volume", mManager))
    }

    private class OnSeekChange(private val mPrefKey: String, private val mManager: AppManager) :
        OnRangeChangedListener {
        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            // Do nothing here
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            // The left thumb's progress is cut toward zero, so 6.8 is stored as 6. A null view or
            // thumb stores 0.
            mManager.setPref(mPrefKey, (view?.leftSeekBar?.progress ?: 0f).toInt())
        }
    }
}
