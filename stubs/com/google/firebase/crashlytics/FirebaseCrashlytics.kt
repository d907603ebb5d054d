// Stand-in for Firebase Crashlytics (not served here): records an exception by logging it.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }

    fun recordException(throwable: Throwable) {
        Log.e("Crashlytics", "recorded exception", throwable)
    }
}
