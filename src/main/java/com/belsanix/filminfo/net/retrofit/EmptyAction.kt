/*
 * Shared no-op Action0 for places that require a callback.
 */
package com.belsanix.filminfo.net.retrofit

import rx.functions.Action0

internal object EmptyAction : Action0 {

    override fun call() {
        // ignore
    }
}
