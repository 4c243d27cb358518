/*
 * Collects the user's phone number during onboarding and lets the user switch the app language
 * between English and Spanish. When the view is created, the fragment opens the Google credentials
 * hint picker, and the pick button opens it again. A chosen number is checked with libphonenumber
 * in onActivityResult and handed to the view model. The view model drives the screen through
 * observed LiveData: progress turns the Next menu item into a spinner, the two direction events
 * navigate onward, and errors show a dialog. Language choices store a locale code in the
 * "Settings" preferences, apply it to the resources and restart OnboardActivity so the screens
 * inflate again in the new language.
 */
package com.valsavik.flypx.presentation.ui.onboard.setup

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog

import com.valsavik.flypx.R
import com.valsavik.flypx.databinding.FragmentPhoneSetupBinding
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class PhoneSetupFragment : BaseFragment() {
    /**
     * Request code shared by both picker launches and matched in onActivityResult to recognise
     * their results.
     */
    private val RESOLVE_HINT = 232

    private val phoneSetupViewModel: PhoneSetupViewModel by viewModel()

    /**
     * Built lazily on the first picker launch; enableAutoManage ties the client's connection to
     * the hosting activity, and its empty lambda takes connection failures without acting on them.
     */
    val apiClient by lazy {
        GoogleApiClient.Builder(requireActivity()).addApi(Auth.CREDENTIALS_API).enableAutoManage(requireActivity()) { }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the Next item that progress and
        // onOptionsItemSelected rely on never exists.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPhoneSetupBinding.inflate(inflater, container, false)
        binding.viewModel = phoneSetupViewModel
        // Lets the layout's binding expressions follow the view model's LiveData.
        binding.lifecycleOwner = this

        phoneSetupViewModel.progress.observe(viewLifecycleOwner) {
            // optionsMenu stays null until onCreateOptionsMenu runs, so a progress change that
            // arrives before the menu exists is skipped.
            val item = optionsMenu?.findItem(R.id.action_next) ?: return@observe

            if (it) {
                item.isEnabled = false
                // While a request runs, the item is disabled and shows a ProgressBar in place of
                // its icon, so Next cannot be tapped again until progress turns false.
                item.actionView = ProgressBar(context)

            } else {
                item.isEnabled = true
                item.actionView = null
            }
        }

        phoneSetupViewModel.operatorDetailsDirections.observe(viewLifecycleOwner) {
            navController.navigate(R.id.action_phoneSetupFragment_to_operatorDetailsFragment, it.arguments)
        }

        phoneSetupViewModel.validateDirections.observe(viewLifecycleOwner) {
            navController.navigate(R.id.action_phoneSetupFragment_to_validateFragment, it.arguments)
        }

        phoneSetupViewModel.error.observe(viewLifecycleOwner) { error ->
            context?.let { showErrorDialog(it, error) }
        }

        binding.pick.setOnClickListener {
            val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest)
            startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0, null)
        }

        // Opens the picker as soon as the view is created, so the user does not have to tap pick
        // first.
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest)
        startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0, null)

        /********************* languages *********************************/

        binding.tvlang.setOnClickListener {
            binding.layLangs.visibility = VISIBLE
        }
        // displayLanguage is rendered in the default locale's own language, so Spanish appears as
        // "español"; every language other than these two is labelled ENGLISH.
        val checkLang = Locale.getDefault().displayLanguage
        if (checkLang == "English") {
            binding.tvlang.text = "ENGLISH"
        } else if (checkLang == "español") {
            binding.tvlang.text = "SPANISH"

        } else {
            binding.tvlang.text = "ENGLISH"

        }
        binding.tvEnglish.setOnClickListener {
            binding.layLangs.visibility = GONE
            setLocale("en")
            // Restarting the activity recreates its views under the configuration that setLocale
            // just updated.
            startActivity(Intent(requireContext(), OnboardActivity::class.java))
            activity?.finish()
        }
        binding.tvSpanish.setOnClickListener {
            binding.layLangs.visibility = GONE
            setLocale("es")
            startActivity(Intent(requireContext(), OnboardActivity::class.java))
            activity?.finish()

        }
        binding.tvlanguage.setOnClickListener {
            // Dialog index 0 maps to "en" and index 1 maps to "es" in the listener below.
            val items = arrayOf<CharSequence>("English", "Spanish")

            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            val translated = activity?.resources?.getString(R.string.choose_lang)

            builder.setTitle(translated)

            // Passing -1 leaves no row preselected; tapping either row applies its locale,
            // restarts the activity and closes the dialog.
            builder.setSingleChoiceItems(items, -1) { dialog, item ->
                when (item) {
                    0 -> {
                        setLocale("en")
                    }
                    1 -> {
                        setLocale("es")
                    }
                }
                startActivity(Intent(requireContext(), OnboardActivity::class.java))
                activity?.finish()
                dialog.dismiss()
            }

            val alert: AlertDialog = builder.create()
            alert.show()
        }
        return binding.root
    }

    private var optionsMenu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_next, menu)
        optionsMenu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                // Reads the country code straight from the spinner at tap time; the cast expects
                // the spinner's adapter to hold String items.
                val countryCodeSpinner = view!!.findViewById<Spinner>(R.id.spnCountryCode)
                val countryCode = countryCodeSpinner.selectedItem as String

                phoneSetupViewModel.requestValidate(countryCode)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun setLocale(localeToSet: String) {

        val sharedPreferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val storedLocale = sharedPreferences.getString("locale_to_set", "")!!

        // Nothing is applied or saved when the requested code matches the stored one. For example,
        // choosing "es" twice updates the configuration only the first time, but the caller still
        // restarts the activity.
        if (storedLocale != localeToSet) {

            val locale: Locale
            val config: Configuration = resources.configuration
            val displayMetrics: DisplayMetrics = resources.displayMetrics

            locale = Locale(localeToSet)

            if (VERSION.SDK_INT < VERSION_CODES.N) {
                TODO("VERSION.SDK_INT < N")

            } else {
                // The locale becomes both the process default list and the locale of this
                // fragment's resources configuration.
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                resources.updateConfiguration(config, displayMetrics)
            }

            // Saving the code after applying it lets the next call skip a locale that is already
            // active.
            val preferences = requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString("locale_to_set", localeToSet)
            editor.apply()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results from the hint picker that carry an Intent are handled; resultCode is not
        // inspected.
        if (requestCode == RESOLVE_HINT && data != null) {
            val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (credential != null) {
                // For a phone-identifier hint, the credential's id holds the selected phone
                // number.
                val number = credential.id
                try {
                    // Parsing only acts as a check, with the default locale's language code passed
                    // as the region. The number reaches the view model only if parsing succeeds,
                    // and a NumberParseException leaves the field unchanged.
                    PhoneNumberUtil.getInstance().parse(number, Locale.getDefault().language)

                    phoneSetupViewModel.setPhoneNumber(number)
                } catch (e: NumberParseException) {
                }

            }
        }

        // Always forwarded, so the superclass still sees results for other request codes.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the activity's auto-managed client id for the next instance of this screen.
        apiClient.stopAutoManage(requireActivity())
    }

}
