/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.belsanix.filminfo.iviews

interface InfoFragmentView
