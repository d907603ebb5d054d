/*
 * Gives each screen its common setup: the view comes from layoutId, and every resume reapplies the
 * activity's bars and reports the screen. Subclasses reach the backend and analytics through the
 * application and keep their subscriptions in disposable.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.App
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.utils.NavigationSettings
import io.reactivex.disposables.CompositeDisposable

/**
 * A screen of MainActivity: inflates layoutId, sets the action bar and the bottom navigation from
 * navigationSettings and calls trackAnalytics when shown.
 */
abstract class BaseFragment : Fragment() {

    abstract val navigationSettings: NavigationSettings
    abstract val layoutId: Int
    abstract fun trackAnalytics()

    /**
     * Evaluated on each access; requireActivity throws when the fragment is not attached.
     */
    protected val appService get() = (requireActivity().application as App).appService
    protected val analytics get() = (requireActivity().application as App).analytics
    protected val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNavigation(navigationSettings.bottomNavigationItem != -1)
        // Skipped when the activity has no action bar; the up icon is tinted with upIconColor
        // before it is set.
        requireActivity().actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), navigationSettings.upIcon)?.apply {
                setTint(ContextCompat.getColor(requireContext(), navigationSettings.upIconColor))
            })
        }
        navigationSettings.title?.let(::setToolbarTitle)
        // Runs on every resume, so returning to a screen logs it again.
        trackAnalytics()
    }

    fun setToolbarTitle(title: String) {
        // One span from 0 to the title's length paints the whole title in titleColor.
        requireActivity().actionBar?.title = SpannableString(title).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), navigationSettings.titleColor)), 0, length, 0)
        }
    }
}
