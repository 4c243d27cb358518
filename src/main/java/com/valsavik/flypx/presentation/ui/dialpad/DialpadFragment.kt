/*
 * Shows a dialpad bound to DialpadViewModel, asks the view model for the country code, and reacts
 * to the view model's error and navigation events while the view exists. An HttpException error
 * goes to the dialog variant that parses the response body. Any other error shows the event's
 * message. A call action first obtains phone and contacts permissions, then saves the number as a
 * contact and dials it. A navigation action is handed to the nav controller.
 */
package com.valsavik.flypx.presentation.ui.dialpad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.databinding.FragmentDialpadBinding
import com.valsavik.flypx.event.NavigationAction
import com.valsavik.flypx.event.NavigationEvent
import com.valsavik.flypx.event.ErrorEvent
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.repository.NativeContactRepository
import com.valsavik.flypx.util.call
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import java.util.Locale

class DialpadFragment : BaseFragment() {

    private lateinit var binding: FragmentDialpadBinding
    val dialpadViewModel by viewModel<DialpadViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentDialpadBinding.inflate(inflater).apply {
            // Making the fragment the lifecycle owner lets the layout's bindings follow the view
            // model's observable values.
            lifecycleOwner = this@DialpadFragment
            viewModel = dialpadViewModel
            dialpadViewModel.getCountryCode()

            // Parses the plan's chat number in E.164 form, using the device locale's country as
            // the default region. Any exception is caught, so the view is still returned.
            launch {
                try {
                    val chatNumber = dialpadViewModel.getPlan().first().chatNumber
                    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                    val phoneNumber =
                        phoneUtil.parse(chatNumber?.toE164(), Locale.getDefault().country)
                    // The parsed country code is looked up but not used
                    phoneNumber.countryCode
                } catch (e: Exception) {
                    // No plan, no chat number or a failed request: getCountryCode leaves cc empty too
                }
            }
        }
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // rather than when the fragment is.
        dialpadViewModel.errorEvent.observe(viewLifecycleOwner) { handleErrorEvent(it) }
        dialpadViewModel.navigationEvent.observe(viewLifecycleOwner) { handleNavigationEvent(it) }
        return binding.root
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        // Nothing is shown when getContentIfNotHandled returns null.
        errorEvent.getContentIfNotHandled()?.let {
            if (it.error is HttpException) {
                context?.showErrorDialog(e = it.error)
            } else {
                context?.showErrorDialog(description = it.message)
            }
        }
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        navigationEvent.getContentIfNotHandled()?.let { action ->
            when (action) {
                is NavigationAction.Call -> {
                    // Assent runs this block only once both permissions are granted, and nothing
                    // runs when the fragment has no activity.
                    activity?.runWithPermissions(
                        Permission.CALL_PHONE, Permission.WRITE_CONTACTS
                    ) {
                        // A name starting with "+", such as "+15551234567", is saved as "Via
                        // FlypX"; a name like "Office" is kept.
                        NativeContactRepository(
                            requireContext().contentResolver
                        ).addContact(
                            action.phoneNumber,
                            if (action.name.startsWith("+")) "Via FlypX" else action.name
                        )
                        context?.call(action.phoneNumber)
                    }
                }
                is NavigationAction.To -> navController.navigate(action.action, action.arguments)
                else -> {}
            }
        }
    }
}
