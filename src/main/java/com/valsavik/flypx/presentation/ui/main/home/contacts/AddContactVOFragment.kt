/*
 * A screen for editing an existing contact, built from the ContactVO passed in the "voObj"
 * argument. afterView fills the name field, picks a dialing prefix from shared preferences, wires
 * the view model's observers and binds the phone list adapter. onNextPressed then saves in one of
 * two ways, depending on isChanged and on how many phones the adapter holds. The success, error
 * and delete paths all post a sticky BusMessage("call") and then navigate to the contacts list.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.db.models.PhoneNumberVO
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.contact.AddContactFragmentArgs
import com.valsavik.flypx.presentation.ui.contact.EditContactViewModel
import com.valsavik.flypx.presentation.ui.main.BusMessage
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber

class AddContactVOFragment : BaseProgressFragment() {
    /**
     * Set by the name field's watcher on any edit made after the initial fill, and cleared after a
     * rename is sent.
     */
    var isChanged: Boolean = false
    private val sharedPrefFile = "kotlinsharedpreference"

    val viewModel: EditContactViewModel by viewModel()

    var typeList: MutableList<String> = ArrayList()

    /**
     * The adapter is lazy, so it reads this value when it is first accessed. In afterView that
     * first access is the Timber call, which runs after cc has been set, so the adapter gets "+1"
     * or "+52" rather than "+".
     */
    var cc: String = "+"

    val adapter by lazy {
        // The first callback receives the adapter's phone list, the second validates a single
        // number, and the third deletes by id.
        PhoneVOAdapter(resources, {
            // The options menu is only offered when every number is valid
            val invalid = it.firstOrNull { phone -> !viewModel.validatePhoneNumber(phone.phoneNumber) }
            if (invalid != null) {
                setHasOptionsMenu(false)
            } else {
                setHasOptionsMenu(true)
            }
        }, {
            viewModel.validatePhoneNumber(it)
        }, { deleteContact(it) }, typeList, cc)
    }

    override fun onNextPressed() {

        // An edited name sends the name together with every phone in the adapter, whether or not
        // any numbers changed.
        if (isChanged) {
            var vo: ContactVO? = null

            arguments?.let {
                vo = it.getParcelable("voObj")
            }

            if (vo != null) {
                val name = requireView().findViewById<TextInputEditText>(R.id.name).text.toString()
                viewModel.addSingleVOContactName(
                    vo!!.parentId, name,
                    adapter.getPhones())
                isChanged = false
            }
        } else {
            var vo: ContactVO? = null

            arguments?.let {
                vo = it.getParcelable("voObj")
            }

            if (vo != null) {
                // Without a name edit, a save happens only when phones were added. For example, an
                // argument with 2 numbers and an adapter holding 3 calls addSingleVOContact, while
                // 2 or fewer does nothing.
                if (adapter.getPhones().size > vo!!.phoneNumberList.size) {
                    val name = requireView().findViewById<TextInputEditText>(R.id.name).text.toString()
                    viewModel.addSingleVOContact(vo!!.parentId, name, adapter.getPhones())
                }
            }

        }
    }

    override fun afterView(view: View) {

        createTypeList()

        val sharedPref = requireActivity().getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
        val countryCode = sharedPref.getString("alpha2", "+")
        // "US" gives "+1". Any other value, including a missing key that falls back to "+", gives
        // "+52".
        if (countryCode.equals("US")) {
            cc = "+1"
        } else {
            cc = "+52"
        }

        Timber.d("AfterView view addcontact ${adapter.getPhones().size}")
        (activity as BaseActivity).supportActionBar?.setTitle("Contacts")

        var vo: ContactVO? = null

        arguments?.let {
            vo = it.getParcelable("voObj")
        }

        // Filled before the watcher is attached, so loading the name does not set isChanged.
        view.findViewById<TextInputEditText>(R.id.name).setText(vo!!.phoneNumberList.get(0).name)
        view.findViewById<TextInputEditText>(R.id.name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                isChanged = true
                setHasOptionsMenu(true)
            }
        })

        if (arguments != null && requireArguments().containsKey("contactId") && arguments?.getString("contactId") != null) {
            arguments?.getString("contactId")?.let { viewModel.setContactId(it) }
        }

        // Each emission resets the adapter to the argument's numbers. A non-null "phoneNumber"
        // argument then replaces them with one new Mobile number. Without that argument, the
        // options menu is hidden.
        viewModel.contact.observe(this) {
            adapter.setPhones(vo!!.phoneNumberList.toMutableList())
            if (arguments != null && requireArguments().containsKey("phoneNumber")) {
                val number = AddContactFragmentArgs.fromBundle(requireArguments()).phoneNumber
                if (number != null) {
                    adapter.setPhones(mutableListOf(PhoneNumberVO(false, "US", "", "", number, "Mobile", true)))
                }
                Timber.d("AfterView2 view addcontact ${adapter.getPhones().size}")
            } else {
                setHasOptionsMenu(false)
            }
        }
        viewModel.progress.observe(this) {
            showProgress(it)
        }
        viewModel.navigation.observe(this) {
            it.contentIfNotHandled?.let {
                EventBus.getDefault().postSticky(BusMessage("call"))
                navController.navigate(R.id.action_addContactVOFragment_to_action_contacts)
            }
        }
        viewModel.error.observe(this) {
            // Every error leads back to the contacts list. Errors other than HttpException also
            // start a contact refresh, which is launched but not awaited before navigating.
            when (it.errorMessage.error) {
                is HttpException -> {
                    EventBus.getDefault().postSticky(BusMessage("call"))
                    navController.navigate(R.id.action_addContactVOFragment_to_action_contacts)
                }
                else -> {
                    launch { viewModel.fetchContacts() }
                    EventBus.getDefault().postSticky(BusMessage("call"))
                    navController.navigate(R.id.action_addContactVOFragment_to_action_contacts)
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }

    fun deleteContact(contactId: String) {
        launch {

            var vo: ContactVO? = null

            arguments?.let {
                vo = it.getParcelable("voObj")
            }
            // The count comes from the "voObj" argument, not from the adapter, so numbers added on
            // this screen do not count toward the one-number minimum.
            if (vo!!.phoneNumberList.size == 1) {
                showSnackbar("Atleast one phone number must in contact")
            } else {
                viewModel.delete(contactId)
                // Navigation waits 1000 ms after the delete call is made.
                Handler(Looper.getMainLooper()).postDelayed({
                    EventBus.getDefault().postSticky(BusMessage("call"))
                    navController.navigate(R.id.action_addContactVOFragment_to_action_contacts)
                }, 1000)
            }
        }
    }

    /**
     * Appends the seven labels in the order shown. It adds them again on each call, because the
     * list is never cleared.
     */
    fun createTypeList() {
        typeList.add("Mobile")
        typeList.add("Home")
        typeList.add("Work")
        typeList.add("Work fax")
        typeList.add("Home fax")
        typeList.add("Pager")
        typeList.add("Other")
    }

    /**
     * Supplies the layout that the base fragment inflates.
     */
    @LayoutRes
    override fun getViewId(): Int {
        return R.layout.fragment_add_contact_v_o
    }


}
