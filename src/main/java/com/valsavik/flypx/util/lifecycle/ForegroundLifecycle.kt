package com.valsavik.flypx.util.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valsavik.flypx.util.d

class ForegroundLifecycle : LifecycleObserver {

    /**
     * Starts false, so the app counts as foreground until the first ON_STOP arrives.
     */
    var background: Boolean = false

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
