package com.selsalix.motionvibe.ui.fragment.schedule

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The schedule's dialogs. Each keeps its class under "bundleKey" in its arguments, and sends its
 * results to the activity's fragment manager, where ScheduleFragment listens.
 */
abstract class SchedulePopup : DialogFragment() {

    protected val item get() = requireArguments().getSerializable("bundleKey") as ScheduleResultItem

    /** The class's day and time, e.g. "Monday, Dec 7, 9:00 AM". */
    protected val dateAndTime
        get() = SimpleDateFormat("EEEE, MMM d").format(Date(item.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0)) +
            ", " + item.localTime

    protected fun dialog(title: String, message: String) =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)

    /** Sends the arguments (the class under "bundleKey", and any extras) as the result [key]. */
    protected fun sendResult(key: String) {
        parentFragmentManager.setFragmentResult(key, Bundle(requireArguments()))
    }
}

fun <T : SchedulePopup> T.withArguments(item: ScheduleResultItem, extras: Bundle.() -> Unit = {}) =
    apply { arguments = Bundle().apply { putSerializable("bundleKey", item); extras() } }
