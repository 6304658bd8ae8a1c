/*
 * Single callback telling the screen that its list data changed.
 */
package com.belsanix.filminfo.iviews

interface NewStarFragmentView {
    fun notifyDataChanged()
}
