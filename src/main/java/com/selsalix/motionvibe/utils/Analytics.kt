/*
 * Records each event only as an info log line tagged Analytics.
 */
package com.selsalix.motionvibe.utils

import android.util.Log

class Analytics {
    fun trackEvent(name: String) {
        Log.i("Analytics", name)
    }
}
