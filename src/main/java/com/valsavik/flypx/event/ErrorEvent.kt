/*
 * One-shot Event that carries an ErrorMessage, or builds one from a message and an exception.
 */
package com.valsavik.flypx.event

class ErrorEvent(val errorMessage: ErrorMessage) : Event<ErrorMessage>(errorMessage) {

    constructor(message: String?, error: Exception) : this(ErrorMessage(message, error))
}
