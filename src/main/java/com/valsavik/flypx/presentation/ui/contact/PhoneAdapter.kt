/*
 * Edits a contact's list of phone numbers in a RecyclerView, with one editable row per PhoneNumber
 * followed by a final row that adds a new number. Assigning phones diffs the new list against the
 * old one, while addPhone and removePhone change the list in place and notify the adapter
 * themselves. Each Holder keeps its text field starting with a country code prefix. After a 300 ms
 * pause in typing, the edit is written into the bound PhoneNumber and the whole list is passed to
 * listener. The phone type spinner writes its choice straight into the bound item.
 */
package com.valsavik.flypx.presentation.ui.contact

import android.content.res.Resources
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.util.LifecycleRecyclerAdapter
import com.valsavik.flypx.util.LifecycleViewHolder
import com.valsavik.flypx.util.textChanges

import kotlinx.android.synthetic.main.item_phone_contact.view.*
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class PhoneAdapter(
    resources: Resources,
    val listener: (List<PhoneNumber>) -> Unit,
    val validatePhone: (String) -> Boolean,
    var cc: String
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    val phoneTypes: Array<String> = resources.getStringArray(R.array.phone_types)
    var phones: MutableList<PhoneNumber> = ArrayList()
        set(value) {
            // The diff is computed while field still holds the old list, and dispatched only after
            // the new list is stored, so item counts read during dispatch match the new list.
            // value is passed as newList and field as oldList, matching DiffCallback's parameter
            // order.
            val result = DiffUtil.calculateDiff(DiffCallback(value, field))
            field = value
            result.dispatchUpdatesTo(this)
        }

    inner class DiffCallback(
        val newList: List<PhoneNumber>,
        val oldList: List<PhoneNumber>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows are matched by index alone, so an edited or reordered entry shows up as a content
         * change at the same position, never as a move.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            0 -> Holder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_phone_contact, parent, false)
            )

            else -> AddPhoneHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_contact, parent, false)
            )
        }
    }

    // The last row is the "add phone" button
    override fun getItemViewType(position: Int): Int {
        // itemCount is phones.size + 1. With two phones, positions 0 and 1 use the phone row and
        // position 2 is the add row. With an empty list, position 0 is the add row.
        return if (position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    fun removePhone(position: Int) {
        // This changes the list the adapter shares with listener, but listener is not called here.
        phones.removeAt(position)
        notifyItemRemoved(position)
    }

    fun addPhone() {
        // A new entry starts with cc as its number, so it already passes the prefix check when it
        // is bound.
        phones.add(
            PhoneNumber(
                phoneNumber = cc,
                phoneType = phoneTypes.first(),
                country = "US",
                contactId = "",
                parentId = ""
            )
        )
        // The new item sits just above the add row, which moves down one position.
        notifyItemInserted(phones.size - 1)
    }

    /**
     * The extra item is the add row.
     */
    override fun getItemCount(): Int = phones.size + 1

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // AddPhoneHolder has nothing to bind.
        if (holder is Holder) {
            holder.bind(phones[position])
        }
    }

    inner class AddPhoneHolder(view: View) : LifecycleViewHolder(view) {
        init {
            view.setOnClickListener {
                addPhone()
            }
        }
    }

    inner class Holder(view: View) : LifecycleViewHolder(view) {

        var onTextChanged: ((String) -> Unit)? = null
        var prefixWatcher: TextWatcher? = null

        fun bind(phone: PhoneNumber) {
            itemView.add.setImageResource(R.drawable.ic_remove_contact)
            // The first number has no remove button, so removing rows can never empty the list.
            itemView.add.isVisible = adapterPosition != 0
            itemView.add.setOnClickListener {
                // adapterPosition is read when the button is clicked, not when the row is bound,
                // so it accounts for rows removed earlier.
                removePhone(adapterPosition)
            }
            // Keeps the country code prefix in the field; a stored number from another country
            // keeps its own "+". The previous binding's watcher is removed first.
            val prefix = if (phone.phoneNumber.startsWith(cc) || cc.startsWith(phone.phoneNumber)) cc else "+"
            itemView.contact.removeTextChangedListener(prefixWatcher)
            // For example, with cc "+1", a stored "+15551234" or a bare "+" gets the prefix "+1",
            // so the bare "+" is reset to "+1". A stored "+4420..." gets "+".
            prefixWatcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Any edit that breaks the prefix resets the text to it with the cursor at the
                    // end; the nested setText starts with the prefix, so it does not repeat.
                    if (!p0.toString().startsWith(prefix)) {
                        itemView.contact.setText(prefix)
                        Selection.setSelection(
                            itemView.contact.text as Spannable,
                            itemView.contact.length()
                        )
                    }
                }
            }
            itemView.contact.addTextChangedListener(prefixWatcher)
            // Replaced on every bind, so the text flow always writes into the PhoneNumber this row
            // currently shows.
            onTextChanged = {
                phone.phoneNumber = it
                listener(phones)
            }
            // The prefix watcher is already attached; the stored number starts with its prefix.
            itemView.contact.setText(phone.phoneNumber)
            itemView.phone_type.setSelection(phoneTypes.indexOf(phone.phoneType))
            itemView.contact
                .textChanges()
                .drop(1)
                .debounce(300)
                .onEach {
                    onTextChanged?.invoke(it.toString())
                    // The edit is stored and reported even when it fails validation; the field is
                    // only marked with an error.
                    if (!validatePhone(it.toString())) {
                        itemView.contact.error =
                            itemView.contact.context.getString(R.string.wrong_number_format)
                    }
                    Timber.d("Phone changed $it ")
                }
                .launchIn(lifecycleScope)
            itemView.phone_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

                override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                    // The chosen type is stored in the PhoneNumber, but listener is not called, so
                    // a type change reaches it only with the next text edit.
                    phone.phoneType = p0.resources.getStringArray(R.array.phone_types)[p2]
                }
            }
        }
    }
}
