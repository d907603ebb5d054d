/*
 * Persists the signed-in member as one JSON string in private SharedPreferences.
 */
package com.selsalix.motionvibe.api.model

import android.content.Context
import com.google.gson.Gson

/** The signed-in member, stored by the sign-in. */
data class User(val appUserId: Int, val favoriteOrganizationID: Int, val memberNumber: String?) {

    companion object {
        /**
         * Serves both as the preferences file name and as the entry key.
         */
        private const val KEY = "user"

        /**
         * Null when no JSON is stored under the key.
         */
        fun get(context: Context): User? =
            context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getString(KEY, null)
                ?.let { Gson().fromJson(it, User::class.java) }
    }

    fun save(context: Context) =
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putString(KEY, Gson().toJson(this)).apply()
}
