/*
 * start() registers this observer on the SMS content URI and posts a timeout on the main looper.
 * Each change notification then queries for a sent message to phoneNumber dated no earlier than
 * startTime. The first match or the timeout runs finish. Its finished flag lets only the first
 * call cancel the timeout, unregister the observer and notify the listener, so the listener hears
 * at most one result.
 */
package com.valsavik.flypx.presentation.ui.onboard.setup

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Telephony

/**
 * Watches the SMS store for a message sent to phoneNumber after start(). The context, if it is an
 * SmsSendListener, hears onSmsSendEvent(true) when one appears, or onSmsSendEvent(false) after
 * timeout milliseconds.
 */
class SmsSendObserver(
    context: Context,
    private val phoneNumber: String,
    private val timeout: Long
) : ContentObserver(Handler(Looper.getMainLooper())) {

    interface SmsSendListener {
        fun onSmsSendEvent(sent: Boolean)
    }

    private val resolver = context.contentResolver
    private val listener = context as? SmsSendListener
    private val handler = Handler(Looper.getMainLooper())
    private val onTimeout = Runnable { finish(false) }
    /**
     * Wall-clock milliseconds, compared with the DATE column, so sent messages stored before
     * start() don't match.
     */
    private var startTime = 0L
    private var finished = false

    fun start() {
        startTime = System.currentTimeMillis()
        // Passing true also reports changes to URIs below the SMS content URI, such as single
        // message rows.
        resolver.registerContentObserver(Telephony.Sms.CONTENT_URI, true, this)
        handler.postDelayed(onTimeout, timeout)
    }

    override fun onChange(selfChange: Boolean) {
        if (finished) return
        resolver.query(
            Telephony.Sms.CONTENT_URI,
            arrayOf(Telephony.Sms._ID),
            "${Telephony.Sms.ADDRESS} = ? AND ${Telephony.Sms.TYPE} = ? AND ${Telephony.Sms.DATE} >= ?",
            arrayOf(phoneNumber, Telephony.Sms.MESSAGE_TYPE_SENT.toString(), startTime.toString()),
            null
        )?.use { if (it.count > 0) finish(true) }
    }

    private fun finish(sent: Boolean) {
        if (finished) return
        finished = true
        handler.removeCallbacks(onTimeout)
        resolver.unregisterContentObserver(this)
        listener?.onSmsSendEvent(sent)
    }
}
