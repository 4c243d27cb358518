/*
 * Shows contacts in a RecyclerView, one row each with name and number, and passes the tapped
 * contact to a callback. Assigning `items` diffs the new list against the current one and sends
 * only the changed rows to the view. `DiffCallback` matches rows by `contactId` and compares their
 * full contents with `==`. Click handlers look up the contact at the row's current position when
 * tapped, not when bound.
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.Contact

/**
 * `listener` receives the `Contact` at the tapped row's current position in `items`.
 */
class ContactAdapter(val listener: (Contact) -> Unit) :
    RecyclerView.Adapter<ContactAdapter.ContactHolder>() {
    var items: List<Contact> = emptyList()
        set(value) {
            // The diff must be computed against the old list before `field` is replaced. Dispatch
            // comes after the assignment so `getItemCount` already reports the new size. Arguments
            // go new-then-old to match the `DiffCallback` constructor.
            val diffUtil = DiffUtil.calculateDiff(DiffCallback(value, field))
            field = value
            diffUtil.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_picker_contact, parent, false)
        return ContactHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    /**
     * Inner so the click handler can read the adapter's current `items` and `listener`.
     */
    inner class ContactHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(contactData: Contact) {
            // Each bind overwrites both texts and the click listener, so a recycled row shows
            // nothing from its previous contact.
            view.findViewById<TextView>(R.id.name).text = contactData.contactName
            view.findViewById<TextView>(R.id.contact).text = contactData.contactNumber
            view.setOnClickListener {
                // The holder may already be detached from the list while an update is pending
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener(items[position])
                }
            }
        }
    }


    /**
     * Rows count as the same contact when `contactId` matches, and as changed when the two objects
     * are not `==`. For example, an entry with the same `contactId` but a new number is updated in
     * place rather than removed and inserted.
     */
    class DiffCallback(val newList: List<Contact>, val oldList: List<Contact>) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int):
                Boolean = oldList[oldItemPosition].contactId == newList[newItemPosition].contactId

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
