/*
 * Shows a checkbox list of ContactDTO rows and keeps each row's checked state in the DTO's
 * isSelected flag. The same flags are then read by the getters that turn the checked contacts into
 * API Contact objects, SingleContactRequest objects or database ContactWithNumbers records.
 * selectAllItem sets every flag at once and rebinds the rows.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.content.ClipData
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.databinding.LayoutContactItemBinding
import com.valsavik.flypx.db.models.ContactWithNumbers

/**
 * The list passed in is used directly, so selection changes are written into the caller's DTOs.
 */
class ContactListAdapter(val items: List<ContactDTO>, val context: Context) : RecyclerView.Adapter<ContactListAdapter.ContactListViewHolder>() {

    private val currentSelectedClipItems: MutableList<ClipData.Item> = mutableListOf()
    private val currentSelectedContacts: MutableList<Contact> = mutableListOf()
    private val currentSelectedRequests: MutableList<SingleContactRequest> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactListViewHolder {
        return ContactListViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.layout_contact_item, parent, false))
    }

    override fun onBindViewHolder(holder: ContactListViewHolder, position: Int) {
        // Binds the DTO to the layout's data-binding variable.
        holder.view.cont = items[position]
        holder.view.chkContact.isChecked = items[position].isSelected
        // The tag stores the position at bind time, so the click handler toggles the DTO for the
        // row this holder currently shows.
        holder.view.chkContact.setTag(position)
        // Toggles the flag without notifying the adapter, because the checkbox has already changed
        // its own checked state.
        holder.view.chkContact.setOnClickListener {
            if (items[holder.view.chkContact.getTag() as Int].isSelected) {
                items[holder.view.chkContact.getTag() as Int].isSelected = false
            } else {
                items[holder.view.chkContact.getTag() as Int].let {
                    items[holder.view.chkContact.getTag() as Int].isSelected = true
                }
            }
        }
        getSelectedContacts()
    }

    override fun getItemCount(): Int {
        return items.size
    }


    class ContactListViewHolder(var view: LayoutContactItemBinding) : RecyclerView.ViewHolder(view.root)

    /**
     * Returns the checked DTOs in list order, and an empty list when none are checked.
     */
    fun getSelectedContacts(): List<ContactDTO> {
        val list = ArrayList<ContactDTO>()
        for (i in 0 until items.size) {
            if (items[i].isSelected) {
                list.add(items[i])
            }
        }
        return list
    }


    fun getSelectedApiContacts(): List<Contact> {
        val list = ArrayList<Contact>()
        for (i in items) {
            val listPhNo= java.util.ArrayList<PhoneNumber>()
            listPhNo.clear()
            if(i.isSelected){
                // Each checked DTO becomes a single number with type "Mobile" and region "US".
                listPhNo.add(PhoneNumber(i.number,"Mobile","US"))
                // Every contact gets the id string "id" and is marked as a default, non-Flyp
                // contact.
                list.add(Contact("id",i.name,listPhNo,isFlypContact = false,defaultContact = true))
            }
        }
        return list
    }

    fun getSelectedContactRequests(): List<SingleContactRequest> {
        val list = ArrayList<SingleContactRequest>()
        for (i in items) {
            val listPhNo= java.util.ArrayList<PhoneNumber>()
            listPhNo.clear()
            if(i.isSelected){
                val number = PhoneNumber(i.number,"Mobile","US")
                listPhNo.add(number)
                // The request takes the name and number from the DTO, with type "Mobile" and empty
                // strings in the other text fields.
                list.add(SingleContactRequest("",i.name,number.phoneNumber,"Mobile","",true,false))
            }
        }
        return list
    }

    fun getSelectedItemContact(): List<ContactWithNumbers> {
        val list = ArrayList<ContactWithNumbers>()
        for (i in items) {
            if(i.isSelected){
                val listPhNo= java.util.ArrayList<com.valsavik.flypx.db.models.PhoneNumber>()
                // Builds the database model types, which are separate from the API PhoneNumber and
                // Contact classes used above.
                listPhNo.add(com.valsavik.flypx.db.models.PhoneNumber("",i.number,"Mobile","US",""))
                val contact= com.valsavik.flypx.db.models.Contact("",i.name,isFlypContact = false,defaultContact = true)
                list.add(ContactWithNumbers(contact,listPhNo))
            }
        }
        return list
    }


    /**
     * Sets every row's flag to isSelectAll, then notifyDataSetChanged rebinds all rows so the
     * checkboxes show the new state. Any exception is caught and its stack trace printed.
     */
    fun selectAllItem(isSelectAll: Boolean) {
        try {
            if (items != null) {
                if (isSelectAll) {
                    if (items.size > 0) {
                        for (i in 0 until items.size) {
                            items[i].isSelected = true
                        }
                    }
                } else {
                    if (items.size > 0) {
                        for (i in 0 until items.size) {
                            items[i].isSelected = false
                        }
                    }
                }
            }
            notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
