/*
 * Drives the schedule end to end under Robolectric against a local test backend that is restarted
 * for each test. Each test signs in, waits for today's rows, acts on rows by class name and checks
 * the adapter's items, the bound views, dialogs and toasts. Backend calls run on background
 * threads, so every check that follows an action waits for its result through waitFor.
 */
package com.selsalix.motionvibe

import android.app.AlertDialog
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.Screen.rowView
import com.selsalix.motionvibe.Screen.rows
import com.selsalix.motionvibe.Screen.waitFor
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleCycleMapFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleInfoFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleRegisteredPopup
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleUnregisteredPopup
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleWaitlistPopup
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScheduleTest {

    private lateinit var server: HttpServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // A fresh backend per test keeps registrations from one test out of the next.
        server = Screen.backend()
    }

    @After
    fun stop() = server.stop(0)

    /** Signs in, then waits for today's classes of the favourite location (Northside), by scheduleID. */
    private fun open() {
        activity = Screen.launch()
        waitFor("today's classes") { names() == listOf("Spin Cycle", "HIIT", "Pilates", "Yoga Flow") }
    }

    private fun names() = activity.rows().map { it.eventName }

    /**
     * first throws NoSuchElementException when no row has that name.
     */
    private fun row(name: String) = activity.rows().first { it.eventName == name }

    private fun click(name: String, button: Int) = activity.rowView(name).findViewById<View>(button).performClick()

    /**
     * Waits until a dialog of type T is attached; single fails if two are open at once, and the
     * cast holds because every popup builds an android.app.AlertDialog.
     */
    private inline fun <reified T : DialogFragment> dialog(): AlertDialog {
        waitFor(T::class.java.simpleName) { activity.supportFragmentManager.fragments.any { it is T } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single().dialog as AlertDialog
    }

    /**
     * The default AlertDialog button dismisses after its click, which is what the wait detects.
     */
    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        waitFor("the answer") { !isShowing }
    }

    /**
     * Position 30 of the day strip is today and 31 tomorrow, as the tests below use it; the view
     * holder must already be laid out or the !! throws.
     */
    private fun pickDay(position: Int) = activity.findViewById<RecyclerView>(R.id.horizontalCalendar)
        .findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun waitForToast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun startSignsInAndShowsTodaysClassesOfTheFavouriteLocation() {
        open()
        // 24 is the appUserId the login reply carries; saving it is what lets later launches skip
        // sign-in.
        assertEquals(24, User.get(activity)!!.appUserId)
        assertEquals("Group Fitness", activity.actionBar!!.title.toString())
        assertEquals("Northside", activity.findViewById<Spinner>(R.id.scheduleDropdown).selectedItem)
        assertEquals(SimpleDateFormat("MMMM yyyy").format(Date()), activity.findViewById<TextView>(R.id.calendarMonthYear).text)
        // BaseFragment.onResume calls trackAnalytics, and Analytics logs under the tag Analytics,
        // which ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "ScheduleScreen - Group Fitness" })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigation).visibility)

        // Removing the schedule screen brings the bottom bar back.
        activity.supportFragmentManager.run { beginTransaction().remove(fragments[0]).commitNow() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigation).visibility)
    }

    @Test
    fun refusedSignInShowsNoSchedule() {
        // Stops the default backend and starts one whose data has the password replaced, so the
        // credentials LoginCred sends no longer match and login fails.
        server.stop(0)
        val data = File.createTempFile("data", ".json").apply {
            writeText(File("stubs/backend/sample.json").readText().replace("PASSWORD_PLACEHOLDER", "other"))
        }
        server = Screen.backend(data)
        activity = Screen.launch()
        waitForToast("Sign-in failed.")
        // Checks the error branch: toast shown, no member stored, no screen added.
        assertNull(User.get(activity))
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun pickingADayOrALocationListsItsClasses() {
        open()
        // Tomorrow has one class; then Downtown, the first dropdown entry, shows its own classes
        // for today.
        pickDay(31)
        waitFor("tomorrow's classes") { names() == listOf("Yoga Flow") }

        activity.findViewById<Spinner>(R.id.scheduleDropdown).setSelection(0)
        waitFor("Downtown's classes of today") { names() == listOf("Zumba") }
    }

    @Test
    fun registeringMarksItsOwnRow() {
        open()
        click("Yoga Flow", R.id.register)
        dialog<ScheduleRegisteredPopup>()
        // Only the fourth row, Yoga Flow, changes, so the update lands on the row that was
        // clicked.
        assertEquals(listOf(false, false, false, true), activity.rows().map { it.isRegistered })
        assertEquals(View.VISIBLE, activity.rowView("Yoga Flow").findViewById<View>(R.id.unregister).visibility)
    }

    @Test
    fun aFullClassWaitlistsTheMember() {
        open()
        click("HIIT", R.id.register)
        // HIIT is full, so registering waitlists; pressing OK sends the result that marks the row
        // registered with place 3.
        dialog<ScheduleWaitlistPopup>().press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(row("HIIT").isRegistered)
        assertEquals(3, row("HIIT").waitlistPlace)
    }

    @Test
    fun aCycleClassRegistersFromItsDialog() {
        open()
        click("Spin Cycle", R.id.register)
        // Spin Cycle goes through the cycle dialog first; only its Register button starts the
        // registration.
        dialog<ScheduleCycleMapFragment>().press(AlertDialog.BUTTON_POSITIVE)
        dialog<ScheduleRegisteredPopup>()
        assertTrue(row("Spin Cycle").isRegistered)
    }

    @Test
    fun aClassThatChangedUnderItsDialogStillRegisters() {
        open()
        click("Spin Cycle", R.id.register)
        val map = dialog<ScheduleCycleMapFragment>()
        (activity.application as App).appService.registerForEvent(25, 13, SimpleDateFormat("MM/dd/yyyy").format(Date())).blockingGet()
        val shown = row("Spin Cycle")
        pickDay(30)
        waitFor("the class reloaded") { row("Spin Cycle") !== shown }
        // Registering must still work from the class copy the dialog kept in its arguments.
        map.press(AlertDialog.BUTTON_POSITIVE)
        dialog<ScheduleRegisteredPopup>()
    }

    @Test
    fun closedRegistrationIsRefused() {
        open()
        click("Pilates", R.id.register)
        // The backend refuses this class, so the row keeps isRegistered false.
        waitForToast("Something went wrong.")
        assertFalse(row("Pilates").isRegistered)
    }

    @Test
    fun unregisteringFreesThePlace() {
        open()
        click("Yoga Flow", R.id.register)
        dialog<ScheduleRegisteredPopup>().press(AlertDialog.BUTTON_POSITIVE)
        click("Yoga Flow", R.id.unregister)
        // No sends nothing, so the row stays registered.
        dialog<ScheduleUnregisteredPopup>().press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(row("Yoga Flow").isRegistered)

        click("Yoga Flow", R.id.unregister)
        dialog<ScheduleUnregisteredPopup>().press(AlertDialog.BUTTON_POSITIVE)
        waitFor("the row unregistered") { !row("Yoga Flow").isRegistered }
        val shown = row("Yoga Flow")
        pickDay(30)
        // Waiting for a new row object means the count below comes from the backend, not from the
        // local row.
        waitFor("today's classes again") { row("Yoga Flow") !== shown }
        assertEquals("7 places left", activity.rowView("Yoga Flow").findViewById<TextView>(R.id.places).text)
    }

    @Test
    fun theStarFollowsTheServer() {
        open()
        click("HIIT", R.id.favorite)
        // The star changes only after the backend answers, with a toast and a vibration; a second
        // click removes it the same way.
        waitForToast("Added to favorites.")
        assertTrue(activity.rowView("HIIT").findViewById<CheckBox>(R.id.favorite).isChecked)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)

        click("HIIT", R.id.favorite)
        waitForToast("Removed from favorites.")
        assertFalse(activity.rowView("HIIT").findViewById<CheckBox>(R.id.favorite).isChecked)
    }

    @Test
    fun infoAndCheckInShowTheClassAndTheMember() {
        open()
        click("HIIT", R.id.info)
        val info = shadowOf(dialog<ScheduleInfoFragment>())
        // The info dialog is titled with the department name; the instructors appear comma-joined.
        assertEquals("Group Fitness", info.title)
        listOf("HIIT", "9:30 AM", "45 min", "Studio B", "Bo Park, Cy Diaz").forEach { assertTrue(it, it in info.message) }

        click("Yoga Flow", R.id.register)
        dialog<ScheduleRegisteredPopup>().press(AlertDialog.BUTTON_POSITIVE)
        // Check-in shows only once registered; its dialog shows the stored member's number.
        click("Yoga Flow", R.id.checkIn)
        assertTrue("M-000024" in shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
