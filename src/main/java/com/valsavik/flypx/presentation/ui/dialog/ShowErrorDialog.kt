package com.valsavik.flypx.presentation.ui.dialog

import android.content.Context

/**
 * Plain-function form of Context.showErrorDialog(e): a retrofit HttpException shows the LinqError in
 * its body, any other exception its message.
 */
fun showErrorDialog(context: Context, e: Exception, positive: (() -> Unit)? = null) =
    context.showErrorDialog(e, positive)
