package com.belsanix.filminfo.utils

import java.util.concurrent.Executors

private val IO_EXECUTOR = Executors.newSingleThreadExecutor()

/**
 * Runs f on the shared background thread.
 */
fun ioThread(f: () -> Unit) {
    IO_EXECUTOR.execute(f)
}
