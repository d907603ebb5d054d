/*
 * Asks before cancelling a registration; only Yes reports back to the schedule, as
 * "unregisteredKey", carrying the class.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import com.selsalix.motionvibe.api.model.ScheduleResultItem

class ScheduleUnregisteredPopup : SchedulePopup() {

    companion object {
        fun getInstance(item: ScheduleResultItem) = ScheduleUnregisteredPopup().withArguments(item)
    }

    /**
     * No has no listener, so the registration stays as it was.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        dialog("Cancel registration", "Cancel your registration for ${item.eventName}, $dateAndTime?")
            .setPositiveButton("Yes") { _, _ -> sendResult("unregisteredKey") }
            .setNegativeButton("No", null).create()
}
