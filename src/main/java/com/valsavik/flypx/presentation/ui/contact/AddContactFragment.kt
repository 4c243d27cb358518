/*
 * Shows a contact form whose phone rows sit in a PhoneAdapter list, and sends the typed name and
 * those phones to the view model when next is pressed. afterView reads the stored alpha2
 * preference to choose cc, then wires observers: contact fills the form, progress toggles the
 * spinner, navigation events drive the nav controller, and errors open a dialog. cc must be set
 * before anything touches adapter, because the lazy adapter receives cc once, when it is built.
 */
package com.valsavik.flypx.presentation.ui.contact

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.PhoneNumber
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.presentation.ui.BaseProgressFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import timber.log.Timber

class AddContactFragment : BaseProgressFragment() {
    val viewModel by viewModel<EditContactViewModel>()
    private val sharedPrefFile = "kotlinsharedpreference";

    override fun getViewId() = R.layout.fragment_add_contact


    val adapter by lazy {
        // Shows the options menu only while every phone passes validation; an empty list has
        // nothing invalid, so the menu shows.
        PhoneAdapter(resources, { phones ->
            val invalidPhone = phones.find { !viewModel.validatePhoneNumber(it.phoneNumber) }
            setHasOptionsMenu(invalidPhone == null)
        }, { viewModel.validatePhoneNumber(it) },cc)
    }

    var cc:String="+";

    override fun onNextPressed() {
        viewModel.addSingleContact(requireView().findViewById<TextInputEditText>(R.id.name).text.toString(), adapter.phones)
    }

    override fun afterView(view: View) {

        val sharedPreferences =
            requireActivity().getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)

        // A missing preference yields "+", which is not "US", so it falls through to "+52".
        var alpha2 =sharedPreferences.getString("alpha2","+")

        if(alpha2.equals("US")){
            cc="+1"
        }else{
            cc="+52"
        }

        // Within afterView this is the first read of adapter, so the lazy block runs only after cc
        // has been assigned.
        Timber.d("AfterView view addcontact "+adapter.phones.size)
        arguments?.let {
            if (it.containsKey("contactId")) {
                it.getString("contactId")?.let { id -> viewModel.contactId.value = id }
            }
        }
        viewModel.contact.observe(this) { contactWithNumbers ->
            view.findViewById<TextInputEditText>(R.id.name).setText(contactWithNumbers.contact.name)
            adapter.phones = contactWithNumbers.numbers.toMutableList()
            // A phoneNumber argument replaces the loaded numbers with one new Mobile entry;
            // without it the options menu stays hidden until the phone callback turns it back on.
            if (arguments != null && requireArguments().containsKey("phoneNumber")) {
                AddContactFragmentArgs.fromBundle(requireArguments()).phoneNumber?.let {
                    adapter.phones = mutableListOf(PhoneNumber("", it, "Mobile", "US", ""))
                }
                Timber.d("AfterView2 view addcontact "+adapter.phones.size)
            } else {
                setHasOptionsMenu(false)
            }
        }

        viewModel.progress.observe(this) { showProgress(it) }
        viewModel.navigation.observe(this) {
            it.contentIfNotHandled?.let {
                when (it) {
                    NavigationAction.Back -> navController.popBackStack()
                    is NavigationAction.To -> navController.navigate(it.action, it.arguments)
                    is NavigationAction.BackTo -> {
                        // Popping first makes the new destination replace the current screen
                        // instead of stacking above it.
                        navController.popBackStack()
                        navController.navigate(it.action, it.arguments)
                    }
                    else -> {}
                }
            }
        }
        viewModel.error.observe(this) { error ->
            val httpError = error.errorMessage.error
            // HTTP failures pass the exception itself to the dialog; any other error shows only
            // its message text.
            if (httpError is HttpException) {
                context?.showErrorDialog(httpError)
            } else {
                context?.showErrorDialog(null, error.errorMessage.message)
            }
        }
        view.findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }
}
