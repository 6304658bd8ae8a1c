/*
 * Adds nothing beyond the error callback inherited from IView.
 */
package com.belsanix.filminfo.iviews

interface IntroView : IView
