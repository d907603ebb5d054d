/*
 * Helpers for Robolectric tests that run the app against a local HTTP server. A test starts the
 * server with backend and opens MainActivity on a department with launch. It then calls waitFor,
 * which runs the main looper while other threads work, until a check passes. rows and rowView read
 * the schedule list from its RecyclerView adapter.
 */
package com.selsalix.motionvibe

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.selsalix.motionvibe.ui.adapter.ScheduleDisplayableItem
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.time.Duration

/** Starts the backend stand-in and the app as a user starts them, and waits for its answers. */
object Screen {

    /**
     * Host and port come from BuildConfig.BASE_URL, so the app's requests reach this server.
     */
    fun backend(data: File = File("stubs/backend/sample.json")): HttpServer =
        URI(BuildConfig.BASE_URL).let { Backend(data).start(it.host, it.port) }

    fun launch(departmentID: Int = 5, departmentNCID: Int = 50, departmentName: String = "Group Fitness"): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(ScheduleFragment.DEPT_ID, departmentID)
            .putExtra(ScheduleFragment.DEPT_NCID, departmentNCID)
            .putExtra(ScheduleFragment.DEPT_NAME, departmentName)
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the io thread and the backend answer meanwhile). */
    fun waitFor(what: String, done: () -> Boolean) {
        // In each of the 1000 rounds, the main looper's clock moves forward 10 ms, then the test
        // thread sleeps 10 ms of real time so other threads can progress.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * A missing view, or an adapter that is not a List, gives an empty list instead of an
     * exception.
     */
    fun MainActivity.rows(): List<ScheduleDisplayableItem> =
        (findViewById<RecyclerView>(R.id.scheduleRV)?.adapter as? List<*>)?.map { it as ScheduleDisplayableItem } ?: listOf()

    fun MainActivity.rowView(eventName: String): View = findViewById<RecyclerView>(R.id.scheduleRV).run {
        val position = rows().indexOfFirst { it.eventName == eventName }
        scrollToPosition(position)
        // The holder exists only after the scroll has been laid out, which needs the looper to
        // run.
        waitFor(eventName) { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView
    }
}
