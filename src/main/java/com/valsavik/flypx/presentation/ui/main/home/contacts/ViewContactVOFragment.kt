/*
 * Shows one contact passed in the fragment arguments under "voObj". Its first phone number titles
 * the action bar and seeds a request, and all of its numbers fill a list. A block/unblock button
 * opens a confirmation dialog. On confirm it parses the first listed number to get a "+<country
 * code>", sends a request with the blocked flag flipped through the view model, and closes the
 * screen. The options menu deletes the contact through the view model or opens the edit screen
 * with the same argument, and adapter callbacks handle call, message and top-up. The menu and
 * callbacks read parentId and request, which afterView sets.
 */
package com.valsavik.flypx.presentation.ui.main.home.contacts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.model.Phone
import com.valsavik.flypx.presentation.ui.contact.ContactViewModel
import com.valsavik.flypx.presentation.ui.contact.view.ViewContactFragmentDirections
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.repository.NativeContactRepository
import com.valsavik.flypx.util.call
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.HttpException
import java.util.Locale

/**
 * Acts as the adapter's PhoneClickListener, so taps on a listed number come back to onCall,
 * onMessage or onTopup.
 */
class ViewContactVOFragment : BaseViewFragment(), ViewPhoneVOAdapter.PhoneClickListener {

    /**
     * This is lateinit, so reading it in the delete menu, onCall or onTopup before afterView has
     * assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var request: SingleContactRequest
    /**
     * The adapter is created on first use with this fragment as listener; the same instance is
     * attached to the RecyclerView and given the items.
     */
    val adapter by lazy { ViewPhoneVOAdapter(this) }
    override fun getViewId() = R.layout.fragment_view_contact_v_o
    val viewModel: ContactViewModel by inject()

    override fun afterView(view: View) {
        // The "voObj" argument is required; if it is absent, the !! throws NullPointerException.
        val contact = arguments?.getParcelable<ContactVO>("voObj")!!
        // The first number stands for the whole contact; an empty phoneNumberList throws
        // IndexOutOfBoundsException here.
        val phoneNumber = contact.phoneNumberList[0]
        // parentId is assigned before the request is built, because the request's last field takes
        // it.
        parentId = contact.parentId
        // The number's id and country must be non-null, or the !! throws.
        request = SingleContactRequest(
            phoneNumber.id!!,
            phoneNumber.name,
            phoneNumber.phoneNumber,
            phoneNumber.phoneType,
            phoneNumber.country!!,
            phoneNumber.visible,
            phoneNumber.blocked,
            parentId
        )
        // postValue hands the id to the view model's LiveData asynchronously, to be set on the
        // main thread.
        viewModel.contactId.postValue(contact.phoneNumberList[0].id)
        (activity as BaseActivity).supportActionBar?.title =
            contact.phoneNumberList[0].name
        view.findViewById<RecyclerView>(R.id.contacts).apply {
            layoutManager = LinearLayoutManager(this@ViewContactVOFragment.context)
            adapter = this@ViewContactVOFragment.adapter
        }
        adapter.items = contact.phoneNumberList
        // The match ignores case, so "Service" or "SERVICE" also hide the block button and switch
        // the menu off, overriding the true set in onCreate.
        if (phoneNumber.phoneType.equals("service",true)) {
            view.findViewById<Button>(R.id.btnBlock).visibility = View.GONE
            setHasOptionsMenu(false)
        }
        // The button shows the action that flips the current state: a blocked number gets the
        // unblock label and accent colour.
        if (contact.phoneNumberList[0].blocked) {
            view.findViewById<Button>(R.id.btnBlock).setTextColor(resources.getColor(R.color.colorAccent))
            view.findViewById<Button>(R.id.btnBlock).text =
                requireActivity().resources.getString(R.string.unblock_contact)
        } else {
            view.findViewById<Button>(R.id.btnBlock).setTextColor(resources.getColor(R.color.ding_dark_red))
            view.findViewById<Button>(R.id.btnBlock).text =
                requireActivity().resources.getString(R.string.block_contact)
        }
        // The dialog message is chosen from the same blocked flag as the label, so both always
        // agree.
        view.findViewById<Button>(R.id.btnBlock).setOnClickListener {
            var builder = AlertDialog.Builder(requireActivity())
            val blockMsg = if (!contact.phoneNumberList[0].blocked) {
                requireActivity().resources.getString(R.string.block_message)
            } else {
                requireActivity().resources.getString(R.string.unblock_message)
            }
            builder.setMessage(blockMsg)
                .setCancelable(false)
                .setPositiveButton(requireActivity().resources.getString(R.string.proceed)) { dialog, id ->
                    // perform this code on confirm button
                    try {
                        // A parse failure throws, is caught below and sends no request.
                        val phoneUtil = PhoneNumberUtil.getInstance()

                        val countryCode: String
                        // The default locale's country is the region used for numbers that carry
                        // no leading plus.
                        val pn = phoneUtil.parse(
                            adapter.items[0].phoneNumber?.toE164(),
                            Locale.getDefault().country
                        )
                        // A parsed UK number with country code 44 gives "+44", which is sent as
                        // both the number's country part and the country field.
                        countryCode = "+" + pn.countryCode
                        // The new blocked flag is the inverse of the current one; the number's own
                        // type and visibility are sent back unchanged.
                        if (!contact.phoneNumberList[0].blocked) {
                            // Blocked is true here because the number is currently unblocked; the
                            // id, name, type, visibility and parentId are sent back unchanged.
                            val singleContactRequest = SingleContactRequest(
                                phoneNumber.id!!,
                                phoneNumber.name,
                                PhoneNumber(phoneNumber.phoneNumber, phoneNumber.phoneType, countryCode).phoneNumber,
                                phoneNumber.phoneType,
                                countryCode,
                                phoneNumber.visible,
                                true,
                                contact.parentId
                            )

                            // parentId equals contact.parentId, set in afterView.
                            viewModel.blockContact(parentId, singleContactRequest)
                        } else {
                            // Same request as above, with blocked false, to unblock the number.
                            val singleContactRequest = SingleContactRequest(
                                phoneNumber.id!!,
                                phoneNumber.name,
                                PhoneNumber(phoneNumber.phoneNumber, phoneNumber.phoneType, countryCode).phoneNumber,
                                phoneNumber.phoneType,
                                countryCode,
                                phoneNumber.visible,
                                false,
                                contact.parentId
                            )
                            viewModel.blockContact(parentId, singleContactRequest)
                        }


                    } catch (e: Exception) {
                        // A number that can't be parsed is shown as an error and the screen stays.
                        context?.showErrorDialog(e)
                        // Returning here skips the delayed close, so the dialog error shows over
                        // this screen.
                        return@setPositiveButton
                    }
                    // Once the request is sent, the screen closes 500 ms later.
                    val handler = Handler(Looper.getMainLooper())
                    // The main looper runs the back press on the UI thread 500 ms after
                    // blockContact is called.
                    handler.postDelayed({
                        (activity as BaseActivity).onBackPressed()
                    }, 500)
                }
                .setNegativeButton(requireActivity().resources.getString(R.string.cancel)) { dialog, id ->
                    dialog.cancel()
                }
            // The title is set on the built dialog rather than the builder, and the dialog is then
            // shown.
            val alert = builder.create()
            alert.setTitle(requireActivity().resources.getString(R.string.alert))
            alert.show()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before afterView, which may turn the menu off again for service numbers.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu supplies action_delete and action_edit, which are handled below.
        inflater.inflate(R.menu.fragment_contact_view, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The delete is confirmed by a non-cancelable dialog before anything is sent.
            R.id.action_delete -> {
                var builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(requireActivity().resources.getString(R.string.delete_contact_msg))
                    .setCancelable(false)
                    .setPositiveButton(requireActivity().resources.getString(R.string.proceed)) { dialog, id ->
                        launch {
                            // This uses the request built in afterView, carrying the first
                            // number's original fields. The dialog closes and the screen navigates
                            // up only after this call returns inside the coroutine.
                            viewModel.deleteParent(parentId, request)
                            dialog.dismiss()
                            navController.navigateUp()
                        }
                    }
                    .setNegativeButton(requireActivity().resources.getString(R.string.cancel)) { dialog, id ->
                        dialog.cancel()
                    }
                val alert = builder.create()
                alert.setTitle(requireActivity().resources.getString(R.string.alert))
                alert.show()
            }
            R.id.action_edit -> {
                try {
                    navController.navigate(
                        R.id.action_viewContactVOFragment_to_addContactVOFragment,
                        Bundle().apply {
                            // The untouched "voObj" argument is forwarded, so the edit screen
                            // receives the same ContactVO.
                            putParcelable("voObj", arguments?.getParcelable<ContactVO>("voObj"))
                        })
                } catch (e: Exception) {
                }
            }
        }
        // The parent's result is returned whether or not an item above was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onCall(phone: Phone) {
        launch {
            try {
                // The block runs only on a non-null result, whose bridgeNumber is what gets saved
                // and dialled.
                viewModel.call(phone.phone)?.run {
                    // If the fragment has been detached by the time the call returns, the
                    // coroutine stops without asking for permissions.
                    val activity = activity ?: return@launch
                    // The block runs only after both calling and contact-writing permissions are
                    // granted.
                    activity.runWithPermissions(
                        Permission.CALL_PHONE,
                        Permission.WRITE_CONTACTS
                    ) {
                        val repository = NativeContactRepository(requireContext().contentResolver)
                        // The bridge number is saved under the view model's contact name, or under
                        // the request's name when that name is null.
                        repository.addContact(bridgeNumber, viewModel.contact.value?.contact?.name ?: request.name)
                        context?.run { call(this, bridgeNumber) }
                    }
                }
            } catch (e: HttpException) {
                // Only HTTP errors are caught and shown; other exceptions from the call leave this
                // coroutine.
                context?.run { showErrorDialog(this, e) }
            }
        }
    }

    override fun onMessage(phone: Phone) {

        // The messaging screen opens with the contactId and the number whether or not the number
        // is empty.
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
        // Top-up passes the tapped number, the name from the request and the contactId.
        navController.navigate(
            R.id.action_global_operatorPickFragment,
            ViewContactFragmentDirections.actionGlobalOperatorPickFragment(
                phone.phone,
                request.name,
                phone.contactId
            ).arguments
        )
    }


    override fun onResume() {
        super.onResume()
    }

    fun block() {
    }

    fun unblock() {
    }

    /**
     * This starts empty and is replaced with the contact's parentId in afterView, before any block
     * or delete request uses it.
     */
    var parentId: String = ""
 }
