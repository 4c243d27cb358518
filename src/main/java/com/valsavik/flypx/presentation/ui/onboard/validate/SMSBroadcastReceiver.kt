/*
 * Listens for SMS Retriever results and takes the SMS text from successful ones. parseCode pulls a
 * digit code out of that text. A found code is sent as a new broadcast with SMSCODE_ACTION,
 * limited to this app's package, carrying the code in the SMSCODE_CODE extra.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * BroadcastReceiver to wait for SMS messages. Handles Intents with
 * SmsRetriever.SMS_RETRIEVED_ACTION and rebroadcasts the parsed code.
 */
class SMSBroadcastReceiver: BroadcastReceiver() {
    companion object{
        const val SMSCODE_ACTION = "flyp.code.action"
        const val SMSCODE_CODE = "flyp.code"

        /**
         * MULTILINE makes $ match at each line end, so the first 3 to 6 digit run ending a line
         * wins. For example, "Code 123456\nThanks" gives "123456", and "Code 12" gives null. A
         * longer run such as "1234567" gives its last six digits, "234567".
         */
        fun parseCode(message: String): String? {
            return "[0-9]{3,6}$".toRegex(RegexOption.MULTILINE)
                .find(message)?.value
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent?.action) return
        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        // A missing status throws here, and non-SUCCESS codes such as a timeout produce no
        // broadcast.
        when (status!!.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                //Get SMS message contents
                val message = extras!![SmsRetriever.EXTRA_SMS_MESSAGE] as String
                val code = parseCode(message)
                if (code != null){
                    val smsIntent = Intent()
                    smsIntent.action = SMSCODE_ACTION
                    // Restricting the package keeps the code from reaching other apps.
                    smsIntent.setPackage(context.packageName)
                    smsIntent.putExtra(SMSCODE_CODE, code)
                    context.sendBroadcast(smsIntent)
                }
            }
        }
    }
}
