package com.selsalix.motionvibe.api.model

/** Answer of setUserFavoriteActivity: the event's ID and its new state, "True" or "False". */
data class FavoriteResponse(val ID: String, val Value: String?)

/** Answer of registerForEvent: message "Registered" when placed (waitlistNumber 0), else the waitlist place. */
data class RegisterResponse(val waitlistNumber: Int?, val message: String?)

data class UnregisterResponse(val scheduleID: String?, val message: String?)
