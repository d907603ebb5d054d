/*
 * Tells the member a registration went through; OK only closes the dialog and sends no result.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import com.selsalix.motionvibe.api.model.ScheduleResultItem

class ScheduleRegisteredPopup : SchedulePopup() {

    companion object {
        /**
         * Stores the class in the arguments, where dateAndTime and the message read it.
         */
        fun getInstance(item: ScheduleResultItem) = ScheduleRegisteredPopup().withArguments(item)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        dialog("Registered", "You are registered for ${item.eventName}, $dateAndTime.")
            .setPositiveButton("OK", null).create()
}
