/*
 * Thin wrappers over Timber. The tag variants use the simple class name of the object passed, so
 * passing this tags the log with the caller's class.
 */
package com.valsavik.flypx.util

import timber.log.Timber

fun d(message: String) = Timber.d(message)

fun d(tag: Any, message: String) = Timber.tag(tag.javaClass.simpleName).d(message)

fun e(message: String, t: Throwable) = Timber.e(t, message)

fun e(tag: Any, message: String, t: Throwable) = Timber.tag(tag.javaClass.simpleName).e(t, message)
