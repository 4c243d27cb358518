/*
 * Drives MainActivity's contacts screens end to end: the list with search and import, a contact's
 * view with call, message, top-up, block and delete, the add and edit screens, and the import
 * bottom sheet. The contacts helper signs a user in, may store one backend contact, installs
 * device contacts, launches the activity and switches to the contacts tab, importing at once when
 * the phone has contacts. After each click a test waits with at, shows or waitFor, because loads,
 * saves and navigation finish later. The private helpers open a list row, open the import sheet
 * and accept confirmation dialogs.
 */
package com.valsavik.flypx.main

import com.valsavik.flypx.at
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.response.Contact
import com.valsavik.flypx.api.response.PhoneNumber
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.repository.ContactRepository
import kotlinx.coroutines.runBlocking
import com.valsavik.flypx.db.models.ContactVO
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactAdapter
import com.valsavik.flypx.presentation.ui.main.home.contacts.ContactListBottomSheetFragment
import com.valsavik.flypx.screenText
import com.valsavik.flypx.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Contacts: the list, viewing, adding and editing a contact, and the import sheet. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : MainScreens() {

    /** A signed-in user's contacts screen, with [device] on the phone imported and [saved] on the backend. */
    private fun contacts(phone: String, vararg device: Pair<String, String>, saved: Contact? = null): MainActivity {
        // Sign-in comes first because the saved contact and the screen both belong to the
        // signed-in user.
        TestEnv.signIn(phone)
        // runBlocking waits for addContact to finish, so the contact is already on the backend
        // when the screen first loads.
        saved?.let { runBlocking { get<ContactRepository>().addContact(it) } }
        DeviceContacts.install(*device)
        return launch().apply {
            // Selecting the bottom navigation item switches to the contacts destination, which at
            // then waits for.
            findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_contacts
            at(R.id.action_contacts)
            // Imports only when device contacts were given, then waits for every name, so a test
            // starts from a list that already holds them.
            if (device.isNotEmpty()) {
                findViewById<Button>(R.id.import_contacts).performClick()
                device.forEach { shows(it.first) }
            }
        }
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.cards)

    /**
     * The second argument false sets the query without submitting it, so the list filters as if
     * the text were typed.
     */
    private fun MainActivity.search(query: String) =
        (findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView).setQuery(query, false)

    private fun MainActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** Opens the contact at [row] once the list shows it as [ready]. */
    private fun MainActivity.open(row: Int, ready: (ContactVO) -> Boolean = { true }) {
        // getOrNull gives null while the list is still shorter than row, so the wait keeps going.
        // ready lets a test wait for the stored state after a block or an edit, which the list may
        // not show yet.
        waitFor { (list().adapter as ContactAdapter).items.getOrNull(row)?.let(ready) == true }
        list().clickItem(row)
        at(R.id.viewContactVOFragment)
    }

    /** Opens the import sheet from the contacts screen's menu. */
    private fun MainActivity.sheet(): ContactListBottomSheetFragment {
        // clickMenuItem fires the activity's menu item as if it were tapped.
        shadowOf(this).clickMenuItem(R.id.action_import_all)
        lateinit var sheet: ContactListBottomSheetFragment
        // The sheet is a child of the current screen's fragment manager. The wait captures it into
        // sheet and ends only once it has a view.
        waitFor { screen().childFragmentManager.fragments.filterIsInstance<ContactListBottomSheetFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        return sheet
    }

    private fun confirm() {
        // Waits until the newest dialog is showing, then presses its positive button. The cast
        // expects that dialog to be an appcompat AlertDialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun contactsImportsDeviceContactsSearchesThemAndItsFabOpensAddContact() {
        // No device contacts are given, so no import runs and the empty view shows.
        val main = contacts("+12025550401")
        waitFor { main.findViewById<View>(R.id.empty).isShown }
        // These contacts are installed after the screen opened, so the import button below reads
        // them.
        DeviceContacts.install("Ann Lee" to "+12025550911", "Bo Diaz" to "+12025550912", "Abroad" to "+442079460123")
        main.findViewById<Button>(R.id.import_contacts).performClick()
        main.shows("Bo Diaz")
        assertEquals(2, main.list().adapter!!.itemCount) // the number outside the plan's country is left out
        assertFalse(main.findViewById<View>(R.id.empty).isShown)

        // The lowercase query still finds the one matching contact, a query matching nothing
        // empties the list, and an empty query shows everything again.
        main.search("bo")
        waitFor { main.list().adapter!!.itemCount == 1 }
        assertTrue(screenText(main).any { "Bo Diaz" in it })
        main.search("zz")
        waitFor { main.list().adapter!!.itemCount == 0 }
        main.search("")

        main.findViewById<View>(R.id.fab).performClick()
        main.at(R.id.addContactFragment)
    }

    @Test
    fun viewContactCallsMessagesOpensTopUpBlocksUnblocksAndDeletes() {
        val main = contacts("+12025550402", "Ann Lee" to "+12025550921")
        main.open(0)
        // A lambda, so each use finds the first number row again after navigation has rebuilt the
        // view.
        val number = { main.findViewById<RecyclerView>(R.id.contacts).row(0) }
        number().findViewById<View>(R.id.call).performClick()
        // The dialled number is the bridge. The call also writes it to the device's contacts under
        // the contact's name, which the next line checks.
        val bridge = main.callStarted().data!!.schemeSpecificPart
        assertEquals(listOf("Ann Lee" to bridge), DeviceContacts.written())
        number().findViewById<View>(R.id.message).performClick()
        main.at(R.id.messagingFragment)
        // Going back from messaging returns to the contact's view, so the top-up button is pressed
        // on the same screen.
        main.onBackPressed()
        main.at(R.id.viewContactVOFragment)
        number().findViewById<View>(R.id.topup).performClick()
        main.at(R.id.operatorPickFragment)
        main.onBackPressed()

        main.at(R.id.viewContactVOFragment)
        // Blocking asks for confirmation and then returns to the list. Reopening waits until the
        // stored number reads blocked, and the button then offers to unblock.
        main.findViewById<Button>(R.id.btnBlock).performClick()
        confirm()
        main.at(R.id.action_contacts)
        main.open(0) { it.phoneNumberList[0].blocked }
        assertEquals("Unblock Contact", main.findViewById<Button>(R.id.btnBlock).text)
        main.findViewById<Button>(R.id.btnBlock).performClick()
        confirm()
        main.at(R.id.action_contacts)
        main.open(0) { !it.phoneNumberList[0].blocked }
        assertEquals("Block Contact", main.findViewById<Button>(R.id.btnBlock).text)

        // The contact was the only one, so deleting it leaves the list empty.
        shadowOf(main).clickMenuItem(R.id.action_delete)
        confirm()
        main.at(R.id.action_contacts)
        waitFor { main.findViewById<View>(R.id.empty).isShown }
    }

    @Test
    fun editContactRenamesAddsAndRemovesNumbersAndTheContactsScreenImportsAgain() {
        val main = contacts("+12025550403", "Ann Lee" to "+12025550931")
        main.open(0)
        shadowOf(main).clickMenuItem(R.id.action_edit)
        main.at(R.id.addContactVOFragment)
        // The contact keeps its only number and the screen shows the message below.
        main.findViewById<RecyclerView>(R.id.cards).row(0).findViewById<View>(R.id.add).performClick() // remove the only number
        main.shows("Atleast one phone number must in contact")
        DeviceContacts.install("Ann Lee" to "+12025550931", "Cy Park" to "+12025550932") // a contact added on the phone meanwhile
        // The rename is typed after the phone gained a contact, so saving both renames and,
        // through the re-import, brings in the new one.
        main.findViewById<EditText>(R.id.name).setText("Ann Smith")
        shadowOf(main).clickMenuItem(R.id.action_next)
        main.at(R.id.action_contacts)
        main.shows("Ann Smith")
        main.shows("Cy Park") // the edit screen's BusMessage reached the contacts screen, which imported again

        main.open(0)
        shadowOf(main).clickMenuItem(R.id.action_edit)
        main.at(R.id.addContactVOFragment)
        val rows = main.findViewById<RecyclerView>(R.id.cards)
        rows.row(1).performClick() // the add row
        val added = rows.row(1).findViewById<EditText>(R.id.contact)
        // The new row's field starts with the country prefix, so the full number typed next
        // replaces it.
        assertEquals("+1", added.text.toString()) // the prefix of the user's country
        added.setText("+12025550933")
        // The next item shows only once every number is valid, so the click waits for it.
        waitFor { main.menuItem(R.id.action_next) != null }
        shadowOf(main).clickMenuItem(R.id.action_next)
        main.at(R.id.action_contacts)
        // The list row joins one contact's numbers with two spaces.
        main.shows("+12025550931  +12025550933") // one contact, both numbers

        main.open(0)
        shadowOf(main).clickMenuItem(R.id.action_edit)
        main.at(R.id.addContactVOFragment)
        // Removing a stored number saves at once and returns to the list, with no click on next.
        main.findViewById<RecyclerView>(R.id.cards).row(1).findViewById<View>(R.id.add).performClick() // remove the second number
        main.at(R.id.action_contacts)
        waitFor { screenText(main).none { "+12025550933" in it } }
    }

    @Test
    fun blockingAContactWithTwoNumbersShowsItBlocked() {
        val main = contacts("+12025550407", saved = ravi)
        // Waits until the backend contact's list item holds both numbers before opening it.
        main.open(0) { it.phoneNumberList.size == 2 }
        main.findViewById<Button>(R.id.btnBlock).performClick()
        confirm()
        main.at(R.id.action_contacts)
        // The block must mark every number blocked, not only the first.
        main.open(0) { it.phoneNumberList.all { number -> number.blocked } }
        assertEquals("Unblock Contact", main.findViewById<Button>(R.id.btnBlock).text)
    }

    @Test
    fun renamingABlockedContactKeepsItBlockedAndTheEditShowsEachNumbersOwnType() {
        // The second number's type is outside the spinner's list, so the edit screen must still
        // show it.
        val main = contacts("+12025550410", saved = Contact("", "Ravi Menon", listOf(PhoneNumber("+17185550207", "Mobile", "US"), PhoneNumber("+12125550218", "Main", "US"))))
        main.open(0) { it.phoneNumberList.size == 2 }
        main.findViewById<Button>(R.id.btnBlock).performClick()
        confirm()
        main.at(R.id.action_contacts)
        main.open(0) { it.phoneNumberList.all { number -> number.blocked } }
        shadowOf(main).clickMenuItem(R.id.action_edit)
        main.at(R.id.addContactVOFragment)
        val rows = main.findViewById<RecyclerView>(R.id.cards)
        assertEquals(setOf("Mobile", "Main"), (0..1).map { rows.row(it).findViewById<Spinner>(R.id.phone_type).selectedItem }.toSet()) // "Main" is not in the picker's list
        main.findViewById<EditText>(R.id.name).setText("Ravi Singh")
        shadowOf(main).clickMenuItem(R.id.action_next)
        main.at(R.id.action_contacts)
        // Waits for the renamed item, then checks that the rename kept the block.
        main.open(0) { it.phoneNumberList[0].name == "Ravi Singh" }
        assertEquals("Unblock Contact", main.findViewById<Button>(R.id.btnBlock).text)
    }

    @Test
    fun deletingAContactWithTwoNumbersRemovesItFromTheList() {
        val main = contacts("+12025550408", saved = ravi)
        // The delete must remove the contact with both of its numbers, leaving the list empty.
        main.open(0) { it.phoneNumberList.size == 2 }
        shadowOf(main).clickMenuItem(R.id.action_delete)
        confirm()
        main.at(R.id.action_contacts)
        waitFor { main.findViewById<View>(R.id.empty).isShown }
    }

    @Test
    fun aNumberRowAddedInTheEditIsRemovedBeforeSaving() {
        val main = contacts("+12025550409", "Ann Lee" to "+12025550991")
        main.open(0)
        shadowOf(main).clickMenuItem(R.id.action_edit)
        main.at(R.id.addContactVOFragment)
        val rows = main.findViewById<RecyclerView>(R.id.cards)
        // Adding a row and removing it again must neither save nor leave the edit screen.
        rows.row(1).performClick() // the add row
        rows.row(1).findViewById<View>(R.id.add).performClick() // removes the new row again
        waitFor { rows.adapter!!.itemCount == 2 } // the stored number and the add row
        assertEquals(R.id.addContactVOFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun addContactSavesAndShowsItAndRefusesAnInvalidNumber() {
        val main = contacts("+12025550404")
        main.findViewById<View>(R.id.fab).performClick()
        main.at(R.id.addContactFragment)
        main.findViewById<EditText>(R.id.name).setText("Dee Long")
        val number = main.findViewById<RecyclerView>(R.id.cards).row(0).findViewById<EditText>(R.id.contact)
        // A number this short gets an error on the field and hides the next item, so nothing can
        // be saved.
        number.setText("+1202")
        waitFor { number.error != null }
        assertNull(main.menuItem(R.id.action_next))
        number.setText("+12025550941")
        assertEquals("+12025550941", number.text.toString()) // the field keeps the prefix of the user's country
        waitFor { main.menuItem(R.id.action_next) != null }
        shadowOf(main).clickMenuItem(R.id.action_next)
        // Saving a new contact opens its view, titled with its name.
        main.at(R.id.viewContactFragment)
        main.shows("+12025550941")
        assertEquals("Dee Long", main.supportActionBar!!.title)
    }

    @Test
    fun viewContactOfANewContactBlocksItByItsOwnId() {
        val main = contacts("+12025550405")
        main.findViewById<View>(R.id.fab).performClick()
        main.at(R.id.addContactFragment)
        main.findViewById<EditText>(R.id.name).setText("Eve Moss")
        main.findViewById<RecyclerView>(R.id.cards).row(0).findViewById<EditText>(R.id.contact).setText("+12025550951")
        waitFor { main.menuItem(R.id.action_next) != null }
        shadowOf(main).clickMenuItem(R.id.action_next)
        main.at(R.id.viewContactFragment)
        main.findViewById<RecyclerView>(R.id.contacts).row(0)
        // Blocking from a new contact's view goes straight back to the list without a dialog, and
        // reopening shows that contact as blocked.
        main.findViewById<Button>(R.id.btnBlock).performClick()
        main.at(R.id.action_contacts)
        main.open(0) { it.phoneNumberList[0].blocked }
        assertEquals("Unblock Contact", main.findViewById<Button>(R.id.btnBlock).text)
    }

    @Test
    fun importSheetImportsTheSelectedDeviceContactsOnce() {
        SharedPreferenceHelper(app).saveUpdateNumber("+12025550406") // as phone setup stores it
        val main = contacts("+12025550406")
        var shown = main.sheet() // no contacts on the phone: select all and import do nothing
        shown.requireView().findViewById<Button>(R.id.btnSelectAll).performClick()
        shown.requireView().findViewById<Button>(R.id.btnImport).performClick()
        shown.dismiss()
        // Waits until the sheet is removed, because sheet() takes the first sheet it finds and
        // would otherwise return this old one.
        waitFor { !shown.isAdded }

        // Two contacts on the phone now, and both appear in a newly opened sheet.
        DeviceContacts.install("Ann Lee" to "+12025550961", "Bo Diaz" to "+12025550962")
        shown = main.sheet()
        // Only the first row is checked, so only that contact is imported and the other stays off
        // the list.
        shown.requireView().findViewById<RecyclerView>(R.id.rv_contact).row(0).findViewById<CheckBox>(R.id.chkContact).performClick()
        shown.requireView().findViewById<Button>(R.id.btnImport).performClick()
        main.shows("Ann Lee")
        waitFor { !shown.isAdded }
        assertFalse(screenText(main).any { "Bo Diaz" in it })

        shown = main.sheet()
        // Select all is clicked only once the button is shown.
        shown.requireView().findViewById<Button>(R.id.btnSelectAll).apply { waitFor { isShown } }.performClick()
        shown.requireView().findViewById<Button>(R.id.btnImport).performClick()
        main.shows("Bo Diaz")
        // Selecting all again added only the missing contact, so the list holds two and not three.
        assertEquals(2, main.list().adapter!!.itemCount)

        waitFor { !shown.isAdded }
        DeviceContacts.install("Ann Lee" to "+12025550961", "Bo Diaz" to "+12025550962", "Cy Park" to "+12025550963")
        shown = main.sheet()
        // The third row is the contact added on the phone since the last import.
        shown.requireView().findViewById<RecyclerView>(R.id.rv_contact).row(2).findViewById<CheckBox>(R.id.chkContact).performClick()
        shown.requireView().findViewById<Button>(R.id.btnImport).performClick()
        shown.dismiss() // closed at once: the import's delayed close finds the sheet gone
        // Advances the main looper two seconds so the import's delayed close runs after the sheet
        // is already gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(shown.isAdded)
    }
}
