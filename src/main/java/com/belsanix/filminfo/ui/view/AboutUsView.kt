/*
 * Declares an empty view interface that adds no methods to its implementers.
 */
package com.belsanix.filminfo.ui.view

interface AboutUsView
