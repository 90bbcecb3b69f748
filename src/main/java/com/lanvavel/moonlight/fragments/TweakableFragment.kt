/*
 * Shows and closes a fragment over android.R.id.content and turns its lifecycle and animation
 * events into optional lambdas. alertSelf either shows again the fragment already tagged with its
 * class name plus hashCode, or adds it under that tag; closeSelf finds it the same way and hides
 * it when isReusable, else removes it. Attaching and being shown fire onSelfOpen; detaching and
 * being hidden fire onSelfClose, but only once closeSelf has set userInteraction to true.
 * parentActivity must be set, by alertSelf or onAttach, before closeSelf can act. Custom enter and
 * exit animations report start, end and repeat through the matching callbacks.
 */
package com.lanvavel.moonlight.fragments

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import com.lanvavel.moonlight.fragments.interfaces.Animable
import com.lanvavel.moonlight.fragments.interfaces.Animations
import com.lanvavel.moonlight.fragments.interfaces.Closable
import com.lanvavel.moonlight.fragments.interfaces.ClosableCallbackHandler
import com.lanvavel.moonlight.fragments.interfaces.Openable
import com.lanvavel.moonlight.fragments.interfaces.OpenableCallbackHandler
import java.lang.ref.WeakReference

/**
 * Abstraction fragment to create reusable fragment which have animation events e.g onAnimationStart etc
 */
abstract class TweakableFragment(val isReusable: Boolean) :
    SoftKeyboardFragmentHandler(),
    Closable, ClosableCallbackHandler,
    Openable, OpenableCallbackHandler,
    Animable {

    override var onAnimationStart: (() -> Any)? = null
    override var onAnimationEnd: (() -> Any)? = null
    override var onAnimationRepeat: (() -> Any)? = null
    /**
     * Written only by closeSelf and read by onClose; it keeps its last value, so after
     * closeSelf(true) any later hide or detach fires onSelfClose too.
     */
    override var userInteraction = false
    override var onSelfClose: (() -> Any)? = null
    override var onSelfOpen: (() -> Any)? = null
    override var animations: Animations? = null
    /**
     * Set in alertSelf and on attach, so a popup put in place by replacePopup or restored with its
     * activity has it too; while null, closeSelf does nothing. Weak, so it doesn't keep the
     * activity alive.
     */
    protected var parentActivity : WeakReference<FragmentActivity>? = null

    /**
     * These setters return this fragment, so callbacks can be chained before alertSelf.
     */
    override fun setCloseCallback(callback: () -> Any) = apply {
        onSelfClose = callback
    }

    override fun setOpenCallback(callback: () -> Any) = apply {
        onSelfOpen = callback
    }

    override fun setAnimationEnd(animationEndCallback: () -> Any): Animable = apply {
        this.onAnimationEnd = animationEndCallback
    }

    override fun setAnimationStart(animationStartCallback: () -> Any): Animable = apply{
        this.onAnimationStart = animationStartCallback
    }

    override fun setAnimationRepeat(animationRepeatCallback: () -> Any): Animable = apply {
        this.onAnimationRepeat = animationRepeatCallback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Covers fragments added without alertSelf, such as by replacePopup or when restored;
        // onOpen then runs on every attach.
        parentActivity = WeakReference(requireActivity())
        onOpen()
    }

    override fun onDetach() {
        super.onDetach()
        onClose()
    }

    /**
     * Show this fragment
     */
    override fun alertSelf(context : FragmentActivity) = apply {
        parentActivity = WeakReference(context)
        context.supportFragmentManager.also {
            // The tag includes this instance's hashCode, so only this very object matches: for a
            // class named a.B with hashCode 42 the tag is a.B42.
            it.fragments.find { fragment ->
                //TODO change to tag listener
                (fragment.tag == this::class.java.name + hashCode() && fragment is TweakableFragment)
            } ?.also { reusableView ->
                if(!it.isDestroyed) {
                    it.beginTransaction().apply {
                        animations?.apply {
                            // Set before show or add so the transaction applies these animations
                            // to that operation.
                            setCustomAnimations(this.enter, this.exit)
                        }
                        show(reusableView)

                        commit()
                    }
                }
            } ?: {
                // Runs only when no fragment has the tag, since the lambda after ?: is built and
                // invoked only in that case.
                if(!it.isDestroyed) {
                    it.beginTransaction().apply {
                        animations?.apply {
                            setCustomAnimations(this.enter, this.exit)
                        }
                        add(android.R.id.content, this@TweakableFragment, this@TweakableFragment::class.java.name + hashCode())
                        commit()
                    }
                }
            }.invoke()
        }
    }

    /**
     * Close this fragment
     */
    override fun closeSelf(userInteraction : Boolean) {
        // Stored before the transaction so that onClose, reached through onHiddenChanged or
        // onDetach, can decide whether to fire onSelfClose.
        this.userInteraction = userInteraction
        parentActivity?.get()?.also {
            it.supportFragmentManager?.also { supportFragmentManager ->
                supportFragmentManager.fragments.find { fragment ->
                    (fragment.tag == this::class.java.name + hashCode() && fragment is TweakableFragment)
                } ?.also {
                    supportFragmentManager.beginTransaction().apply {
                        if(isReusable) {
                            // Hiding keeps the fragment in the manager, so a later alertSelf finds
                            // it and shows it again.
                            hide(this@TweakableFragment)
                        } else {
                            remove(this@TweakableFragment)
                        }
                        commitAllowingStateLoss()
                    }
                } ?: {
                    // Used when no fragment carries the tag, as with replacePopup, which tags by
                    // class name alone.
                    parentFragmentManager.beginTransaction().apply {
                        if(isReusable)
                            hide(this@TweakableFragment)
                        else
                            remove(this@TweakableFragment)
                        commitAllowingStateLoss()
                    }
                }.invoke()
            }
        }
    }

    override fun onOpen() {
        onSelfOpen?.invoke()
    }

    override fun onClose() {
        if(userInteraction) {
            onSelfClose?.invoke()
        }
    }

    /**
     * Showing fires onOpen and hiding fires onClose, so a reusable fragment gets callbacks on
     * every show and hide, not only on attach and detach.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            onOpen()
        } else {
            onClose()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A nextAnim of 0 means no custom animation was set; then the result of super is returned
        // and these lambdas are not attached.
        if (nextAnim != 0 && context != null) {
            return AnimationUtils.loadAnimation(context, nextAnim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        onAnimationStart?.let {
                            it.invoke()
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        onAnimationEnd?.let {
                            it.invoke()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                        onAnimationRepeat?.let {
                            it.invoke()
                        }
                    }
                })
            }
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }
}
