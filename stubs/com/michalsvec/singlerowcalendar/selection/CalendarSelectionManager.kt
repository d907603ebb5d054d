// Stand-in for the single-row calendar library (not served here): which days may be selected.
package com.michalsvec.singlerowcalendar.selection

import java.util.Date

interface CalendarSelectionManager {
    fun canBeItemSelected(position: Int, date: Date): Boolean
}
