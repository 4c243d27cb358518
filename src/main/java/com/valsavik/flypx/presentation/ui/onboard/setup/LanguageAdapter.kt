package com.valsavik.flypx.presentation.ui.onboard.setup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valsavik.flypx.db.models.Language

class LanguageAdapter(context: Context, resource: Int) : ArrayAdapter<Language>(context, resource) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // This framework layout also uses text1, so bind works unchanged for the list and the
        // closed spinner.
        val view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        bind(view, position)
        return view
    }
/**
 * A recycled view already holds the text1 layout, so only its text is replaced.
 */
override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (convertView == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false)
            bind(view, position)
            return view
        }
        bind(convertView, position)
        return convertView
    }

    private fun bind(view: View, position: Int) {
        val item = getItem(position)?.name
        view.findViewById<TextView>(android.R.id.text1).text = item
    }
}
