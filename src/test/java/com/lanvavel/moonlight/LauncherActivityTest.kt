/*
 * Checks where the launcher activity, started from the package's launch intent, hands over: to
 * login when no key pair is stored in the shared preferences, to home otherwise. Each test reads
 * the next activity the launcher started and compares its component class name. Keys are written
 * with commit before launching, so they are already on disk when the launcher reads them.
 */
package com.lanvavel.moonlight

import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LauncherActivity
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.models.entities.Session
import org.junit.Assert.assertEquals
import org.junit.Test

class LauncherActivityTest : AppTest() {

    private fun launchFromLauncher() =
        launch<LauncherActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).get()

    @Test
    fun withoutKeys_opensLogin() {
        val next = nextStartedActivity(launchFromLauncher())

        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun withStoredKeys_opensHomeWithTheSession() {
        prefs().edit().putString(Config.publicKey, "pub-1").putString(Config.privateKey, "priv-1").commit()

        val next = nextStartedActivity(launchFromLauncher())

        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("player@example.com", next.getParcelableExtra<Session>("session")!!.user.authentification.email)
    }

    @Test
    fun withStaleKeys_stillHandsOver() {
        // Different keys from the test above. Only the target activity is checked here, not the
        // session it carries.
        prefs().edit().putString(Config.publicKey, "pub-old").putString(Config.privateKey, "priv-old").commit()

        val next = nextStartedActivity(launchFromLauncher())

        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }
}
