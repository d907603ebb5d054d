/*
 * Declares the backend endpoints as Retrofit calls, each returning an RxJava2 Single that sends
 * its request only when subscribed.
 */
package com.selsalix.motionvibe.api

import com.selsalix.motionvibe.api.model.FavoriteResponse
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.RegisterResponse
import com.selsalix.motionvibe.api.model.ScheduleResult
import com.selsalix.motionvibe.api.model.UnregisterResponse
import com.selsalix.motionvibe.api.model.User
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's calls. Dates travel as "MM/dd/yyyy".
 */
interface AppService {

    /**
     * Form-encoded POST; the JSON reply becomes the User that MainActivity stores.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("username") username: String, @Field("password") password: String): Single<User>

    @GET("organizations")
    fun getOrganizations(@Query("networkId") networkId: Int): Single<List<Organization>>

    /**
     * GET with all six values as query parameters; the body is parsed into ScheduleResult, whose
     * list may be null.
     */
    @GET("schedule")
    fun getDepartmentScheduleList(
        @Query("organizationID") organizationID: Int,
        @Query("appUserID") appUserID: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("departmentID") departmentID: Int,
        @Query("departmentNCID") departmentNCID: Int
    ): Single<ScheduleResult>

    /**
     * isFavorite carries the state being requested, and the reply lists FavoriteResponse entries.
     */
    @FormUrlEncoded
    @POST("favorite")
    fun setUserFavoriteActivity(
        @Field("appUserId") appUserId: Int,
        @Field("eventID") eventID: Int,
        @Field("isFavorite") isFavorite: Boolean
    ): Single<List<FavoriteResponse>>

    /**
     * Registers by event and date rather than by schedule; the reply says whether a place or a
     * waitlist position was given.
     */
    @FormUrlEncoded
    @POST("register")
    fun registerForEvent(
        @Field("appUserId") appUserId: Int,
        @Field("eventID") eventID: Int,
        @Field("date") date: String
    ): Single<List<RegisterResponse>>

    /**
     * Unregistering goes by scheduleID, unlike registering, which goes by eventID and date.
     */
    @FormUrlEncoded
    @POST("unregister")
    fun unregisterFromSchedule(
        @Field("scheduleID") scheduleID: Int,
        @Field("appUserId") appUserId: Int
    ): Single<List<UnregisterResponse>>
}
