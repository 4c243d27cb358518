/*
 * Shows saved phone numbers read-only, one row each with the number and its capitalized type. Each
 * row's call, message and topup buttons call the PhoneClickListener with a Phone built from that
 * row.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.presentation.model.Phone

import kotlinx.android.synthetic.main.item_contact_number.view.*

class ViewPhoneVOAdapter(val listener: PhoneClickListener) : BaseAdapter<PhoneNumberVO>() {

    // Each callback receives the Phone built for the tapped row.
    interface PhoneClickListener {
        fun onCall(phone: Phone)
        fun onMessage(phone: Phone)
        fun onTopup(phone: Phone)
    }

    override fun areItemsTheSame(old: PhoneNumberVO, new: PhoneNumberVO): Boolean {
        return false
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vo = items[position]
        holder.itemView.phone.text = vo.phoneNumber
        holder.itemView.type.text = vo.phoneType.capitalize()
        // Every item must carry an id; a null id throws here when the row is bound.
        val phone = Phone(vo.phoneNumber, vo.phoneType, vo.id!!)
        holder.itemView.call.setOnClickListener {
            listener.onCall(phone)
        }
        holder.itemView.message.setOnClickListener {
            listener.onMessage(phone)
        }
        holder.itemView.topup.setOnClickListener { listener.onTopup(phone) }
        // Matches "Service" ignoring case. Only topup stays visible for such numbers; a recycled
        // row shows call and message again for any other number.
        if (phone.type.equals("Service", true)) {
            holder.itemView.call.visibility = View.GONE
            holder.itemView.message.visibility = View.GONE
        } else {
            holder.itemView.call.visibility = View.VISIBLE
            holder.itemView.message.visibility = View.VISIBLE
        }
    }

    // Every row uses the same layout; viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact_number, parent, false)
        )
    }
}
