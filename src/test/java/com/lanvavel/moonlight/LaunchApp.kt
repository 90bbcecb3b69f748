package com.lanvavel.moonlight

import android.graphics.Bitmap
import android.graphics.Canvas
import com.lanvavel.moonlight.activities.LauncherActivity
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the app from the manifest's launcher intent, with the game
 * server's stand-in running, and shows the screen the launcher hands over to, saved as a picture.
 * Not a test: Surefire runs it only when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
class LaunchApp : AppTest() {

    @Test
    fun launch() {
        val launcher = launch<LauncherActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).get()
        val shown = launch<android.app.Activity>(nextStartedActivity(launcher)).visible()
        // Lets the screen's first requests answer
        waitUntil { true }
        Thread.sleep(1000)
        waitUntil { true }

        val window = shown.get().window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = File("target/launch-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Shown: ${shown.get().javaClass.name} (screen saved in ${png.path})")
    }
}
