/*
 * Bridges a Play services Task to a Deferred that completes with the task's result or fails with
 * its exception. Cancelling the Deferred has no effect on the task.
 */
package com.valsavik.flypx.util

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

fun <T> Task<T>.asDeferred(): Deferred<T> {
    val deferred = CompletableDeferred<T>()
    addOnSuccessListener { deferred.complete(it) }
    addOnFailureListener { deferred.completeExceptionally(it) }
    return deferred
}
