/*
 * Robolectric tests of the payment-card screens. Each test starts from an emptied store, signs a
 * user in and reaches payment settings from the main activity. The card form is filled by typing
 * into its fields and sent with the toolbar's Next item. Results are checked on screen, where
 * numbers appear masked, and in the card list read back from CardRepository. The first test also
 * reads the HTTP client's log to check how adding a card is sent.
 */
package com.valsavik.flypx.settings

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.errorShown
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.screenText
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Payment methods: the user's cards, adding, editing and deleting one through the card form. */
@RunWith(RobolectricTestRunner::class)
class CardTest {
    @Before
    fun setUp() {
        // The value is discarded, so this line counts only for what reading the property does, and
        // that happens before the store is emptied.
        TestEnv.backend
        TestEnv.emptyStore()
    }

    @After
    fun tearDown() {
        TestEnv.stopApp()
    }

    private fun MainActivity.cards() = findViewById<RecyclerView>(R.id.cards)

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Blocks until the repository returns the stored cards, so checks see what was saved rather
     * than what the list shows.
     */
    private fun gatewayCards() = runBlocking { KoinContextHandler.get().get<CardRepository>().getAllCard().response }

    /** Payment settings of a signed-in user with the cards [numbers] saved, opened from the settings screen. */
    private fun paymentSettings(phone: String, vararg numbers: String): MainActivity {
        TestEnv.signIn(phone)
        // Cards are saved with primary set to false before the activity opens, so the list holds
        // them from its first load.
        numbers.forEach { add(it, primary = false) }
        val activity = TestEnv.open(MainActivity::class.java)
        activity.navController.navigate(R.id.action_global_settingsFragment)
        waitFor { showing(activity, R.id.settingsFragment) }
        activity.findViewById<View>(R.id.payment).performClick()
        waitFor { showing(activity, R.id.paymentSettingsFragment) }
        return activity
    }

    private fun add(number: String, primary: Boolean) = runBlocking {
        val repository = KoinContextHandler.get().get<CardRepository>()
        // The active user's id is read on Dispatchers.IO, off the blocked thread; the !! fails the
        // test when no user is signed in.
        val user = withContext(Dispatchers.IO) { repository.userRepository.activeUser()!!.id }
        repository.addCreditCard(AddNewCardRequest(user, number, "Ann Lee", "12", "2030", "ann@example.com",
            "Austin", "TX", "USA", "1 Main St", "", "73301", "Ann", "Lee", "", primary))
    }

    /**
     * Fills the card, expiry, CVV (always 123), holder and address fields; expiry is month then
     * year in four digits, so 1230 is 12/30 and 0120, used below as a past date, is 01/20.
     */
    private fun MainActivity.fillNewCard(number: String, expiry: String, name: String) {
        type(R.id.card, number)
        type(R.id.expiry, expiry)
        type(R.id.cvv, "123")
        type(R.id.editText3, name)
        type(R.id.editFirstName, "Ann")
        type(R.id.editlastName, "Lee")
        type(R.id.editAddLine1, "1 Main St")
        type(R.id.editState, "TX")
        type(R.id.editCity, "Austin")
        type(R.id.editPostalCode, "73301")
    }

    @Test
    fun aCardIsAddedListedEditedAndDeleted() {
        // What the HTTP clients log (off Android, OkHttp logs through java.util.logging).
        val log = StringBuilder()
        val okhttp = Logger.getLogger(OkHttpClient::class.java.name)
        // publish may be called from the HTTP client's own threads, so each append synchronises on
        // the builder.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(log) { log.append(record.message).append('\n') } }
            override fun flush() {}
            override fun close() {}
        }
        okhttp.addHandler(handler)
        val activity = paymentSettings("+12025550601")
        // With no saved cards the only row opens the add form; that extra row stays, which is why
        // a list emptied by the delete below counts 1.
        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.addCardFragment) }
        activity.fillNewCard("4242424242424242", "1230", "Ann Lee")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { showing(activity, R.id.paymentSettingsFragment) }
        // The list masks the middle eight digits and keeps the first and last four.
        waitFor { screenText(activity).contains("4242 ●●●● ●●●● 4242") }
        // The handler is removed before the check, so only messages from adding the card are
        // inspected: a POST must be logged and the raw 16-digit number must not appear.
        okhttp.removeHandler(handler)
        assertTrue(log.contains("--> POST") && !log.contains("4242424242424242"))

        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.addCardFragment) }
        // The form shows the saved number masked with X rather than the dots the list uses.
        assertEquals("4242 XXXX XXXX 4242", activity.findViewById<EditText>(R.id.card).text.toString())
        assertEquals("Ann Lee", activity.findViewById<EditText>(R.id.editText3).text.toString())
        activity.type(R.id.editText3, "Ann B Lee")
        activity.type(R.id.cvv, "123")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { showing(activity, R.id.paymentSettingsFragment) }
        // single() also fails if editing created a second card; the stored number stays the full
        // one although the field showed it masked.
        assertEquals("Ann B Lee" to "4242424242424242", gatewayCards().single().let { it.cardHolderName to it.cardNumber })

        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.addCardFragment) }
        activity.findViewById<View>(R.id.btnDelete).performClick()
        waitFor { showing(activity, R.id.paymentSettingsFragment) }
        waitFor { activity.cards().adapter?.itemCount == 1 }
        assertTrue(gatewayCards().isEmpty())
    }

    @Test
    fun aReorderedCardListOpensTheCardTheTappedRowShows() {
        val activity = paymentSettings("+12025550603", "5105105105105100", "4000056655665556")
        waitFor { activity.cards().adapter?.itemCount == 3 }
        activity.cards().clickItem(2)
        waitFor { showing(activity, R.id.addCardFragment) }
        activity.fillNewCard("4242424242424242", "1230", "Ann Lee")
        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true // the primary card sorts first
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { showing(activity, R.id.paymentSettingsFragment) }
        waitFor { activity.cards().adapter?.itemCount == 4 }
        // Two saved cards plus the add row gave 3 rows; the new primary card sorts first, so the
        // rows become 4242, 5105, 4000 and the add row, and index 2 must open 4000…5556, the card
        // that row now shows.
        activity.cards().clickItem(2)
        waitFor { showing(activity, R.id.addCardFragment) }
        assertEquals("4000 XXXX XXXX 5556", activity.findViewById<EditText>(R.id.card).text.toString())
    }

    @Test
    fun theFormRefusesABadNumberAPastExpiryAndEmptyFields() {
        val activity = paymentSettings("+12025550602")
        activity.cards().clickItem(0)
        waitFor { showing(activity, R.id.addCardFragment) }
        fun next() = shadowOf(activity).clickMenuItem(R.id.action_next)
        fun refused() {
            // Waits for the message to appear and then to go, so the next attempt's message is not
            // mistaken for this one.
            waitFor { screenText(activity).contains("Please enter a valid card") }
            waitFor { !screenText(activity).contains("Please enter a valid card") }
        }

        // Differs from the accepted number only in its last digit.
        activity.fillNewCard("4242424242424241", "1230", "Ann Lee")
        next()
        refused()

        activity.fillNewCard("4242424242424242", "0120", "Ann Lee")
        next()
        refused()

        // A holder name of one space must count as empty.
        activity.fillNewCard("4242424242424242", "1230", " ")
        next()
        waitFor { activity.findViewById<EditText>(R.id.editText3).error == "Field cannot be empty" }

        activity.fillNewCard("4242424242424242", "1230", "Ann Lee")
        activity.type(R.id.editPostalCode, "")
        next()
        waitFor { activity.findViewById<EditText>(R.id.editPostalCode).error == "Field cannot be empty" }

        activity.type(R.id.editPostalCode, "73301")
        // Inside offline, Next meets a network failure; afterwards the Next item must be enabled
        // again, the form still shown and no card saved.
        TestEnv.offline { next(); errorShown() } // the network is down: an error, and Next works again
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next).isEnabled)
        assertEquals(R.id.addCardFragment, activity.navController.currentDestination?.id)
        assertTrue(gatewayCards().isEmpty())
    }
}
