/*
 * Turns one class into a schedule row: bind fills item_schedule's views from the fields and wires
 * each button to a callback the screen passed in. The var fields can change after creation, so a
 * later bind shows the new favourite, registration or waitlist state.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapterItem

/**
 * One class row of the schedule. index is the class's position in the server's list; waitListNumber
 * the places left.
 */
class ScheduleDisplayableItem(
    val index: Int,
    val eventID: Int,
    val scheduleID: Int,
    val scheduleDate: Long,
    val localTime: String,
    val duration: String,
    var isFavorite: Boolean,
    val eventName: String,
    val studioName: String,
    val instructorNames: List<String>,
    val instructorPics: List<String>,
    val registrationDate: Long,
    val registrationOpen: Boolean,
    var isRegistered: Boolean,
    val checkInOpen: Boolean,
    val isCheckedIn: Boolean,
    val highDemand: Boolean,
    val onRegisterClicked: () -> Unit,
    val waitListNumber: Int,
    var waitlistPlace: Int,
    val onUnregisterClicked: () -> Unit,
    val onCheckInClicked: () -> Unit,
    val onFavClicked: (Int, Boolean) -> Unit,
    val onInfoClicked: () -> Unit
) : DelegateAdapterItem {

    /**
     * Names the two kinds of change a row can get: its favourite star or its registration.
     */
    enum class ScheduleItemPayload { Favorite, RegisterStatusChanged }

    override val layoutId = R.layout.item_schedule

    override fun bind(view: View): Unit = with(view) {
        findViewById<TextView>(R.id.time).text = "$localTime · $duration"
        findViewById<TextView>(R.id.name).text = eventName
        findViewById<TextView>(R.id.studio).text = (listOf(studioName) + instructorNames).joinToString(" · ")
        // Checked in order: registered with waitlistPlace 3 gives "Waitlisted: place 3"; not
        // registered with waitListNumber 7 gives "7 places left"; with 0 it falls to the full
        // line.
        findViewById<TextView>(R.id.places).text = when {
            isRegistered && waitlistPlace > 0 -> "Waitlisted: place $waitlistPlace"
            isRegistered -> "Registered"
            waitListNumber > 0 -> "$waitListNumber places left"
            else -> "Full: waitlist of $waitlistPlace"
        }
        findViewById<CheckBox>(R.id.favorite).apply {
            isChecked = isFavorite
            // The click has already flipped the box; resetting it to isFavorite keeps the star
            // unchanged until the backend answers and the row is bound again with the new value.
            setOnClickListener {
                isChecked = isFavorite
                onFavClicked(eventID, isFavorite)
            }
        }
        // Register shows only while registration is open and the member is not yet registered;
        // check-in needs registration, an open check-in and no earlier check-in.
        button(R.id.register, registrationOpen && !isRegistered, onRegisterClicked)
        button(R.id.unregister, isRegistered, onUnregisterClicked)
        button(R.id.checkIn, isRegistered && checkInOpen && !isCheckedIn, onCheckInClicked)
        button(R.id.info, true, onInfoClicked)
    }

    /**
     * Sets the listener on every bind, so a recycled view never keeps another row's callback.
     */
    private fun View.button(id: Int, shown: Boolean, onClick: () -> Unit) = findViewById<Button>(id).apply {
        visibility = if (shown) View.VISIBLE else View.GONE
        setOnClickListener { onClick() }
    }
}
