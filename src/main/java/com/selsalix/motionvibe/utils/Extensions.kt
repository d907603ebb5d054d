package com.selsalix.motionvibe.utils

import androidx.fragment.app.DialogFragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.ui.ProgressInterface
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

/** Works on io, answers on the main thread, and shows the progress meanwhile. */
fun <T> Single<T>.attachProgressInterface(progress: ProgressInterface): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { progress.showProgress() }
        .doFinally { progress.hideProgress() }

/** The day's name and its day of month, e.g. "Monday" to "7". */
fun Date.getDaysFirstLetterAndNumber(): Pair<String, String> =
    SimpleDateFormat("EEEE").format(this) to SimpleDateFormat("d").format(this)

fun MainActivity.showDialogFragment(dialog: DialogFragment) =
    dialog.show(supportFragmentManager, dialog.javaClass.simpleName)
