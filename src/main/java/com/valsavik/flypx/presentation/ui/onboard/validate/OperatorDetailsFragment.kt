/*
 * Runs the operator-verification step of onboarding: it shows the operator's logo, lets the user
 * enter a code, and can send a verification SMS and then poll the server until the number is
 * confirmed. Navigation arguments supply the logo URL, SMS number and text, validation token,
 * vendor id and a third-party flag, and are reread by each method that needs them. Both the code
 * path (completeValidateSuccess) and the polling path (completeValidate) store a "thirdparty"
 * string in shared preferences, then choose the next screen from the user's state and active
 * plans. A CountDownTimer drives the polling, and the isCountFinish flag stops it from updating
 * the button once the flow has moved on.
 */
package com.valsavik.flypx.presentation.ui.onboard.validate

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Telephony
import android.telephony.SmsManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.User
import com.valsavik.flypx.presentation.base.BaseFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.presentation.ui.onboard.setup.SmsSendObserver
import com.valsavik.flypx.util.e
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel


/**
 * Registers as SmsSendObserver.SmsSendListener, so onSmsSendEvent is the callback it receives from
 * that observer.
 */
class OperatorDetailsFragment : BaseFragment(), SmsSendObserver.SmsSendListener {
    /**
     * Shared preferences file that both validation paths write the "thirdparty" key into.
     */
    private val sharedPrefFile = "kotlinsharedpreference"
    /**
     * Request code matched in onRequestPermissionsResult to recognise the SEND_SMS request.
     */
    private val REQUEST_PERMISSIONS_CODE_SMS = 1
    /**
     * Request code for SMS-app activities, and the only one that onActivityResult acts on.
     */
    private val INVITE_COMPLETED = 100
    /**
     * Assigned only in sendVerificationSms, so it stays uninitialised until a verification SMS is
     * sent; onDestroyView checks isInitialized before cancelling.
     */
    lateinit var timer: CountDownTimer
    /**
     * Once true, the countdown stops rewriting the activate button's label; it is set before each
     * navigation away and in onDestroy.
     */
    internal var isCountFinish = false
    internal val viewModel: ValidateViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_operator_details, container, false)
    }

    /**
     * Reads the navigation arguments, loads the logo and wires the validate and activate buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = ""

        val logoUrl = arguments?.getString("logoUrl", "")
        val verificationSmsNumber = arguments?.getString("verificationSmsNumber", "")
        val verificationSmsText = arguments?.getString("verificationSmsText", "")
        val token = arguments?.getString("validationToken", "")
        // The token is null only when the fragment has no arguments, because the "" default
        // otherwise applies.
        if (token != null) {
            viewModel.phoneNumber(token)
        }
        // With the "" default, logoUrl is non-null whenever arguments exist.
        if (logoUrl != null) {
            activity?.let {
                // The spinning drawable is Glide's placeholder, so it shows in the logo view until
                // the image has loaded.
                val circularProgressDrawable = CircularProgressDrawable(requireActivity()).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    setColorSchemeColors(requireActivity().resources.getColor(R.color.colorAccent))
                    start()
                }
                Glide.with(it)
                    .load(logoUrl)
                    .placeholder(circularProgressDrawable)
                    .into(view.findViewById<ImageView>(R.id.operatorLogo))
            }
        }

        // Each argument is reread on every click rather than captured when the view is created.
        view.findViewById<Button>(R.id.btnValidate).setOnClickListener {
            val code = view.findViewById<TextInputEditText>(R.id.code).text
            val validationToken = arguments?.getString("validationToken", "")
            val vendorId = arguments?.getString("vendorId")
            val thirdPartyValidate = arguments?.getBoolean("thirdPartyValidate")
            val logo = arguments?.getString("logoUrl")

            // The token is parsed as a phone number. For example, "+14155550100" gives countryCode
            // "+1" and phoneNumber "4155550100"; a parse failure gives a null countryCode and the
            // whole token as phoneNumber.
            var countryCode = validationToken?.getCountryCode()
            var phoneNumber = validationToken?.getPhoneNumber()
            // Any country code other than "+1", including null (String?.equals returns false for
            // null), maps to "MX".
            val country = if(countryCode.equals("+1")){
                "US";
            }else{
                "MX";
            }
            Log.d("Test", countryCode + "==" + phoneNumber + "==" + country)

            launch {
                try {
                    // The same country string goes into both of the first two parameters. A
                    // missing token or third-party flag makes the !! throw a NullPointerException,
                    // which the catch below turns into an error dialog.
                    viewModel.validateCompleteValidate(country,country,validationToken!!,"EN",code.toString(),logo.toString(),thirdPartyValidate!!).also {
                        Log.d("Result",it.toString())
                        // The returned user and the third-party flag decide the next screen in
                        // completeValidateSuccess.
                        completeValidateSuccess(it,thirdPartyValidate!!)
                    }
                } catch (exception: Exception) {
                    // The dialog is skipped when the fragment has already lost its context.
                    context?.let { showErrorDialog(it, exception) }
                }
            }
        }

        (view?.findViewById(R.id.btnActivate) as Button).setOnClickListener {
            // Sends the verification SMS directly when SEND_SMS is already granted.
            val activity: Activity = requireActivity()
            val check = ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS)
            // Without SEND_SMS the request goes out first, and sendVerificationSms runs later from
            // onRequestPermissionsResult if the permission is granted.
            if (check != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.SEND_SMS),
                    REQUEST_PERMISSIONS_CODE_SMS
                )
            } else {
                sendVerificationSms()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing in this class clears the fullscreen flag, so it stays on the window after this
        // screen.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
    /**
     * Only the first result is checked, because only SEND_SMS is requested with this code.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSIONS_CODE_SMS) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendVerificationSms()
            } else {
                Toast.makeText(
                    requireActivity(),
                    "You don't have required permission to send a message",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Sends the verification SMS through SmsManager without opening any UI, disables the activate
     * button, and starts a 45-second countdown that polls completeValidate about every five
     * seconds.
     */
    private fun sendVerificationSms() {
        val verificationSmsNumber = arguments?.getString("verificationSmsNumber", "")
        val verificationSmsText = arguments?.getString("verificationSmsText", "")
        val token = arguments?.getString("validationToken", "")
        // A missing argument gives null rather than "", so null values pass this check.
        if (verificationSmsNumber != "" && verificationSmsText != "") {
            // Because "" was already filtered out above, this branch's else only runs when the
            // number is null.
            if (!TextUtils.isEmpty(verificationSmsNumber)) {
                val smsManager = SmsManager.getDefault()
                // No sent or delivery intents are passed, so this code gets no report on whether
                // the message went out.
                smsManager.sendTextMessage(verificationSmsNumber, null, verificationSmsText, null, null)
                val text =
                    activity?.resources?.getString(R.string.verification_sms_sent);
                val duration = Toast.LENGTH_LONG;
                val toast = Toast.makeText(requireActivity(), text, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                (view?.findViewById(R.id.btnActivate) as Button).setEnabled(false);
                // The count is captured by the timer object and counts ticks between polls.
                var count = 0
                // The countdown runs 45000 ms with 1000 ms ticks, about 45 ticks in all.
                timer = object :
                    CountDownTimer(45000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        count++
                        if (count == 5) {
                            count = 0
                            // The validation token is passed as completeValidate's code parameter.
                            completeValidate(token!!)
                        }

                        // The label shows the remaining time as mm:ss. For 44000 ms left, minutes
                        // are 0 and seconds are 44 − 0, giving "Wait 00:44".
                        if (!isCountFinish) {
                            (view?.findViewById(R.id.btnActivate) as Button).setText(
                                "Wait " + "" + String.format(
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MINUTES.toSeconds(
                                                TimeUnit.MILLISECONDS.toMinutes(
                                                    millisUntilFinished
                                                )
                                            )
                                )
                            )
                        }
                    }

                    // Runs only if polling never navigated away. It restores the button so the
                    // user can send again.
                    override fun onFinish() {
                        (view?.findViewById(R.id.btnActivate) as Button).setEnabled(true);
                        val text = activity?.resources?.getString(R.string.time_out)
                        val duration = Toast.LENGTH_LONG
                        val toast = Toast.makeText(requireActivity(), text, duration)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                        (view?.findViewById(R.id.btnActivate) as Button).setText(
                            activity?.resources?.getString(
                                R.string.send_actiovation
                            )
                        )
                    }
                }
                timer.start()
            } else {
                Toast.makeText(requireActivity(), "Please enter the correct number", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(requireActivity(), "Field cannot be empty", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Starts SmsSendObserver with this activity, the number and 15000, then sends the message with
     * a broadcast PendingIntent for the "SMS_SENT" action.
     */
    private fun sendSMS(phoneNumber: String, message: String) {
        SmsSendObserver(requireActivity(), phoneNumber, 15000).start()
        val sentPI = PendingIntent.getBroadcast(activity, 0, Intent("SMS_SENT"), 0);
        val sms = SmsManager.getDefault()
        sms.sendTextMessage(phoneNumber, null, message, sentPI, null)
    }


    /**
     * Opens an SMS app pre-filled with the number and text instead of sending the message itself.
     * The app's return arrives in onActivityResult under INVITE_COMPLETED.
     */
    fun sendSmsViaApp(phoneNumber: String, message: String) {
        val SENT = "SMS_SENT"
        val DELIVERED = "SMS_DELIVERED"

        PendingIntent.getBroadcast(requireActivity(), 0,
                Intent(SENT), 0)

        PendingIntent.getBroadcast(requireActivity(), 0,
                Intent(DELIVERED), 0)

        val sendIntent = Intent(Intent.ACTION_VIEW)
        sendIntent.data = Uri.parse("smsto:$phoneNumber")
        sendIntent.type = "vnd.android-dir/mms-sms"
        sendIntent.putExtra("address", phoneNumber)
        sendIntent.putExtra("sms_body", message)
        sendIntent.putExtra("exit_on_sent", true)

        // Set default app
        if (Build.VERSION.SDK_INT >= 19) {
            sendIntent.action = Intent.ACTION_VIEW
            val defaultSmsPackageName =
                Telephony.Sms.getDefaultSmsPackage(context)
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName)
            }
        } else { // For early versions
            sendIntent.action = Intent.ACTION_VIEW
            sendIntent.type = "vnd.android-dir/mms-sms"
        }
        // When no installed app can handle the intent, a toast is shown instead.
        try {
            startActivityForResult(sendIntent, INVITE_COMPLETED)
            Log.i("Finished sending SMS...", "")
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                "SMS faild, please try again later.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Any result under INVITE_COMPLETED, including a cancelled one, starts completeValidate with
     * the token, because resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INVITE_COMPLETED)
        {
            val token = arguments?.getString("validationToken", "")
            completeValidate(token!!)
        }
    }

    /**
     * The toast appears whatever the value of sent.
     */
    override fun onSmsSendEvent(sent: Boolean) {
        Toast.makeText(activity, "SMS SEND.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the token to the view model, reads the response through getValues, stores the
     * third-party flag, then picks the next screen. Being unverified or having timed out leaves
     * the screen unchanged, so the countdown keeps polling.
     */
    internal fun completeValidate(code: String) {
        launch {
            try {
                viewModel.completeValidate(code)
                var response = viewModel.getValues()
                val sharedPreferences : SharedPreferences
                val editor : SharedPreferences.Editor
                // A detached fragment makes the !! throw, and the catch then only logs, because
                // context is null.
                sharedPreferences= activity?.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)!!
                editor = sharedPreferences.edit()
                // The flag is stored as the string "true" or "false", not as a boolean.
                if(response.thirdParty){
                    editor.putString("thirdparty", "true")
                }else{
                    editor.putString("thirdparty", "false")
                }
                editor.apply()
                editor.commit()
                // The flag is saved even when the SMS has timed out, but no navigation follows.
                if(response.smsTimeOut){
                    return@launch
                }

                // For verified users: a first-party new user goes to plan pick; a first-party
                // existing user goes to main if they have active plans, otherwise to plan pick; a
                // third-party user with a user record goes to the success screen.
                if(response.verified)
                {
                    if(response.thirdParty == false){
                        if(response.newUser){
                            // The flag is set and the timer cancelled before navigating, so no
                            // later tick touches this view or polls again.
                            isCountFinish = true
                            if (timer != null) {
                                timer.cancel()
                            }
                            getNavController().navigate(R.id.action_operatorDetailsFragment_to_planPickFragment)
                        }else if(response.user != null){
                            if(viewModel.haveActivePlans()) {
                                isCountFinish = true
                                if (timer != null) {
                                   timer.cancel()
                                }
                                getNavController().navigate(R.id.action_operatorDetailsFragment_to_mainActivity)
                                // Finishing the activity after navigating to main takes onboarding
                                // off the back stack.
                                activity?.finish()
                            }else{
                                isCountFinish = true
                                if (timer != null) {
                                   timer.cancel()
                                }
                                getNavController().navigate(R.id.action_operatorDetailsFragment_to_planPickFragment)
                            }
                        }
                    }else{
                        // The plan is fetched before the two-second delay, and response.user is
                        // checked after it.
                        var userPlan = viewModel.getUserPlan()
                        delay(2000)
                        if (response.user != null) {
                            isCountFinish = true
                            if (timer != null) {
                                timer.cancel()
                            }
                            val bundle = Bundle()
                            // Requires getUserPlan to return at least one element; index 0 is
                            // passed on as "chatPlan".
                            bundle.putParcelable("chatPlan", userPlan[0])
                            getNavController().navigate(
                                R.id.action_operatorDetailsFragment_to_successPaymentFragment,
                                bundle
                            )
                        }
                    }
                }
            } catch (exception: Exception) {
                // Both the dialog and the log receive the same exception; the dialog is skipped if
                // the fragment is detached.
                context?.let { showErrorDialog(it,exception) }
                e(this, "Error while validating", exception)
            }
        }
    }

    /**
     * Builds an "sms:" intent carrying the text in both EXTRA_TEXT and "sms_body". Its result also
     * returns under INVITE_COMPLETED, which starts completeValidate.
     */
    fun sendSmsAndReturn(context: Context?, text: String?, numbers: String) {
        val uri: Uri = Uri.parse("sms:$numbers")
        val it = Intent()
        it.setData(uri)
        it.putExtra(Intent.EXTRA_TEXT, text)
        it.putExtra("sms_body", text)
        it.putExtra("address", numbers)
        it.putExtra("exit_on_sent", true)
        // API 19 and later use ACTION_SENDTO bound to the default SMS app; older versions use the
        // legacy MMS/SMS view type.
        if (Build.VERSION.SDK_INT >= 19) {
            it.action = Intent.ACTION_SENDTO
            val defaultSmsPackageName =
                Telephony.Sms.getDefaultSmsPackage(context)
            if (defaultSmsPackageName != null) {
                it.setPackage(defaultSmsPackageName)
            }
        } else { // For early versions
            it.action = Intent.ACTION_VIEW
            it.type = "vnd.android-dir/mms-sms"
        }
        try {
            startActivityForResult(it,INVITE_COMPLETED)
        } catch (e: ActivityNotFoundException) {
            // A missing SMS app is only printed to the stack trace, with no message shown to the
            // user.
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown updates this view's button, so it stops with the view.
        if (::timer.isInitialized) timer.cancel()
    }

    /**
     * Stops any countdown still running from rewriting the button after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isCountFinish = true
    }
    /**
     * Sends directly with a "SMS_SENT" broadcast intent, with no observer started and no UI
     * changes.
     */
    private fun sendSMSMethod(phoneNumber: String, message: String) {

        val sentPI = PendingIntent.getBroadcast(requireActivity(), 0, Intent("SMS_SENT"), 0);
        val sms = SmsManager.getDefault()
        sms.sendTextMessage(phoneNumber, null, message, sentPI, null)
    }

    /**
     * requireArguments throws if the fragment has no arguments. The number from
     * ValidateFragmentArgs is saved through SharedPreferenceHelper before validation starts, so it
     * is stored even if validation then fails.
     */
    private fun saveNumberAndCompleteValidate(code: String) {
        val args = ValidateFragmentArgs.fromBundle(requireArguments())
        activity?.let { SharedPreferenceHelper.invoke(it) }
            ?.saveUpdateNumber(args.phoneNumber)
        launch {
            try {
                viewModel.completeValidate(code)

                if (viewModel.haveActivePlans()) {
                    getNavController().navigate(R.id.action_validateFragment_to_mainActivity)
                    activity?.finish()
                } else {
                    getNavController().navigate(R.id.action_validateFragment_to_planPickFragment)
                }
            } catch (exception: Exception) {
                context?.let { showErrorDialog(it,exception) }
                e(this, "Error while validating", exception)
            }
        }
    }

    /**
     * Returns the text after the first occurrence of the parsed prefix. For example,
     * "+524421234567" gives "4421234567"; a parse failure returns the string unchanged.
     */
    private fun String.getPhoneNumber(): String {
        return getCountryCode()?.let { substringAfter(it) } ?: this
    }

    /**
     * Parsing with an empty default region only succeeds for numbers in international form with a
     * leading "+". A NumberParseException is printed to stderr and gives null.
     */
    private fun String.getCountryCode(): String? {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            val numberProto: Phonenumber.PhoneNumber? =
                phoneNumberUtil.parse(this, "")
            // For a Mexican number the country code is 52, so this returns "+52".
            return  "+"+numberProto?.getCountryCode()
        } catch (e: NumberParseException) {
            System.err.println("NumberParseException was thrown: $e")
        }
        return null
    }

    /**
     * Stores the third-party flag under the same key completeValidate uses, then navigates in a
     * coroutine: third-party users go to plan details, and others go to main or plan pick
     * depending on their active plans.
     */
    internal fun completeValidateSuccess(result: User?,thirdParty:Boolean) {
        var sharedPreferences : SharedPreferences
        val editor : SharedPreferences.Editor
        // activity!! throws if the fragment is detached when this is called.
        sharedPreferences= activity!!.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)!!
        editor = sharedPreferences.edit()
        if(thirdParty){
            editor.putString("thirdparty", "true")
        }else{
            editor.putString("thirdparty", "false")
        }
        editor.apply()
        editor.commit()
        launch {
            // Third-party users see the plan their operator gave them; otherwise a null user leaves
            // the screen unchanged.
            if(thirdParty){
                getNavController().navigate(R.id.action_operatorDetailsFragment_to_planDetailsFragment)
            }else{
                if(result == null){
                    return@launch
                }
                if (viewModel.haveActivePlans()) {
                    getNavController().navigate(R.id.action_operatorDetailsFragment_to_mainActivity)
                    activity?.finish()
                } else {
                    getNavController().navigate(R.id.action_operatorDetailsFragment_to_planPickFragment)
                }
            }

        }
    }
}
