/*
 * Shows one contact: its phone numbers in a PhoneAdapter list, a block or unblock button, and a
 * menu to edit or delete it. The contact id, name and block state come from navigation arguments.
 * The id is posted to ContactViewModel, and each list it emits through contactDetails replaces the
 * adapter's items. The fragment is also the adapter's click listener, so it turns row taps into a
 * bridged call or into navigation to messaging or top-up. Blocking, unblocking and deleting go
 * through the view model, and the screen is left afterwards.
 */
package com.valsavik.flypx.presentation.ui.contact.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.model.Phone
import com.valsavik.flypx.presentation.ui.contact.ContactViewModel
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.repository.NativeContactRepository
import com.valsavik.flypx.util.call
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.HttpException
import java.util.Locale

class ViewContactFragment : BaseViewFragment(), PhoneAdapter.PhoneClickListener {

    /**
     * Created lazily on first use, with this fragment as the listener for row taps.
     */
    val adapter by lazy { PhoneAdapter(this) }

    val viewModel by inject<ContactViewModel>()

    /**
     * Read lazily from the fragment's bundle; requireArguments throws if the fragment has no
     * arguments.
     */
    val args by lazy { ViewContactFragmentArgs.fromBundle(requireArguments()) }

    override fun getViewId(): Int {
        return R.layout.fragment_contact_view
    }

    override fun afterView(view: View) {
        (activity as BaseActivity).supportActionBar?.title = args.name
        view.findViewById<RecyclerView>(R.id.contacts).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.contacts).adapter = adapter

        // postValue hands the id to the view model on the main thread later, not synchronously.
        viewModel.contactId.postValue(args.contactId)
        // Each emitted list replaces the adapter items wholesale, and the title is set again from
        // the argument name.
        viewModel.contactDetails.observe(this, object : Observer<List<Phone>> {
            override fun onChanged(it: List<Phone>) {
                (activity as BaseActivity).supportActionBar?.title = args.name
                adapter.items = it
            }
        })

        // Only a true isBlock shows "Unblock Contact"; any other value takes the else branch and
        // shows "Block Contact".
        if (args.isBlock == true) {
            view.findViewById<Button>(R.id.btnBlock).setTextColor(resources.getColor(R.color.colorAccent))
            view.findViewById<Button>(R.id.btnBlock).text = "Unblock Contact"
        } else {
            view.findViewById<Button>(R.id.btnBlock).setTextColor(resources.getColor(R.color.ding_dark_red))
            view.findViewById<Button>(R.id.btnBlock).text = "Block Contact"
        }
        view.findViewById<Button>(R.id.btnBlock).setOnClickListener {

            // Block and unblock always use the first number; before the list loads, or for a
            // number that can't be parsed, an error is shown and nothing is sent.
            // The default locale's country is the fallback region for numbers without a prefix,
            // and countryIso becomes "+" plus the calling code, e.g. "+44".
            val phoneUtil = PhoneNumberUtil.getInstance()
            val pn = try {
                phoneUtil.parse(
                    adapter.items.getOrNull(0)?.phone?.toE164(),
                    Locale.getDefault().country
                )
            } catch (e: NumberParseException) {
                // If the fragment is detached, context is null, so no dialog appears, but the
                // click still stops here.
                context?.showErrorDialog(e)
                return@setOnClickListener
            }
            var countryIso = "+" + pn.countryCode

            // Both branches send the same request except for the last flag. It is true when
            // isBlock is false, from the "Block Contact" button, and false otherwise, so the one
            // blockContact call serves both actions.
            if (args.isBlock == false) {
                val requestPhone = PhoneNumber(
                    adapter.items[0].phone,
                    "Mobile",
                    countryIso
                )
                val request = SingleContactRequest(
                    args.contactId,
                    args.name,
                    requestPhone.phoneNumber,
                    adapter.items[0].type,
                    countryIso,
                    true,
                    true
                )
                viewModel.blockContact(args.contactId, request)
            } else {
                val requestPhone = PhoneNumber(
                    adapter.items[0].phone,
                    "Mobile",
                    countryIso
                )
                val request = SingleContactRequest(
                    args.contactId,
                    args.name,
                    requestPhone.phoneNumber,
                    adapter.items[0].type,
                    countryIso,
                    true,
                    false
                )
                // The back press that closes the screen follows straight after blockContact
                // returns, whichever branch ran.
                viewModel.blockContact(args.contactId, request)
            }
            (activity as BaseActivity).onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the edit and delete actions never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_contact_view, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // navigateUp runs only after delete() returns inside the coroutine, so the screen
            // closes once the deletion call completes; if it throws, the screen stays.
            R.id.action_delete -> launch {
                viewModel.delete()
                navController.navigateUp()
            }
            R.id.action_edit -> {
                // Opens the add-contact screen for this contact id with a null second argument, so
                // that screen edits the contact instead of creating one.
                navController.navigate(
                    R.id.action_global_addContactFragment,
                    ViewContactFragmentDirections
                        .actionGlobalAddContactFragment(args.contactId, null).arguments
                )
            }
        }
        // Handled items still fall through to super, and its result is what is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCall(phone: Phone) {
        launch {
            try {
                // A null result from the view model ends the call attempt silently. Only
                // HttpException is caught below, and it is shown as a dialog.
                val bridge = viewModel.call(phone.phone) ?: return@launch
                // Save the bridge number as a native contact, then dial it
                activity?.runWithPermissions(Permission.CALL_PHONE, Permission.WRITE_CONTACTS) {
                    val repo = NativeContactRepository(requireContext().contentResolver)
                    // "Via FlypX" is used when the contact details have not been loaded or carry
                    // no name.
                    val contactName = viewModel.contact.value?.contact?.name ?: "Via FlypX"
                    repo.addContact(bridge.bridgeNumber, contactName)
                    context?.call(bridge.bridgeNumber)
                }
            } catch (e: HttpException) {
                context?.showErrorDialog(e)
            }
        }
    }

    override fun onMessage(phone: Phone) {
        // Either branch opens messaging with the row's contact id and number.
        if (phone.phone.isNullOrEmpty()) {
            navController.navigate(
                R.id.action_global_messagingFragment,
                ViewContactFragmentDirections.actionGlobalMessagingFragment(
                    phone.contactId,
                    phone.phone
                ).arguments
            )
        } else {
            navController.navigate(
                R.id.action_global_messagingFragment,
                ViewContactFragmentDirections.actionGlobalMessagingFragment(
                    phone.contactId,
                    phone.phone
                ).arguments
            )
        }
    }

    override fun onTopup(phone: Phone) {
        // Top-up gets the row's number and contact id, plus the contact name from this screen's
        // arguments.
        navController.navigate(
            R.id.action_global_operatorPickFragment,
            ViewContactFragmentDirections.actionGlobalOperatorPickFragment(
                phone.phone,
                args.name,
                phone.contactId
            ).arguments
        )
    }
}
