// Stand-in for the gym network's backend (not available here): a small HTTP server on this machine that
// serves AppService's calls from a JSON data file (its format is in the README) and keeps the members'
// registrations, waitlists and favourites in memory.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar

class Backend(file: File) {

    private class Member(val username: String, val password: String, val appUserId: Int, val favoriteOrganizationID: Int, val memberNumber: String)
    private class Organization(val organizationID: Int, val organizationName: String, val networkId: Int)
    private class Class(
        val scheduleID: Int, val eventID: Int, val organizationID: Int, val departmentID: Int, val day: Int, val time: String,
        val duration: String, val eventName: String, val studioName: String, val instructors: List<String>,
        val maximumSignUp: Int, val taken: Int, val waitlisted: Int, val isCycle: Boolean, val registrationOpen: Boolean,
        val checkInOpen: Boolean
    )
    private class Data(val members: List<Member>, val organizations: List<Organization>, val classes: List<Class>)

    private val gson = Gson()
    private val data = gson.fromJson(file.readText(), Data::class.java)
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    /** Who holds each class's places and waitlist, by scheduleID; 0 stands for a member not in the data file. */
    private val registered = data.classes.associate { it.scheduleID to MutableList(it.taken) { 0 } }
    private val waitlists = data.classes.associate { it.scheduleID to MutableList(it.waitlisted) { 0 } }
    /** appUserId to eventID. */
    private val favorites = mutableSetOf<Pair<Int, Int>>()

    fun start(host: String, port: Int): HttpServer = HttpServer.create(InetSocketAddress(host, port), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = try {
                synchronized(this@Backend) { answer(exchange.requestURI.path.trim('/'), params(exchange)) }
            } catch (e: RuntimeException) {
                400 to mapOf("message" to e.toString())
            }
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun params(exchange: HttpExchange) =
        ((exchange.requestURI.rawQuery ?: "") + "&" + exchange.requestBody.readBytes().decodeToString())
            .split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun answer(call: String, params: Map<String, String>): Pair<Int, Any> {
        fun int(name: String) = params.getValue(name).toInt()
        return when (call) {
            "login" -> data.members.find { it.username == params["username"] && it.password == params["password"] }
                ?.let { 200 to mapOf("appUserId" to it.appUserId, "favoriteOrganizationID" to it.favoriteOrganizationID, "memberNumber" to it.memberNumber) }
                ?: (401 to mapOf("message" to "Wrong username or password"))
            "organizations" -> 200 to data.organizations.filter { it.networkId == int("networkId") }
                .map { mapOf("organizationID" to it.organizationID, "organizationName" to it.organizationName) }
            "schedule" -> {
                val range = dateFormat.parse(params["startDate"]).time until dateFormat.parse(params["endDate"]).time
                200 to mapOf("ScheduleResultList" to data.classes.filter {
                    it.organizationID == int("organizationID") && it.departmentID == int("departmentID") && start(it).timeInMillis in range
                }.map { item(it, int("appUserID")) })
            }
            "favorite" -> {
                val favorite = (int("appUserId") to int("eventID")).also {
                    if (params["isFavorite"] == "true") favorites.add(it) else favorites.remove(it)
                } in favorites
                200 to listOf(mapOf("ID" to int("eventID"), "Value" to if (favorite) "True" else "False"))
            }
            "register" -> {
                val schedule = data.classes.single { it.eventID == int("eventID") && dateFormat.format(start(it).time) == params["date"] }
                if (!schedule.registrationOpen) return 409 to mapOf("message" to "Registration is closed")
                val places = registered.getValue(schedule.scheduleID)
                val waitlist = waitlists.getValue(schedule.scheduleID)
                if (places.size < schedule.maximumSignUp) {
                    places.add(int("appUserId"))
                    200 to listOf(mapOf("waitlistNumber" to 0, "message" to "Registered"))
                } else {
                    waitlist.add(int("appUserId"))
                    200 to listOf(mapOf("waitlistNumber" to waitlist.size, "message" to "Waitlisted"))
                }
            }
            "unregister" -> {
                registered.getValue(int("scheduleID")).remove(int("appUserId")) || waitlists.getValue(int("scheduleID")).remove(int("appUserId"))
                200 to listOf(mapOf("scheduleID" to int("scheduleID"), "message" to "Unregistered"))
            }
            else -> 404 to mapOf("message" to "No such call")
        }
    }

    /** The class's start: today plus its day offset, at its time ("HH:mm"). */
    private fun start(schedule: Class) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, schedule.day)
        set(Calendar.HOUR_OF_DAY, schedule.time.substringBefore(":").toInt())
        set(Calendar.MINUTE, schedule.time.substringAfter(":").toInt())
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun item(schedule: Class, appUserId: Int): Map<String, Any> {
        val places = registered.getValue(schedule.scheduleID)
        val waitlist = waitlists.getValue(schedule.scheduleID)
        val waitlistPlace = waitlist.indexOf(appUserId) + 1
        val start = start(schedule)
        return mapOf(
            "eventID" to schedule.eventID,
            "scheduleID" to schedule.scheduleID,
            "scheduleDate" to "/Date(${start.timeInMillis})/",
            "localTime" to SimpleDateFormat("h:mm a").format(start.time),
            "duration" to schedule.duration,
            "isFavorite" to ((appUserId to schedule.eventID) in favorites),
            "eventName" to schedule.eventName,
            "studioName" to schedule.studioName,
            "instructorNameArray" to schedule.instructors,
            "registrationOpen" to schedule.registrationOpen,
            "isRegistered" to (appUserId in places || waitlistPlace > 0),
            "checkInOpen" to schedule.checkInOpen,
            "isCycle" to schedule.isCycle,
            "maximumSignUp" to schedule.maximumSignUp,
            "scheduleRegisterCount" to places.size,
            // the member's own place while waitlisted, else the waitlist's length
            "scheduleWaitListCount" to if (waitlistPlace > 0) waitlistPlace else waitlist.size,
            "waitingListID" to if (waitlistPlace > 0) schedule.scheduleID else 0
        )
    }
}
