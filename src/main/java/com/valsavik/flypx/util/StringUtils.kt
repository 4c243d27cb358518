/*
 * Extension helpers that turn UTC timestamp strings into local display text, normalize and
 * validate phone numbers with libphonenumber and Android's PhoneNumberUtils, and expose EditText
 * edits as a Flow or a callback. The date helpers share one flow: parse "yyyy-MM-dd'T'HH:mm:ss" as
 * UTC, then format in the device's default zone, showing only a short time when the instant falls
 * on the local today. Phone helpers without a leading "+" resolve the number against the default
 * locale's country.
 */
package com.valsavik.flypx.util

import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.telephony.PhoneNumberUtils
import android.widget.EditText

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Produces UTC text with a literal Z suffix; a fresh SimpleDateFormat per call keeps the
 * non-thread-safe formatter unshared.
 */
fun Date.zFormat(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(this)
}

/**
 * Non-today instants render as day number plus abbreviated month, with no year or time.
 */
fun String.toDateTimeString(): String {
    // dates from today show only the time
    val stringFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    stringFormat.timeZone = TimeZone.getTimeZone("UTC")
    // Input lacking a zone suffix is read as UTC; text that does not match throws ParseException,
    // and extra trailing characters are ignored.
    val date = stringFormat.parse(this)
    // isToday compares against the current day in the default zone, so a late-UTC instant can land
    // on a different local day.
    return if (DateUtils.isToday(date.time)) {
        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    } else {
        val dateFormat = SimpleDateFormat("d MMM")
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    }
}

/**
 * Same flow as toDateTimeString, but older instants show the full local year-month-day.
 */
fun String.toDateTimeStringYYYYMMDD(): String {
    // dates from today show only the time
    val stringFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    stringFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date = stringFormat.parse(this)
    return if (DateUtils.isToday(date.time)) {
        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    } else {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    }
}

/**
 * Same flow, but older instants keep the local 24-hour time after the day and month.
 */
fun String.toLongDateTimeString(): String {
    // dates from today show only the time
    val stringFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    stringFormat.timeZone = TimeZone.getTimeZone("UTC")
    val date = stringFormat.parse(this)
    return if (DateUtils.isToday(date.time)) {
        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    } else {
        val dateFormat = SimpleDateFormat("d MMM, HH:mm")
        dateFormat.timeZone = TimeZone.getDefault()
        dateFormat.format(date)
    }
}

/**
 * DateFormat.parse(String) throws on unparseable input rather than returning null.
 */
fun String.toDate(): Date? {
    val stringFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    stringFormat.timeZone = TimeZone.getTimeZone("UTC")
    return stringFormat.parse(this)
}

/**
 * Parse errors and numbers libphonenumber rejects both give null.
 */
fun String.toE164(): String? {
    return try {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val phoneNumber = phoneUtil.parse(this, Locale.getDefault().country)
        if (phoneUtil.isValidNumber(phoneNumber)) {
            phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Keeps only ASCII 0-9, so "+91 98-76" becomes "919876".
 */
fun String.digitsOnly() = this.replace(Regex("[^0-9]"), "")
fun String.isNumber(): Boolean {
    if (this.isEmpty()) return false
    // isDigit also accepts non-ASCII Unicode digits, unlike digitsOnly; empty text returns false.
    return this.all { character: Char -> character.isDigit() }
}

fun String.toRawNumber(): String? {
    // Android returns null when the number cannot be put into E.164 for that country.
    return PhoneNumberUtils.formatNumberToE164(this, Locale.getDefault().country)
}

fun String.toNational(): String? {
    val phoneUtil = PhoneNumberUtil.getInstance()
    // Without the try/catch that toE164 has, a parse failure propagates as NumberParseException.
    val phoneNumber = phoneUtil.parse(this, Locale.getDefault().country)
    return if (phoneUtil.isValidNumber(phoneNumber)) {
        phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    } else {
        null
    }
}

fun String.isValidPhone(region: String): Boolean {
    return try {
        // Numbers must carry an explicit "+" country code; they are then checked against the given
        // region.
        if (!this.startsWith("+")) {
            false
        } else {
            val phoneNumber = PhoneNumberUtil.getInstance().parse(this, region)
            PhoneNumberUtil.getInstance().isValidNumberForRegion(phoneNumber, region)
        }
    } catch (e: Exception) {
        false
    }
}

/**
 * Optional +91 with optional hyphen or space, optional 0, optional 91, then 7, 8 or 9 and nine
 * more digits; anchors make find() a whole-string match, so "+91 9876543210" matches and
 * "6876543210" does not.
 */
const val REG = "^(\\+91[\\-\\s]?)?[0]?(91)?[789]\\d{9}$"
var PATTERN: Pattern = Pattern.compile(REG)

fun CharSequence.isPhoneNumber(): Boolean {
    return PATTERN.matcher(this).find()
}

const val REG1 = "^(\\+91[\\-\\s]?)?[0]?(91)?[789]\\d{9}$"
var PATTERN1: Pattern = Pattern.compile(REG1)

/**
 * Runs the same anchored match as isPhoneNumber through PATTERN1 and returns only whether it
 * matched.
 */
fun CharSequence.stripNumber(): Boolean {
    return PATTERN1.matcher(this).find()
}

/**
 * Emits the current text first, then each change; trySend drops values when the channel buffer is
 * full.
 */
fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow<CharSequence?> {
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(listener)
        // Keeps the producer alive until the collector cancels, then detaches the watcher.
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}

/**
 * Each completed edit passes the text to callback; the watcher is never removed.
 */
private fun EditText.textChangesAfterTextChanged(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            callback(editable.toString())
        }
    })
}
