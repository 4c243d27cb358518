/*
 * Shows contacts in a fast-scroll RecyclerView, each row titled by its first phone entry's name
 * and listing all of its numbers. A text filter narrows the list by that name, using the full list
 * held in unfiltered and swapping the result in through setItems. Tapping a row opens the
 * contact's detail screen with the contact passed as a parcelable.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.navigation.Navigation
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.presentation.model.FeedItem
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class ContactAdapter(val listener: (ContactVO) -> Unit) : BaseAdapter<ContactVO>(),
    FastScrollRecyclerView.SectionedAdapter, Filterable {

    /**
     * Full list the filter searches; it must be assigned by the caller, and if it is null the
     * filter produces null values and publishResults leaves the items unchanged.
     */
    var unfiltered: List<ContactVO>? = null
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Keep the contacts whose first name matches the search query.
                if (constraint.isBlank()) {
                    return FilterResults().apply {
                        this.values = unfiltered
                    }
                }
                return FilterResults().apply {
                    this.values = unfiltered?.filter {

                        // Case-insensitive substring match on the first entry's name, so "an"
                        // matches "Dana".
                        it.phoneNumberList.first().name.contains(constraint, ignoreCase = true)


                    }
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                results?.values?.let {
                    // Replaces the shown items with the filter output.
                    setItems(results.values as List<ContactVO>)
                }

            }
        }
    }

    override fun getSectionName(position: Int): String {
        // Fast-scroll label built from the initials of the first entry's name, e.g. "John Smith"
        // gives "JS".
        return nameAvatar((items[position]).phoneNumberList[0].name)
    }

    override fun areItemsTheSame(old: ContactVO, new: ContactVO): Boolean {
        // Two contacts count as the same row when their first phone entries have the same id.
        return old.phoneNumberList[0].id == new.phoneNumberList[0].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)

        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item: ContactVO = items[position]
        holder.itemView.findViewById<TextView>(R.id.title).text = item.phoneNumberList[0].name

        val strBuilder = StringBuilder()
        val size = items[position].phoneNumberList.size

        if (size > 0) {
            for (i in 0 until size) {
                // Each number is followed by two spaces, so "111" and "222" show as "111  222  ".
                strBuilder.append(items[position].phoneNumberList[i].phoneNumber + "  ")
            }
        }

        holder.itemView.findViewById<TextView>(R.id.phone).text = strBuilder.toString()

        if (item.phoneNumberList[0].name.isNotEmpty()) {
            // The avatar shows only the first character of the name.
            holder.itemView.findViewById<TextView>(R.id.avatar_text).text =
                item.phoneNumberList[0].name.substring(0, 1)
        }
        holder.itemView.setOnClickListener { view ->
            try{
                val bundle: Bundle =
                    Bundle()
                // Reads the position at click time, so the contact passed matches the row's
                // current position rather than the position it had when bound.
                bundle.putParcelable("voObj", items[holder.adapterPosition])
                Navigation.findNavController(view)
                    .navigate(R.id.action_action_contacts_to_viewContactVOFragment,bundle)
            }catch (e:Exception){

                // Any navigation failure is logged and the click is ignored.
                Log.e("Exception in onclick ", "error "+ e?.message)
            }

        }

    }

    fun nameAvatar(name: String): String {
        // Splits on single spaces and keeps the first letter of each part, e.g. "Mary Ann Lee"
        // gives "MAL"; empty parts from repeated spaces add nothing.
        return name.split(" ").map { it.take(1) }.joinToString("") { it }
    }
}
