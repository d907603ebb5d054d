/*
 * Shows a read-only summary of one class, titled with the department's name.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import com.selsalix.motionvibe.api.model.ScheduleResultItem

class ScheduleInfoFragment : SchedulePopup() {

    companion object {
        /**
         * The department name travels in the arguments beside the class, so it survives recreation
         * of the dialog.
         */
        fun getInstance(item: ScheduleResultItem, departmentName: String) =
            ScheduleInfoFragment().withArguments(item) { putString("departmentName", departmentName) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = dialog(
        requireArguments().getString("departmentName") ?: "",
        "${item.eventName}\n$dateAndTime\n${item.duration}\nStudio: ${item.studioName}\n" +
            "Instructors: ${item.instructorNameArray?.joinToString()}"
    ).setPositiveButton("OK", null).create()
}
