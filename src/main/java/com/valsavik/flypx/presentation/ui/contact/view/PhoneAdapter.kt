/*
 * Shows a contact's phone numbers as list rows, each with its number and capitalized type, and
 * hands taps on a row's call, message and top-up icons to the PhoneClickListener given at
 * construction. The rows come from the items list kept by BaseAdapter.
 */
package com.valsavik.flypx.presentation.ui.contact.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.presentation.model.Phone

class PhoneAdapter(val listener: PhoneClickListener) : BaseAdapter<Phone>() {

    /**
     * Two rows count as the same item when their number strings match; the type is not compared.
     */
    override fun areItemsTheSame(old: Phone, new: Phone): Boolean {
        return old.phone == new.phone
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_contact_number, parent, false)
        return Holder(view)
    }

    /**
     * Views are looked up and click listeners replaced on every bind, so a recycled row always
     * acts on the Phone now at its position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val phone = items[position]
        holder.itemView.findViewById<TextView>(R.id.phone).text = phone.phone
        // capitalize upper-cases only the first character, e.g. "mobile" becomes "Mobile".
        holder.itemView.findViewById<TextView>(R.id.type).text = phone.type.capitalize()
        holder.itemView.findViewById<ImageView>(R.id.call).setOnClickListener {
            listener.onCall(phone)
        }
        holder.itemView.findViewById<ImageView>(R.id.message).setOnClickListener {
            listener.onMessage(phone)
        }
        holder.itemView.findViewById<ImageView>(R.id.topup).setOnClickListener {
            listener.onTopup(phone)
        }
    }

    /**
     * Each callback receives the Phone of the tapped row.
     */
    interface PhoneClickListener {

        fun onCall(phone: Phone)

        fun onMessage(phone: Phone)

        fun onTopup(phone: Phone)
    }
}
