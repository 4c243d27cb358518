/*
 * Gives an AndroidViewModel its own coroutine scope on the main dispatcher, plus a SingleLiveEvent
 * that holds HttpException values.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.valsavik.flypx.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import retrofit2.HttpException
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel whose coroutines run on Main and are all cancelled when the ViewModel is cleared.
 */
open class BaseCoroutineViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    /**
     * Created on first access, so a ViewModel that never touches it allocates none.
     */
    val httpError: SingleLiveEvent<HttpException> by lazy { SingleLiveEvent<HttpException>() }
    override fun onCleared() {
        super.onCleared()
        // Once the job is cancelled, any coroutine launched in this scope is cancelled at once.
        job.cancel()
    }
}
