/*
 * Covers the paid side of onboarding in OnboardActivity: choosing plan contacts, paying for the
 * paid plan with a saved card or a retail code, and the success screen. That screen either imports
 * device contacts or moves on to MainActivity. toPayment signs a planless user in and walks from
 * plan pick to payment, toSuccess pays with a retail code once billing is set to paid, and
 * successShows waits until the screen prints a number with a plus sign. setUp installs two device
 * contacts and grants contacts and SMS permissions. tearDown sets billing back to unpaid, because
 * several tests switch it on partway through.
 */
package com.valsavik.flypx.onboard

import com.valsavik.flypx.errorShown
import com.valsavik.flypx.at
import com.valsavik.flypx.started
import com.valsavik.flypx.view
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.SmsManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.onboard.OnboardActivity
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.screenText
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/** Plan contacts, paying for a plan by card or by code, and the payment success screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = TestEnv.backend
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestEnv.emptyStore()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS)
        // These two contacts feed both the plan contact picker and the import on the success
        // screen.
        DeviceContacts.install("Ann Lee" to "+12025550901", "Bo Diaz" to "+12025550902")
    }

    @After
    fun tearDown() {
        backend.setPaid(false)
        TestEnv.stopApp()
    }

    private fun launch() = TestEnv.open(OnboardActivity::class.java)

    /**
     * The host's child fragment manager is where the contact picker dialog is found.
     */
    private fun OnboardActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** A signed-in user without a plan picks the paid plan and lands on payment. */
    private fun toPayment(phone: String): OnboardActivity {
        TestEnv.signIn(phone, plan = null)
        val activity = launch()
        activity.at(R.id.planPickFragment)
        // Card 1 is the paid plan; card 0 would skip payment.
        activity.view<RecyclerView>(R.id.cards).clickItem(1)
        shadowOf(activity).clickMenuItem(R.id.action_next)
        activity.at(R.id.paymentFragment)
        return activity
    }

    private fun OnboardActivity.successShows(): String {
        at(R.id.successPaymentFragment)
        // The phone field may be filled after the screen appears, so the test waits for a plus
        // sign before reading it.
        waitFor { view<TextView>(R.id.phone).text.contains("+") }
        return view<TextView>(R.id.phone).text.toString()
    }

    @Test
    fun planContactsTakeOneToFiveDeviceContactsThenGoToPayment() {
        TestEnv.signIn("+12025550180", plan = null)
        val activity = launch()
        activity.at(R.id.planPickFragment)
        // The plan is set on the view model and the test navigates directly, bypassing plan pick's
        // own choice.
        activity.viewModel.planId = "US-30"
        activity.navController.navigate(R.id.planContactFragment, bundleOf("plan" to "US-30"))
        activity.at(R.id.planContactFragment)
        // Continuing with no contacts chosen only shows a prompt.
        activity.view<Button>(R.id.button).performClick()
        waitFor { screenText(activity).contains("Add contacts please") }

        activity.view<View>(R.id.add_contact).performClick()
        val picker = activity.host().childFragmentManager
        // The picker is a dialog fragment tagged "cpf"; the test waits for its dialog to show
        // before touching its list.
        waitFor { (picker.findFragmentByTag("cpf") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (picker.findFragmentByTag("cpf") as DialogFragment).dialog!!
        // Row 1 is Bo Diaz, the second installed contact, which leaves exactly one contact in the
        // plan's list.
        dialog.findViewById<RecyclerView>(R.id.cards).clickItem(1)
        waitFor { activity.view<RecyclerView>(R.id.contacts).adapter?.itemCount == 1 }
        activity.view<Button>(R.id.button).performClick()
        activity.at(R.id.paymentFragment)
        // The chosen contact is kept on the activity's view model for payment.
        assertEquals("Bo Diaz", activity.viewModel.contacts.value!!.single().contactName)
    }

    @Test
    fun savedCardPaysOnlyWhenBillingTakesTheMoney() {
        TestEnv.signIn("+12025550181", plan = null)
        // The card is added through the app's CardRepository for the signed-in user, whose id is
        // read on a separate thread.
        runBlocking {
            val user = LinqDB.getInstance(app).let { db -> var id = ""; thread { id = db.userDao().activeUser()!!.id }.join(); id }
            KoinContextHandler.get().get<CardRepository>().addCreditCard(AddNewCardRequest(user, "4242424242424242", "Ann Lee",
                "12", "2030", "ann@example.com", "Austin", "TX", "USA", "1 Main St", "", "73301", "Ann", "Lee", "", true))
        }
        // The store is emptied, so the card has to come back from the backend when toPayment signs
        // the same number in again.
        TestEnv.emptyStore()
        val activity = toPayment("+12025550181")

        // Tapping the card opens a CVV dialog, and Pay submits the code 123.
        fun payWithCvv() {
            waitFor { activity.view<RecyclerView>(R.id.cards).adapter?.itemCount == 2 } // the card, then the add row
            activity.view<RecyclerView>(R.id.cards).clickItem(0)
            waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.cvv) != null }
            val cvvDialog = ShadowDialog.getLatestDialog()
            cvvDialog.findViewById<EditText>(R.id.cvv).setText("123")
            cvvDialog.findViewById<Button>(R.id.btnPay).performClick()
        }
        payWithCvv()
        // While billing is unpaid, the payment is declined and payment stays the current
        // destination.
        assertEquals("Payment declined", errorShown())
        assertEquals(R.id.paymentFragment, activity.navController.currentDestination?.id)

        // Once billing is paid, the same steps reach success, which shows the user's number.
        backend.setPaid(true)
        payWithCvv()
        assertTrue(activity.successShows().contains("+1202555"))
    }

    @Test
    fun retailCodePaysOnlyWhenBillingTakesTheMoneyAndAnEmptyCodeSendsNothing() {
        val activity = toPayment("+12025550182")
        activity.view<View>(R.id.code).performClick()
        waitFor { activity.view<View>(R.id.code_text).visibility == View.VISIBLE }
        // Pressing Next with the code field empty shows a prompt instead of sending a payment.
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { screenText(activity).contains("Please enter the code") }

        activity.view<EditText>(R.id.code_text).setText("RETAIL-1")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        // The code is declined while billing is unpaid.
        assertEquals("Payment declined", errorShown())

        backend.setPaid(true)
        // Once billing is paid, Next resubmits the code still in the field.
        shadowOf(activity).clickMenuItem(R.id.action_next)
        assertTrue(activity.successShows().contains("+1202555"))
    }

    /** Pays the paid plan with a retail code that billing takes, and waits for the success screen. */
    private fun toSuccess(phone: String, code: String) = toPayment(phone).also { activity ->
        activity.view<View>(R.id.code).performClick()
        waitFor { activity.view<View>(R.id.code_text).visibility == View.VISIBLE }
        activity.view<EditText>(R.id.code_text).setText(code)
        // Billing is set to paid before Next, so the code succeeds on the first try.
        backend.setPaid(true)
        shadowOf(activity).clickMenuItem(R.id.action_next)
        activity.successShows()
    }

    @Test
    fun successScreenImportsTheDeviceContactsOrSkipsToMain() {
        val activity = toSuccess("+12025550183", "RETAIL-2")
        // The validity line starts with the localised plan-validity string.
        assertTrue(activity.view<TextView>(R.id.date).text.startsWith(app.getString(R.string.your_plan_validity)))

        // Grant access opens a dialog whose OK button starts the contacts import.
        activity.view<Button>(R.id.grant_access).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnOK) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        waitFor(20) { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)
        // Both installed device contacts end up among the saved contacts, which are read on a
        // separate thread and sorted so that their order doesn't matter.
        val saved = LinqDB.getInstance(app).let { db -> var n = listOf<String>(); thread { n = db.contactVODAO().getSavedContacts().map { it.name } }.join(); n }
        assertEquals(listOf("Ann Lee", "Bo Diaz"), saved.sorted())
    }

    @Test
    fun skipLeavesTheSuccessScreenForMain() {
        val activity = toSuccess("+12025550184", "RETAIL-3")
        activity.view<View>(R.id.skip).performClick()
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)
    }

    @Test
    fun deniedContactsLeaveTheSuccessScreenForMain() {
        // READ_CONTACTS is denied before the flow starts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        val activity = toSuccess("+12025550186", "RETAIL-4")
        activity.view<Button>(R.id.grant_access).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnOK) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        // The activity's own permission request is answered with a denial; the activity must still
        // move on to MainActivity.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, activity.started()!!.component!!.className)
    }

    @Test
    fun thirdPartyActivationReachesTheSuccessScreenWithItsPlan() {
        val activity = launch()
        activity.at(R.id.phoneSetupFragment)
        // This 305 number is validated by SMS activation without a prior sign-in, and it reaches
        // success with its plan.
        activity.view<EditText>(R.id.editText).setText("3055550185")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        activity.at(R.id.operatorDetailsFragment)
        activity.view<Button>(R.id.btnActivate).performClick()
        // The SMS recorded by the SmsManager shadow is handed to the backend as delivered from the
        // user's number.
        val sent = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        backend.receiveSms("+13055550185", sent.destinationAddress, sent.text)
        assertTrue(activity.successShows().contains("+1202555"))
    }
}
