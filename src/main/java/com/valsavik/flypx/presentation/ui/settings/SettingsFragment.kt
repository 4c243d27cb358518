/*
 * Builds the settings screen. It fills the plan number, expiry and plan name from
 * SettingsViewModel LiveData, and wires each row to navigation, web pages, an email draft, log out
 * or a language picker. A "thirdparty" flag in the "kotlinsharedpreference" preferences decides
 * whether the payment row shows and where the plan button leads. The fallback plan name depends on
 * chatPlanId, which the chatPlan observer sets. Choosing a language writes the locale to a
 * separate "Settings" preferences file and restarts MainActivity so the new locale takes effect.
 */
package com.valsavik.flypx.presentation.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.util.toDateTimeStringYYYYMMDD
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SettingsFragment : BaseViewFragment() {
    override fun getViewId() = R.layout.fragment_settings
    /**
     * Holds the third-party flag, which afterView and the plan button both read; the chosen locale
     * lives in the separate "Settings" file instead.
     */
    private val sharedPrefFile = "kotlinsharedpreference"
    val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Set by the chatPlan observer and empty until a plan arrives; while empty, the planDesc
     * observer skips its fallback name.
     */
    var chatPlanId : String = ""

    fun navigateToUrl(url: String) {
    }

    override fun afterView(view: View) {
        try {
            val sharedPreferences: SharedPreferences =
                requireActivity().getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
            // The flag is stored as a string, and a missing key gives "", which counts as not
            // third-party and leaves the payment row visible.
            val thirdParty = sharedPreferences.getString("thirdparty", "")
            // Third-party accounts have no in-app payment settings
            if(thirdParty == "true"){
                view.findViewById<TextView>(R.id.payment).visibility = View.GONE
            }else{
                view.findViewById<TextView>(R.id.payment).visibility = View.VISIBLE
            }

            // Computed once, when the view is set up, in the device's default time zone, and
            // reused for every report subject afterwards.
            val reportDate = SimpleDateFormat("yyyy-MM-dd").format(Date())


            activity?.setTitle(requireActivity().resources.getString(R.string.settings))
            settingsViewModel.chatPlan.observe(this) {
                // Log out clears the plan before the activity finishes
                if (it == null) return@observe
                view.findViewById<TextView>(R.id.number).text = it.chatNumber
                view.findViewById<TextView>(R.id.expiration).text =
                    it.end.toDateTimeStringYYYYMMDD()

                // Kept for the planDesc observer, which builds a readable name from it when no
                // SystemPlan is found.
                chatPlanId = it.planId.toString()
            }

            settingsViewModel.userRemoved.observe(this) {
                if (it) activity?.finish()
            }

            view.findViewById<TextView>(R.id.import_contacts).setOnClickListener {
                val bundle = Bundle()
                bundle.putString("key", "import")
                navController.navigate(R.id.action_settingsFragment_to_action_contacts, bundle)
            }




            settingsViewModel.planDesc.observe(this){
                // getQuantityString picks the plural form of the day string for the duration, so 1
                // and 30 can use different wording, and passes the duration as the format
                // argument.
                view.findViewById<TextView>(R.id.plan).text = it?.alpha2 +" "+ resources.getQuantityString(R.plurals.day, it?.duration ?: 0,it?.duration)
                if(it == null && chatPlanId != ""){
                    // Example: chatPlanId "pl-basic-30" uppercases to "PL-BASIC-30", the regex
                    // turns "PL-" into a space giving " BASIC-30", and the dash replacement below
                    // yields " BASIC 30".
                    var str = Regex("PL-").replace(chatPlanId.toUpperCase(Locale.ROOT), " ")
                    view.findViewById<TextView>(R.id.plan).text =  str.replace("-", " ")
                }
            }


            view.findViewById<Button>(R.id.button4).setOnClickListener {
                val sharedPreferences: SharedPreferences =
                    requireActivity().getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
                val thirdParty = sharedPreferences.getString("thirdparty", "")
                // The flag is read again at click time, so any change since the view was built is
                // honoured; third-party users get an external page instead of the in-app plan
                // settings.
                if(thirdParty == "true"){
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.carrier.example")
                        )
                    )
                }else{
                    navController.navigate(R.id.action_global_planSettingsFragment)
                }
            }

            view.findViewById<TextView>(R.id.payment).setOnClickListener {
                navController.navigate(R.id.action_global_paymentSettingsFragment)
            }

            view.findViewById<TextView>(R.id.ask_question).setOnClickListener {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://helpdesk.example/support/home")
                    )
                )
            }

            view.findViewById<TextView>(R.id.report_problem).setOnClickListener {
                // The subject takes the plan number as currently shown, which is empty until the
                // chatPlan observer has filled it, followed by the date held in reportDate.
                sendToEmailClient(
                    "support@vendor.example",
                    "ExampleApp No: "+ this.view?.findViewById<TextView>(R.id.number)?.text + " : Support Ticket: "+reportDate,
                    ""
                )
            }

            view.findViewById<TextView>(R.id.terms).setOnClickListener {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.vendor.example/terms/")
                    )
                )
            }

            view.findViewById<TextView>(R.id.logout).setOnClickListener {
                // The activity finishes only through the userRemoved observer, once the view model
                // reports that the deletion succeeded.
                settingsViewModel.deleteUser()
            }

            view.findViewById<TextView>(R.id.share).setOnClickListener {
            }

            view.findViewById<TextView>(R.id.language).setOnClickListener {
                val languages = arrayOf("English", "Espanol")

                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(activity?.resources?.getString(R.string.choose_lang))
                // Passing -1 leaves no item checked, and the index maps to language codes: 0
                // becomes "en" and 1 becomes "es".
                builder.setSingleChoiceItems(languages, -1) { dialog, which ->
                    when (which) {
                        0 -> {
                            setLocale("en")
                        }
                        1 -> {
                            setLocale("es")
                        }
                    }
                    // Restarting MainActivity and finishing this one recreates the views, so
                    // strings load in the newly set locale.
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    activity?.finish()
                    dialog.dismiss()
                }

                val alert = builder.create()
                alert.show()
            }
        }catch (ex:Exception){
        }
    }

    private fun loadLocale() {
        val sharedPreferences: SharedPreferences =
            requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // Reads the code that setLocale stored; with no saved value the default "" is passed on as
        // is.
        val language = sharedPreferences.getString("locale_to_set", "")
        setLocale(language!!)
    }

    private fun setLocale(localeToSet: String) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            TODO("VERSION.SDK_INT < N")
        }
        val locale = Locale(localeToSet)
        val list = LocaleList(locale)
        LocaleList.setDefault(list)
        // Updates this fragment's Resources configuration in place and applies it, then persists
        // the code so loadLocale can restore it.
        resources.configuration.setLocales(list)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        val sharedPreferences =
            requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("locale_to_set", localeToSet)
        // apply writes asynchronously, and the language picker restarts the activity right after
        // without waiting for the write.
        editor.apply()
    }

    private fun sendEmail(recipient: String, subject: String, message: String) {
        // ACTION_SEND with text/plain goes through a chooser, whereas sendToEmailClient targets
        // mailto handlers directly.
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message)

        try {
            startActivity(Intent.createChooser(intent, "Choose Email Client..."))
        } catch (e: Exception) {
        }
    }

    fun sendToEmailClient(recipient: String, subject: String, message: String) {
        try {
            // ACTION_SENDTO with a mailto: URI limits the candidates to email apps; if none
            // exists, the ActivityNotFoundException is only logged and nothing is shown.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("TAG", "There are no email client installed on your device.")
        }
    }

    fun getPlanByVendorId() {

        // Passes an empty vendor id, and the returned SystemPlan is not stored or shown.
        launch {
            settingsViewModel.getPlanByVendorId("")
        }

    }
}
