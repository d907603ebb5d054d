/*
 * Shows one department's class schedule for a chosen organization and day, and lets the user
 * register, unregister, favorite, check in or open details for each class. The organizations load
 * in onStart and fill the spinner. The spinner and the horizontal calendar each call
 * getDepartmentSchedules with a one-day range, and setupScheduleItems turns the response into
 * ScheduleDisplayableItem rows for delegateAdapter. Row callbacks and the fragment results
 * registered in onCreate call the server, then patch the matching adapter item in place and notify
 * it with a payload. The request methods dereference user with !!, so they need onStart to have
 * loaded a stored user first.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.adapter.ScheduleDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.attachProgressInterface
import com.selsalix.motionvibe.utils.getDaysFirstLetterAndNumber
import com.selsalix.motionvibe.utils.showDialogFragment
import com.michalsvec.singlerowcalendar.calendar.CalendarChangesObserver
import com.michalsvec.singlerowcalendar.calendar.CalendarViewManager
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt-injected screen; appService, analytics and disposable come from BaseFragment.
 */
@AndroidEntryPoint
class ScheduleFragment : BaseFragment() {

    companion object {
        const val DEPT_ID = "departmentID"
        const val DEPT_NCID = "departmentNetworkID"
        const val DEPT_NAME = "departmentName"

        /**
         * The three arguments are stored under the companion keys and read back in onViewCreated.
         */
        fun getInstance(departmentID: Int, departmentNCID: Int, departmentName: String) =
            ScheduleFragment().apply {
                arguments = Bundle().apply {
                    putInt(DEPT_ID, departmentID)
                    putInt(DEPT_NCID, departmentNCID)
                    putString(DEPT_NAME, departmentName)
                }
            }

    }

    override val navigationSettings = NavigationSettings(
        null,
        R.drawable.ic_up_arrow,
        R.color.black,
        R.color.black,
        -1
    )
    override val layoutId: Int = R.layout.fragment_schedule

    /**
     * Replaced by each getOrganizations response in onStart.
     */
    private var organizations: List<Organization> = emptyList()

    /**
     * Made once when the fragment is constructed. The spinner listener moves it forward a day and
     * straight back, so between calls it still holds the construction day.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Rebuilt on each schedule response (cleared first) and cleared in onDestroy.
     */
    private val mappedScheduleList = mutableListOf<ScheduleDisplayableItem>()
    /**
     * The server list in server order. findItemsIndex looks positions up here, and they match the
     * index field of each row because setupScheduleItems numbers rows by the same list.
     */
    private var remoteScheduleList: List<ScheduleResultItem> = mutableListOf()
    // Setting a new schedule request disposes the one before, so a late answer can't replace the latest.
    private val scheduleRequest = SerialDisposable()
    /**
     * Fixed at construction in MM/dd/yyyy form. The calendar compares it as a string to each
     * cell's formatted date to mark the current day.
     */
    private var today: String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)

    /**
     * These hold defaults until onViewCreated copies the arguments in; selectedLocation stays 0
     * until the spinner picks an organization.
     */
    private var departmentNCID = 0
    private var departmentID = 1
    private var selectedLocation = 0
    private var user: User? = null
    private var departmentName = ""
    /**
     * departmentName is empty until onViewCreated has read the arguments.
     */
    override fun trackAnalytics() {
        analytics.trackEvent("ScheduleScreen - " + departmentName)
    }

    /**
     * A main adapter for the schedule RecyclerView
     */
    private val delegateAdapter = DelegateAdapter()

    /**
     * The listeners attach to the activity's fragment manager, with this fragment as lifecycle
     * owner, so results from popups shown on that manager reach this screen. Each result carries a
     * ScheduleResultItem under "bundleKey", and the casts throw if it holds something else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "unregisteredKey",
            this
        ) { key, bundle ->
            unregisterFromEvent(bundle.get("bundleKey") as ScheduleResultItem)
       }
        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "registerKey",
            this
        ) { key, bundle ->
            val schedule = bundle.get("bundleKey") as ScheduleResultItem
            // If the item is not in remoteScheduleList the index is -1, so registerForEvent
            // updates no row but still shows its popup.
            registerForEvent(findItemsIndex(schedule), schedule)
        }
        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "updateStateAfterRegistration",
            this
        ) { key, bundle ->
            val schedule = bundle.get("bundleKey")
            val position = bundle.get("position") as Int
            // A missing scheduleID becomes 0, so only a row whose own ID was mapped to 0 could
            // match.
            updateSchedulesStateAfterRegistration((schedule as ScheduleResultItem).scheduleID ?: 0, position)
        }
    }

    /**
     * Runs on every start. Without a stored user no organizations load, so the spinner is never
     * filled and never requests schedules.
     */
    override fun onStart() {
        super.onStart()
        user = User.get(requireContext())
        user?.let {
            appService.getOrganizations(BuildConfig.NETWORK_ID)
                .attachProgressInterface(activity as ProgressInterface)
                .subscribe({
                    organizations = it
                    // The user's favorite organization becomes the spinner's initial choice.
                    setupDropDown(it, user!!.favoriteOrganizationID)
                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }).addTo(disposable)
        }
    }
    /**
     * The calendar is set up before the arguments are copied into the department fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCalendar()
        arguments?.let {
            departmentID = it.getInt(DEPT_ID)
            departmentNCID = it.getInt(DEPT_NCID)
            // A missing name turns into the text "null" through toString on a nullable String.
            departmentName = it.getString(DEPT_NAME).toString()
        }


        view?.apply {
            // Rows are laid out vertically and handed to delegateAdapter, which setupScheduleItems
            // fills.
            findViewById<RecyclerView>(R.id.scheduleRV).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = delegateAdapter
            }
        }
        fun dummyData() {}

        setToolbarTitle(departmentName)
    }

    /**
     * Disposing the shared disposable stops every request still pending, the schedule request
     * included. The bottom navigation is then shown again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mappedScheduleList.clear()
        disposable.dispose()
        (activity as MainActivity).showBottomNavigation(true)
    }

    private fun setupCalendar() {
        // Every cell uses the unselected layout; the selected day is marked by the card color set
        // in bindDataToCalendarView.
        val myCalendarViewManager = object : CalendarViewManager {
            override fun setCalendarViewResourceId(position: Int, date: Date, isSelected: Boolean): Int {
                return R.layout.item_calendar_unselected
            }

            override fun bindDataToCalendarView(
                holder: SingleRowCalendarAdapter.CalendarViewHolder,
                date: Date,
                position: Int,
                isSelected: Boolean
            ) {
                // A separate Calendar holds the cell date, so adding a day for the end date leaves
                // the Date passed in unchanged.
                val calendarPicker: Calendar = Calendar.getInstance()
                calendarPicker.time = date
                val dayLetterAndNumber: Pair<String, String> = date.getDaysFirstLetterAndNumber()
                val savedDate =
                    SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendarPicker.time)
                holder.itemView.apply {
                    if (today == savedDate) {
                        findViewById<TextView>(R.id.dayNumber).background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.item_bg_circle_blue)
                        findViewById<TextView>(R.id.dayNumber).backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#00A99D"))
                    }
                    // Binding the selected cell sends the schedule request. Each rebind sends a
                    // fresh one, and scheduleRequest drops the answer of the one before.
                    if (isSelected) {
                        findViewById<CardView>(R.id.calendarItemContainer).setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.scheduleCalendarItemSelected
                            )
                        )
                        //zahtjev na api i update liste
                        calendarPicker.add(Calendar.DAY_OF_YEAR, 1)
                        // The range is the selected day to the next day; Calendar.add rolls over
                        // month and year, so 12/31 of one year gives 01/01 of the next.
                        val selectedEndDate =
                            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendarPicker.time)
                        getDepartmentSchedules(
                            selectedLocation,
                            user!!.appUserId,
                            savedDate,
                            selectedEndDate,
                            departmentID,
                            departmentNCID
                        )
                    }

                    findViewById<TextView>(R.id.dayLetter).text = dayLetterAndNumber.first.first().toString() // first letter of the day
                    findViewById<TextView>(R.id.dayNumber).text = dayLetterAndNumber.second // 1, 2, 3, ...
                }
            }
        }
        // Keeps the month and year header in step as the row scrolls.
        val myCalendarChangesObserver = object : CalendarChangesObserver {
            override fun whenWeekMonthYearChanged(
                weekNumber: String,
                monthNumber: String,
                monthName: String,
                year: String,
                date: Date
            ) {
                view!!.findViewById<TextView>(R.id.calendarMonthYear).text = "$monthName $year"
                super.whenWeekMonthYearChanged(weekNumber, monthNumber, monthName, year, date)
            }
        }
        // Every date can be selected.
        val mySelectionManager = object : CalendarSelectionManager {
            override fun canBeItemSelected(position: Int, date: Date): Boolean {
                return true
            }
        }

        //init calendar 30 days back, 30 days forward
        view!!.findViewById<SingleRowCalendar>(R.id.horizontalCalendar).apply {

            calendarViewManager = myCalendarViewManager
            calendarChangesObserver = myCalendarChangesObserver
            calendarSelectionManager = mySelectionManager
            // With today included after 30 past days, today sits at index 30, which
            // select(pastDaysCount) selects, for 61 cells in all.
            futureDaysCount = 30
            includeCurrentDate = true
            pastDaysCount = 30
            initialPositionIndex = 26
            init()
            select(pastDaysCount)
        }
    }

    /**
     * Fills the spinner with organization names and requests schedules whenever an organization is
     * chosen.
     */
    private fun setupDropDown(orgs: List<Organization>, favOrg: Int) {
        val locations = orgs.map { it.organizationName }
        val favoriteOrg = orgs.firstOrNull { it.organizationID == favOrg }
        val dataAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner_mv,
            com.motionvibe.jccns.R.id.spinnerTitle,
            locations
        )

        requireView().findViewById<Spinner>(R.id.scheduleDropdown).apply {
            adapter = dataAdapter
            // indexOf gives -1 when the favorite ID matches no organization.
            setSelection(locations.indexOf(favoriteOrg?.organizationName))
        }

        requireView().findViewById<Spinner>(R.id.scheduleDropdown).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The organization is found by its displayed name, so when two share a name
                    // the first one is used.
                    val selected = orgs.firstOrNull {
                        it.organizationName == requireView().findViewById<Spinner>(R.id.scheduleDropdown)
                            .selectedItem
                    }
                    selectedLocation = selected?.organizationID!!

                    // This always asks for today through tomorrow, whatever day the calendar has
                    // selected; the -1 below restores the shared calendar.
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                    val selectedEndDate =
                        SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)

                    getDepartmentSchedules(
                        selectedLocation,
                        user!!.appUserId,
                        today,
                        selectedEndDate,
                        departmentID,
                        departmentNCID
                    )
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        // The selection is set again now that the listener is attached.
        requireView().findViewById<Spinner>(R.id.scheduleDropdown)
            .setSelection(locations.indexOf(favoriteOrg?.organizationName))
    }

    /**
     * Null dates are sent as empty strings. The subscription goes both into scheduleRequest, which
     * cancels the previous one, and into disposable, so onDestroy stops it too.
     */
    private fun getDepartmentSchedules(
        organizationID: Int,
        appUserID: Int,
        startDate: String?,
        endDate: String?,
        departmentID: Int,
        departmentNCID: Int
    ) {
        scheduleRequest.set(appService.getDepartmentScheduleList(
            organizationID,
            appUserID,
            startDate ?: "",
            endDate ?: "",
            departmentID,
            departmentNCID
        )
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe({
                // Clearing first stops rows from the previous day or organization mixing with the
                // new ones.
                mappedScheduleList.clear()
                setupScheduleItems(it.ScheduleResultList ?: listOf())
                // Stored after mapping; row callbacks capture their own scheduleList, so they do
                // not depend on this field.
                remoteScheduleList = it.ScheduleResultList?.toMutableList() ?: mutableListOf()
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
            }).addTo(disposable))
    }

    /**
     * Nulls fall back to 0, "", false or an empty list. Date strings keep only their digits before
     * parsing to a Long, so text with the digits 1, 2, 3 among other characters becomes 123.
     */
    private fun setupScheduleItems(scheduleList: List<ScheduleResultItem>) {
        val mappedList: MutableList<ScheduleDisplayableItem> = mutableListOf()
        scheduleList.forEach { scheduleElement ->
            val itemIndex = scheduleList.indexOf(scheduleElement)
            // itemIndex is the row's position in the server list; registerForEvent later finds the
            // row by it.
            val mappedItem = ScheduleDisplayableItem(
                itemIndex,
                scheduleElement.eventID ?: 0,
                scheduleElement.scheduleID ?: 0,
                scheduleElement.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0,
                scheduleElement.localTime ?: "",
                scheduleElement.duration ?: "",
                scheduleElement.isFavorite ?: false,
                scheduleElement.eventName ?: "",
                scheduleElement.studioName ?: "",
                scheduleElement.instructorNameArray ?: listOf(),
                scheduleElement.instructorPicsLiveArray ?: listOf(),
                scheduleElement.registrationDateLocal?.filter { it.isDigit() }?.toLong() ?: 0,
                scheduleElement.registrationOpen ?: false,
                scheduleElement.isRegistered ?: false,
                scheduleElement.checkInOpen ?: false,
                scheduleElement.isCheckedIn ?: false,
                scheduleElement.highDemand ?: false,
                onRegisterClicked = {
                    if (scheduleElement.isCycle == true && scheduleElement.scheduleWaitListCount == 0) {
                        (activity as MainActivity).showDialogFragment(ScheduleCycleMapFragment.getInstance(scheduleElement))
                    } else if(scheduleElement.isCycle == true && scheduleElement.waitingListID == 0){
                        // Each non-cycle-map path registers directly, passing the server-list
                        // position so the row can be found after the response.
                        registerForEvent(scheduleList.indexOf(scheduleElement),scheduleElement)
                    }else{
                        registerForEvent(scheduleList.indexOf(scheduleElement),scheduleElement)
                    }
                },

                waitListNumber = scheduleElement.maximumSignUp!! - (scheduleElement.scheduleRegisterCount ?: 0),
                waitlistPlace = scheduleElement.scheduleWaitListCount ?: 0,
                onUnregisterClicked = {
                    (activity as? MainActivity)?.let {
                        // The unregister popup's answer comes back through the "unregisteredKey"
                        // listener set in onCreate.
                        ScheduleUnregisteredPopup.getInstance(
                            scheduleElement
                        ).show(
                            it.supportFragmentManager,
                            "BottomSheetDialog"
                        )
                    } ?: Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                },
                onCheckInClicked = {
                    (requireActivity() as? MainActivity)?.onCheckinClicked()

                },
                onFavClicked = this::setFavoriteActivity,
                onInfoClicked = {
                    (activity as? MainActivity)?.let {
                        // The info sheet gets the raw server item and the department name.
                        ScheduleInfoFragment.getInstance(
                            scheduleElement,
                            departmentName
                        ).show(
                            it.supportFragmentManager,
                            "BottomSheetDialog"
                        )
                    } ?: Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                })
            // Rows are collected in server order; the sort below only orders what the adapter
            // shows.
            mappedScheduleList.add(mappedItem)
            mappedList.add(mappedItem)
        }
        // sortedBy returns a new list, so the adapter shows rows ordered by scheduleID. Each
        // item's index still holds its position in the server list, by which registerForEvent finds its row.
        mappedScheduleList.sortedBy { displayableItem -> displayableItem.scheduleID }.let {
            //checks the item for RV
            delegateAdapter.updateItems(it)

        }
    }

    /**
     * Sends the flipped favorite flag. Every row with the returned event ID is updated, since
     * several schedule rows can share one event.
     */
    private fun setFavoriteActivity(eventID: Int, isFavorite: Boolean) {
        appService.setUserFavoriteActivity(user!!.appUserId, eventID, !isFavorite)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe({ response ->
                delegateAdapter.filter { (it as ScheduleDisplayableItem).eventID == response[0].ID.toInt() }
                    .forEach {
                        (it as ScheduleDisplayableItem).isFavorite = response[0].Value == "True"
                        // The Favorite payload lets the row rebind only its favorite state.
                        delegateAdapter.notifyItemChanged(
                            delegateAdapter.indexOf(it),
                            ScheduleDisplayableItem.ScheduleItemPayload.Favorite
                        )

                        // The toast and vibration run once per matching row, so an event with two
                        // rows toasts twice.
                        if (response[0].Value == "True") {
                            Toast.makeText(context, "Added to favorites.", Toast.LENGTH_SHORT).show()
                            vibrate()
                        } else {
                            Toast.makeText(context, "Removed from favorites.", Toast.LENGTH_SHORT).show()
                        }
                    }
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
            }).addTo(disposable)
    }

    /**
     * The class date is read as epoch milliseconds from the digits of scheduleDate. It is
     * formatted as MM/dd/yyyy in the device's default time zone, and a missing date becomes the
     * epoch day.
     */
    private fun registerForEvent(
        itemIndex : Int,
        schedule: ScheduleResultItem
    ){
        val date = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(
            Date(schedule.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0)
        )

        appService.registerForEvent(user!!.appUserId, schedule.eventID ?: 0, date)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe({ response ->
                if(response[0].waitlistNumber != 0 ){
                    (activity as MainActivity).showDialogFragment(
                        ScheduleWaitlistPopup.getInstance(schedule,response[0].waitlistNumber ?: 0))
                }else {
                    (delegateAdapter.firstOrNull { (it as ScheduleDisplayableItem).index == itemIndex } as? ScheduleDisplayableItem)?.apply {
                        // A nonzero waitlistNumber sends control to the waitlist popup and leaves
                        // the row untouched. Otherwise the row counts as registered only when the
                        // message is exactly "Registered".
                        isRegistered = response[0].message == "Registered"
                        delegateAdapter.notifyItemChanged(
                            delegateAdapter.indexOf(this),
                            ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
                        )
                    }
                    (activity as? MainActivity)?.let {
                        ScheduleRegisteredPopup.getInstance(
                            schedule
                        ).show(
                            it.supportFragmentManager,
                            "BottomSheetDialog"
                        )
                    } ?: Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
                }
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
                // Failures are logged and the row keeps its current state.
                Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show()
            }).addTo(disposable)
    }

    /**
     * Called through the "unregisteredKey" fragment result. The row is matched by the scheduleID
     * the server returns, not by the one sent.
     */
    fun unregisterFromEvent(schedule: ScheduleResultItem){
        appService.unregisterFromSchedule(schedule.scheduleID ?: 0, user!!.appUserId)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe({ response ->
                //update state
                (delegateAdapter.firstOrNull {
                    (it as ScheduleDisplayableItem).scheduleID == response[0].scheduleID?.toInt()
                } as? ScheduleDisplayableItem
                )?.apply {
                    // Any message other than "Registered" marks the row unregistered.
                    isRegistered = response[0].message == "Registered"
                    // A waitlist place moves down by one, for example 3 to 2, and one already at 0
                    // stays there.
                    if (waitlistPlace != 0) {
                        this.waitlistPlace =
                            waitlistPlace - 1
                    }
                    delegateAdapter.notifyItemChanged(
                        delegateAdapter.indexOf(this),
                        ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
                    )
                }

            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
                Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show()
            }).addTo(disposable)

    }
    /**
     * Vibrates for 400 ms, using VibrationEffect on API 26 and later and the older duration
     * overload below that.
     */
    private fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrate for 400 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(400)
        }
    }

    /**
     * Matches by ScheduleResultItem equality and returns -1 when no entry is equal.
     */
    private fun findItemsIndex(registerTo: ScheduleResultItem):Int{
        return remoteScheduleList.indexOf(registerTo)
    }

    /**
     * Applies the result of a completed registration: the row with this scheduleID becomes
     * registered, and its waitlist place is set to the position passed in.
     */
    private fun updateSchedulesStateAfterRegistration(scheduleID:Int,position:Int){
        (delegateAdapter.firstOrNull { (it as ScheduleDisplayableItem).scheduleID == scheduleID } as? ScheduleDisplayableItem)?.apply {
            isRegistered = true
            waitlistPlace = position
            delegateAdapter.notifyItemChanged(
                delegateAdapter.indexOf(this),
                ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
            )
        }

    }
}
