/*
 * Drives MainActivity's home feed, a conversation and the calls and money screens end to end,
 * using a test backend that receives SMS and calls for the user's chat number. Each test signs in,
 * has the backend produce messages or calls, copies them into the local store with fetchFeed as
 * the sync does, then launches the activity and follows it with at, shows and waitFor. The
 * conversation tests send text, start a bridge call from the options menu and play a voicemail.
 * The failure test makes the backend forget the user and checks the error dialogs.
 */
package com.valsavik.flypx.main

import com.valsavik.flypx.at
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.DeviceContacts
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.clickItem
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.messaging.MessagingFragment
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.MessageRepository
import com.valsavik.flypx.screenText
import com.valsavik.flypx.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The conversations feed, a conversation, and the screens of MainActivity's options menu: calls and money. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest : MainScreens() {

    /** The backend's contacts and message feed, stored as the sync stores them. */
    private fun fetchFeed() = runBlocking {
        // runBlocking waits for both fetches, so the store holds the contacts and the feed before
        // the caller goes on.
        get<ContactRepository>().fetchContacts()
        get<MessageRepository>().fetchMessageFeed()
    }

    /** A signed-in user gets SMS from [from], the first before the feed is fetched; the conversation is opened from it. */
    private fun openConversation(phone: String, from: String, vararg texts: String): MainActivity {
        val chatNumber = TestEnv.signIn(phone)!!.chatNumber!!
        texts.forEachIndexed { i, text ->
            backend.receiveSms(from, chatNumber, text)
            // Only the first text is fetched into the feed; later texts reach only the backend, so
            // the opened conversation has to fetch them itself.
            if (i == 0) fetchFeed()
        }
        return launch().apply {
            at(R.id.action_home)
            // The first card is the sender's conversation, the only one in the feed.
            findViewById<RecyclerView>(R.id.cards).clickItem(0)
            at(R.id.messagingFragment)
        }
    }

    private fun MainActivity.send(text: String) {
        onScreen<EditText>(R.id.message).setText(text)
        // Waits until the send button has its click listener, since a click before that would do
        // nothing.
        waitFor { onScreen<Button>(R.id.send).hasOnClickListeners() }
        onScreen<Button>(R.id.send).performClick()
    }

    @Test
    fun feedShowsTheLatestMessagePerContactOpensItsThreadAndItsFabOpensContacts() {
        val chatNumber = TestEnv.signIn("+12025550301")!!.chatNumber!!
        val main = launch()
        main.at(R.id.action_home)
        // The feed starts empty, before any SMS arrives.
        waitFor { main.findViewById<View>(R.id.empty).isShown }

        backend.receiveSms("+13055550101", chatNumber, "First")
        // The pause gives the second SMS a later time than the first, so the feed can tell which
        // is newer.
        Thread.sleep(1000)
        backend.receiveSms("+13055550101", chatNumber, "Latest")
        backend.receiveSms("+13055550102", chatNumber, "Other")
        fetchFeed()
        // The feed keeps one card per sender with its newest text: Latest replaces First, while
        // the other sender's card still shows.
        main.shows("Latest")
        assertFalse(screenText(main).any { "First" in it })
        assertTrue(screenText(main).any { "Other" in it })

        main.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        main.at(R.id.messagingFragment)
        main.onBackPressed()
        main.at(R.id.action_home)
        main.findViewById<View>(R.id.fab).performClick()
        main.at(R.id.action_contacts)
    }

    @Test
    fun theThreadOfAContactsSecondNumberOpensFromTheFeedAndSendsToThatNumber() {
        val chatNumber = TestEnv.signIn("+12025550302")!!.chatNumber!!
        // The stored contact has two numbers, and the SMS comes from the second one.
        runBlocking { get<ContactRepository>().addContact(ravi) }
        backend.receiveSms("+12125550218", chatNumber, "From work")
        fetchFeed()
        val main = launch()
        main.at(R.id.action_home)
        main.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        main.at(R.id.messagingFragment)
        // The thread's subtitle must be the number that wrote, not the contact's first number.
        waitFor { main.supportActionBar!!.subtitle == "+12125550218" }
        main.send("Hi back")
        // The input clears once the send succeeds, and the sent text then shows in the thread.
        waitFor { main.onScreen<EditText>(R.id.message).text.isEmpty() }
        main.shows("Hi back")
    }

    @Test
    fun conversationFetchesItsMessagesAndAFailedSendOrCallShowsTheBackendsErrorAndKeepsTheText() {
        val main = openConversation("+12025550303", "+13055550104", "Hello", "Still there?")
        // The last text reached only the backend, so seeing it proves the conversation fetched its
        // messages.
        main.shows("Still there?")
        runBlocking { get<MessageRepository>().linqAPI.deleteUser() } // the backend forgets the user
        // The send fails, the dialog shows the backend's error text, and the typed message stays
        // in the field.
        main.send("Too late")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Invalid or missing auth token", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("Too late", main.onScreen<EditText>(R.id.message).text.toString())

        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(main).clickMenuItem(R.id.action_call) // the bridge request fails too
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Invalid or missing auth token", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun callFromTheThreadWritesTheBridgeAsADeviceContactAndDialsIt() {
        val main = openConversation("+12025550304", "+13055550105", "Call me")
        main.shows("Call me")
        shadowOf(main).clickMenuItem(R.id.action_call)
        // The dialled number is the bridge. With no contact stored, it is written to the device's
        // contacts under the caller's number.
        val bridge = main.callStarted().data!!.schemeSpecificPart
        assertEquals(listOf("+13055550105" to bridge), DeviceContacts.written())
    }

    @Test
    fun voicemailIsDownloadedFromTheBackendAndPlayed() {
        // Every source the player opens reports a length of 12000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(12000, 0) }
        val chatNumber = TestEnv.signIn("+12025550305")!!.chatNumber!!
        val recording = byteArrayOf(82, 73, 70, 70, 1, 2, 3)
        // A missed call that ended with a recording becomes the voicemail shown in the feed.
        backend.endCall(backend.receiveCall("+13055550106", chatNumber), "F_MISSED", 12, recording)
        fetchFeed()
        val main = launch()
        main.at(R.id.action_home)
        main.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        main.at(R.id.messagingFragment)
        val player = (main.screen() as MessagingFragment).mediaPlayer
        shadowOf(player).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE // as a device's player
        // A lambda, so each use reads the row shown now and not one replaced by rebinding.
        val row = { main.findViewById<RecyclerView>(R.id.cards).row(0) } // the row shown now (a stored download rebinds it)
        row().findViewById<ImageView>(R.id.icon).performClick()
        waitFor { player.isPlaying }
        // Playing first saves the recording as the single .wav file in the app's files folder,
        // with exactly the backend's bytes.
        assertArrayEquals(recording, app.filesDir.listFiles()!!.single { it.name.endsWith(".wav") }.readBytes())

        row().findViewById<ImageView>(R.id.icon).performClick() // pause, and after a while play on
        waitFor { !player.isPlaying }
        // The looper runs on for a second while paused, so the bar's position is read after any
        // late updates; playing again must then move it further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val paused = row().findViewById<SeekBar>(R.id.seekbar).progress
        row().findViewById<ImageView>(R.id.icon).performClick()
        waitFor { row().findViewById<SeekBar>(R.id.seekbar).progress > paused } // the row's bar follows the voicemail again

        main.onBackPressed()
        main.at(R.id.action_home)
        // The player state is checked after leaving the conversation.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state) // leaving the conversation releases its player
    }

    @Test
    fun aConversationWhoseContactIsNotStoredOpensToo() {
        val chatNumber = TestEnv.signIn("+12025550308")!!.chatNumber!!
        backend.receiveSms("+13055550108", chatNumber, "Gone")
        runBlocking {
            val api = get<MessageRepository>().linqAPI
            val message = api.messageFeed().single()
            get<MessageRepository>().saveMessages(listOf(message))
            // Only the store still has the message, and its contact exists nowhere now.
            api.deleteContact(message.contactId) // neither the backend nor the store knows the contact now
        }
        val main = launch()
        main.at(R.id.action_home)
        main.shows("Gone")
        main.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        main.at(R.id.messagingFragment)
        // With no contact, the subtitle shows the sender's number.
        waitFor { main.supportActionBar!!.subtitle == "+13055550108" }
        main.send("Still there?") // sent by the number alone
        waitFor { main.onScreen<EditText>(R.id.message).text.isEmpty() }
    }

    @Test
    fun callsListCallsBackThroughTheBridgeAndItsFabOpensTheDialpad() {
        val chatNumber = TestEnv.signIn("+12025550306")!!.chatNumber!!
        val main = launch()
        main.at(R.id.action_home)
        shadowOf(main).clickMenuItem(R.id.callsFragment)
        main.at(R.id.callsFragment)
        // The calls screen, opened from the options menu, starts empty.
        waitFor { main.findViewById<View>(R.id.empty).isShown }

        backend.endCall(backend.receiveCall("+13055550107", chatNumber), "F_MISSED", 0, null)
        fetchFeed()
        // Tapping the missed call's row calls back at once, which callStarted checks.
        main.findViewById<RecyclerView>(R.id.cards).clickItem(0)
        main.callStarted()

        main.findViewById<View>(R.id.fab).performClick()
        // The fab opens the dialpad.
        main.at(R.id.dialpadFragment)
    }

    @Test
    fun moneyLoadsTheTransferPage() {
        TestEnv.signIn("+12025550307")
        val main = launch()
        main.at(R.id.action_home)
        shadowOf(main).clickMenuItem(R.id.moneyFragment)
        main.at(R.id.moneyFragment)
        // The money screen's web view loads the transfer page as soon as the screen opens.
        assertEquals("https://secure.moneygram.com/", shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
