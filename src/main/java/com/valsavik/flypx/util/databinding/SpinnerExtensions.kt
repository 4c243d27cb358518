/*
 * Spinner helpers for data binding fill a spinner with country or language adapters, select an
 * item by value, read the selection back and attach selection listeners. The spinner's tag holds
 * the position last chosen through setSpinnerValue. Both listener installers compare each
 * selection against that tag, so a programmatic selection is not reported back as a user change.
 * Entries must be set before a value, because selecting looks the value up in the current adapter.
 */
package com.valsavik.flypx.util.databinding

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.databinding.InverseBindingListener

import com.valsavik.flypx.db.models.Country
import com.valsavik.flypx.db.models.Language
import com.valsavik.flypx.presentation.ui.onboard.setup.CountryAdapter
import com.valsavik.flypx.presentation.ui.onboard.setup.LanguageAdapter

object SpinnerExtensions {

    /**
     * Fills the spinner with the given countries.
     */
    fun Spinner.setSpinnerEntries(entries: List<Country>?) {
        entries?.let {
            val context = this.context
            // A new adapter is built on every call, so assigning it replaces any earlier list
            // rather than adding to it.
            val adapter = CountryAdapter(context, android.R.layout.simple_spinner_item)
            adapter.addAll(it)
            this.adapter = adapter
        }
    }

    fun Spinner.setLanguageEntries(entries: List<Language>?) {
        entries?.let {
            val context = this.context
            val adapter = LanguageAdapter(context, android.R.layout.simple_spinner_item)
            adapter.addAll(it)
            this.adapter = adapter
        }
    }

    /**
     * Selects the item matching [newValue] and remembers its position in the tag.
     */
    fun Spinner.setSpinnerValue(newValue: Any?) {
        if (adapter != null) {
            // The cast is unchecked, and the lookup uses the adapter's getPosition, which gives -1
            // when no item equals newValue.
            val adapter = adapter as ArrayAdapter<Any>
            val position = adapter.getPosition(newValue)
            setSelection(position, false)
            // For example, a value found at position 2 stores tag 2, so the following
            // onItemSelected for position 2 is skipped by the listeners.
            tag = position
        }
    }

    fun Spinner.getSpinnerValue(): Any? {
        return selectedItem
    }

    /**
     * Installing this replaces any listener set by setSpinnerItemSelectedListener, since a spinner
     * holds only one item-selected listener.
     */
    fun Spinner.setSpinnerInverseBindingListener(listener: InverseBindingListener?) {
        if (listener == null) {
            this.onItemSelectedListener = null
        } else {
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Check this is not the previous selected position
                    if (tag != position) {
                        listener.onChange()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Method required by the interface but not useful for our case
                }
            }
        }
    }

    fun Spinner.setSpinnerItemSelectedListener(listener: ItemSelectedListener?) {
        if (listener == null) {
            this.onItemSelectedListener = null
        } else {
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Check this is not the previous selected position
                    if (tag != position) {
                        listener.onItemSelected(parent.getItemAtPosition(position))
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    // Method required by the interface but not useful for our case
                }
            }
        }

    }

    interface ItemSelectedListener {
        fun onItemSelected(item: Any)
    }
}
