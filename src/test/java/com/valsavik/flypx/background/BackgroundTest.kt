package com.valsavik.flypx.background

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.valsavik.flypx.LinqApp
import com.valsavik.flypx.R
import com.valsavik.flypx.TestEnv
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.db.LinqDB
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.Contact
import com.valsavik.flypx.presentation.ui.call.CallActivity
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.view.NotificationView
import com.valsavik.flypx.repository.SyncRepository
import com.valsavik.flypx.service.LinqMessagingService
import com.valsavik.flypx.showing
import com.valsavik.flypx.waitFor
import com.valsavik.flypx.worker.DeclineWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import kotlin.concurrent.thread

/** Pushes handed to the app's real service (inbound SMS, calls, voicemail), the call screen, the decline worker, the sync. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val backend = TestEnv.backend
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read lists every notification posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() {
        TestEnv.emptyStore()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS)
        // The phone's ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
            ShadowMediaPlayer.MediaInfo(30000, 0))
        // The phone is online (the decline waits for a validated network).
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The capabilities are set on the network that is currently active, which is the one the
        // app checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After
    fun tearDown() = TestEnv.stopApp()

    private fun main(intent: Intent? = null) = TestEnv.open(MainActivity::class.java, intent)

    /**
     * The read runs on its own thread and join waits for it, so result is set before it is
     * returned. A null from the block passes through the cast, so T may be nullable, as with
     * bridgeByContactNumber.
     */
    private fun <T> stored(read: LinqDB.() -> T): T {
        var result: T? = null
        thread { result = LinqDB.getInstance(app).read() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** The push the backend would send the user, delivered as FCM does: to the service, off the main thread. */
    private fun deliver(userPhone: String) {
        // The !! fails the test right here if the backend recorded no push for this user.
        val push = backend.lastPush(userPhone)!!
        val service = Robolectric.buildService(LinqMessagingService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage(push)) }.join()
        // Idling afterwards runs whatever the service posted to the main thread, such as activity
        // starts or the in-app notification view, before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the process lifecycle tells the app (ProcessLifecycleOwner keeps its counts from test to test, so the test tells it). */
    private fun inBackground(background: Boolean) = (app as LinqApp).foregroundLifecycle.run { if (background) onStop() else onStart() }

    /**
     * Expects the push to have started CallActivity, then opens that activity with the same intent
     * so it receives the push's extras.
     */
    private fun ringing(userPhone: String): CallActivity {
        deliver(userPhone)
        // nextStartedActivity removes the intent from the shadow's queue, so later reads see only
        // starts that happen afterwards.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CallActivity::class.java.name, started.component!!.className)
        return TestEnv.open(CallActivity::class.java, started)
    }

    /**
     * LinqAPI is resolved from Koin on each call, because stopApp stops Koin between tests.
     */
    private fun api() = KoinContextHandler.get().get<LinqAPI>()

    @Test
    fun smsPushInTheBackgroundStoresTheMessageAndItsNotificationOpensTheConversation() {
        // The plan bought at sign-in supplies the chat number that inbound traffic is addressed
        // to.
        val chat = TestEnv.signIn("+12025550701")!!.chatNumber!!
        // The app is put in the background before the push, so the service should post a system
        // notification.
        inBackground(true)
        backend.receiveSms("+12025550791", chat, "Are you there?")
        deliver("+12025550701")

        // single fails the test unless the push stored exactly one message for this sender.
        val message = stored { messageDAO().phoneNumberMessagesList("+12025550791") }.single()
        assertEquals("Are you there?", message.message.content)
        // The sender is no contact of the app yet: it is fetched with the contacts.
        assertEquals("+12025550791", stored { contactDAO().contactByIdSync(message.message.contactId) }.numbers.single().phoneNumber)
        // single also checks that one push posted exactly one notification, on the Linq channel.
        val posted = notifications.single()
        assertEquals("Linq", posted.channelId)
        assertEquals("Are you there?", shadowOf(posted).contentText)

        // The last intent saved in the content intent is what a tap on the notification would
        // start.
        val tap = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val main = main(tap)
        waitFor { showing(main, R.id.messagingFragment) }
        val args = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireArguments()
        // The conversation must open with the stored message's contact id and the sender's number
        // as its arguments.
        assertEquals(message.message.contactId to "+12025550791", args.getString("contactId") to args.getString("mobileNumber"))
    }

    @Test
    fun smsPushInTheForegroundShowsTheNotificationViewInstead() {
        val chat = TestEnv.signIn("+12025550702")!!.chatNumber!!
        backend.receiveSms("+12025550792", chat, "First")
        val main = main()
        // The app is told it is in the foreground only after the activity has opened, so the next
        // push goes to the in-app view.
        inBackground(false)
        // The sync fetched the sender as a contact; a second SMS comes from a known contact.
        waitFor { stored { contactDAO().count() } == 1 && stored { messageDAO().count() } == 1 }
        backend.receiveSms("+12025550792", chat, "Second")
        deliver("+12025550702")

        // Both messages are stored: the first through the sync, the second through the push. They
        // are sorted, so their order is not checked.
        assertEquals(listOf("First", "Second"), stored { messageDAO().phoneNumberMessagesList("+12025550792") }.mapNotNull { it.message.content }.sorted())
        // While the app is in the foreground, no system notification is posted.
        assertTrue(notifications.isEmpty())
        val view = main.findViewById<NotificationView>(R.id.notification)
        assertTrue(view.isShown)
        assertEquals("Second", view.findViewById<TextView>(R.id.message).text.toString())
        // A third SMS 2 s later stays up for its own 2.5 s, not the rest of the second's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        backend.receiveSms("+12025550792", chat, "Third")
        deliver("+12025550702")
        // The second push came at 0 ms, the third at 2000 ms, and this check runs at 3000 ms. The
        // second's 2.5 s would have ended at 2500 ms, so the view is still shown only because the
        // third push restarted the timer, which now ends at 4500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(view.isShown)
        // Tapping the view opens the conversation.
        view.performClick()
        waitFor { showing(main, R.id.messagingFragment) }
        // The tap slid it out: it is gone, not back in place.
        waitFor { !view.isShown }
    }

    @Test
    fun callPushRingsAndAnswerDialsTheBridgeNumber() {
        val chat = TestEnv.signIn("+12025550703")!!.chatNumber!!
        backend.receiveCall("+12025550793", chat)
        val call = ringing("+12025550703")

        assertEquals("+12025550793", call.findViewById<TextView>(R.id.phone).text.toString())
        assertEquals("+12025550793", call.findViewById<TextView>(R.id.contact).text.toString())
        // The call screen plays the ringtone on a loop while it rings.
        assertTrue(call.mediaPlayer.isPlaying && call.mediaPlayer.isLooping)
        call.findViewById<ImageButton>(R.id.answer).performClick()
        // Idling lets the answer's dial start before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(app).nextStartedActivity
        // The number the dial should use is the bridge the backend holds for this caller.
        val bridge = runBlocking { api().bridges() }.single { it.contactNumber == "+12025550793" }
        // For a tel: uri, the scheme-specific part is the number itself.
        assertEquals(Intent.ACTION_CALL to bridge.bridgeNumber, dial.action to dial.data!!.schemeSpecificPart)
        assertTrue(call.isFinishing)
    }

    private fun declined(call: CallActivity): WorkInfo {
        // WorkManager's store outlives the test's app: earlier declines are still in it.
        val declines = { WorkManager.getInstance(app).getWorkInfosByTag(DeclineWorker::class.java.name).get() }
        // The ids from before the tap leave the new decline as the only job outside this list.
        // single fails if the tap queued no job or more than one.
        val earlier = declines().map { it.id }
        call.findViewById<ImageButton>(R.id.decline).performClick()
        assertTrue(call.isFinishing)
        val work = { declines().single { it.id !in earlier } }
        // Waits for the job to end in any finished state; the caller then checks which state it
        // ended in.
        waitFor { work().state.isFinished }
        return work()
    }

    @Test
    fun declineSendsTheDeclineThroughTheWorkerAndClosesTheScreen() {
        val chat = TestEnv.signIn("+12025550704")!!.chatNumber!!
        // receiveCall returns the id of the call message, which the test uses to read the call's
        // status back from the backend.
        val parked = backend.receiveCall("+12025550794", chat)
        val call = ringing("+12025550704")

        assertEquals(WorkInfo.State.SUCCEEDED, declined(call).state)
        // The decline reached the backend, which recorded the call as missed.
        assertEquals("F_MISSED", runBlocking { api().messageById(parked) }.status)
    }

    @Test
    fun declineOfACallThatAlreadyEndedIsOnlyLogged() {
        val chat = TestEnv.signIn("+12025550705")!!.chatNumber!!
        val parked = backend.receiveCall("+12025550795", chat)
        val call = ringing("+12025550705")
        // The caller hangs up after 3 s: the backend answers the decline with an error.
        backend.endCall(parked, "F_DROPPED", 3, null)

        // The worker still ends as succeeded although the backend refused the decline. The call
        // keeps the status it was ended with.
        assertEquals(WorkInfo.State.SUCCEEDED, declined(call).state)
        assertEquals("F_DROPPED", runBlocking { api().messageById(parked) }.status)
    }

    @Test
    fun missedCallClosesTheRingingScreenAndVoicemailPostsItsNotification() {
        val chat = TestEnv.signIn("+12025550706")!!.chatNumber!!
        val missed = backend.receiveCall("+12025550796", chat)
        val call = ringing("+12025550706")
        // The backend ends the call as missed, with zero seconds and no voicemail. The resulting
        // push closes the ringing screen.
        backend.endCall(missed, "F_MISSED", 0, null)
        deliver("+12025550706")
        assertTrue(call.isFinishing)
        // The caller's number goes to the app's own call screen only.
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.last { it.action == LinqMessagingService.ACTION_MISSED_CALL }.`package`)

        // Back in the background, a second call ends as received after 9 s with three bytes of
        // audio. That push posts a voicemail notification titled with the caller's number.
        inBackground(true)
        backend.endCall(backend.receiveCall("+12025550796", chat), "F_RECEIVED", 9, byteArrayOf(1, 2, 3))
        deliver("+12025550706")
        val posted = notifications.single()
        assertEquals(app.getString(R.string.message_voicemail), shadowOf(posted).contentText)
        assertEquals("+12025550796", shadowOf(posted).contentTitle)
    }

    @Test
    fun signedInStartSyncsContactsFeedBridgesAndPushToken() {
        val chat = TestEnv.signIn("+12025550707")!!.chatNumber!!
        backend.receiveSms("+12025550797", chat, "Hi")
        backend.endCall(backend.receiveCall("+12025550798", chat), "F_MISSED", 0, null)
        main()

        // This is the app's current FCM token, which the sync is expected to store on the active
        // user.
        val token = FirebaseInstanceId.getInstance().instanceId.result.token
        waitFor { stored { userDao().activeUser()!!.deviceToken } == token }
        // One SMS and one missed call make two feed messages, and only the call creates a bridge.
        waitFor { stored { messageDAO().count() == 2 && bridgeDAO().count() == 1 } }
        // The SMS sender and the caller are stored as two separate contacts.
        assertEquals(2, stored { contactDAO().count() })
        assertEquals(chat, stored { bridgeDAO().bridgeByContactNumber("+12025550798") }!!.chatNumber)
    }

    @Test
    fun syncWithAFilledStoreFetchesOnlyTheFeedAndToken() {
        val chat = TestEnv.signIn("+12025550708")!!.chatNumber!!
        backend.receiveSms("+12025550799", chat, "Hi")
        backend.receiveCall("+12025550790", chat)
        // The contact and bridge stored here mark the store as already filled before the sync
        // runs.
        stored {
            contactDAO().insert(Contact("kept", "Kept"))
            bridgeDAO().insert(Bridge("+12025550000", "kept", "+12025551111", chat))
        }

        runBlocking { KoinContextHandler.get().get<SyncRepository>().runSync() }
        // Contacts and bridges stay at the single row inserted above, so neither was fetched from
        // the backend.
        assertEquals(1, stored { contactDAO().count() })
        assertEquals(1, stored { bridgeDAO().count() })
        // The SMS and the call were both fetched into the feed.
        assertEquals(2, stored { messageDAO().count() })
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result.token, stored { userDao().activeUser()!!.deviceToken })

        // An account the backend no longer knows: the failing fetches are logged, not thrown.
        runBlocking { api().deleteUser() }
        // Comparing with Unit only checks that runSync returned normally instead of throwing.
        assertEquals(Unit, runBlocking { KoinContextHandler.get().get<SyncRepository>().runSync() })
    }
}
