/*
 * Checks how the story screen gets Live2D models for its NPCs and when it shows them as models or
 * as images. story() reaches the chapter through home's resume button, and toIvan moves the story
 * view model to its next moment. Each test then checks the model folder under the app's files
 * directory, the archive in the cache, the list of started services and the views inside the NPC
 * layout. Services are bound before every test, and some tests seed the folder or cache first to
 * steer which path the check takes.
 */
package com.lanvavel.moonlight

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.alert.Live2dLoaderFragment
import com.lanvavel.moonlight.fragments.option.SettingFragment
import com.lanvavel.moonlight.live2d.CharacterModel
import com.lanvavel.moonlight.managers.Live2dManager
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.ServiceState
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.file.DownloadFileService
import com.lanvavel.moonlight.services.file.UnzipFileService
import com.lanvavel.moonlight.views.NpcView
import com.lanvavel.moonlight.views.layouts.NpcsLayout
import com.live2d.sdk.cubism.framework.CubismModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Live2D actors (animation on by default) in the seed player's chapter, whose NPC Ivan (11-i11) has
 * a Live2D model on the stand-in
 */
class Live2dActorsTest : AppTest() {
    /**
     * A getter, so the path is rebuilt from the current context on each access rather than kept
     * from an earlier test.
     */
    private val folder get() = File(context.filesDir, "live2d/11-i11")
    /**
     * The archive the app fetches. Tests also read it directly to seed the cache or the model
     * folder, built from ApiService.assetUrl at each access.
     */
    private val zip get() = URL("${ApiService.assetUrl}npc/live2d/11-i11/normal.zip")

    @Before
    fun bind() = bindServices()

    /** The seed player's chapter, as Home's resume button opens it */
    private fun story(): ActivityController<StoryActivity> {
        val home = startHome()
        // Resume is tapped only after the chapter label has text, so the tap acts on a loaded home
        // screen.
        waitUntil { home.get().findViewById<TextView>(R.id.chapter).text.isNotEmpty() }
        home.get().click(R.id.resume)
        return handOver(home)
    }

    /** Its next moment: Ivan's scene */
    private fun StoryActivity.toIvan() = getViewModel<StoryViewModel>().end()

    private fun StoryActivity.npcs() = findViewById<NpcsLayout>(R.id.story_npcs_layout)

    /**
     * NPCs drawn as pictures: the NpcView children of the second child of the NPC layout. Live2D
     * NPCs are counted apart through models().
     */
    private fun StoryActivity.images() = (npcs().getChildAt(1) as ViewGroup).children.filterIsInstance<NpcView>().toList()

    /**
     * Reads the private field model by reflection, so tests can check the motion group and
     * expression the character was given.
     */
    private fun CharacterModel.cubism() = CharacterModel::class.java.getDeclaredField("model").also { it.isAccessible = true }.get(this) as CubismModel

    private fun StoryActivity.loaders() = popups().filterIsInstance<Live2dLoaderFragment>()

    /**
     * Infix and binds tighter than !=, so this masks the window flags first and then compares with
     * zero.
     */
    private fun StoryActivity.keepsScreenOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun theStory_fetchesAndUnzipsItsNpcsModels() {
        story()

        // The version file's presence is what the test waits on as the end of the unzip. Its
        // content is the model version.
        waitRunning { File(folder, "version").exists() }
        assertEquals("1", File(folder, "version").readText())
        assertTrue(File(folder, "ivan.model3.json").isFile && File(folder, "ivan.moc3").isFile)
        // The downloaded archive does not stay in the cache once it has been unpacked.
        assertFalse(File(context.cacheDir, "11-i11.zip").exists())
        // Exactly two services start, download first and unzip second.
        assertEquals(listOf("DownloadFileService", "UnzipFileService"), startedServices)
        // Both file services are let go once done
        waitUntil { shadowOf(context as Application).boundServiceConnections.none { it.javaClass.enclosingClass == Live2dManager::class.java } }
    }

    @Test
    fun theLoader_showsTheProgress_andClosesAt100_onceACheck_alsoForAnUnzipOnly() {
        // A copy of the archive already in the cache. As the test name says, the check then only
        // needs to unzip.
        val cached = File(context.cacheDir, "11-i11.zip").apply { writeBytes(zip.readBytes()) }
        val controller = story()
        val story = controller.get()
        val progress = mutableListOf<Int>()
        // Records every totalProgress value the manager publishes while the activity observes it.
        story.get<Live2dManager>().observeProgress(story) { progress += it.totalProgress }

        story.awaitTopPopup<Live2dLoaderFragment>()
        assertTrue(story.keepsScreenOn())
        waitRunning { story.loaders().isEmpty() }
        assertFalse(story.keepsScreenOn())
        assertEquals(100, progress.last())
        // Equal to its sorted copy means the progress never went down between updates.
        assertEquals(progress.sorted(), progress)

        // The next check opens one loader, not one for each check made before
        cached.writeBytes(zip.readBytes())
        // Pausing and resuming the activity runs the next check, which finds the archive seeded
        // again just above.
        controller.pause().resume()
        waitRunning { story.loaders().isNotEmpty() }
        assertEquals(1, story.loaders().size)
        waitRunning { story.loaders().isEmpty() }
    }

    @Test
    fun upToDateModels_areNotFetchedAgain_andShowAsActors() {
        // As an earlier check left them
        ZipInputStream(zip.openStream()).use { entries ->
            generateSequence { entries.nextEntry }.forEach { File(folder, it.name).apply { parentFile!!.mkdirs() }.writeBytes(entries.readBytes()) }
        }
        File(folder, "version").writeText("1")
        val story = story().get()
        story.toIvan()

        waitRunning { story.models().isNotEmpty() }
        val ivan = story.models().single()
        assertEquals("ivan.model3.json", ivan.name)
        // The model starts in the idle motion group with the smile expression.
        assertEquals("idle", ivan.cubism().motionGroup)
        assertEquals("smile", ivan.cubism().expression)
        assertTrue(ivan.height > 0)
        // An NPC shown as a model has no picture view alongside it.
        assertTrue(story.images().isEmpty())
        assertTrue(startedServices.isEmpty() && story.loaders().isEmpty())
    }

    @Test
    fun withAnimationOff_npcsAreImages_andTurningItOnFetchesTheirModels() {
        // Animation off before the story opens, so NPCs must come as pictures and nothing is
        // fetched.
        prefs().edit().putBoolean(Config.ANIMATION_PREF, false).commit()
        val story = story().get()
        story.toIvan()

        waitRunning { story.images().isNotEmpty() }
        // The single picture belongs to NPC id 11, the one whose model key is 11-i11.
        assertEquals(11, story.images().single().actor!!.emotion.npc.id)
        // The same NPC and emotion, moved
        val moved = story.images().single().actor!!.let { it.copy(x = it.x + 10) }
        story.npcs().setActors(mutableListOf(moved))
        assertEquals(moved, story.images().single().actor)
        assertTrue(story.models().isEmpty())
        assertFalse(folder.exists())

        // Opening the settings popup and flipping the animation switch is enough to start the
        // fetch, and the picture then gives way to the model.
        SettingFragment().alertSelf(story)
        story.awaitTopPopup<SettingFragment>().requireView().findViewById<SwitchCompat>(R.id.setting_animation).performClick()
        waitRunning { story.models().isNotEmpty() }
        assertTrue(File(folder, "version").exists())
        assertTrue(story.images().isEmpty())
    }

    @Test
    fun unzipping_keepsEveryEntryInsideTheTargetFolder_andEndsOnlyAfterTheLastQueuedRequest() {
        val bad = File(context.cacheDir, "bad.zip")
        // One plain entry and one whose name climbs out of the target folder with ../.
        ZipOutputStream(bad.outputStream()).use { out -> listOf("a.json", "../outside.json").forEach { out.putNextEntry(ZipEntry(it)); out.write(1) } }
        val states = mutableListOf<Int>()
        val unzip = service<UnzipFileService>()
        // Sends a message with what -1 whose replyTo is a main-looper handler. From then on the
        // handler records the what of every message the service sends back.
        Messenger(unzip.onBind(Intent())).send(Message.obtain().apply { what = -1; replyTo = Messenger(Handler(Looper.getMainLooper()) { states += it.what; true }) })
        waitUntil { true }

        val request = Intent().putExtra(UnzipFileService.UNZIP_AUTO_START, true).putExtra(UnzipFileService.UNZIP_REQUESTS,
            arrayListOf(UnzipFileService.UnzipRequest("1", bad.path, "${folder.path}/", true)))
        // The same request started twice, with start ids 1 and 2.
        unzip.onStartCommand(request, 0, 1)
        unzip.onStartCommand(request, 0, 2)
        // One FINISHED flag per start.
        waitUntil { states.count { it == ServiceState.FINISHED.flag } == 2 }
        assertFalse(File(folder.parentFile, "outside.json").exists())
        // The ../ entry makes the request end as FAILED, and no COMPLETED is ever sent.
        assertTrue(ServiceState.FAILED.flag in states && ServiceState.COMPLETED.flag !in states)
        // The service stops itself with the last start, not the first
        waitUntil { shadowOf(unzip).stopSelfId == 2 }
    }
}
