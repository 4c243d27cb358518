package com.valsavik.flypx.event

/**
 * An error to show: its message, falling back to the exception itself when there is none.
 */
class ErrorMessage(message: String?, val error: Exception) {

    constructor(error: Exception) : this(error.localizedMessage, error)

    val message: String = message ?: error.toString()
}
