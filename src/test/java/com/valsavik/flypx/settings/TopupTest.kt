/*
 * Robolectric tests of top-ups: the history tab, the path from a contact through operator and plan
 * to the card pick, paying by code or by a card added on the way, and the details and repeat
 * screens. The backend's paid flag decides whether a payment is taken, and tearDown resets it.
 * screenObservers counts the lifecycle observers of the shown navigation fragment. Tests read it
 * before leaving a screen and again after coming back, so observers added on each return would
 * show up as a higher count.
 */
package com.valsavik.flypx.settings

import com.valsavik.flypx.errorShown
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavik.flypx.NavMainDirections
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.api.request.CreateTopupRequest
import com.valsavik.flypx.api.request.SingleContactRequest
import com.valsavik.flypx.repository.SyncRepository
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.screenText
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Top-ups: the history, a new top-up of a contact's number paid by code or card, its details and repeat. */
@RunWith(RobolectricTestRunner::class)
class TopupTest {
    private val backend = TestEnv.backend

    @Before
    fun setUp() = TestEnv.emptyStore()

    @After
    fun tearDown() {
        backend.setPaid(false)
        TestEnv.stopApp()
    }

    private fun MainActivity.cards() = findViewById<RecyclerView>(R.id.cards)

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** How many observers the shown screen's own lifecycle holds: its view's observers must not pile up there. */
    private fun FragmentActivity.screenObservers() = ((supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.lifecycle as LifecycleRegistry).observerCount

    private fun MainActivity.history() {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_topup
        waitFor { showing(this, R.id.action_topup) }
    }

    /** A contact's top-up entry, as the contact screen starts it, through operator and plan to the card pick. */
    private fun pickCard(phone: String): MainActivity {
        TestEnv.signIn(phone)
        val activity = TestEnv.open(MainActivity::class.java)
        activity.navController.navigate(R.id.action_global_operatorPickFragment,
            NavMainDirections.actionGlobalOperatorPickFragment("+12025550990", "Cy Park", "c-990").arguments)
        waitFor { showing(activity, R.id.operatorPickFragment) }
        waitFor { activity.cards().adapter?.itemCount == 3 }
        // Operators must be listed in this order, so index 1 then picks T-Mobile.
        assertEquals(listOf("AT&T", "T-Mobile", "Verizon"), screenText(activity).filter { it in listOf("AT&T", "T-Mobile", "Verizon") })
        activity.cards().clickItem(1)
        waitFor { showing(activity, R.id.topupPlan) }
        waitFor { activity.cards().adapter?.itemCount == 3 }
        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.pickCardFragment) }
        // The pay button shows $10.15, while the details show the $10.00 top-up amount.
        waitFor { activity.text(R.id.pay) == "Pay $10.15" }
        return activity
    }

    private fun MainActivity.details() {
        waitFor { showing(this, R.id.topupDetailsFragment) }
        waitFor { text(R.id.status) == "Completed" }
        assertEquals("$10.00", text(R.id.amount))
        // The name field shows the number passed in, not the contact name.
        assertEquals("+12025550990", text(R.id.name))
    }

    @Test
    fun historyIsEmptyUntilTheSyncFillsItThenRepeatsATopupAndItsButtonOpensTheContacts() {
        TestEnv.signIn("+12025550621")
        val activity = TestEnv.open(MainActivity::class.java)
        activity.history()
        // Right after sign-in the history has no rows.
        assertEquals(0, activity.cards().adapter?.itemCount)

        backend.setPaid(true)
        val koin = KoinContextHandler.get()
        // A paid top-up is made straight through the API, then the sync run brings it into the
        // history already on screen.
        runBlocking {
            koin.get<LinqAPI>().createTopupByCode(CreateTopupRequest("c-991", "+12025550991", "RETAIL-6", "US-Verizon-20"))
            koin.get<SyncRepository>().runSync()
        }
        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.topupDetailsFragment) }
        waitFor { activity.text(R.id.status) == "Completed" }
        // Counted on the details screen before going to the card pick and back; the count must
        // match after the return.
        val observers = activity.screenObservers()
        activity.findViewById<View>(R.id.repeat).performClick()
        waitFor { showing(activity, R.id.pickCardFragment) }
        // Repeating the synced Verizon top-up prices it at $20.30.
        waitFor { activity.text(R.id.pay) == "Pay $20.30" }
        activity.onBackPressed()
        waitFor { showing(activity, R.id.topupDetailsFragment) }
        assertEquals(observers, activity.screenObservers())

        activity.history()
        activity.findViewById<View>(R.id.fab).performClick()
        waitFor { showing(activity, R.id.action_contacts) }
    }

    @Test
    fun aContactNameWithTwoSpacesGivesTheHistoryItsInitials() {
        TestEnv.signIn("+12025550624")
        backend.setPaid(true)
        runBlocking {
            val api = KoinContextHandler.get().get<LinqAPI>()
            val contact = api.addSingleContact(SingleContactRequest(name = "Dee  Ray", phoneNumber = "+12025550992",
                phoneType = "Mobile", country = "US", visible = true, blocked = false))
            api.createTopupByCode(CreateTopupRequest(contact.id, "+12025550992", "RETAIL-8", "US-Verizon-20"))
        }
        val activity = TestEnv.open(MainActivity::class.java)
        activity.history()
        // The contact's name holds two spaces, and the history must still show the initials DR.
        waitFor { "DR" in screenText(activity) }
    }

    @Test
    fun topupByCodeIsPaidOnlyWhenBillingTakesTheMoneyThenListed() {
        val activity = pickCard("+12025550622")
        activity.findViewById<View>(R.id.code).performClick()
        waitFor { activity.findViewById<View>(R.id.code_text).visibility == View.VISIBLE }
        activity.findViewById<Button>(R.id.pay).performClick()
        // Pay with the code field empty must ask for a code.
        waitFor { screenText(activity).contains("Please enter the code") }

        activity.findViewById<EditText>(R.id.code_text).setText("RETAIL-5")
        activity.findViewById<Button>(R.id.pay).performClick()
        // While unpaid, the code is declined.
        assertEquals("Payment declined", errorShown())

        backend.setPaid(true)
        activity.findViewById<Button>(R.id.pay).performClick()
        activity.details()
        // The success marker shows right after paying but is gone when the same top-up is opened
        // from the history.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.success).visibility)

        activity.history()
        activity.cards().clickItem(0)
        activity.details()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.success).visibility)
    }

    @Test
    fun topupByACardAddedFromTheCardPick() {
        val activity = pickCard("+12025550623")
        val observers = activity.screenObservers()
        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.addCardFragment) }
        // Only these fields are filled: no first name, last name or address line.
        mapOf(R.id.card to "5555555555554444", R.id.expiry to "0931", R.id.cvv to "456", R.id.editText3 to "Cy Park",
            R.id.editState to "NY", R.id.editCity to "Albany", R.id.editPostalCode to "12207")
            .forEach { (id, value) -> activity.findViewById<EditText>(id).setText(value) }
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { showing(activity, R.id.pickCardFragment) }
        // The list now holds 2 rows, and row 0, which opened the form before, is tapped below to
        // pay.
        waitFor { activity.cards().adapter?.itemCount == 2 }
        // The card pick's observer count must be the same after returning from the form.
        assertEquals(observers, activity.screenObservers())
        backend.setPaid(true)
        activity.cards().clickItem(0)
        TestEnv.offline { activity.findViewById<Button>(R.id.pay).performClick(); errorShown() } // the network is down
        // A failed payment must hide the progress view, and Pay then succeeds once back online.
        assertFalse(activity.findViewById<View>(R.id.progress).isShown)
        activity.findViewById<Button>(R.id.pay).performClick()
        activity.details()
    }
}
