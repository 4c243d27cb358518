/*
 * Shows contacts in a fast-scrolling RecyclerView with a name search. The full list lives in
 * unfiltered. Each filter pass publishes a subset into items, whose setter diffs it against the
 * shown list so rows animate rather than reload. Section letters for the scroller and row clicks
 * are both read from the current items, so they follow the filtered view.
 */
package com.valsavik.flypx.presentation.ui.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.Contact
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class ContactAdapter(val listener: (Contact) -> Unit) : RecyclerView.Adapter<ContactAdapter.ContactHolder>(), FastScrollRecyclerView.SectionedAdapter, Filterable {
    /**
     * This is the source list that every search runs over, and filtering never changes it. While
     * it is null, any filter produces null values and the shown items stay as they are.
     */
    var unfiltered: List<Contact>? = null
    var items: List<Contact> = emptyList()
        set(value) {
            // The diff is computed before field is replaced, while field still holds the old list.
            // DiffCallback takes the new list first and the old list second.
            val diffResult = DiffUtil.calculateDiff(DiffCallback(value, field))
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A blank constraint, either empty or only whitespace, restores the whole list.
             * Otherwise names are matched as case-insensitive substrings, so "an" matches both
             * "Dana" and "ANNA".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                if (constraint.isBlank()) {
                    return FilterResults().apply {
                        values = unfiltered
                    }
                }
                return FilterResults().apply {
                    values = unfiltered?.filter {
                        it.contactName.contains(constraint, true)
                    }
                }
            }

            /**
             * A null result or a value that is not a list fails the cast, leaving items unchanged.
             * A list goes through the diffing setter.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                (results?.values as? List<Contact>?)?.let {
                    items = it
                }
            }
        }
    }
    /**
     * This gives the fast-scroll bubble label, which is the first character uppercased, so "bob"
     * gives "B" and an empty name gives "".
     */
    override fun getSectionName(position: Int): String {
        return items[position].contactName.take(1).capitalize()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactHolder {
        return ContactHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_picker_contact, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A row counts as the same item when contactId matches, and as unchanged when the whole
     * Contact is equal.
     */
    class DiffCallback(
        val newList: List<Contact>,
        val oldList: List<Contact>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].contactId == newList[newItemPosition].contactId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

    inner class ContactHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(contactData: Contact) {
            // The click listener is replaced on every bind, so a recycled row never keeps a
            // handler from its earlier contact.
            view.findViewById<TextView>(R.id.name).text = contactData.contactName
            view.findViewById<TextView>(R.id.contact).text = contactData.contactNumber
            view.setOnClickListener {
                // The item is looked up by its position at click time, so the click follows the
                // current filtered list; a row being removed has no position and is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) listener(items[adapterPosition])
            }
        }
    }
}
