/*
 * Shows a conversation's messages as chat bubbles, choosing a bubble for each message from its
 * direction and type. getItemViewType encodes the kind as a number: text, call, voicemail, or 10
 * for anything else. The number is positive for outbound messages and negated for inbound ones.
 * onCreateViewHolder reads the sign to pick the outbound or inbound bubble and the absolute value
 * to inflate the matching content into it, and onBindViewHolder fills that content. Voicemail rows
 * read the playback state kept in MessagingViewModel, take progress from the shared MediaPlayer,
 * and report taps through MessageListener.
 */
package com.valsavik.flypx.presentation.ui.messaging

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Message
import com.valsavik.flypx.db.models.MessageWithContent
import com.valsavik.flypx.presentation.base.BaseAdapter
import com.valsavik.flypx.util.toDateTimeString

import kotlin.math.absoluteValue

class MessagingAdapter(val messageListener: MessageListener,
                       val viewModel: MessagingViewModel,
                       val mediaPlayer: MediaPlayer) : BaseAdapter<MessageWithContent>() {

    /**
     * Rows count as the same item whenever the message ids match, even if the content or timestamp
     * has changed.
     */
    override fun areItemsTheSame(old: MessageWithContent, new: MessageWithContent): Boolean {
        return old.message.id == new.message.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A positive type means outbound; zero or a negative type gets the inbound bubble. For
        // example, -3 (an inbound voicemail) inflates item_inbound_message.
        val holder = if (viewType > 0) {
            val view = layoutInflater.inflate(R.layout.item_outbound_message, parent, false)
            Holder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.item_inbound_message, parent, false)
            Holder(view)
        }

        // Both bubble layouts must contain a ConstraintLayout with id constraintLayout. The
        // content layouts below are inflated into it and attached at once, because a root is
        // passed.
        val inflater = LayoutInflater.from(holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout).context)

        when (viewType.absoluteValue) {
            TEXT -> {
                inflater.inflate(R.layout.item_message_text, holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
            }
            CALL -> {
                inflater.inflate(R.layout.item_message_call, holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
            }
            VOICEMAIL -> {
                inflater.inflate(R.layout.item_message_voicemail, holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
            }
            else -> {
                // Type 10 lands here and gets the text layout, so the bind step has a text view to
                // write the unsupported notice into.
                inflater.inflate(R.layout.item_message_text, holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayout))
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Taking absoluteValue drops the direction, so inbound and outbound rows of one kind bind
        // the same way.
        val type = holder.itemViewType.absoluteValue
        when (type) {
            TEXT -> {
                holder.itemView.findViewById<TextView>(R.id.text).text = item.message.content
            }
            CALL -> {
                // Failed and dropped calls show a fixed string, while received and placed calls
                // show their formatted duration.
                when (item.message.messageType()) {
                    Message.MessageType.CALL_FAILED -> {
                        holder.itemView.findViewById<TextView>(R.id.text).text =
                            holder.itemView.context.getString(R.string.message_call_missed)
                    }
                    Message.MessageType.CALL_DROPPED -> {
                        holder.itemView.findViewById<TextView>(R.id.text).text =
                            holder.itemView.context.getString(R.string.message_call_dropped)
                    }
                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.text).text = holder.itemView.context.getString(
                            R.string.message_call,
                            formatDuration(item.message.length)
                        )
                    }
                }
            }
            VOICEMAIL -> {
                // The icon follows the shared playState alone, so it shows pause whenever that
                // flag is true.
                holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(if (viewModel.playState.value == true) R.drawable.ic_pause else R.drawable.ic_play)
                // Polls every 200 ms while the row is shown and holds the current voicemail, which
                // the shared player plays; a tap starts it again. For example, 15000 of 60000 ms
                // gives progress 25.
                val progressLoop = object : Runnable {
                    override fun run() {
                        // If the row has been removed, adapterPosition is -1 and getOrNull returns
                        // null, so the loop stops. It also stops once the row leaves the window or
                        // another voicemail becomes current.
                        if (holder.itemView.isAttachedToWindow && items.getOrNull(holder.adapterPosition)?.message?.id == viewModel.currentVoiceMailId.value) {
                            // While playback is paused the bar keeps its last value, but the loop
                            // keeps polling. The toFloat call avoids integer division, which would
                            // give 0 for any position below the duration.
                            if (mediaPlayer.isPlaying) {
                                holder.itemView.findViewById<SeekBar>(R.id.seekbar).progress = ((mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration) * 100).toInt()
                            }
                            holder.itemView.findViewById<SeekBar>(R.id.seekbar).postDelayed(this, 200)
                        }
                    }
                }
                holder.itemView.findViewById<SeekBar>(R.id.seekbar).postDelayed(progressLoop, 200)
                holder.itemView.findViewById<ImageView>(R.id.icon).setOnClickListener { _: View ->
                    val messageId = items[holder.adapterPosition].message.id
                    if (viewModel.currentVoiceMailId.value == messageId) {
                        // For the same voicemail, the icon flips from the current playState before
                        // the listener is told. Any other voicemail always shows pause. This
                        // matches the two branches of MessagingViewModel.playFile.
                        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(if (viewModel.playState.value == true) R.drawable.ic_play else R.drawable.ic_pause)
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pause)
                    }
                    messageListener.onVoicemailPlayButton(messageId)
                    // Removing the callback before posting it again keeps only one copy of this
                    // row's loop running, however many taps there are.
                    holder.itemView.findViewById<SeekBar>(R.id.seekbar).removeCallbacks(progressLoop)
                    holder.itemView.findViewById<SeekBar>(R.id.seekbar).postDelayed(progressLoop, 200)
                }
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.text).text =
                    holder.itemView.context.getString(R.string.content_not_supported)
            }
        }

        // Every row type, unsupported ones included, shows the update time.
        holder.itemView.findViewById<TextView>(R.id.date).text = item.message.updatedTs.toDateTimeString()
    }

    /**
     * Splits a length in seconds into minutes and seconds with no zero padding: 125 gives "2m:5s",
     * 60 gives "1m:0s" and 45 gives "45s".
     */
    private fun formatDuration(length: Int): String {
        return if (length > 59) {
            "${length / 60}m:${length % 60}s"
        } else {
            "${length % 60}s"
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val type = when (item.message.messageType()) {
            Message.MessageType.CALL_FAILED, Message.MessageType.CALL_DROPPED,
            Message.MessageType.CALL_RECEIVED, Message.MessageType.CALL_PLACED -> {
                CALL
            }
            Message.MessageType.SMS -> {
                TEXT
            }
            Message.MessageType.VOICEMAIL -> {
                VOICEMAIL
            }
            else -> {
                // Any other message type maps to 10, which no constant names. Such rows get the
                // text layout and the not-supported notice.
                10
            }
        }

        // Negative view types mark inbound messages
        return if (item.message.direction == "INBOUND") -type else type
    }

    interface MessageListener {

        /**
         * Receives the tapped voicemail's message id, after the row has already updated its icon.
         */
        fun onVoicemailPlayButton(messageId: String)
    }

    companion object {

        /**
         * View types must stay positive and distinct, since their sign carries the direction and a
         * 0 could not be told apart when negated.
         */
        private const val TEXT: Int = 1

        private const val CALL: Int = 2

        private const val VOICEMAIL: Int = 3
    }
}
