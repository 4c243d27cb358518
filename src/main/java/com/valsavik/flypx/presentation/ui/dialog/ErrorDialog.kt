package com.valsavik.flypx.presentation.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.valsavik.flypx.R
import com.valsavik.flypx.api.response.LinqError
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * The HTTP error body is parsed as a LinqError for the title and message. A missing, empty or
 * unreadable body falls back to the fixed "Error" and "Generic" pair.
 */
fun Context.showErrorDialog(
    e: HttpException,
    positive: (() -> Unit)? = null
) {
    // readText consumes the body stream, so it is read once here and only the resulting string is
    // used below.
    val errorBody = e.response()?.errorBody()?.byteStream()?.bufferedReader()?.readText()
    val moshi by lazy { Moshi.Builder().build() }
    val errorAdapter by lazy { moshi.adapter(LinqError::class.java) }

    val errorBodyFormatted = if (errorBody.isNullOrEmpty()) {
        LinqError("Error", "Generic")
    } else {
        runCatching { errorAdapter.fromJson(errorBody) }.getOrNull() ?: LinqError("Error", "Generic")
    }
    // Only this variant applies R.style.ErrorDialog; the plain-text variant uses the default
    // dialog theme.
    AlertDialog.Builder(this, R.style.ErrorDialog)
        .setTitle(errorBodyFormatted.error)
        .setMessage(errorBodyFormatted.message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            positive?.invoke()
        }
        .show()
}

fun Context.showErrorDialog(
    title: String? = null,
    description: String,
    positive: (() -> Unit)? = null
) {
    val errorBodyFormatted = LinqError(title, description)
    AlertDialog.Builder(this)
        .setTitle(errorBodyFormatted.error)
        .setMessage(errorBodyFormatted.message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            positive?.invoke()
        }
        .show()
}


/**
 * An HttpException is routed to the body-parsing variant. Any other exception shows its localized
 * message, or "Generic" when it has none, with no title.
 */
fun Context.showErrorDialog(
    e: Exception,
    positive: (() -> Unit)? = null
) {
    if (e is HttpException) showErrorDialog(
        e = e,
        positive = positive
    )
    else showErrorDialog(
        description = if (!e.localizedMessage.isNullOrEmpty()) e.localizedMessage else "Generic",
        positive = positive
    )
}
