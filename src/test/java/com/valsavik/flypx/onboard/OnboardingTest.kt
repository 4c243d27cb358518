/*
 * Runs OnboardActivity's onboarding under Robolectric against TestEnv's backend. The flow covers
 * launch, phone setup, validation by typed code, retrieved SMS or SMS activation, plan pick, and
 * the hand-off to MainActivity. Helpers fill the phone form and pick a plan, screen() reaches the
 * fragment shown by the navigation host, and storedUser reads the active user from the database.
 * Each test starts from an empty store. tearDown resets the backend's paid flag and the default
 * locale before stopping the app, so tests that change either leave the next one unaffected.
 */
package com.valsavik.flypx.onboard

import com.valsavik.flypx.at
import com.valsavik.flypx.started
import com.valsavik.flypx.view
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.LocaleList
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import com.valsavik.flypx.presentation.ui.onboard.validate.SMSBroadcastReceiver
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.errorShown
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/** The onboarding jobs, from the launcher activity through the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Tests read the codes the backend sent from this object and hand it incoming SMS.
     */
    private val backend = TestEnv.backend
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestEnv.emptyStore()

    @After
    fun tearDown() {
        backend.setPaid(false)
        // Both Locale and LocaleList are set back to US, because the language test switches the
        // app to Spanish and the next test expects English.
        Locale.setDefault(Locale.US)
        LocaleList.setDefault(LocaleList(Locale.US))
        TestEnv.stopApp()
    }

    /**
     * [intent] lets a test relaunch with the intent the previous activity started, as the language
     * test does.
     */
    private fun launch(intent: Intent? = null) = TestEnv.open(OnboardActivity::class.java, intent)

    private fun OnboardActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * The DAO is queried on a new thread that is joined at once, keeping the query off the test's
     * thread. The result is null when no user has been validated.
     */
    private fun storedUser() = LinqDB.getInstance(app).let { db -> var u: Any? = null; thread { u = db.userDao().activeUser() }.join(); u as com.valsavik.flypx.db.models.User? }

    /** Phone setup: a dial code and a number, then Next. */
    private fun OnboardActivity.requestValidation(national: String, dialCode: String = "+1") {
        at(R.id.phoneSetupFragment)
        val codes = view<android.widget.Spinner>(R.id.spnCountryCode)
        // Selects the first spinner entry equal to [dialCode]. first throws if no entry matches,
        // so an unknown code fails the test here.
        codes.setSelection((0 until codes.count).first { codes.getItemAtPosition(it) == dialCode })
        view<EditText>(R.id.editText).setText(national)
        // Next submits the chosen code and number; each caller then waits for whichever screen
        // should follow.
        shadowOf(this).clickMenuItem(R.id.action_next)
    }

    /**
     * Clicks the card at [index] on plan pick and confirms with Next. In these tests, 0 leads
     * straight to MainActivity and 1 to payment.
     */
    private fun OnboardActivity.pickPlan(index: Int) {
        at(R.id.planPickFragment)
        view<RecyclerView>(R.id.cards).clickItem(index)
        shadowOf(this).clickMenuItem(R.id.action_next)
    }

    @Test
    fun splashSendsASignedInUserWithAPlanToMainAndOneWithoutToPlanPick() {
        // With the default plan the launcher finishes and starts MainActivity; started() returns
        // the intent it launched.
        TestEnv.signIn("+12025550170")
        val withPlan = launch()
        waitFor { withPlan.isFinishing }
        assertEquals(MainActivity::class.java.name, withPlan.started()!!.component!!.className)

        // The store is emptied before the second sign-in, so only the planless user is active.
        TestEnv.emptyStore()
        TestEnv.signIn("+12025550171", plan = null)
        launch().at(R.id.planPickFragment)
    }

    @Test
    fun languageChoiceIsStoredAndTheRestartedActivityCarriesIt() {
        val activity = launch()
        activity.at(R.id.phoneSetupFragment)
        assertEquals("en", activity.resources.configuration.locales[0].language) // the device's, until one is chosen
        activity.view<View>(R.id.tvlang).performClick()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.layLangs).visibility)
        activity.view<View>(R.id.tvSpanish).performClick()
        // The choice is saved under "locale_to_set" in the "Settings" preferences, and the
        // activity finishes so that it can be relaunched.
        assertEquals("es", app.getSharedPreferences("Settings", 0).getString("locale_to_set", ""))
        assertTrue(activity.isFinishing)
        // Relaunching with the intent the finished activity started lets the new instance come up
        // in the stored Spanish locale.
        val restarted = launch(activity.started())
        assertEquals("es", restarted.resources.configuration.locales[0].language)
        restarted.at(R.id.phoneSetupFragment)
        assertEquals("Cambiar idioma", restarted.view<TextView>(R.id.tvlanguage).text.toString())
        restarted.view<View>(R.id.tvlanguage).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The title is read from appcompat's alertTitle view, showing that the dialog is localised
        // too.
        assertEquals("Elige un idioma", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    @Test
    fun phoneSetupTakesThePickedNumberAndOpensOperatorDetails() {
        val activity = launch()
        activity.at(R.id.phoneSetupFragment)
        // A formatted number is delivered first and a plain one second. The field must end up
        // holding 2025550172, the second number without its +1.
        val unreadable = Intent().putExtra(Credential.EXTRA_KEY, Credential("(202) 555-0172"))
        activity.screen().onActivityResult(232, Activity.RESULT_OK, unreadable)
        val picked = Intent().putExtra(Credential.EXTRA_KEY, Credential("+12025550172"))
        activity.screen().onActivityResult(232, Activity.RESULT_OK, picked)
        waitFor { activity.view<EditText>(R.id.editText).text.toString() == "2025550172" }
        shadowOf(activity).clickMenuItem(R.id.action_next)
        activity.at(R.id.operatorDetailsFragment)
        // After Next, the backend has issued a four-digit code for the full number.
        assertEquals(4, backend.sentCode("+12025550172")!!.length)
    }

    @Test
    fun phoneSetupShowsTheErrorOfARefusedNumber() {
        val activity = launch()
        // Only two digits are entered. An error dialog is expected, and phone setup stays the
        // current destination.
        activity.requestValidation("12")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.id.phoneSetupFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun typedCodeValidatesANewUserToPlanPickAndRefusesAWrongOne() {
        val activity = launch()
        activity.requestValidation("2025550173")
        activity.at(R.id.operatorDetailsFragment)
        val code = backend.sentCode("+12025550173")!!
        // The wrong code always differs from the real one: 1111 if the sent code is 0000,
        // otherwise 0000.
        activity.view<EditText>(R.id.code).setText(if (code == "0000") "1111" else "0000")
        activity.view<Button>(R.id.btnValidate).performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // A refused code must leave no user in the store.
        assertNull(storedUser())

        ShadowDialog.getLatestDialog().dismiss()
        // After the error is dismissed, the right code is typed on the same screen.
        activity.view<EditText>(R.id.code).setText(code)
        activity.view<Button>(R.id.btnValidate).performClick()
        activity.at(R.id.planPickFragment)
        // The right code stores the user under the full number.
        assertEquals("+12025550173", storedUser()!!.number)
    }

    @Test
    fun typedCodeSendsAUserWithAnActivePlanToMain() {
        // Signing in and then emptying the store leaves the backend holding a user with a plan
        // while the device store is empty. Validating that number again must then go straight to
        // MainActivity.
        TestEnv.signIn("+12025550174")
        TestEnv.emptyStore()
        val activity = launch()
        activity.requestValidation("2025550174")
        activity.at(R.id.operatorDetailsFragment)
        activity.view<EditText>(R.id.code).setText(backend.sentCode("+12025550174"))
        activity.view<Button>(R.id.btnValidate).performClick()
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)
    }

    @Test
    fun typedCodeShowsAThirdPartyUserTheOperatorsPlanThenMain() {
        val activity = launch()
        // With this 305 number, the validated user sees plan details first, and Next then opens
        // MainActivity.
        activity.requestValidation("3055550178")
        activity.at(R.id.operatorDetailsFragment)
        activity.view<EditText>(R.id.code).setText(backend.sentCode("+13055550178"))
        activity.view<Button>(R.id.btnValidate).performClick()
        activity.at(R.id.planDetailsFragment)
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { activity.started() != null }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)
    }

    @Test
    fun codeFromTheRetrievedSmsValidatesOnTheValidateScreen() {
        val activity = launch()
        // The +52 number leads to the validate screen rather than operator details.
        activity.requestValidation("5512345678", "+52")
        activity.at(R.id.validateFragment)
        // The broadcast carries a successful SMS Retriever status and a message whose last line is
        // the sent code.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is\n${backend.sentCode("+525512345678")}")
        // While offline, the typed code fails with an error naming the local address, and no user
        // is stored before the SMS arrives.
        TestEnv.offline {
            activity.view<EditText>(R.id.code).setText("1234")
            shadowOf(activity).clickMenuItem(R.id.action_next)
            assertTrue(errorShown().contains("127.0.0.1"))
        }
        // The retrieved SMS validates without any further tap, and the app moves on to plan pick.
        app.sendBroadcast(sms)
        activity.at(R.id.planPickFragment)
        assertEquals("+525512345678", storedUser()!!.number)

        activity.onBackPressed() // the code is not validated again on return
        activity.at(R.id.validateFragment)
        // Idles the main looper in 20 steps of 50 ms, about one second, with real sleeps between
        // steps so that background work can run. Neither a dialog nor a navigation may result.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertTrue(showing(activity, R.id.validateFragment) && ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun smsCodeParsingTakesThreeToSixTrailingDigits() {
        // Four or six digits are accepted, even when text follows on the next line; two digits are
        // too few and give null.
        assertEquals("4821", SMSBroadcastReceiver.parseCode("Code 4821"))
        assertEquals("123456", SMSBroadcastReceiver.parseCode("Code 123456\nthanks"))
        assertNull(SMSBroadcastReceiver.parseCode("Code 12"))
    }

    @Test
    fun activationBySmsSignsInOnceTheCarrierDeliversIt() {
        // SEND_SMS is granted up front, so tapping Activate sends without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val activity = launch()
        activity.requestValidation("2025550175")
        activity.at(R.id.operatorDetailsFragment)
        activity.view<Button>(R.id.btnActivate).performClick()
        // Robolectric's SmsManager shadow records the last text sent. Its destination and body go
        // to the backend as an SMS from the user's number.
        val sent = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        backend.receiveSms("+12025550175", sent.destinationAddress, sent.text)
        activity.at(R.id.planPickFragment)
        assertEquals("+12025550175", storedUser()!!.number)
    }

    @Test
    fun activationBySmsOutlivesACancelledPermissionRequestAndLeavingTheScreen() {
        val activity = launch()
        activity.requestValidation("2025550179")
        activity.at(R.id.operatorDetailsFragment)
        // An empty permission result stands for a cancelled request.
        activity.screen().onRequestPermissionsResult(1, arrayOf(), intArrayOf())
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        activity.view<Button>(R.id.btnActivate).performClick()
        // The screen is left straight after Activate. The pending activation must not crash once
        // the screen is gone, including after the idle below.
        activity.onBackPressed()
        activity.at(R.id.phoneSetupFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46)) // past the countdown
    }

    @Test
    fun freePlanIsBoughtAtOnceAndAPaidOneGoesToPayment() {
        TestEnv.signIn("+12025550176", plan = null)
        val activity = launch()
        // Index 0 is bought without payment and opens MainActivity.
        activity.pickPlan(0)
        waitFor { activity.started() != null }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)

        // A second planless user picks index 1, which must open payment instead.
        TestEnv.emptyStore()
        TestEnv.signIn("+12025550177", plan = null)
        val paid = launch()
        paid.pickPlan(1)
        paid.at(R.id.paymentFragment)
    }
}
