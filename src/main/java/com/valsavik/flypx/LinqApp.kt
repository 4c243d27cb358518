/*
 * Starts the app process: it plants a debug log tree, builds the Koin graph from getModules,
 * initializes WorkManager with a default configuration and attaches foregroundLifecycle to the
 * process lifecycle.
 */
package com.valsavik.flypx

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.valsavik.flypx.di.getModules
import com.valsavik.flypx.util.lifecycle.ForegroundLifecycle
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class LinqApp : Application() {

    /** Tells the push service whether the app is in the background. */
    val foregroundLifecycle = ForegroundLifecycle()

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@LinqApp)
            modules(getModules())
        }
        WorkManager.initialize(this, Configuration.Builder().build())
        // ProcessLifecycleOwner reports the process as a whole: a start when the first activity
        // starts and a stop shortly after the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundLifecycle)
    }
}
