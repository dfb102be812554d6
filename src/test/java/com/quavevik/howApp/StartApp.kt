/*
 * Opens the launcher splash screen under Robolectric with native graphics and the backend rule. It
 * prints the application class and the visible texts, then renders the window to a PNG. The
 * explicit measure and layout at a fixed 1080 by 1920 size give the view tree the bounds that the
 * draw call uses.
 */
package com.quavevik.howApp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavevik.howApp.ui.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the app as its host does, with the backend stand-in on
 * loopback: the Application howapp, then the launcher SplashActivity. Prints the texts the screen
 * shows and writes a PNG of it to app/target/start/splash.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One idle pass, so work the screen posted while opening has run before its texts are
        // read.
        waitUntil { true }
        val root = splash.window.decorView
        println("Application: ${splash.application.javaClass.name}, screen: ${splash.javaClass.simpleName}")
        texts(root).forEach { println("  text: $it") }

        val width = 1080
        val height = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the working directory of the test process.
        val file = File("target/start/splash.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the visible tree depth first. A hidden group hides its whole subtree, and blank texts
     * are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
