/*
 * Shows an alert telling the player to wait for the next chapter, with the app name and the
 * current episode number bound into its layout. The fragment itself is handed to the binding as
 * its context variable. discoverButton leaves the alert by starting HomeActivity with an extra
 * that names MenuVampiresFragment, then finishes the activity that hosted the alert.
 */
package com.lanvavel.moonlight.fragments.alert

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.databinding.FragmentWaitNextChapterBinding
import com.lanvavel.moonlight.fragments.NonClosableOnBackAlertFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresFragment
import com.lanvavel.moonlight.models.entities.Episode

class WaitNextChapterAlertFragment() : NonClosableOnBackAlertFragment() {
    // Kept in the arguments, so the fragment the system recreates still has it
    constructor(currentEpisode: Episode) : this() { arguments = Bundle().apply { putParcelable("currentEpisode", currentEpisode) } }
    /**
     * Read from the arguments on each access; the !! throws if the fragment was built without an
     * episode.
     */
    private val currentEpisode get() = requireArguments().getParcelable<Episode>("currentEpisode")!!
    private lateinit var mBinding: FragmentWaitNextChapterBinding

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentWaitNextChapterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(mBinding) {
            context = this@WaitNextChapterAlertFragment
            vampireName = getString(R.string.app_name)
            // Only the episode number is shown, not the rest of the Episode.
            chapter = currentEpisode.number
        }
    }

    fun discoverButton() {
        val context = parentActivity?.get()

        Intent(context, HomeActivity::class.java).apply {
            // The menu popup to open is identified by MenuVampiresFragment's canonical class name
            // as a string.
            putExtra("intent_open_menu_popup_type", MenuVampiresFragment::class.java.canonicalName)
        }.also {
            val home = parentActivity?.get()
            // The hosting activity is finished only after startActivity returns, so back from
            // HomeActivity does not return to this alert.
            startActivity(it).also { home?.finish() }
        }
    }
}
