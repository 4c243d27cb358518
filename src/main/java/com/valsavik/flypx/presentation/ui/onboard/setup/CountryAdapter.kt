package com.valsavik.flypx.presentation.ui.onboard.setup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Country

class CountryAdapter(context: Context, resource: Int) : ArrayAdapter<Country>(context, resource) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_spinner_country, parent, false)
        bind(view, position)
        return view
    }

    /**
     * The closed spinner uses simple_spinner_item, which has text1 only, so it shows just the
     * name; a recycled view is rebound in place.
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

    /**
     * text1 must exist in every layout passed here, or the non-null lookup throws. text2 is
     * optional: the dial code is shown only where the layout has it.
     */
    private fun bind(view: View, position: Int) {
        val item = getItem(position)?.name
        view.findViewById<TextView>(android.R.id.text1).text = item
        view.findViewById<TextView>(android.R.id.text2)?.text = getItem(position)?.dialCode
    }
}
