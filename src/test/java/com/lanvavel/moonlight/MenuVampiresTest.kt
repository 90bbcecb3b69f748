/*
 * Opens a vampire's description from the master menu's vampire list and checks what its action
 * button starts. When the package manager knows the vampire's app, that app is started with both
 * keys. When it does not, the store page opens with the public key only, and this app's own
 * vampire has no action. openVampire finds the row by npc name in the adapter's publicNpcs,
 * scrolls it into view and clicks it.
 */
package com.lanvavel.moonlight

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.adapters.MenuVampiresItemAdapter
import com.lanvavel.moonlight.fragments.option.MenuFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresDescriptionFragment
import com.lanvavel.moonlight.fragments.vampire.MenuVampiresFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuVampiresTest : AppTest() {

    private fun openVampire(name: String): HomeActivity {
        val home = startHome().get()
        home.click(R.id.master_menu_button)
        home.awaitTopPopup<MenuFragment>().requireView().findButton(context.getString(R.string.btn_lbl_menu_vampires))!!.performClick()
        home.awaitTopPopup<MenuVampiresFragment>()

        val list = home.findViewById<RecyclerView>(R.id.npc_list)
        // Three vampires are expected; waiting on the count also waits until the adapter is set.
        waitUntil { list.adapter?.itemCount == 3 }
        // indexOfFirst gives -1 when no npc has that name, and the scroll and wait below then
        // cannot find a row.
        val position = (list.adapter as MenuVampiresItemAdapter).publicNpcs.indexOfFirst { it.npc.name == name }
        // A row that is off screen has no view holder, so the list is scrolled to it first.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        home.awaitTopPopup<MenuVampiresDescriptionFragment>()
        return home
    }

    @Test
    fun aVampire_showsItsDescriptionAndTheEndingsReached_andStartsItsApp() {
        val home = openVampire("Vladimir")
        assertEquals("The elder of the manor.", home.findViewById<TextView>(R.id.npc_description).text.toString())
        // The checked state of the positive, neutral and negative ending views, in that order.
        assertEquals(listOf(true, false, true), listOf(R.id.positive_end, R.id.neutral_end, R.id.negative_end).map {
            home.findViewById<CheckedTextView>(it).isChecked
        })

        val sisterApp = ComponentName("com.lanvavel.moonlight.vladimir", "Main")
        // Registers a package with a launcher activity in Robolectric's package manager, so that
        // the app is found installed and started directly, with the private and public keys as
        // extras.
        shadowOf(context.packageManager).run {
            installPackage(PackageInfo().apply { packageName = sisterApp.packageName })
            addActivityIfNotPresent(sisterApp)
            addIntentFilterForActivity(sisterApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        home.click(R.id.npc_action)
        val started = nextStartedActivity(home)
        assertEquals("com.lanvavel.moonlight.vladimir", started.`package`)
        assertEquals("priv-1", started.getStringExtra("private_key"))
        assertEquals("pub-1", started.getStringExtra("public_key"))
    }

    @Test
    fun aSisterAppNotInstalled_opensItsStorePage_withThePlayersPublicKeyAlone() {
        val home = openVampire("Beliath")
        home.click(R.id.npc_action)

        val started = nextStartedActivity(home)
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store URL names the app's package in its id parameter and carries the public key in
        // referrer; the private key must appear nowhere in its data.
        assertEquals("com.lanvavel.moonlight.beliath", started.data!!.getQueryParameter("id"))
        assertEquals("ivanProduction_pub-1", started.data!!.getQueryParameter("referrer"))
        assertFalse(started.dataString!!.contains("priv-1"))
    }

    @Test
    fun thisAppsOwnVampire_hasNoAppToStart() {
        val home = openVampire("Ivan")
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(home.findViewById<View>(R.id.npc_action).isShown)
    }
}
