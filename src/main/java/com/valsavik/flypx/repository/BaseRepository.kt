/*
 * Base class holding a LiveData stream of error messages.
 */
package com.valsavik.flypx.repository

import androidx.lifecycle.MutableLiveData

open class BaseRepository<in T> {
    val errors = MutableLiveData<String>()
}
