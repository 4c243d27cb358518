/*
 * Shows a full-screen dialog that loads device contacts off the main thread and lists them through
 * ContactAdapter. The search box filters that list, and a tapped row is handed to listener. Each
 * phone number becomes its own row, and only numbers that start with "+1" after toE164 are kept.
 */
package com.valsavik.flypx.presentation.ui.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.Contact
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.util.toE164
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactPickerDialog : BaseFragment.BaseDialogFragment() {
    /**
     * This is read at tap time through the adapter lambda, so it can be set after the adapter
     * exists. While it is null, taps do nothing.
     */
    var listener: ((Contact) -> Unit)? = null

    val adapter by lazy {
        ContactAdapter {
            listener?.invoke(it)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_contact_picker, container, false)

        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        var window = dialog!!.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Loading starts before the list has its adapter. The results are assigned only after the
        // IO work returns to the launching context.
        launch {
            loadContacts()
        }

        view.findViewById<FastScrollRecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<FastScrollRecyclerView>(R.id.cards).adapter = adapter
        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit and every keystroke both filter. Returning false leaves the search view's
                // default handling in place.
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }

        })
        return view
    }
    private suspend fun loadContacts() {
        // One entry per phone number, keeping only numbers in +1 format
        val list = withContext(Dispatchers.IO) {
            // A contact with two phones yields two rows that share the same id and name. A number
            // whose converted form does not start with "+1" is dropped.
            ContactsGetterBuilder(context!!).onlyWithPhones().buildList().map {
                it.phoneList.map { phone ->
                    Contact(it.contactId.toString(), it.compositeName, phone.mainData.toE164())
                }
            }.flatten().filter { it.contactNumber?.startsWith("+1") == true }
        }
        // unfiltered is set before items, so a search typed after loading runs over the loaded
        // list.
        adapter.unfiltered = list
        adapter.items = list
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the full-screen theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }
}
