/*
 * Builds the confirmation dialog for a cycle class from the class stored in its arguments.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import com.selsalix.motionvibe.api.model.ScheduleResultItem

/** A cycle class: shown before registering for it. */
class ScheduleCycleMapFragment : SchedulePopup() {

    companion object {
        fun getInstance(item: ScheduleResultItem) = ScheduleCycleMapFragment().withArguments(item)
    }

    /**
     * Register hands the stored class back as "registerKey"; Cancel only closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) =
        dialog(item.eventName ?: "", "Cycle class, $dateAndTime, ${item.studioName}.")
            .setPositiveButton("Register") { _, _ -> sendResult("registerKey") }
            .setNegativeButton("Cancel", null).create()
}
