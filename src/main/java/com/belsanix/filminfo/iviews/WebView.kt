/*
 * Has no members, and shares its simple name with android.webkit.WebView.
 */
package com.belsanix.filminfo.iviews

interface WebView
