/*
 * Screen contract whose single callback receives a search keyword.
 */
package com.belsanix.filminfo.iviews

interface HomeView {
    fun search(keyword: String)
}
