/*
 * Robolectric tests of the settings screen, reached through the bottom navigation: the plan
 * details it shows and the links it starts, contact import, logout, the language switch that
 * restarts the main activity, and renewing the plan by code or by a saved card. Each test starts
 * from an emptied store, and tearDown sets the backend back to unpaid and the locale back to US
 * English before stopping the app. Database reads go through stored, and the renewal tests compare
 * the stored plan end before and after.
 */
package com.valsavik.flypx.settings

import com.valsavik.flypx.errorShown
import android.Manifest
import android.content.Intent
import android.os.LocaleList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavik.flypx.R
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.request.AddNewCardRequest
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.repository.CardRepository
import com.valsavik.flypx.repository.PlanRepository
import com.valsavik.flypx.screenText
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlin.concurrent.thread

/** Settings and renewing the plan, from the settings item of the main screen's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = TestEnv.backend
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = LinqDB.getInstance(app)

    @Before
    fun setUp() = TestEnv.emptyStore()

    @After
    fun tearDown() {
        backend.setPaid(false)
        // Both the Java and the Android default locale go back to US English, so a language switch
        // in one test cannot carry into the next.
        Locale.setDefault(Locale.US)
        LocaleList.setDefault(LocaleList(Locale.US))
        TestEnv.stopApp()
    }

    /**
     * Runs the read on a new thread and joins it, keeping the query off the test's thread; the
     * unchecked cast lets a null result through, as when activeUser() is read after logout.
     */
    private fun <T> stored(read: LinqDB.() -> T): T {
        var value: T? = null
        thread { value = db.read() }.join()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun settings(): MainActivity {
        val activity = TestEnv.open(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.settingsFragment
        waitFor { showing(activity, R.id.settingsFragment) }
        return activity
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun settingsShowTheNumberPlanAndExpiryAndOpenTheirLinks() {
        val plan = TestEnv.signIn("+12025550611")!!
        val activity = settings()
        waitFor { activity.text(R.id.plan) == "US 7 days" }
        assertEquals(plan.chatNumber, activity.text(R.id.number))
        // plan.end is a UTC date-time shown as a date in the device zone, so an end of
        // 2030-01-01T02:00 reads 2029-12-31 where the zone is UTC-5.
        assertEquals(LocalDateTime.parse(plan.end).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().toString(),
            activity.text(R.id.expiration))

        activity.click(R.id.ask_question)
        // Each click must start one activity; nextStartedActivity takes them in order, so each
        // assertion reads the intent of the click just before it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.terms)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.report_problem)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.data.toString())
        // The report mail's subject must carry the user's chat number.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(plan.chatNumber!!))

        // The permission and one device contact are set before the tap, and the import must store
        // exactly that contact.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        DeviceContacts.install("Ann Lee" to "+12025550901")
        activity.click(R.id.import_contacts)
        waitFor { showing(activity, R.id.action_contacts) }
        waitFor { stored { contactVODAO().getSavedContacts() }.map { it.name } == listOf("Ann Lee") }
    }

    @Test
    fun logOutDeletesTheUserClearsTheStoreAndFinishes() {
        TestEnv.signIn("+12025550612")
        // The id is taken before logout so that signing in again with the same phone can be shown
        // to create a new user rather than restore the old one.
        val userId = stored { userDao().activeUser()!!.id }
        val activity = settings()
        activity.click(R.id.logout)
        waitFor { activity.isFinishing }
        assertNull(stored { userDao().activeUser() })
        assertNull(stored { chatPlanDAO().planSync() })
        TestEnv.signIn("+12025550612", plan = null)
        assertTrue(userId != stored { userDao().activeUser()!!.id })
    }

    @Test
    fun languageChoiceIsStoredAndMainRestartsInIt() {
        TestEnv.signIn("+12025550613")
        val activity = settings()
        activity.click(R.id.language)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 is the second language in the dialog, which must be stored as es under
        // locale_to_set.
        list.performItemClick(list, 1, 1)
        assertEquals("es", app.getSharedPreferences("Settings", 0).getString("locale_to_set", ""))
        assertTrue(activity.isFinishing)
        val restarted = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component!!.className)
        // The restart intent is reopened to check that the new activity runs in Spanish: its
        // configuration locale and its menu and toolbar titles.
        val again = TestEnv.open(MainActivity::class.java, restarted)
        assertEquals("es", again.resources.configuration.locales[0].language)
        val nav = again.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals("Inicio", nav.menu.findItem(R.id.action_home).title.toString())
        nav.selectedItemId = R.id.action_chats
        waitFor { again.supportActionBar?.title == "Conversaciones" }
    }

    /** A user on the paid 30-day plan opens its renewal from the settings. */
    private fun renewal(phone: String): MainActivity {
        TestEnv.signIn(phone, plan = null)
        // Billing is paid only while the 30-day plan is bought, then unpaid again, so each renewal
        // test starts with payments declined.
        backend.setPaid(true)
        runBlocking { KoinContextHandler.get().get<PlanRepository>().buyPlanWithCode(false, "US", "US-30", "RETAIL-0") }
        backend.setPaid(false)
        val activity = settings()
        activity.click(R.id.button4)
        waitFor { showing(activity, R.id.planSettingsFragment) }
        waitFor { activity.findViewById<RecyclerView>(R.id.cards).adapter?.itemCount == 1 }
        shadowOf(activity).clickMenuItem(R.id.action_next)
        waitFor { showing(activity, R.id.renewFragment) }
        // The renewal screen must price the 30-day plan at 9.99 USD.
        waitFor { activity.text(R.id.plan_price) == "9.99 USD" }
        return activity
    }

    private fun MainActivity.renewed(before: ChatPlan) {
        waitFor { showing(this, R.id.renewPlanSuccessFragment) }
        assertTrue(screenText(this).contains("Your plan has been renewed."))
        val after = stored { chatPlanDAO().planSync() }
        // Renewal adds 30 days to the old end, so 2030-01-01T00:00 becomes 2030-01-31T00:00.
        assertEquals(LocalDateTime.parse(before.end).plusDays(30), LocalDateTime.parse(after.end))
    }

    @Test
    fun renewByCodeNeedsACodeAndPaysOnlyWhenBillingTakesTheMoney() {
        val activity = renewal("+12025550614")
        val before = stored { chatPlanDAO().planSync() }
        activity.click(R.id.code)
        waitFor { activity.findViewById<View>(R.id.code_text).visibility == View.VISIBLE }
        shadowOf(activity).clickMenuItem(R.id.action_next)
        // Next with the code field empty must ask for a code.
        waitFor { screenText(activity).contains("Please enter the code") }

        activity.findViewById<EditText>(R.id.code_text).setText("RETAIL-9")
        shadowOf(activity).clickMenuItem(R.id.action_next)
        assertEquals("Payment declined", errorShown())
        // A declined payment leaves the stored plan end unchanged.
        assertEquals(before.end, stored { chatPlanDAO().planSync() }.end)

        backend.setPaid(true)
        // The same code, now with billing paid: the renewal goes through.
        shadowOf(activity).clickMenuItem(R.id.action_next)
        activity.renewed(before)
    }

    @Test
    fun renewByASavedCardAsksForItsCvv() {
        TestEnv.signIn("+12025550615", plan = null)
        runBlocking {
            val user = stored { userDao().activeUser()!!.id }
            // The card is saved before the renewal screens open, so their card list loads with it.
            KoinContextHandler.get().get<CardRepository>().addCreditCard(AddNewCardRequest(user, "5555555555554444", "Bo Diaz",
                "11", "2031", "bo@example.com", "Austin", "TX", "USA", "2 Main St", "", "73301", "Bo", "Diaz", "", true))
        }
        val activity = renewal("+12025550615")
        val before = stored { chatPlanDAO().planSync() }
        backend.setPaid(true)
        waitFor { activity.findViewById<RecyclerView>(R.id.cards).adapter?.itemCount == 2 } // the card, then the add row
        activity.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.cvv) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog title shows the card masked, keeping the first and last four digits.
        assertEquals("5555 XXXX XXXX 4444", dialog.findViewById<TextView>(R.id.txtViewTitle).text.toString())
        dialog.findViewById<EditText>(R.id.cvv).setText("321")
        dialog.findViewById<Button>(R.id.btnPay).performClick()
        activity.renewed(before)
    }
}
