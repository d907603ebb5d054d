/*
 * Holds the services every screen shares, reached by casting the application to App: the backend
 * client and one Analytics instance.
 */
package com.selsalix.motionvibe

import android.app.Application
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.utils.Analytics
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class App : Application() {

    /**
     * Built on first access, then reused; calls return RxJava2 Singles whose JSON bodies Gson
     * parses, sent to the build's BASE_URL.
     */
    val appService: AppService by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppService::class.java)
    }

    val analytics = Analytics()
}
