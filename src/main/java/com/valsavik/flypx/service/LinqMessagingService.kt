/*
 * Receives push data messages from Firebase Cloud Messaging and routes each one by its "type"
 * entry, parsing the JSON in its "payload" entry with Moshi. SMS payloads are stored in the
 * message repository, and the contacts are refreshed first if the sender is unknown; then the SMS
 * is surfaced like a voicemail. Incoming calls open the call screen, and missed calls are
 * broadcast with the caller's number. Surfacing goes through notify, which posts a system
 * notification while the app is in the background, or sends a Parcelable Notification by local
 * broadcast to the in-app inbox while it is in the foreground. The notification channel is created
 * in onCreate, before any message can be posted to it.
 */
package com.valsavik.flypx.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkBuilder

import com.valsavik.flypx.LinqApp
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Bridge
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.presentation.ui.call.CallActivity
import com.valsavik.flypx.presentation.ui.main.MainActivity
import com.valsavik.flypx.presentation.ui.main.home.messaging.MessagingFeedFragmentDirections
import com.valsavik.flypx.repository.ContactRepository
import com.valsavik.flypx.repository.MessageRepository
import com.valsavik.flypx.util.d
import com.valsavik.flypx.util.lifecycle.ForegroundLifecycle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

/**
 * The scope's context combines job with the main dispatcher, but the handlers below do their
 * repository work with runBlocking rather than by launching in this scope.
 */
class LinqMessagingService : FirebaseMessagingService(), CoroutineScope {

    private val moshi by lazy { Moshi.Builder().build() }
    private val messageAdapter by lazy { moshi.adapter(SMSPayload::class.java) }
    private val callAdapter by lazy { moshi.adapter(CallPayload::class.java) }
    protected var job: Job = Job()

    /**
     * Koin resolves both repositories lazily, on first use inside handleSMS.
     */
    val messageRepository by inject<MessageRepository>()
    val contactRepository by inject<ContactRepository>()

    /**
     * The cast requires the application object to be LinqApp; the foreground tracker is first read
     * when notify runs.
     */
    val lifecycle: ForegroundLifecycle by lazy { (application as LinqApp).foregroundLifecycle }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("MyFirebase", "onNewToken: $token")
    }

    /**
     * The payload is fetched with !!, so a message without it throws NullPointerException. That
     * exception, any Moshi parse error and any failure in a handler are all caught below and only
     * logged. Type values not matched here, such as the expiration and limit types, are ignored
     * without a log line.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {

            d(this, "Payload " + remoteMessage.data)
            // Matching is exact and case-sensitive: a message whose type is "INBOUND SMS" goes to
            // handleSMS, while "inbound sms" matches no branch.
            when (remoteMessage.data[TYPE]) {

                // Voicemail arrives in the same JSON shape as an SMS and is parsed with the same
                // adapter.
                TYPE_VOICEMAIL -> messageAdapter.fromJson(remoteMessage.data[PAYLOAD]!!)
                    ?.let { handleVoicemail(it) }

                TYPE_SMS -> messageAdapter.fromJson(remoteMessage.data[PAYLOAD]!!)?.let {
                    handleSMS(it)
                }

                TYPE_INCOMING_CALL -> callAdapter.fromJson(remoteMessage.data[PAYLOAD]!!)
                    ?.let {
                        handleCall(it)
                    }
                TYPE_MISSED_CALL -> callAdapter.fromJson(remoteMessage.data[PAYLOAD]!!)?.let {
                    handleMissedCall(it)
                }

                TYPE_MMS -> {
                }  //do nothing
            }
        } catch (e: Exception) {
            d(this, "Exception $e")
        }
    }

    /**
     * Nothing is stored here; only notify runs, with a fixed voicemail string as the text in place
     * of the message content.
     */
    private fun handleVoicemail(payload: SMSPayload) {

        //post notification
        val deeplinkMessages = NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.messagingFragment)
            .setArguments(
                MessagingFeedFragmentDirections
                    .actionGlobalMessagingFragment(
                        payload.record.contactId,
                        payload.record.contactNumber
                    )
                    .arguments
            )
            .createPendingIntent()


        notify(
            payload.record.contactId,
            payload.contactName,
            payload.record.contactNumber,
            getString(R.string.message_voicemail)
        )
    }

    /**
     * The broadcast is a global one, unlike the local broadcast used for the inbox in notify.
     */
    private fun handleMissedCall(callPayload: CallPayload) {
        Intent().apply {
            action = ACTION_MISSED_CALL
            // Only this app's call screen receives the caller's number.
            setPackage(packageName)
            putExtra(BROADCAST_NUMBER, callPayload.bridge.contactNumber)
        }.also {
            sendBroadcast(it)
        }
    }

    private fun handleCall(callPayload: CallPayload) {
        // The whole parsed payload, including switchIp and parkedCallId, is handed to the call
        // screen.
        CallActivity.startCaller(this, callPayload)
    }

    private fun handleSMS(payload: SMSPayload) {

        // runBlocking holds the calling thread until the contact check and the save finish, so the
        // message is in the repository before the notification or the inbox broadcast points to
        // it.
        runBlocking {
            // The lookup uses the id of the nested contact object, while the notification below
            // uses record.contactId.
            val storedContact = contactRepository.contactByIdSync(payload.contact.id)
            if (storedContact == null) {
                // A sender new to the app comes with the contacts the backend now has for it, so
                // the conversation that the notification opens finds its contact.
                contactRepository.fetchContacts()
            }

            messageRepository.saveMessages(
                listOf(payload.record)
            )
        }

        //post notification
        val deeplinkMessages = NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.messagingFragment)
            .setArguments(
                MessagingFeedFragmentDirections
                    .actionGlobalMessagingFragment(
                        payload.record.contactId,
                        payload.record.contactNumber
                    )
                    .arguments
            )
            .createPendingIntent()


        // If the record has no content, !! throws after the message is already saved;
        // onMessageReceived catches it, so nothing is shown.
        notify(
            payload.record.contactId,
            payload.contactName,
            payload.record.contactNumber,
            payload.record.content!!
        )
    }


    /**
     * Follows the flow of handleSMS, except that an unknown sender leads to saveContact with an
     * empty list instead of fetching contacts.
     */
    private fun handleSMS1(payload: SMSPayload) {

        runBlocking {
            val check = contactRepository.contactByIdSync(payload.contact.id)
            if (check == null) {

                contactRepository.saveContact(
                    emptyList()
                )
            }

            messageRepository.saveMessages(
                listOf(payload.record)
            )
        }

        //post notification
        val deeplinkMessages = NavDeepLinkBuilder(this)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_main)
            .setDestination(R.id.messagingFragment)
            .setArguments(
                MessagingFeedFragmentDirections
                    .actionGlobalMessagingFragment(
                        payload.record.contactId,
                        payload.record.contactNumber
                    )
                    .arguments
            )
            .createPendingIntent()


        notify(
            payload.record.contactId,
            payload.contactName,
            payload.record.contactNumber,
            payload.record.content!!
        )
    }

    /**
     * Both branches carry the same contact id and number. In the background they go into the deep
     * link to the messaging screen, and in the foreground into the broadcast Notification.
     */
    private fun notify(
        contactId: String,
        contactName: String,
        contactNumber: String,
        content: String
    ) {

        if (lifecycle.background) {
            notification(
                contactName,
                content,

                NavDeepLinkBuilder(this)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.nav_main)
                    .setDestination(R.id.messagingFragment)
                    .setArguments(
                        MessagingFeedFragmentDirections
                            .actionGlobalMessagingFragment(
                                contactId,
                                contactNumber
                            )
                            .arguments
                    )
                    .createPendingIntent()
            )
                .build()
                .run {
                    // MESSAGE_ID is a constant, so each new background message replaces the
                    // previous notification instead of stacking below it.
                    NotificationManagerCompat.from(this@LinqMessagingService)
                        .notify(MESSAGE_ID, this)
                }

        } else {
            //update inbox without sending a notification

            Notification(
                contactId = contactId,
                title = contactName,
                message = content,
                avatarText = com.valsavik.flypx.db.models.Contact.nameAvatar(contactName).capitalize(),
                phoneNumber = contactNumber
            )
                .run {

                    // LocalBroadcastManager delivers only within this process, and the
                    // Notification travels as a Parcelable under EXTRA_SUBJECT.
                    LocalBroadcastManager.getInstance(this@LinqMessagingService).sendBroadcast(
                        Intent(MESSAGE_NOTIFICATION_ACTION).putExtra(Intent.EXTRA_SUBJECT, this)

                    )

                }

        }
    }

    private fun notifySMS(contactId: String) {
    }

    /**
     * Returns the unbuilt builder so the caller decides when to build and post. Priority, sound
     * and defaults set here apply on devices before Android O; from O on, the channel's importance
     * and sound govern.
     */
    private fun notification(
        title: String,
        text: String,
        pendingIntent: PendingIntent,
        icon: Int = R.drawable.flypx_logo


    ) = NotificationCompat.Builder(this, CHANNEL_ID).apply {
        setSmallIcon(icon)
        setContentTitle(title)
        setContentText(text)
        setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        setContentIntent(pendingIntent)
        setPriority(NotificationCompat.PRIORITY_MAX)
        setDefaults(NotificationCompat.DEFAULT_ALL)
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O on. Re-creating an existing channel id updates only
        // its name and description, so a change to importance or sound here will not reach
        // installs that already have the channel unless CHANNEL_ID changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val descriptionText = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val playBackAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                description = descriptionText
                setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    playBackAttributes
                )
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Each call takes two fresh ids from NotificationID, one for the request code and one for the
     * notification. On the first call these are 101 and 102, so repeated calls stack separate
     * notifications rather than replacing one.
     */
    fun sendNotification(context: Context) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val extras = Bundle()
        extras.putString("notify_title", "Message received")
        extras.putString("notify_url", "Message received")
        intent.putExtras(extras)
        intent.setAction(Intent.ACTION_VIEW)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            applicationContext, NotificationID.getID(),
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context.applicationContext, "tutorialsbuzz")
                .setSmallIcon(R.drawable.flypx_logo).setAutoCancel(true)
                .setLights(Color.BLUE, 500, 500).setVibrate(longArrayOf(500, 500, 500))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setContentTitle("Message Received")
                .setContentText("Test Message Received")
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(NotificationID.getID(), builder.build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("tutorialsbuzz", "news", NotificationManager.IMPORTANCE_HIGH)
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    /**
     * Counts up from 100 atomically, so concurrent callers get distinct ids; the count restarts
     * whenever the process does.
     */
    object NotificationID {
        private val counter = AtomicInteger(100)

        fun getID(): Int {
            return counter.incrementAndGet()
        }
    }

    /**
     * Carries one inbox entry through the local broadcast. The parcel constructor reads the five
     * strings in the same order that writeToParcel writes them, so any added field must go in the
     * same position in both.
     */
    data class Notification(
        val contactId: String,
        val title: String,
        val message: String,
        val avatarText: String,
        val phoneNumber: String
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contactId)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(avatarText)
            parcel.writeString(phoneNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static field named CREATOR to rebuild the object, which is why the
         * companion carries that name.
         */
        companion object CREATOR : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                return Notification(parcel)
            }

            override fun newArray(size: Int): Array<Notification?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Generated adapters throw JsonDataException when a non-null property is missing from the
     * JSON, and onMessageReceived catches that and drops the message.
     */
    @JsonClass(generateAdapter = true)
    data class SMSPayload(
        val contactParentId: String,
        val contactName: String,
        val record: Message,
        val contact: Contact,
        val contactNumber:String
    )

    @JsonClass(generateAdapter = true)
    data class Contact(
        val id: String,
        val name: String
    )

    @JsonClass(generateAdapter = true)
    data class ContactNumber(val contactNumber:String,val numberType:String)

    /**
     * For missed calls only bridge.contactNumber is read here; incoming calls pass the whole
     * object on.
     */
    @JsonClass(generateAdapter = true)
    data class CallPayload(
        val contactName: String,
        val bridge: Bridge,
        val switchIp: String,
        val parkedCallId: String
    )

    companion object {
        /**
         * MESSAGE_ID is the single id reused for every background message notification. CHANNEL_ID
         * names the channel that both the builder and createNotificationChannel use, so the two
         * must stay equal.
         */
        val MESSAGE_ID = 466
        val CHANNEL_ID = "Linq"
        /**
         * TYPE and PAYLOAD are the keys read from the push data map, and the TYPE_ values are
         * compared against the data under TYPE.
         */
        const val TYPE = "type"
        const val PAYLOAD = "payload"
        const val TYPE_EXPIRATION_WARNING = "expiration-warning"
        const val TYPE_INCOMING_CALL = "inbound call"
        const val TYPE_MISSED_CALL = "missed call"
        const val TYPE_EXPIRATION_NOTICE = "expiration-notice"
        const val TYPE_LIMIT = "limit"
        const val TYPE_MMS = "incoming mms"
        const val TYPE_SMS = "INBOUND SMS"
        const val TYPE_VOICEMAIL = "voice mail"
        const val RECORD = "record"
        const val MESSAGE_NOTIFICATION_ACTION = "com.linq.message"
        const val ACTION_MISSED_CALL = "action_missed_call"
        const val BROADCAST_NUMBER = "broadcast_number"
    }
}
