/*
 * Two TextWatchers reformat card input as it is typed. Each keeps only the digits, rebuilds the
 * wanted shape, and writes the text back only when it differs from what is shown. Writing back
 * fires afterTextChanged again, so each watcher sets a formatting flag around its own rewrite, and
 * the nested call returns at once.
 */
package com.valsavik.flypx.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a card number as digits in groups of four: "4242424242" shows as "4242 4242 42". */
class FourDigitCardFormatWatcher : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        // chunked(4) leaves any remainder in a shorter last group. For example, nine digits give
        // groups of 4, 4 and 1.
        val formatted = s.toString().digitsOnly().chunked(4).joinToString(" ")
        // Once the text already has this shape, nothing is replaced. This is what ends the cycle
        // of rewrites.
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }
}

/** Keeps a card expiry as "MM/YY": "1225" shows as "12/25". */
class TwoDigitsCardTextWatcher(private val editText: EditText) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val digits = s.toString().digitsOnly().take(4)
        // Up to two digits are shown without a slash, so "1" and "12" stay as typed. The slash
        // appears with the third digit, and take(4) drops any digit past the fourth: "12259" shows
        // as "12/25".
        val formatted = if (digits.length > 2) digits.take(2) + "/" + digits.drop(2) else digits
        if (formatted != s.toString()) {
            formatting = true
            editText.setText(formatted)
            // setText replaces the whole text, so the cursor is put back at the end and the next
            // typed digit is appended.
            editText.setSelection(formatted.length)
            formatting = false
        }
    }
}
