package com.lanvavel.moonlight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentPopupBinding
import com.lanvavel.moonlight.fragments.interfaces.Navigationnable
import com.lanvavel.moonlight.fragments.interfaces.OnBackPressedHandler

/**
 * Popouts which prevent to create simple Android Fragment which works in same way as these are.
 */
abstract class BasePopupFragment(isReusable: Boolean = true) : TweakableFragment(isReusable),
    Navigationnable, OnBackPressedHandler {

    private lateinit var mBinding: FragmentPopupBinding

    /**
     * Create content view on implementation created base view to avoid implement backgrounds, actions etc
     */
    abstract fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View?

    /**
     * This Fragment works as popup so must be still always fullscreen, content view will be attached at first created element on content viewholder
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container.
        mBinding = FragmentPopupBinding.inflate(layoutInflater)
        mBinding.context = this
        // Evaluated at each view creation, so the buttons reflect the popups visible at that
        // moment.
        mBinding.navigation = setupNavigationButtons()

        onCreateContent(inflater, mBinding.popupContent)?.apply {
            mBinding.popupContent.addView(
                this,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        return mBinding.root
    }

    /**
     * Includes this popup. Passing true marks each close as user interaction, so close callbacks
     * run.
     */
    fun closeAllPopup() = parentFragmentManager.fragments.filterIsInstance<BasePopupFragment>().filterNot { it.isHidden }.forEach{ popup ->
            popup.closeSelf(true)
        }

    /**
     * Does nothing while this popup has no parentActivity (before alertSelf or attach).
     */
    fun openNewPopup(newPopup : BasePopupFragment) {
        parentActivity?.get()?.also {
            newPopup.alertSelf(it)
        }
    }

    fun replacePopup(popup : BasePopupFragment) {
        parentActivity?.get()?.also {
            it.supportFragmentManager.beginTransaction().apply {
                // Removes every fragment in the content container. The tag lacks the hash code
                // that alertSelf appends.
                replace(android.R.id.content, popup, popup.javaClass.name)
                commitAllowingStateLoss()
            }
        }
    }
}
