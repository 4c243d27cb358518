package com.valsavik.flypx.util.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valsavik.flypx.util.d

class ForegroundLifecycle : LifecycleObserver {

    /**
     * Starts true: a process started by a push has no activity yet, so it counts as background
     * until the first ON_START arrives.
     */
    var background: Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        d(this, "LINQApp stop")
        // Stays true until the next ON_START.
        background = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        d(this, "LINQApp start")
        background = false
    }
}
