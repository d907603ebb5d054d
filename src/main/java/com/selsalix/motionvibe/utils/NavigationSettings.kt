package com.selsalix.motionvibe.utils

/**
 * How a screen sets the action bar: title (null keeps it), up icon and colours. bottomNavigationItem -1
 * means the screen has no bottom-navigation item, so the bar is hidden.
 */
data class NavigationSettings(
    val title: String?,
    val upIcon: Int,
    val titleColor: Int,
    val upIconColor: Int,
    val bottomNavigationItem: Int
)
