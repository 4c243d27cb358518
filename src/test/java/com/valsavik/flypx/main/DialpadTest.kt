/*
 * Drives MainActivity's dialpad under Robolectric. Each test signs a user in through TestEnv,
 * opens the calls list from the home screen, taps the floating button and waits until the number
 * field holds its starting prefix. Keys are pressed by their index in the keys list, the field is
 * read back with everything but digits dropped, and the right-hand key acts as backspace. The
 * tests check three things: typed digits appear, backspace never removes a plan's country code,
 * and call, message and add-contact each receive the full dialled number.
 */
package com.valsavik.flypx.main

import com.valsavik.flypx.at
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dialpad, opened from the calls list. */
@RunWith(RobolectricTestRunner::class)
class DialpadTest : MainScreens() {
    /**
     * The ids are in digit order, so each id's position equals its digit; dial relies on this to
     * map a character such as '7' straight to keys[7].
     */
    private val keys = listOf(R.id.dialpad0, R.id.dialpad1, R.id.dialpad2, R.id.dialpad3, R.id.dialpad4, R.id.dialpad5,
        R.id.dialpad6, R.id.dialpad7, R.id.dialpad8, R.id.dialpad9)

    /**
     * Signs in with [phone] and [plan], where null means no plan, then walks from home to the
     * calls list and taps its fab. It returns only once the field shows its starting digits: "1"
     * with a plan, nothing without one.
     */
    private fun dialpad(phone: String, plan: String? = "US-FREE-7"): MainActivity {
        TestEnv.signIn(phone, plan)
        return launch().apply {
            at(R.id.action_home)
            shadowOf(this).clickMenuItem(R.id.callsFragment)
            at(R.id.callsFragment)
            findViewById<View>(R.id.fab).performClick()
            at(R.id.dialpadFragment)
            waitFor { digits() == if (plan == null) "" else "1" } // the country code of the user's chat number
        }
    }

    /**
     * Keeps only the digits of the number field, so formatting characters don't affect
     * comparisons; for example "+1 202-555" reads as "1202555".
     */
    private fun MainActivity.digits() = findViewById<TextView>(R.id.phoneNumber).text.filter(Char::isDigit).toString()

    /**
     * Each character becomes a key index by subtracting '0', so '2' clicks keys[2]. [number] must
     * hold only digits; any other character gives an index outside 0..9 and the list lookup
     * throws.
     */
    private fun MainActivity.dial(number: String) = number.forEach { findViewById<View>(keys[it - '0']).performClick() }

    private fun MainActivity.backspace() = findViewById<View>(R.id.dialpadRight).performClick()

    @Test
    fun keysEnterDigitsAndBackspaceRemovesThemButNotTheCountryCode() {
        // The default plan is used, so the field starts as "1". Backspacing on it first shows that
        // the country code can't be removed.
        val main = dialpad("+12025550501")
        main.backspace()
        assertEquals("1", main.digits())
        main.dial("202555")
        // The test waits rather than asserting at once, allowing the field to be updated after the
        // clicks return.
        waitFor { main.digits() == "1202555" }
        main.backspace()
        main.backspace()
        // Two backspaces remove the last two typed digits: 1202555 becomes 12025.
        waitFor { main.digits() == "12025" }
    }

    @Test
    fun withoutAPlanTheDialpadHasNoCountryCodeAndBackspaceStillRemovesDigits() {
        val crashes = mutableListOf<Throwable>() // exceptions that no coroutine caught: they would end the app
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Every uncaught exception on the test thread is collected instead of ending the run. A
        // crash on the planless dialpad therefore fails the final assertion, and the finally block
        // puts the previous handler back whatever happens.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val main = dialpad("+12025550503", plan = null)
            main.dial("202")
            waitFor { main.digits() == "202" }
            main.backspace()
            waitFor { main.digits() == "20" }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        // Checked after the handler is restored, so the list holds every throwable recorded during
        // the whole run.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun callMessageAndAddContactEachDoTheirOwnWithTheDialledNumber() {
        val main = dialpad("+12025550502")
        // Ten national digits after the preset country code give 12025550971 in the field.
        main.dial("2025550971")
        waitFor { main.digits() == "12025550971" }

        main.onScreen<View>(R.id.call).performClick()
        // The part of the started ACTION_CALL intent's data after its scheme is the number
        // actually called. The app is expected to have written exactly one device contact, "Via
        // FlypX", holding that same number.
        val bridge = main.callStarted().data!!.schemeSpecificPart
        assertEquals(listOf("Via FlypX" to bridge), DeviceContacts.written())

        main.onScreen<View>(R.id.message).performClick()
        main.at(R.id.messagingFragment)
        // The messaging screen shows the dialled number, with its plus sign, as the action bar
        // subtitle.
        waitFor { main.supportActionBar!!.subtitle == "+12025550971" }
        main.onBackPressed()
        main.at(R.id.dialpadFragment)
        waitFor { main.digits() == "1" } // a new number
        // The number is typed again, because returning from messaging left only the country code.
        main.dial("2025550971")

        main.onScreen<View>(R.id.addContact).performClick()
        main.at(R.id.addContactFragment)
        // row(0) lays out the list and waits for the first card to be bound before its contact
        // field is read.
        val number = main.findViewById<RecyclerView>(R.id.cards).row(0).findViewById<EditText>(R.id.contact)
        assertEquals("+12025550971", number.text.toString()) // the number as call and message take it
    }
}
