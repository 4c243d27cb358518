/*
 * Shows the confirmation screen after a plan purchase and can import the phone's contacts.
 * onCreateView binds the plan, either from a "chatPlan" argument or through the view model's plan
 * LiveData, and starts isSimilarCountry in a coroutine, which fills countryPlan and myCountryCode
 * from the active user and the first user plan. Grant Access opens a dialog whose OK button calls
 * importContacts; that asks for READ_CONTACTS, rewrites each contact's numbers by a rule chosen
 * from those two fields, and hands the result to the view model. Skip, the view model's next event
 * and the error dialog all end in next().
 */
package com.valsavik.flypx.presentation.ui.onboard.plan.success

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.databinding.FragmentPaymentSuccessBinding
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.util.digitsOnly
import com.valsavik.flypx.util.isValidPhone
import com.valsavik.flypx.util.toE164
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SuccessPaymentFragment : BaseFragment() {
    val viewModel: SuccessPaymentViewModel by viewModel()
    /**
     * Calling code of the user's own number as a digit string, such as "1" or "52"; it stays ""
     * until isSimilarCountry reaches its last parse, and while it is "" importContacts falls into
     * its else branch.
     */
    private var myCountryCode = ""
    /**
     * Filled from the active user's numberCountryCode inside isSimilarCountry.
     */
    var strCountryCode = ""
    /**
     * Alpha-2 code of the first user plan; importContacts compares it only with "US" and "MX".
     */
    private var countryPlan = ""
    /**
     * True when the plan's chat number and the user's own number parse to the same calling code.
     */
    private var isUserSameCountry = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The plan observer is tied to viewLifecycleOwner, so it stops updating the binding when
        // this view is destroyed.
        val binding = FragmentPaymentSuccessBinding.inflate(inflater, container, false)
        viewModel.plan.observe(viewLifecycleOwner, Observer {
            binding.plan = it
        })
        // Today's date is shown after the validity label with no space between them, so any
        // separator has to come from the string resource.
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        val currentDate = sdf.format(Date())
        val validityLabel = activity?.resources?.getString(R.string.your_plan_validity)
        binding.date.text = "$validityLabel$currentDate"
        // Two routes to the plan: a "chatPlan" argument is bound at once, otherwise only the
        // planId is handed on and binding.plan is set when viewModel.plan emits.
        if (arguments != null && requireArguments().containsKey("chatPlan")) {

            val planData = requireArguments().get("chatPlan")
            Log.d("CHAT_PLAN", planData.toString())
            // The cast throws ClassCastException if "chatPlan" holds anything other than a
            // ChatPlan or null.
            binding.plan = planData as ChatPlan?
            requireActivity().title = ""
        } else {
            // Reading the generated args class requires a planId in the same bundle whenever
            // "chatPlan" is absent.
            viewModel.planId.postValue(SuccessPaymentFragmentArgs.fromBundle(requireArguments()).planId)
        }
        activity?.title = activity?.resources?.getString(R.string.success_payment)
        binding.skip.setOnClickListener { next() }
        binding.grantAccess.setOnClickListener {
            // Both buttons are hidden while the import runs; nothing in this class shows them
            // again, so the screen can only be left through next().
            binding.progressBar.visibility = View.VISIBLE
            binding.grantAccess.visibility = View.GONE
            binding.skip.visibility = View.GONE
            binding.importingContacts.visibility = View.VISIBLE
            showDialog()
        }
        // The import reports success through this event, which leaves the screen the same way as
        // Skip.
        viewModel.next.observe(this) { next() }
        // A failed import shows its message, and OK leaves the same way.
        viewModel.error.observe(this) { message -> context?.showErrorDialog(description = message ?: "") { next() } }
        // This runs concurrently with the rest of setup. isUserSameCountry and the country fields
        // stay at their defaults until it completes, or for good when it throws.
        launch {
            try {
                // The result is written from the coroutine, so it stays false if the screen is
                // used before this finishes.
                isUserSameCountry = isSimilarCountry()
            } catch (e: Exception) {
            }
        }
        return binding.root
    }

    private fun showDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so its OK button is the only
        // way out and always starts the import.
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog)
        val view = dialog.findViewById(R.id.text) as TextView
        val btnOk = dialog.findViewById(R.id.btnOK) as TextView
        btnOk.setOnClickListener {
            // importContacts is called before dismiss, so the permission request follows straight
            // after the dialog closes.
            importContacts()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun next() {
        // Finishing the hosting activity after navigating keeps back from returning to this
        // screen.
        getNavController().navigate(R.id.action_successPaymentFragment_to_mainActivity)
        activity?.finish()
    }

    private fun importContacts() {
        // The import runs only after READ_CONTACTS is granted; without it the screen is left as Skip does.
        activity?.askForPermissions(Permission.READ_CONTACTS) { result ->
            if (!result.isAllGranted(Permission.READ_CONTACTS)) return@askForPermissions next()

            val contacts = ContactsGetterBuilder(requireActivity()).onlyWithPhones().buildList()
            val mySameCountryContacts: List<ContactData> =
                contacts.map { contact ->
                    contact.apply {
                        this.phoneList =
                            this.phoneList.map { number ->
                                number.apply {
                                    this.mainData = number.mainData.toE164() ?: ""
                                }
                            }.filter { it.mainData.startsWith("+") }
                    }
                }.filter { it.phoneList.isNotEmpty() }

            // The branch depends on both the plan country and the user's calling code; e.g.
            // countryPlan "MX" with myCountryCode "1" takes the second branch, and any pair not
            // listed, including empty fields, takes else.
            val filteredContacts = when {
                // Plan in the US for a user with code 1: local 10-digit and 11-digit numbers
                // starting with 1 become +1 numbers.
                countryPlan == "US" && myCountryCode == "1" -> {

                    val contacts = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                    contacts.map { contact ->
                        contact.apply {
                            this.phoneList = this.phoneList.map { number ->
                                number.apply {
                                    // condition: number has exactly 10 digits
                                    // action: add "+1" at front
                                    when (number.mainData.digitsOnly().length) {
                                        // Inside apply, number and this are the same object, so
                                        // the next apply sees this write; e.g. 5551234567 becomes
                                        // +15551234567, whose digitsOnly form is 11 digits
                                        // starting with 1, so the second step turns it into the
                                        // same value again.
                                        10 -> this.mainData = "+1" + number.mainData.digitsOnly()
                                    }
                                }
                                number.apply {
                                    // condition: number has exactly 11 digits and starting with "1"
                                    // action: add "+" at front
                                    when {
                                        number.mainData.digitsOnly().startsWith("1") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                11 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                            }
                                        }
                                    }
                                }
                            }.filter {
                                // filter numbers for exact US country code format and regex validation
                                it.mainData.isValidPhone("US") && it.mainData.startsWith("+1")
                            }
                        }
                    }.filter {
                        // Contacts left with no number that passes the US check are dropped before
                        // import.
                        it.phoneList.isNotEmpty()
                    }
                }
                // Plan in Mexico for a user with code 1: numbers dialled with the 011 exit prefix
                // or written with 52 become +52 numbers.
                countryPlan == "MX" && myCountryCode == "1" -> {
                    val contacts = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                    contacts.map { contact ->
                        contact.apply {
                            this.phoneList = this.phoneList.map { number ->
                                number.apply {
                                    // condition: number has exactly 15 digits starting with "011"
                                    // action: drop "011" and add "+" at front
                                    when {
                                        // E.g. the 15 digits 011 52 plus ten digits lose 011 and
                                        // become +52 and the ten digits, which then also passes
                                        // the 12-digit step unchanged.
                                        number.mainData.digitsOnly().startsWith("011") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                in 15..15 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                                        .removePrefix("011")
                                            }
                                        }
                                    }
                                }
                                number.apply {
                                    // condition: number has exactly 12 digits and starting with "52"
                                    // action: add "+" at front
                                    when {
                                        // Numbers already 52 plus ten digits only gain the plus;
                                        // any other form keeps its text and must then pass the
                                        // check below.
                                        number.mainData.digitsOnly().startsWith("52") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                12 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                            }
                                        }
                                    }
                                }
                            }.filter {
                                // filter numbers for exact MX country code format and regex validation
                                it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                            }
                        }
                    }.filter {
                        it.phoneList.isNotEmpty()
                    }
                }
                // Plan in Mexico for a user with code 52: bare 10-digit numbers get +52 and
                // 12-digit numbers starting with 52 get a plus.
                countryPlan == "MX" && myCountryCode == "52" -> {
                    val contacts = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                    contacts.map { contact ->
                        contact.apply {
                            this.phoneList = this.phoneList.map { number ->
                                number.apply {
                                    // condition: number has exactly 10 digits
                                    // action: add "+52" at front
                                    when (number.mainData.digitsOnly().length) {
                                        // E.g. ten digits become +52 and those digits, whose
                                        // digitsOnly form is 12 digits starting with 52, so the
                                        // next step keeps it the same.
                                        10 -> this.mainData = "+52" + number.mainData.digitsOnly()
                                    }
                                }
                                number.apply {
                                    // condition: number has exactly 12 digits and starting with "52"
                                    // action: add "+" at front
                                    when {
                                        number.mainData.digitsOnly().startsWith("52") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                12 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                            }
                                        }
                                    }
                                }
                            }.filter {
                                // filter numbers for exact MX country code format and regex validation
                                it.mainData.isValidPhone("MX") && it.mainData.startsWith("+52")
                            }
                        }
                    }.filter {
                        it.phoneList.isNotEmpty()
                    }
                }
                // Plan in the US for a user with code 52: numbers dialled with the 001 exit prefix
                // or written as 1 plus ten digits become +1 numbers.
                countryPlan == "US" && myCountryCode == "52" -> {
                    val contacts = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                    contacts.map { contact ->
                        contact.apply {
                            this.phoneList = this.phoneList.map { number ->
                                number.apply {
                                    // condition: number has exactly 13 digits and starting with "001"
                                    // action: drop "00" and add "+" at front
                                    when {
                                        number.mainData.digitsOnly().startsWith("001") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                // Only "00" is removed, keeping the 1; e.g. 001 plus
                                                // ten digits, 13 in all, becomes +1 and the ten
                                                // digits, which the 11-digit step then leaves the
                                                // same.
                                                13 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                                        .removePrefix("00")
                                            }
                                        }
                                    }
                                }
                                number.apply {
                                    // condition: number has exactly 11 digits and starting with "1"
                                    // action: add "+" at front
                                    when {
                                        number.mainData.digitsOnly().startsWith("1") -> {
                                            when (number.mainData.digitsOnly().length) {
                                                11 -> this.mainData =
                                                    "+" + number.mainData.digitsOnly()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }.filter {
                        // Here only contacts left with no numbers are dropped; numbers that
                        // matched neither rule keep their text.
                        it.phoneList.isNotEmpty()
                    }
                }
                else -> {
                    // Every other pairing, including when isSimilarCountry has not set both
                    // fields, converts with toE164 and keeps a number only if the result is
                    // non-empty and either starts with +1 or has no leading plus.
                    val contacts = ContactsGetterBuilder(requireContext()).onlyWithPhones().buildList()
                    contacts.map { contact ->
                        contact.apply {
                            this.phoneList = this.phoneList.map { number ->
                                number.apply {
                                    // convert to E.164, empty if that is not possible
                                    this.mainData = number.mainData.toE164() ?: ""
                                }
                            }.filter { it.mainData.isNotEmpty() && (it.mainData.startsWith("+1") || !it.mainData.startsWith("+")) }
                        }
                    }.filter {
                        it.phoneList.isNotEmpty()
                    }
                }
            }

            // The filtered list goes to the view model, which answers through the next and error
            // observers set up in onCreateView.
            viewModel.importContacts(filteredContacts)
        }
    }

    /**
     * Loads the active user on the IO dispatcher, records the user's numberCountryCode, the first
     * plan's alpha-2 code and the user's calling code, and returns whether the plan's chat number
     * shares that calling code; any failure propagates to the caller in onCreateView, which leaves
     * every field not yet written at its default.
     */
    suspend fun isSimilarCountry(): Boolean {

        var user: User? = null
        withContext(Dispatchers.IO) {
            // Throws NullPointerException when there is no active user or it has no
            // numberCountryCode, before any field is set.
            user = viewModel.getActiveUser()!!
            strCountryCode = user!!.numberCountryCode!!
            Timber.d("Plan***   $user")
        }
        // get(0) throws on an empty plan list, leaving countryPlan and myCountryCode at "".
        val result = viewModel.getUserPlan()
        // countryPlan is set before any parsing, so a parse failure below leaves countryPlan
        // filled while myCountryCode stays "", and importContacts then takes its else branch.
        countryPlan = result.get(0).alpha2
        val phoneUtil = PhoneNumberUtil.getInstance()

        // compare the country code of the plan's chat number with the user's own number
        val countryCode = phoneUtil.parse(
            result.get(0).chatNumber?.toE164(),
            Locale.getDefault().country
        ).countryCode.toString()

        // PhoneNumberUtil uses the default locale's region only when the text has no leading plus;
        // the resulting calling code is stored as digits, e.g. "52", for the branch choice in
        // importContacts.
        myCountryCode = phoneUtil.parse(
            user!!.number.toE164(),
            Locale.getDefault().country
        ).countryCode.toString()

        // Compared as strings, e.g. "1" against "52" gives false.
        return countryCode == myCountryCode
    }
}
