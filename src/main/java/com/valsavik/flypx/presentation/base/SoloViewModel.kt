package com.valsavik.flypx.presentation.base

import androidx.lifecycle.MutableLiveData
import com.valsavik.flypx.event.ErrorMessage
import com.valsavik.flypx.event.Event
import com.valsavik.flypx.event.NavigationAction

/**
 * ViewModel that reports progress, navigation and errors to its screen as one-shot events.
 */
open class SoloViewModel : BaseViewModel() {
    val progress = MutableLiveData<Event<Boolean>>()
    val navigation = MutableLiveData<Event<NavigationAction>>()
    val error = MutableLiveData<Event<ErrorMessage>>()
}
