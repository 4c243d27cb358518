/*
 * Declares data binding adapters that let layouts set a Spinner's country or language list, its
 * selected value and a selection callback, each forwarding to the helpers in SpinnerExtensions.
 * Null lists are ignored, so the spinner keeps its current adapter.
 */
package com.valsavik.flypx.util.databinding

import android.widget.Spinner

import androidx.databinding.BindingAdapter

import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language
import com.valsavik.flypx.util.databinding.SpinnerExtensions.ItemSelectedListener
import com.valsavik.flypx.util.databinding.SpinnerExtensions.setLanguageEntries
import com.valsavik.flypx.util.databinding.SpinnerExtensions.setSpinnerEntries
import com.valsavik.flypx.util.databinding.SpinnerExtensions.setSpinnerItemSelectedListener
import com.valsavik.flypx.util.databinding.SpinnerExtensions.setSpinnerValue

@BindingAdapter("countries")
fun Spinner.setCountries(entries: List<Country>?) {
    entries?.let {
        setSpinnerEntries(it)
    }
}

@BindingAdapter("languages")
fun Spinner.setLanguages(entries: List<Language>?) {
    entries?.let {
        setLanguageEntries(it)
    }
}

/**
 * Selects something only once an adapter exists, so the list attribute must be applied before this
 * value takes effect.
 */
@BindingAdapter("newValue")
fun Spinner.setNewValue(newValue: Any?) {
    setSpinnerValue(newValue)
}

@BindingAdapter("onItemSelected")
fun Spinner.setItemSelectedListener(itemSelectedListener: ItemSelectedListener?) {
    setSpinnerItemSelectedListener(itemSelectedListener)
}
