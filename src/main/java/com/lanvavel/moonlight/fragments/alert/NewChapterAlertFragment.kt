/*
 * Shows a popup announcing a new chapter. It reads the chapter name from the fragment arguments in
 * onCreate, inflates the data-binding layout in onCreateContent, and hands the name to the binding
 * in onViewCreated. That order matters: onViewCreated depends on both chapterName and mBinding
 * already being initialised by the two earlier callbacks.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentPopupNotificationNewChapterBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.fragments.interfaces.Animations

class NewChapterAlertFragment : NonClosableOnBackAlertFragment() {
    private lateinit var mBinding: FragmentPopupNotificationNewChapterBinding
    private lateinit var chapterName: String
    /**
     * Fades in and out by default. Assigning null removes the animations.
     */
    override var animations: Animations? = Animations(R.anim.fade_in, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is absent, the name falls back to an empty string,
        // so the lateinit field is always set before onViewCreated reads it.
        chapterName = arguments?.getString(ARG_NEW_CHAPTER_NOTIFICATION) ?: ""
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View? {
        mBinding = FragmentPopupNotificationNewChapterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs mBinding from onCreateContent; setting this binding variable passes the name to
        // the inflated layout.
        mBinding.chapterName = chapterName
    }

    companion object {
        const val ARG_NEW_CHAPTER_NOTIFICATION = "ARG_NEW_CHAPTER_NOTIFICATION"

        /**
         * Create new instance of the new chapter alert.
         * @param args Arguments holding the chapter name
         */
        fun newInstance(args: Bundle?): NewChapterAlertFragment {
            val fragment = NewChapterAlertFragment()
            // args may be null, in which case onCreate shows an empty name; callers should put the
            // name under ARG_NEW_CHAPTER_NOTIFICATION as a String.
            fragment.arguments = args
            return fragment
        }
    }
}
