package com.lanvavel.moonlight

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.lanvavel.moonlight.activities.HomeActivity
import com.lanvavel.moonlight.activities.LauncherActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.BasePopupFragment
import com.lanvavel.moonlight.live2d.CharactersManager
import com.lanvavel.moonlight.services.PriorityIntentService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.file.UnzipFileService
import com.lanvavel.moonlight.views.layouts.NpcsLayout
import com.lanvavel.moonlight.services.music.MusicService
import com.lanvavel.moonlight.services.music.SfxService
import androidx.test.core.app.ApplicationProvider
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.api.BankApiService
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Base of the tests: the game server's stand-in runs on this machine (one instance for the whole
 * JVM, outside Robolectric's sandboxes) and is put back to its seed before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // The stand-in listens where the app's setting points
        System.setProperty("gameserver.port", Uri.parse(context.getString(R.string.api_base_url)).port.toString())
        server("start")
        server("reset")
        // A new process: no keys in memory, the main storyline
        ApiService.deleteKeys(context)
        ApiService.storyLine = BuildConfig.STORY_LINE.toString()
        ApiService.reloadService(context)
        BankApiService.reload(context)
    }

    private val controllers = mutableListOf<ActivityController<*>>()
    private val services = mutableListOf<ServiceController<out Service>>()
    private val serviceIntents = mutableListOf<String>()

    /** The file services the app started, in order, as waitRunning ran them */
    protected val startedServices = mutableListOf<String>()

    /**
     * Activities outlive their test unless destroyed, and would keep observing the app's singletons
     */
    @After
    fun stopApp() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.forEach { runCatching { it.destroy() } }
        stopKoin()
    }

    /**
     * Runs the main looper until the condition holds, while requests answer on their own threads
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMillis ms")
            Thread.sleep(10)
        }
    }

    /**
     * The next activity the given one starts, once it has started one
     */
    protected fun nextStartedActivity(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    protected fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).also { controllers += it }.setup()
    }

    protected fun FragmentActivity.popups() =
        supportFragmentManager.fragments.filterIsInstance<BasePopupFragment>().filter { !it.isHidden }

    protected inline fun <reified T : BasePopupFragment> FragmentActivity.awaitTopPopup(): T {
        waitUntil { popups().lastOrNull() is T }
        return popups().last() as T
    }

    protected fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun View.findButton(text: String): Button? = when {
        this is Button && this.text.toString().equals(text, ignoreCase = true) -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findButton(text) }.firstOrNull()
        else -> null
    }

    /**
     * The activity the given one starts, once started; the given one is then closed, as its finish()
     * does on a device (an activity left open would take the messages meant for the one shown)
     */
    protected fun <T : Activity> handOver(from: ActivityController<*>): ActivityController<T> {
        val intent = nextStartedActivity(from.get())
        from.pause().stop().destroy()
        return launch(intent)
    }

    /** Home as the launcher opens it for the stored keys (the seed player's by default) */
    protected fun startHome(publicKey: String = "pub-1", privateKey: String = "priv-1"): ActivityController<HomeActivity> {
        prefs().edit().putString(Config.publicKey, publicKey).putString(Config.privateKey, privateKey).commit()
        return handOver(launch<LauncherActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!))
    }

    /**
     * bindService creates no service here: the app's services are created and bound to its
     * connections as on a device (unbinding calls no onServiceDisconnected); every track plays as a
     * one-second one
     */
    protected fun bindServices() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        shadowOf(context as Application).setUnbindServiceCallsOnServiceDisconnected(false)
        listOf(MusicService::class.java, SfxService::class.java, DownloadFileService::class.java, UnzipFileService::class.java).forEach { type ->
            val service = Robolectric.buildService(type).create().also { services += it }.get()
            shadowOf(context as Application).setComponentNameAndServiceForBindServiceForIntent(
                Intent(context, type), ComponentName(context, type), service.onBind(Intent(context, type)))
        }
    }

    protected inline fun <reified T : Service> service(): T = services().first { it is T } as T

    protected fun services() = services.map { it.get() }

    /**
     * Waits, running the file services the app starts as the system would. bindService records its
     * intent among the started ones here, and the app binds each before starting it: a service's
     * intents alternate, bound then started.
     */
    protected fun waitRunning(condition: () -> Boolean) = waitUntil {
        generateSequence { shadowOf(context as Application).nextStartedService }.forEach { intent ->
            val service = services().find { it is PriorityIntentService && it.javaClass.name == intent.component?.className }
                as PriorityIntentService? ?: return@forEach
            serviceIntents += service.javaClass.simpleName
            if (serviceIntents.count { it == serviceIntents.last() } % 2 == 0) {
                startedServices += serviceIntents.last()
                service.onStartCommand(intent, 0, startedServices.size)
            }
        }
        condition()
    }

    /** The Live2D models a story's NPC layout draws */
    protected fun StoryActivity.models() = NpcsLayout::class.java.getDeclaredField("charactersManager")
        .also { it.isAccessible = true }.let { (it.get(findViewById<NpcsLayout>(R.id.story_npcs_layout)) as CharactersManager).models }

    protected fun prefs() = context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        /**
         * Calls the stand-in through the application class loader, so every sandbox shares it
         */
        fun server(method: String, vararg args: Any): Any? {
            val type = ClassLoader.getSystemClassLoader().loadClass("com.lanvavel.moonlight.server.GameServer")
            return type.methods.first { it.name == method && it.parameterCount == args.size }.invoke(null, *args)
        }
    }
}
