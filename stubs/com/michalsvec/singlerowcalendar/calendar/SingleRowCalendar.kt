// Stand-in for the single-row calendar library (not served here): a horizontal strip of past days,
// today and future days, whose cells the CalendarViewManager inflates and binds.
package com.michalsvec.singlerowcalendar.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

interface CalendarViewManager {
    fun setCalendarViewResourceId(position: Int, date: Date, isSelected: Boolean): Int
    fun bindDataToCalendarView(holder: SingleRowCalendarAdapter.CalendarViewHolder, date: Date, position: Int, isSelected: Boolean)
}

interface CalendarChangesObserver {
    fun whenWeekMonthYearChanged(weekNumber: String, monthNumber: String, monthName: String, year: String, date: Date) {}
}

class SingleRowCalendar(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    lateinit var calendarViewManager: CalendarViewManager
    lateinit var calendarChangesObserver: CalendarChangesObserver
    lateinit var calendarSelectionManager: CalendarSelectionManager
    var pastDaysCount = 0
    var futureDaysCount = 0
    var includeCurrentDate = true
    var initialPositionIndex = 0
    internal var dates = listOf<Date>()
    internal var selected = -1

    fun init() {
        val today = Calendar.getInstance()
        val first = -pastDaysCount
        val last = futureDaysCount
        dates = (first..last).filter { it != 0 || includeCurrentDate }
            .map { (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, it) }.time }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = SingleRowCalendarAdapter(this)
        scrollToPosition(initialPositionIndex)
    }

    fun select(position: Int) {
        if (!calendarSelectionManager.canBeItemSelected(position, dates[position])) return
        val previous = selected
        selected = position
        if (previous >= 0) adapter?.notifyItemChanged(previous)
        adapter?.notifyItemChanged(position)
        val date = dates[position]
        fun format(pattern: String) = SimpleDateFormat(pattern).format(date)
        calendarChangesObserver.whenWeekMonthYearChanged(format("w"), format("MM"), format("MMMM"), format("yyyy"), date)
    }
}

/** Each cell gets a view of its own (view type = position and selection), as bindings only add looks. */
class SingleRowCalendarAdapter(private val calendar: SingleRowCalendar) :
    RecyclerView.Adapter<SingleRowCalendarAdapter.CalendarViewHolder>() {

    class CalendarViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = calendar.dates.size

    override fun getItemViewType(position: Int) = position * 2 + if (position == calendar.selected) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val position = viewType / 2
        val layout = calendar.calendarViewManager.setCalendarViewResourceId(position, calendar.dates[position], viewType % 2 == 1)
        return CalendarViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        holder.itemView.setOnClickListener { calendar.select(holder.bindingAdapterPosition) }
        calendar.calendarViewManager.bindDataToCalendarView(holder, calendar.dates[position], position, position == calendar.selected)
    }
}
