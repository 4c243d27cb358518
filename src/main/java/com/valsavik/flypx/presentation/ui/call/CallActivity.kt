/*
 * Shows a full-screen incoming-call screen over the lock screen and rings the default ringtone in
 * a loop while it is visible. Callers launch it through startCaller, which packs the call details
 * into intent extras that onCreate reads back. Answering dials the bridge number once permission
 * is granted, and declining hands the call details to DeclineWorker. While resumed, a missed-call
 * broadcast closes the screen.
 */
package com.valsavik.flypx.presentation.ui.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.api.LinqAPI
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.service.LinqMessagingService
import com.valsavik.flypx.util.call
import com.valsavik.flypx.worker.DeclineWorker
import org.koin.android.ext.android.inject
import retrofit2.HttpException

class CallActivity : BaseActivity() {

    companion object {
        const val PHONE = "PhoneNumber"
        const val CONTACT = "ContactName"
        const val BRIDGE = "BridgeNumber"
        const val PARKED_CALL_ID = "ParkedCallId"
        const val BRIDGE_IP = "BridgeIP"
        const val CHAT_NUMBER = "ChatNumber"

        /**
         * The contact, bridge and chat numbers come from the payload's bridge part, and the name,
         * parked call id and switch IP come from the payload itself.
         */
        fun startCaller(context: Context, callPayload: LinqMessagingService.CallPayload) {
            startCaller(
                    context,
                    callPayload.bridge.contactNumber,
                    callPayload.contactName,
                    callPayload.bridge.bridgeNumber,
                    callPayload.parkedCallId,
                    callPayload.switchIp,
                    callPayload.bridge.chatNumber
            )
        }

        fun startCaller(
                context: Context,
                contactNumber: String,
                name: String,
                bridgeNumber: String,
                parkedCallId: String,
                bridgeIp: String,
                chatNumber: String
        ) {
            val intent = Intent(context, CallActivity::class.java)
            intent.putExtra(PHONE, contactNumber)
            intent.putExtra(CONTACT, name)
            intent.putExtra(BRIDGE, bridgeNumber)
            intent.putExtra(PARKED_CALL_ID, parkedCallId)
            intent.putExtra(BRIDGE_IP, bridgeIp)
            intent.putExtra(CHAT_NUMBER, chatNumber)
            // NEW_TASK lets a non-activity context, such as a service, start this screen.
            // SINGLE_TOP reuses an instance already on top instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    val linqAPI: LinqAPI by inject()

    /**
     * Created on the first onResume; it loops until paused in onPause, and is released in onDestroy.
     */
    val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)).apply {
            isLooping = true
        }
    }

    /**
     * A new receiver is created on every onResume and unregistered in the next onPause.
     */
    private var missedCallBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Wakes the device, keeps the screen on and shows this window over the lock screen, so the
        // call can be handled without unlocking.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)

        val phoneNumber = intent.getStringExtra(PHONE)
        // The bridge number, parked call id, IP and chat number are asserted non-null, so an
        // intent missing any of them crashes here. Phone and name may be null.
        val bridgeNumber = intent.getStringExtra(BRIDGE)!!
        val contactName = intent.getStringExtra(CONTACT)
        val parkedCallId = intent.getStringExtra(PARKED_CALL_ID)!!
        val bridgeIP = intent.getStringExtra(BRIDGE_IP)!!
        val chatNumber = intent.getStringExtra(CHAT_NUMBER)!!

        findViewById<TextView>(R.id.phone).text = phoneNumber
        findViewById<TextView>(R.id.contact).text = contactName

        findViewById<ImageButton>(R.id.answer).setOnClickListener {
            // Dialing and finish run only after CALL_PHONE is granted.
            runWithPermissions(Permission.CALL_PHONE) {
                call(bridgeNumber)
                finish()
            }
        }

        findViewById<ImageButton>(R.id.decline).setOnClickListener {
            // Only an HttpException is caught. In that case an error dialog is shown, and its
            // callback closes the screen.
            try {
                DeclineWorker.start(chatNumber, parkedCallId, bridgeIP)
                finish()
            } catch (ex: HttpException) {
                showErrorDialog(this, ex) { finish() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first access creates the player. Later calls resume the ringtone from where onPause
        // paused it.
        mediaPlayer.start()

        val filter = IntentFilter().apply {
            addAction(LinqMessagingService.ACTION_MISSED_CALL)
        }
        // Close the incoming call screen once the call is reported as missed
        missedCallBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Any delivered intent closes the screen, whichever call it reports.
                intent?.also { finish() }
            }
        }.apply {
            registerReceiver(this, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing rather than releasing lets onResume restart the same player.
        mediaPlayer.pause()
        unregisterReceiver(missedCallBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player, which must not be used after this.
        mediaPlayer.release()
    }
}
