/*
 * Drives an editable list of phone rows followed by one trailing add row that appends a new entry.
 * Each row binds a PhoneNumberVO, keeps the cc prefix in its number field, and writes typed
 * numbers and chosen types straight into that object. After a 300 ms pause in typing, the whole
 * list goes to listener and the number is checked with validatePhone. setPhones swaps the list
 * through DiffUtil, while addPhone and removePhone change it in place.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.content.res.Resources
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.DiffUtil

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.util.LifecycleRecyclerAdapter
import com.valsavik.flypx.util.LifecycleViewHolder
import com.valsavik.flypx.util.textChanges

import kotlinx.android.synthetic.main.item_phone_contact_vo.view.*
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

/**
 * typeList feeds every row's spinner and must hold at least one entry, since addPhone takes its
 * first; cc is the prefix each number field is held to.
 */
class PhoneVOAdapter(
    resources: Resources,
    val listener: (List<PhoneNumberVO>) -> Unit,
    val validatePhone: (String) -> Boolean,
    val deleteListener: (id: String) -> Unit,
    var typeList: List<String>,
    var cc: String
) :
    LifecycleRecyclerAdapter<LifecycleViewHolder>() {
    /**
     * Starts empty and mutable; addPhone and removePhone cast it to MutableList, so any list
     * passed to setPhones must also be mutable.
     */
    private var phones: List<PhoneNumberVO> = mutableListOf()

    /**
     * View type 0 is a phone row and anything else is the add row, matching getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 0) {
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_phone_contact_vo, parent, false))
        } else {
            AddPhoneHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_contact_vo, parent, false))
        }

    override fun getItemCount(): Int {
        // One extra slot holds the add row: with 2 phones the count is 3, positions 0 and 1 are
        // phones and 2 is the add row.
        return phones.size + 1
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The add row has nothing to bind, and skipping it keeps phones[position] in range.
        if (holder is Holder) {
            holder.bind(phones[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    fun getPhones() = phones
    fun setPhones(value: List<PhoneNumberVO>) {
        // The diff runs against the old list before the field is replaced; note that DiffCallback
        // takes the new list first.
        val result = DiffUtil.calculateDiff(DiffCallback(value, phones))
        phones = value

        result.dispatchUpdatesTo(this)
    }

    fun removePhone(position: Int) {
        (phones as MutableList).removeAt(position)
        notifyItemRemoved(position)
    }

    fun addPhone() {
        (phones as MutableList).add(
            PhoneNumberVO(
                phoneNumber = cc,
                phoneType = typeList.first(),
                visible =  true,
                country = "US",
                blocked = false, id = null, name = ""
            )
        )
        // The new phone sits at index size - 1, just above the add row, which moves down one.
        notifyItemInserted(phones.size - 1)
    }

    inner class DiffCallback(val newList: List<PhoneNumberVO>, val oldList: List<PhoneNumberVO>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by position only, so a phone that moves shows up as changed
            // contents rather than as a move.
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses PhoneNumberVO equality; a row whose contents differ is rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    inner class Holder(view: View) : LifecycleViewHolder(view) {
        var onTextChanged: ((String) -> Unit)? = null
        var afterTextChanged: ((String) -> Unit)? = null
        fun bind(phone: PhoneNumberVO) {
            // In a phone row the add button acts as the remove button.
            itemView.add.setImageResource(R.drawable.ic_remove_contact)
            // The row's phone type is added to the list if missing, so the spinner can select
            // it. typeList must be mutable for this.
            if (!typeList.contains(phone.phoneType)) (typeList as MutableList).add(phone.phoneType)
            val spinnerAdapter =
                ArrayAdapter(itemView.context, android.R.layout.simple_spinner_item, typeList)
            itemView.phone_type.adapter = spinnerAdapter
            itemView.add.setOnClickListener {
                // A row added in this edit has no id yet: it is only removed, nothing is sent for it.
                phone.id?.let { this@PhoneVOAdapter.deleteListener(it) }
                // The last remaining phone row is never removed. deleteListener is still called for it.
                if(phones.size!=1) {
                    // adapterPosition is read at click time, so the right row is removed even
                    // after earlier rows have shifted.
                    removePhone(adapterPosition)
                }
            }
            // Keep the country code as the prefix of the number
            itemView.contact.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // If an edit cuts into the prefix, the field is reset to cc alone with the
                    // cursor at its end: with cc "+1", deleting the "+" leaves "1", which becomes
                    // "+1".
                    if (!s.toString().startsWith(cc)) {
                        itemView.contact.setText(cc)
                        Selection.setSelection(itemView.contact.text as Spannable, itemView.contact.length())
                    }
                }
            })
            // Numbers are written into the bound PhoneNumberVO itself, and the listener gets the
            // adapter's whole list, not just this row.
            onTextChanged = {
                phone.phoneNumber = it
                this@PhoneVOAdapter.listener(getPhones())
            }
            afterTextChanged = {
                if (it.length == 2) {
                    itemView.contact.setText("+1")
                }
            }
            val contact = itemView.contact
            contact.setText(
                phone.phoneNumber
            )
            // indexOf always finds the type, as it was added to typeList above if missing.
            itemView.phone_type.setSelection(typeList.indexOf(phone.phoneType))
            // drop(1) skips the first value the flow emits, and debounce(300) passes on only text
            // left unchanged for 300 ms; the collection runs in this holder's lifecycleScope.
            contact.textChanges()
                .drop(1)
                .debounce(300)
                .onEach {
                    onTextChanged?.invoke(it.toString())
                    // A failed check only shows an error on the field; the number has already been
                    // stored and sent.
                    if (!validatePhone(it.toString())) {
                        itemView.contact.error =
                            itemView.contact.context.getString(R.string.wrong_number_format)
                    }
                    Timber.d("Phone changed ${it} ")
                }
                .launchIn(lifecycleScope)

            itemView.phone_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    // The chosen type goes straight into the bound phone; no listener is told.
                    phone.phoneType = typeList[pos]
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // Numbers longer than 10 characters are locked: "+1555123456" has 11 and disables both
            // the number field and the type spinner, while a fresh row holding only cc stays
            // editable.
            if(itemView.contact.text.toString().length > 10) {
                itemView.contact.isEnabled = false
                itemView.phone_type.isEnabled = false
            } else {
                itemView.contact.isEnabled = true
                itemView.phone_type.isEnabled = true
            }
        }
    }

    inner class AddPhoneHolder(view: View) : LifecycleViewHolder(view) {

        init {
            view.setOnClickListener {
                // Appends a phone prefilled with cc and the first type, shown just above this row.
                this@PhoneVOAdapter.addPhone()
            }
        }
    }
}
