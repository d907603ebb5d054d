/*
 * Mirrors the schedule endpoint's JSON, field for field, as Gson parses it.
 */
package com.selsalix.motionvibe.api.model

import java.io.Serializable

/**
 * The list is null when the reply lacks it; every field of the item below is nullable too, since
 * Gson leaves absent JSON fields null whatever the Kotlin type says.
 */
data class ScheduleResult(val ScheduleResultList: List<ScheduleResultItem>?)

/**
 * One class of the schedule. scheduleDate and registrationDateLocal come as "/Date(<epoch ms>)/".
 * Serializable, as it travels in Bundles.
 */
data class ScheduleResultItem(
    val eventID: Int?,
    val scheduleID: Int?,
    val scheduleDate: String?,
    val localTime: String?,
    val duration: String?,
    val isFavorite: Boolean?,
    val eventName: String?,
    val studioName: String?,
    val instructorNameArray: List<String>?,
    val instructorPicsLiveArray: List<String>?,
    val registrationDateLocal: String?,
    val registrationOpen: Boolean?,
    val isRegistered: Boolean?,
    val checkInOpen: Boolean?,
    val isCheckedIn: Boolean?,
    val highDemand: Boolean?,
    val isCycle: Boolean?,
    val maximumSignUp: Int?,
    val scheduleRegisterCount: Int?,
    val scheduleWaitListCount: Int?,
    val waitingListID: Int?
) : Serializable
