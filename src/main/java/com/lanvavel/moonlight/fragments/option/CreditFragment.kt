/*
 * Builds a credits list from two matching resource arrays and scrolls it automatically with a
 * linear animation down to the content height. The auto-scroll starts only once the view sits at
 * the top: a main-thread coroutine checks scrollY every 50 ms and launches the animation when it
 * is at or below zero. A touch cancels both the animation and that check, and lifting the finger
 * starts a new check after one second. The lifecycle callbacks share the animator and animatorJob
 * fields, pausing or cancelling them on stop or hide and resuming or restarting them on start or
 * show.
 */
package com.lanvavel.moonlight.fragments.option

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMenuCreditsBinding
import com.lanvavel.moonlight.databinding.LayoutCreditsContributorBinding
import com.lanvavel.moonlight.databinding.LayoutCreditsSectionBinding
import com.lanvavel.moonlight.databinding.LayoutCreditsSubsectionBinding
import com.lanvavel.moonlight.fragments.CommonPopup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CreditFragment : CommonPopup() {
    private lateinit var mBinding: FragmentMenuCreditsBinding
    private var animator: ValueAnimator? = null
    private var animatorJob: Job? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMenuCreditsBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The credits' lines, each in the layout of its kind: 0 a section, 1 a subsection, 2 a contributor
        val list = mBinding.creditScroll.getChildAt(0) as ViewGroup
        // kinds is read at the same index as credits_lines, so it needs at least as many entries,
        // or the loop throws an index error.
        val kinds = resources.getIntArray(R.array.credits_kinds)
        resources.getStringArray(R.array.credits_lines).forEachIndexed { i, line ->
            when (kinds[i]) {
                // Inflating with list as parent attaches the new row at once, which is why the
                // last child is then taken as the row to fill.
                0 -> LayoutCreditsSectionBinding.inflate(layoutInflater, list)
                1 -> LayoutCreditsSubsectionBinding.inflate(layoutInflater, list)
                else -> LayoutCreditsContributorBinding.inflate(layoutInflater, list)
            }
            (list.getChildAt(list.childCount - 1) as TextView).text = line
        }

        mBinding.creditScroll.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    animator?.cancel()
                    animatorJob?.cancel()
                }
                MotionEvent.ACTION_UP -> {
                    // After release, wait a second and then keep checking; the animation only
                    // restarts once the user has scrolled back to the top, and until then the loop
                    // keeps going until it is cancelled.
                    animatorJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        while (isActive) {
                            delay(50)
                            if (mBinding.creditScroll.scrollY <= 0) {
                                startScrollAnimation()
                                break
                            }
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still handles the
            // drag itself.
            false
        }
    }

    internal fun startScrollAnimation() {
        // Cancels any running animation so two animators never write scrollY at the same time.
        animator?.cancel()
        val contentHeight =
            mBinding.creditScroll.getChildAt(0).height
        val spinningAnimator =
            ValueAnimator.ofInt(mBinding.creditScroll.scrollY, contentHeight).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // The fallback 0 applies only if the animated value is not an Int.
                    mBinding.creditScroll.scrollY = it.animatedValue as? Int ?: 0
                }
            }
        // Gives 10 ms per pixel of content: a 3000 px list scrolls for 30000 ms, so about 100 px
        // per second when it starts from the top as its callers require.
        spinningAnimator.duration = contentHeight * 10L
        spinningAnimator.start()
        animator = spinningAnimator
    }

    override fun onStart() {
        super.onStart()
        // Continues an animation paused in onStop; if none was paused, this has no effect.
        animator?.resume()

        // Queued on the view, so the check starts after the current callback; if the resumed
        // animation has left the list below the top, the loop simply keeps polling.
        mBinding.creditScroll.post {
            animatorJob = GlobalScope.launch(Dispatchers.Main) {
                while (isActive) {
                    delay(50)
                    if (mBinding.creditScroll.scrollY <= 0) {
                        startScrollAnimation()
                        break
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops both the animation and the check; showing again starts a fresh check from
        // whatever position the list has.
        if (hidden) {
            animator?.cancel()
            animatorJob?.cancel()
        } else {
            mBinding.creditScroll.post {
                this.animatorJob = GlobalScope.launch(Dispatchers.Main) {
                    while (isActive) {
                        delay(50)
                        if (mBinding.creditScroll.scrollY <= 0) {
                            // Inside launch, this is the CoroutineScope, so the fragment is named
                            // explicitly.
                            this@CreditFragment.startScrollAnimation()
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing keeps the animation's position so onStart can resume it, while the check is
        // cancelled and onStart starts a new one.
        animator?.pause()
        animatorJob?.cancel()
    }
}
