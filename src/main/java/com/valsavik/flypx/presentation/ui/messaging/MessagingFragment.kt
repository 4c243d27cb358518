/*
 * Shows one conversation's messages in a bottom-anchored list, and lets the user send text, play
 * voicemail attachments and call the contact through a bridge number. afterView wires the list,
 * starts a fetch and observes view-model data. Messages feed the adapter, and the plan observer
 * nests the contact observer that titles the toolbar and arms the send button. The send and call
 * actions rely on the plan and contact fields those observers fill. Voicemail plays through one
 * shared MediaPlayer, driven by the currentVoiceMail and playState observers and released in
 * onDestroy.
 */
package com.valsavik.flypx.presentation.ui.messaging

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.assent.Permission
import com.afollestad.assent.runWithPermissions
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.ChatPlan
import com.valsavik.flypx.db.models.ContactWithNumbers
import com.valsavik.flypx.db.models.MessageContent
import com.valsavik.flypx.presentation.base.BaseActivity
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.presentation.ui.dialog.showErrorDialog
import com.valsavik.flypx.presentation.ui.main.home.SharedPreferenceHelper
import com.valsavik.flypx.repository.NativeContactRepository
import com.valsavik.flypx.util.call
import com.valsavik.flypx.util.d
import com.valsavik.flypx.util.enableScrollToNewItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.HttpException

class MessagingFragment : BaseViewFragment() {

    val viewModel: MessagingViewModel by viewModel()

    var contact: ContactWithNumbers? = null
    var plan: ChatPlan? = null
    private var prefHelper = activity?.let { SharedPreferenceHelper(it.applicationContext) }
    private var phoneNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.fragment_messaging, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_call) {
            phoneNumber = prefHelper?.getNumber().toString()

            // The navigation arguments supply the contact id and mobile number that the bridge
            // request needs.
            val args = MessagingFragmentArgs.fromBundle(requireArguments())

            // The block runs only once both permissions are granted: CALL_PHONE for dialling and
            // WRITE_CONTACTS for storing the bridge number as a device contact.
            activity?.runWithPermissions(
                Permission.CALL_PHONE,
                Permission.WRITE_CONTACTS
            ) {
                launch {
                    // plan!! throws if the plan observer has not yet delivered a plan. An
                    // HttpException shows a dialog and ends the coroutine, so no contact is added
                    // and nothing is dialled.
                    val bridge = try {
                        viewModel.bridge(plan!!.chatNumberId, args.contactId, args.mobileNumber)
                    } catch (exception: HttpException) {
                        context?.let { showErrorDialog(it, exception) }
                        return@launch
                    }

                    val nativeRepo = NativeContactRepository(requireContext().contentResolver)

                    // The contact is stored before dialling. When the conversation has no stored
                    // contact, the entry is labelled "Via FlypX".
                    nativeRepo.addContact(bridge.bridgeNumber, contact?.contact?.name ?: "Via FlypX")

                    context?.let { ctx ->
                        call(ctx, bridge.bridgeNumber)
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter is created lazily and shares the view model and the media player. Reading
     * mediaPlayer here creates the player if it does not exist yet. A play tap asks the view model
     * for the file, and a failed request becomes an error dialog.
     */
    val adapter: MessagingAdapter by lazy {
        MessagingAdapter(object : MessagingAdapter.MessageListener {
            override fun onVoicemailPlayButton(messageId: String) {
                launch {
                    try {
                        viewModel.playFile(messageId)
                    } catch (exception: HttpException) {
                        context?.let { showErrorDialog(it, exception) }
                    }
                }
            }
        }, viewModel, mediaPlayer)
    }

    /**
     * The player is tagged as speech media because it plays voicemail. Because it is lazy, it is
     * built on its first use by the adapter, the voicemail observer or onDestroy.
     */
    val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
        }
    }

    override fun getViewId() = R.layout.fragment_messaging

    override fun afterView(view: View) {
        val args = MessagingFragmentArgs.fromBundle(arguments!!)

        // reverseLayout is true, so the adapter's first item sits at the bottom and the list grows
        // upward.
        view.findViewById<RecyclerView>(R.id.cards).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        view.findViewById<RecyclerView>(R.id.cards).adapter = adapter
        view.findViewById<RecyclerView>(R.id.cards).apply { enableScrollToNewItem(this) }

        // The fetch is keyed by contact id, but the displayed list comes from the per-number query
        // observed below. New data therefore reaches the screen through that observer.
        launch {
            viewModel.fetchMessages(args.contactId)
        }

        // Each emission replaces the adapter's whole list. The loop below only logs the state and
        // path of every attached file.
        viewModel.messagesByPhone(args.mobileNumber).observe(this) { messages ->
            adapter.setItems(messages)

            val withContent = messages.filter { it.contents.isNotEmpty() }

            if (withContent.isNotEmpty()) {
                for (message in withContent) {
                    for (file in message.contents) {
                        d(this, "File ${file.state} ${file.filePath}")
                    }
                }
            }
        }

        // The contact is observed only after a plan arrives, so the send listener captures both
        // the plan and the contact.
        viewModel.plan().observe(this) { plan ->
            this.plan = plan

            viewModel.contactById(args.contactId).observe(this) { contact ->
                this.contact = contact
                // Null while the conversation's contact is not stored.
                (activity as BaseActivity).supportActionBar?.title = contact?.contact?.name
                (activity as BaseActivity).supportActionBar?.subtitle = args.mobileNumber
                (activity as BaseActivity).invalidateOptionsMenu()

                // Views are looked up on the fragment's current view, not the one passed to afterView
                getView()!!.findViewById<Button>(R.id.send).setOnClickListener {
                    // Surrounding whitespace is trimmed, and blank input sends nothing.
                    val content = getView()!!.findViewById<EditText>(R.id.message).text.trim().toString()

                    if (content.isNotBlank()) {
                        launch {
                            // The button stays disabled while the request runs, which blocks
                            // repeat sends. It is re-enabled after success or failure, but the
                            // input is cleared only on success.
                            getView()!!.findViewById<Button>(R.id.send).isEnabled = false
                            try {
                                viewModel.sendMessage(content, args.mobileNumber, contact, plan)
                                getView()!!.findViewById<EditText>(R.id.message).setText(null)
                            } catch (exception: HttpException) {
                                context?.let { showErrorDialog(it, exception) }
                            }
                            getView()!!.findViewById<Button>(R.id.send).isEnabled = true
                        }
                    }
                }
            }
        }

        // Every newly selected voicemail reloads and starts the player in a coroutine.
        viewModel.currentVoiceMail.observe(this) {
            launch {
                initMediaPlayer(it)
            }
        }

        // true resumes the prepared file and false pauses it.
        viewModel.playState.observe(this) {
            if (it) {
                play()
            } else {
                pause()
            }
        }
    }

    /**
     * Playback is stopped if running, then reset() returns the player to its idle state so that
     * setDataSource is accepted. The blocking prepare() runs on the IO dispatcher, and start()
     * follows once it returns.
     */
    suspend fun initMediaPlayer(messageContent: MessageContent) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(messageContent.filePath)

        withContext(Dispatchers.IO) {
            mediaPlayer.prepare()
        }

        mediaPlayer.start()
    }

    fun play() {
        mediaPlayer.start()
    }

    fun pause() {
        mediaPlayer.pause()
    }

    /**
     * After release the player cannot be used again. It is tied to the fragment's lifetime, not
     * the view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }
}
