/*
 * Hosts the app's screens in one container, with a shared progress indicator and a bottom bar that
 * the fragments toggle. On a fresh start it either reuses the stored member or signs in first, and
 * only then places the schedule fragment.
 */
package com.selsalix.motionvibe

import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment
import com.selsalix.motionvibe.utils.attachProgressInterface

/**
 * Signs in with this flavor's account when no member is stored yet, then shows the schedule of the
 * department given in the Intent extras.
 */
class MainActivity : FragmentActivity(), ProgressInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After recreation the fragment manager restores the schedule itself, so neither sign-in
        // nor the replace runs again.
        if (savedInstanceState != null) return
        if (User.get(this) != null) return showSchedule()
        // The Pair from LoginCred splits into username and password; valueOf throws if this
        // build's flavor has no constant.
        val (username, password) = LoginCred.get(Flavor.valueOf(BuildConfig.FLAVOR))
        (application as App).appService.login(username, password)
            .attachProgressInterface(this)
            .subscribe({
                // Saved before the schedule opens, so later User.get calls find the member.
                it.save(this)
                showSchedule()
            }, {
                // On failure nothing is saved and no fragment is added, so the screen stays empty
                // until the next launch.
                FirebaseCrashlytics.getInstance().recordException(it)
                Toast.makeText(this, "Sign-in failed.", Toast.LENGTH_SHORT).show()
            })
    }

    private fun showSchedule() {
        // Missing extras become department 0 and an empty name.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            ScheduleFragment.getInstance(
                intent.getIntExtra(ScheduleFragment.DEPT_ID, 0),
                intent.getIntExtra(ScheduleFragment.DEPT_NCID, 0),
                intent.getStringExtra(ScheduleFragment.DEPT_NAME) ?: ""
            )
        ).commit()
    }

    override fun showProgress() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    fun showBottomNavigation(show: Boolean) {
        findViewById<View>(R.id.bottomNavigation).visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The member's check-in card, to show at the desk. */
    fun onCheckinClicked() {
        AlertDialog.Builder(this)
            .setTitle("Check-in card")
            .setMessage("Member number: ${User.get(this)?.memberNumber}")
            .setPositiveButton("OK", null)
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled, acting as back; every other item goes to the default
        // handling.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        onBackPressed()
        return true
    }
}
