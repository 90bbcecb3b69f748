/*
 * Starts a Live2d resource update for a list of NPCs and shows a loader alert when the manager
 * reports the resources are not updated; checkForList resets the manager, then observes, then
 * updates, in that order.
 */
package com.lanvavel.moonlight.delegates

import androidx.lifecycle.Observer
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.entities.Npc
import org.koin.core.KoinComponent

open class Live2dNpcsCheckerHandler(
    val activity: BaseActivity
) : KoinComponent {

    private var mLive2dManager :  Live2dManager = getKoin().rootScope.get()

    /**
     * One observer for every check, so a check opens one loader however many checks came before.
     */
    private val mUpdateObserver = object : Observer<Boolean> {
        override fun onChanged(isUpdated: Boolean) {
            // A true value shows nothing; only false opens a new Live2dLoaderFragment on the
            // activity.
            if(!isUpdated)
                Live2dLoaderFragment().alertSelf(activity)
        }
    }

    fun checkForList(npcs: List<Npc>)
    {
        mLive2dManager.reset()

        mLive2dManager.observeUpdate(activity, mUpdateObserver)
        mLive2dManager.updateLive2dResources(npcs)
    }
}
