/*
 * Lets background calls show and hide a busy indicator around their work.
 */
package com.selsalix.motionvibe.ui

interface ProgressInterface {
    fun showProgress()
    fun hideProgress()
}
