/*
 * Runs the real app against a local test backend and dumps what the screen shows, for inspection
 * rather than assertion. Screen starts the backend and the activity; the test waits for rows,
 * prints the visible texts, then renders the window to a PNG.
 */
package com.selsalix.motionvibe

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsalix.motionvibe.Screen.rows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Starts the app under Robolectric: `mvn test -Dtest=Launch`, with -Ddata=<data file>, -DdepartmentID,
 * -DdepartmentNCID and -DdepartmentName. Prints the screen's visible texts and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launch {

    @Test
    fun launch() {
        // Defaults to the sample data; the backend is stopped in finally even if launching fails.
        val server = Screen.backend(File(System.getProperty("data", "stubs/backend/sample.json")))
        try {
            val activity = Screen.launch(
                Integer.getInteger("departmentID", 5),
                Integer.getInteger("departmentNCID", 50),
                System.getProperty("departmentName", "Group Fitness")
            )
            // runCatching lets a timeout pass, so an empty or failed screen is still printed and
            // saved.
            runCatching { Screen.waitFor("the classes") { activity.rows().isNotEmpty() } }
            val root = activity.window.decorView
            println("Title: ${activity.actionBar?.title}")
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
            // Walks the tree depth first, skipping hidden views; buttons and check boxes are
            // TextViews too, so their labels print as well.
            fun texts(view: View): List<String> = when {
                !view.isShown -> listOf()
                view is TextView -> listOf(view.text.toString())
                view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else -> listOf()
            }
            texts(root).filter { it.isNotBlank() }.forEach(::println)
            // Native graphics mode makes this draw produce real pixels at the configured screen
            // size.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop(0)
        }
    }
}
