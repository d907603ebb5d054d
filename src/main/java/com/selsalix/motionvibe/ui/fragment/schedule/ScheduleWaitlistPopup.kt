/*
 * Tells the member a class is full and which waitlist place they got.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import com.selsalix.motionvibe.api.model.ScheduleResultItem

class ScheduleWaitlistPopup : SchedulePopup() {

    companion object {
        /**
         * The place is stored as "position"; getInt would read 0 if it were absent.
         */
        fun getInstance(item: ScheduleResultItem, place: Int) =
            ScheduleWaitlistPopup().withArguments(item) { putInt("position", place) }
    }

    /**
     * Dismissing with OK is what reports "updateStateAfterRegistration" with the class and place.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = requireArguments().getInt("position").let { place ->
        dialog("Class is full", "${item.eventName}, $dateAndTime is full. You are number $place on the waitlist.")
            .setPositiveButton("OK") { _, _ -> sendResult("updateStateAfterRegistration") }
            .create()
    }
}
