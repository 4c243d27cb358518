package com.valsavik.flypx.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Places a phone call to number; needs the CALL_PHONE permission. */
fun Context.call(number: String) {
    startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
}

@JvmName("callNumber")
fun call(ctx: Context, number: String) = ctx.call(number)
