/*
 * Gives bottom sheet and plain dialog fragments a coroutine scope on the main dispatcher that
 * lasts from onCreate to onDestroy, plus lazy navigation lookup and one-shot event observation.
 * Coroutines launched on the fragment use a Job created in onCreate and cancelled in onDestroy.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valsavik.flypx.event.Event
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class BaseBottomSheetFragment : BottomSheetDialogFragment(), CoroutineScope {

    /**
     * Replaced by a new Job on every onCreate, so reading coroutineContext before onCreate throws
     * because this lateinit field is still unset.
     */
    lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Resolved on first access, so it must be read only after the fragment is attached to a
     * navigation host.
     */
    val navController: NavController by lazy {
        NavHostFragment.findNavController(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in this scope.
        job.cancel()
    }

    /**
     * Runs the callback only for events whose content has not yet been taken, so a redelivered
     * LiveData value does not fire twice.
     */
    fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEventUnhandledContent: (T) -> Unit) {
        observe(owner, {
            it?.getContentIfNotHandled()?.let { value ->
                onEventUnhandledContent(value)
            }
        })
    }

    /** Dialog fragment whose coroutine scope lives from onCreate to onDestroy. */
    open class BaseDialogFragment : DialogFragment(), CoroutineScope {
        lateinit var job: Job
        override val coroutineContext: CoroutineContext
            get() = job + Dispatchers.Main
        val navController: NavController by lazy {
            NavHostFragment.findNavController(this)
        }
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Same lifecycle rule as the outer class: launch coroutines only after this line has
            // run.
            job = Job()
        }
        override fun onDestroy() {
            super.onDestroy()
            job.cancel()
        }
    }
}
