/*
 * Routes each connected-menu button to an alert fragment shown on the activity, or to the
 * activity's own disconnect. Disconnect and profile first consult the PlayerData taken from the
 * Koin root scope, so an unregistered player is sent to the finalize-registration alert instead.
 */
package com.lanvavel.moonlight.delegates

import android.view.View
import com.lanvavel.moonlight.activities.BaseActivity
import com.lanvavel.moonlight.fragments.account.AccountFragment
import com.lanvavel.moonlight.fragments.alert.FinalizeRegistrationAlertFragment
import com.lanvavel.moonlight.fragments.bank.BankFragment
import com.lanvavel.moonlight.fragments.journal.MenuJournalFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresFragment
import com.lanvavel.moonlight.models.entities.PlayerData
import org.koin.core.KoinComponent

class MenuConnectedHandler(val activity: BaseActivity) :IConnectedMenuHandler, KoinComponent
{
    private  val mPlayerData: PlayerData = getKoin().rootScope.get()
    override fun openBank(view: View) {
        BankFragment().alertSelf(activity)
    }

    // A Facebook user is disconnected directly even when not registered; only a player who is
    // neither registered nor a Facebook user gets the alert.
    override fun openDisconnect(view: View) {
        //Check before if player need to register.
        if(!mPlayerData.isRegistered() && !mPlayerData.isFacebookUser())
            // The alert is given isDisconnecting = true instead of disconnecting directly.
            FinalizeRegistrationAlertFragment.newInstance(
                isDisconnecting = true
            ).alertSelf(activity)
        else
            activity.disconnectPlayer()
    }

    override fun openJournal(view: View) {
        MenuJournalFragment().alertSelf(activity)
    }

    override fun openProfile(view: View) {
        //Check before if player need to register.
        if(!mPlayerData.isRegistered())
            // Unlike disconnect, a Facebook user gets no exemption here, and AccountFragment is
            // passed as targetFragment rather than shown directly.
            FinalizeRegistrationAlertFragment.newInstance(
                isDisconnecting = false,
                targetFragment = AccountFragment()
            ).alertSelf(activity)
        else
            AccountFragment().alertSelf(activity)
    }

    override fun openVampires(view: View) {
        MenuVampiresFragment().alertSelf(activity)
    }
}
