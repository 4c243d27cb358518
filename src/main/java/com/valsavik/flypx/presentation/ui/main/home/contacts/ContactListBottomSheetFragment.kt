/*
 * Shows the phone's contacts in a bottom sheet and imports the ones the user picks. When the view
 * model's data arrives, the fragment reads every phone row from the contacts provider. It builds a
 * display list for ContactListAdapter and a parallel list of Contact records. It also shows
 * select-all only when the user's saved number and the first item's chat number share a calling
 * code. The import button drops selected contacts whose first number already exists, uploads the
 * rest and dismisses the sheet a second later. getContacts separately hands the use case device
 * contacts whose E.164 numbers begin with +1.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.usecase.contacts.ImportAllContactsUseCase
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_contact_list_bottom_sheet.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ImportAllContactsUseCase.View, which is why getContacts is overridden below.
 */
class ContactListBottomSheetFragment : BaseBottomSheetFragment(), ImportAllContactsUseCase.View {
    private val viewModel: ContactsViewModel by viewModel()
    /**
     * Gets one Contact appended per provider phone row each time the data observer runs.
     */
    val contactList = mutableListOf<Contact>()
    lateinit var list: List<ContactDTO>
    var contacts = listOf<ContactData>()
    /**
     * Replaced with each value the view model's contacts LiveData emits.
     */
    var contactWithNumbersList = listOf<ContactWithNumbers>()
    var selectedList = listOf<SingleContactRequest>()
    lateinit var contactAdapter: ContactListAdapter
    val singleContactList = mutableListOf<SingleContactRequest>()
    val alreadyImportedList = mutableListOf<Contact>()
    var chatPlan = listOf<ChatPlan>()
    /**
     * Calling code taken from the first data item's chat number, such as "+1". It stays empty
     * until non-empty data arrives and is quoted in the no-contacts toast.
     */
    var countryCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Stretches the given sheet view to its parent's full height. The params are assigned back so
     * the view picks up the new height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contact_list_bottom_sheet, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress_b.visibility = View.VISIBLE

        // Loads the user's plan off the main flow; the result is only stored in chatPlan.
        launch{
        chatPlan = viewModel.getUserPlan()

        }

        btnSelectAll.setOnClickListener {
            // No list yet: the contacts haven't arrived, or the phone has none.
            if (!::contactAdapter.isInitialized) return@setOnClickListener
            // The button's label is the only record of the toggle state, so it must read exactly
            // "Select all" for a tap to select everything.
            if(btnSelectAll.text.equals("Select all")){
                contactAdapter.selectAllItem(true)
                btnSelectAll.setText("Clear")
            }else{
                contactAdapter.selectAllItem(false)
                btnSelectAll.setText("Select all")

            }
        }

        // The sheet's view is the lifecycle owner, so these observers end when the sheet closes.
        viewModel.data.observe(viewLifecycleOwner) {
            if (it.size > 0) {
                val number = activity?.let { activity -> SharedPreferenceHelper(activity) }?.getNumber()
                val phoneUtil = PhoneNumberUtil.getInstance()
                // Both numbers are reduced to their calling code. A saved number such as
                // +442071234567 parses to 44, giving "+44". If the chat number gives "+1", the
                // codes differ and select-all is hidden.
                val countryCodeToRegion =
                    "+" + phoneUtil.parse(number?.toE164(), Locale.getDefault().country).countryCode.toString()
                val chatNumber = it[0].chatNumber?.toE164()
                countryCode = "+" + phoneUtil.parse(
                    chatNumber,
                    Locale.getDefault().country
                ).countryCode.toString()
                if(countryCodeToRegion == countryCode) {
                    btnSelectAll.visibility = View.VISIBLE
                }
                else{
                    btnSelectAll.visibility = View.GONE
                }
                Log.e("number format", chatNumber.toString())

            }

            rv_contact.apply {
                progress_b.visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(context)
                val list = mutableListOf<ContactDTO>()
                // Each row of Phone.CONTENT_URI is one phone number, so a contact with two numbers
                // yields two list entries and two Contact records.
                val cursor = activity?.contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
                )
                while (cursor!!.moveToNext()) {
                    val name =
                        cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    val number =
                        cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val hasphoneNumber =
                        cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                            .toInt()
                    val id =
                        cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID))
                    val phoneList = mutableListOf<PhoneNumber>()
                    phoneList.clear()

                    val contactDto = ContactDTO()

                    contactDto.name = name
                    contactDto.number = number

                    list.add(contactDto)
                    // Each record carries only this one number, tagged "Mobile" and "US" whatever
                    // the number really is. The import check later reads it back as
                    // phoneNumbers[0].
                    phoneList.add(PhoneNumber(number, "Mobile", "US"))
                    val contact = Contact(id, name, phoneList, false, true)
                    contactList.add(contact)
                }
                cursor!!.close()
            // The adapter is created only when at least one row was read; both buttons check
            // isInitialized for this reason.
            if(list.size > 0 ) {
                contactAdapter = ContactListAdapter(
                    list,
                    requireContext()
                )
                adapter = contactAdapter
                progress_b.visibility = View.GONE
            }else{
                progress_b.visibility = View.GONE
                Toast.makeText(activity, "No contact found with country code ${countryCode}", Toast.LENGTH_LONG).show()
            }
            }
        }
        viewModel.contacts.observe(viewLifecycleOwner) {
            contactWithNumbersList = it
        }
        btnImport.setOnClickListener {
            if (!::contactAdapter.isInitialized) return@setOnClickListener
            progress_b.visibility = View.VISIBLE
            // Selected contacts come from the adapter, existing ones from the view model, and
            // matching is by exact phone-number string.
            val selectedItem = contactAdapter.getSelectedApiContacts()
            val existingContactList = viewModel.getContactsToFilterWithExisting()

            // Starts as a full copy of the selection so matches can be removed while the loops
            // index the unchanged selectedItem.
            var newContacts : MutableList<Contact> = mutableListOf()
            newContacts.addAll(selectedItem)
          // A selected contact with no phone numbers makes phoneNumbers[0] throw. The error is
          // logged and the remaining comparisons are skipped, so newContacts keeps whatever had
          // not yet been removed.
          try{
              // Both branches remove the same contacts and differ only in which list drives the
              // outer loop. Example: selecting A (+15551230001) and B (+15551230002) while
              // +15551230002 already exists leaves only A.
              if (selectedItem.size > existingContactList.size) {
                  for (j in existingContactList.indices) {
                      for (i in selectedItem.indices) {
                          if(existingContactList[j].phoneNumber == selectedItem[i].phoneNumbers[0].phoneNumber ){
                              newContacts.remove(selectedItem[i])
                          }
                          //iterating SelectedList
                      }
                  }
              }else{
                  for (i in selectedItem.indices) {
                      for (j in existingContactList.indices) {
                          if(existingContactList[j].phoneNumber == selectedItem[i].phoneNumbers[0].phoneNumber ){
                              newContacts.remove(selectedItem[i])
                          }
                      }
                  }
              }

          }catch ( e:Exception){
              Log.e("Error",e.message.toString())
          }
            // Only a non-empty result is uploaded; an all-duplicate selection just shows the
            // toast.
            if (newContacts.size > 0) {
                viewModel.uploadContactsImport(newContacts)
            }else{
                Toast.makeText(activity, "Number alredy in contact list", Toast.LENGTH_SHORT).show()
            }
           // After 1000 ms the spinner is hidden and the sheet dismissed, whether or not an upload
           // was started, unless the user has closed it already.
           Handler().postDelayed(Runnable {
               // Keeps the delayed block away from the views and dismiss() once the fragment is no
               // longer added.
               if (!isAdded) return@Runnable
               progress_b.visibility = View.GONE
               dismiss()
           }, 1000)

        }
    }

    /**
     * Runs in the fragment's coroutine scope and needs a live context for requireContext.
     */
    override fun getContacts(): Deferred<List<ContactData>> = async{
        val contactlist = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()

        contactlist.map {
            it.phoneList = it.phoneList.map {
                // Each number is rewritten in place to E.164, and a null conversion becomes "",
                // which the "+1" filter then drops. Example: a contact with +15551234567 and
                // +442071234567 keeps only the first, and a contact left with no numbers is
                // removed by the outer filter.
                it.mainData = it.mainData.toE164() ?: ""
                it
            }.filter { it.mainData.startsWith("+1")  }
            it
        }.filter { it.phoneList.isNotEmpty() }
    }




}
