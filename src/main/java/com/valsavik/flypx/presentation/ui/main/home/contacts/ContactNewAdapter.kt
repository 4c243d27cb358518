/*
 * Shows a fixed list of Contact items in a RecyclerView. Each row is inflated from item_contact
 * and wrapped in a holder that keeps no extra fields, and the row count follows the list size.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valsavik.flypx.R
import com.valsavik.flypx.api.response.Contact

class ContactNewAdapter(val list: List<Contact>) : RecyclerView.Adapter<ContactNewAdapter.ContactNewViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactNewViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // applies its layout params.
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact, parent, false)
        return ContactNewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactNewViewHolder, position: Int) {
        val data: Contact = list[position]
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        return list.size
    }

    class ContactNewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
